/*
 * Holds the Rx subscriptions a view model registers through addDisposable in one
 * CompositeDisposable and drops them all in onCleared, which the lifecycle calls once when the
 * owner is finished.
 */
package com.dorronor.shbbiz.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the view models that subscribe to Rx requests: the subscriptions registered here are
 * disposed when the view model is cleared, so a late reply never reaches a closed screen.
 */
public class BaseViewModel extends AndroidViewModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription but leaves the container open, unlike dispose, so a
        // later add is kept rather than disposed at once.
        compositeDisposable.clear();
    }
}

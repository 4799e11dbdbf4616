/*
 * Ties a loading dialog to the lifetime of a Flowable. When the context is non-null, the dialog is
 * built at apply time and shown if requested. It is dismissed when the upstream completes or
 * errors, or when the downstream cancels. Upstream items are relayed through Flowable.create with
 * a buffering strategy. Cancelling the dialog cancels the upstream subscription captured in
 * onSubscribe.
 */
package com.common.utils;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class DialogTransformer<T> implements FlowableTransformer<T, T> {
    private final Context context;
    final boolean isShow;
    /**
     * Set in onSubscribe and null before that, which is why the cancel listener checks it. The
     * field belongs to the transformer, so applying one instance to several flows keeps only the
     * latest subscription.
     */
    Subscription subscription;

    public DialogTransformer(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Without a context no dialog can be built, so the stream passes through unchanged.
        if (context == null) return upstream;
        Dialog loadingDialog = DialogUtil.getLoadingDialog(context);
        if (isShow) loadingDialog.show();
        loadingDialog.setOnCancelListener(dialog -> {
            upstream.unsubscribeOn(Schedulers.io());
            if (subscription != null) {
                subscription.cancel();
            }
        });

        return Flowable.create(emitter -> upstream.subscribe( new FlowableSubscriber() {
            @Override
            public void onSubscribe(Subscription s) {
                subscription=s;
                // Downstream disposal cancels the upstream and closes the dialog if it is showing.
                emitter.setCancellable(() -> {
                    s.cancel();
                    if (isShow && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                });
                // Integer.MAX_VALUE asks for an effectively unbounded number of items, and the
                // BUFFER strategy on the outer emitter absorbs any slower downstream demand.
                subscription.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(Object o) {
                emitter.onNext((T) o);
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
                // Dismissal is tied to isShow because the dialog was never shown when isShow is
                // false.
                if (isShow && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
                if (isShow && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }), BackpressureStrategy.BUFFER);
    }
}

/*
 * Adapts an RxJava subscriber into a success/failure pair for subclasses. Each value from onNext
 * goes straight to onSuccess. onError first gives feedback based on the error type: a toast, a
 * login redirect for API code "101", or a network check for connection errors. It then passes the
 * error to onFailure. The show flag only controls toasts; redirects and network checks run either
 * way.
 */
package com.dorronor.shbbiz.net;

import android.util.Log;
import android.widget.Toast;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.NetTipDialogActivity;
import com.biz.httputils.net.ApiException;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.hawk.Hawk;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    private final boolean show;

    public ApiSubscriber(boolean show) {
        this.show = show;
        Object isShow = Hawk.get("is_show");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An error matching none of these types gets no feedback here, but it still reaches
        // onFailure below.
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            showToast(ex.getMessage());
            if("101".equals(ex.getCode())){
                HttpRequestUtil.getLogin().goLogin();
            }
        } else if (e instanceof JsonSyntaxException) {
            Log.e("error", e.getMessage());
            showToast("数据解析错误");
        } else if (e instanceof HttpException){
            showToast("服务器错误");
        }else if (e instanceof ConnectException){
            checkNet();
        }else if (e instanceof UnknownHostException){
            checkNet();
        }
        // Any Exception thrown by the subclass's onFailure is caught and printed, so it does not
        // escape onError.
        try {
            onFailure(e);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable t);

    private void checkNet() {
        // The check runs asynchronously. The tip page opens only when the callback reports no
        // network, so a refused connection on a working network shows nothing.
        NetworkUtils.isAvailableAsync(b -> {
            if (!b) {
                NetTipDialogActivity.goPage(Utils.getApp());
            }
        });
    }

    private void showToast(String message) {
        if (show) {
            Toast.makeText(App.getInstance().getApplication(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

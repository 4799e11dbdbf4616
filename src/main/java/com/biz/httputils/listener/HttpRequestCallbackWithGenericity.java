/*
 * Gives empty bodies for the three generic callbacks, so a subclass overrides only the ones it
 * needs and receives the typed response T.
 */
package com.biz.httputils.listener;

/**
 *  运用泛型进行强制转化
 */
public class HttpRequestCallbackWithGenericity<T> implements RequestCallbackWithGenericity <T>{
    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFailure(int errorCode, String msg) {

    }

    @Override
    public void goLogin() {

    }
}

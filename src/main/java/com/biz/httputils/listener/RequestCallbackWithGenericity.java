/*
 * The same three outcomes as RequestCallback, but success hands over the envelope already parsed
 * into T.
 */
package com.biz.httputils.listener;

/**
 * Typed callback of HttpRequestUtil.httpRequestWithGenericity; T is the whole response envelope.
 */
public interface RequestCallbackWithGenericity<T> {
    void onSuccess(T response);

    void onFailure(int errorCode, String msg);

    void goLogin();
}

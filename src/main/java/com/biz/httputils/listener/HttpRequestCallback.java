/*
 * Gives empty bodies for onSuccess, onFailure and goLogin, so a caller can subclass it and
 * override only the callbacks it needs.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * 正常请求
 */
public class HttpRequestCallback implements RequestCallback {
    @Override
    public void onSuccess(BizResponse response) {

    }

    @Override
    public void onFailure(int errorCode, String msg) {

    }

    @Override
    public void goLogin() {

    }
}

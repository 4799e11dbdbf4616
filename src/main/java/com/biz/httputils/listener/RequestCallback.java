/*
 * The three outcomes of one untyped request: a success envelope, a coded failure, or a login
 * redirect.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * Callback of the form-post helpers in HttpRequestUtil.
 */
public interface RequestCallback {
    void onSuccess(BizResponse response);

    void onFailure(int errorCode, String msg);

    void goLogin();
}

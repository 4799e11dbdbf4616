/*
 * Forwards the endpoint path, the request JSON and the typed callback unchanged to
 * HttpRequestUtil, which delivers the reply as BaseResponse<Data_WaiMai_PayOrder>.
 */
package com.dorronor.shbbiz.interfaces.imp;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.shbbiz.interfaces.WebPayContact;

public class ImpWebPayModel implements WebPayContact.WebPayModel {

    @Override
    public void requestPaymentSetting(String api, String json,
                                      HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> requestCallback) {
        HttpRequestUtil.httpRequestWithGenericity(api, json, requestCallback);
    }
}

/*
 * Nests the three roles of a web-page payment in one interface. The presenter receives the page's
 * request in goToPay. The model's requestPaymentSetting answers later through its callback with a
 * BaseResponse of Data_WaiMai_PayOrder. The view shows progress, runs the payment with the signed
 * string or shows an error, and finally loads the return page.
 */
package com.dorronor.shbbiz.interfaces;

import android.app.Activity;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.shbbiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.shbbiz.model.WebPaymentJson;

/**
 * Contract of the payment started from a web page: the web view screen, its presenter and the
 * model that asks the server for the signed order.
 */
public interface WebPayContact {

    interface WebPayView {
        void showProgress(boolean isShow);

        /**
         * Runs the payment with the signed order string.
         */
        void doAlipay(String info);

        void onPayError(String message);

        /**
         * Loads the page the web side asked to return to after paying.
         */
        void onReback(String rebackUrl);
    }

    interface WebPayPresenter {
        void goToPay(WebPaymentJson webPaymentJson, Activity activity);

        /**
         * The result type is nested in ImpWebPayPresenter, so this contract depends on that
         * implementation class.
         */
        void onFinish(ImpWebPayPresenter.PayResult payResult);

        void detache();
    }

    interface WebPayModel {
        /**
         * Nothing is returned; the reply arrives later through requestCallback, so callers
         * continue from the callback.
         */
        void requestPaymentSetting(String api, String json,
                                   HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> requestCallback);
    }
}

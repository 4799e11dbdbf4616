/*
 * Prepares a payment with the server, hands the signed order string to the view for Alipay, and
 * turns the raw payment result into a toast and a return to the web page. goToPay stores the
 * page's return URL, sends code and amount through the model, and its callback calls doAlipay, or
 * onReback when no data came back. The view later reports the outcome through onFinish with a
 * parsed PayResult, which reuses the stored URL. detache drops the view and model and stops the
 * worker thread, so no payment may be started after it.
 */
package com.dorronor.shbbiz.interfaces.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.interfaces.WebPayContact;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.WebPaymentJson;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter {

    private Context context;
    private WebPayContact.WebPayModel webPayModel;
    private WebPayContact.WebPayView webPayView;
    private final Handler payMentHandler;
    private final HandlerThread payMentThread;
    private final Handler mainHandler;
    private String rebackurl;

    public ImpWebPayPresenter(WebPayContact.WebPayView webPayView, Context context) {
        this.webPayView = webPayView;
        webPayModel = new ImpWebPayModel();
        payMentThread = new HandlerThread("payThread");
        // Started before getLooper(), which waits until the thread's looper is ready; detache
        // quits it again.
        payMentThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        payMentHandler = new Handler(payMentThread.getLooper());
    }

    @Override
    public void goToPay(WebPaymentJson webPaymentJson, final Activity activity) {
        // Kept in a field because the no-data branch and onFinish both return to this URL; each
        // goToPay overwrites it.
        rebackurl = webPaymentJson.getRebackurl();

        try {
            doRequest(webPaymentJson, new HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>>() {
                @Override
                public void onSuccess(BaseResponse<Data_WaiMai_PayOrder> responseList) {
                    super.onSuccess(responseList);
                    final Data_WaiMai_PayOrder data = responseList.getData();
                    if (webPayView == null) {
                        return;
                    }
                    if (data != null) {
                        // Example: signstr a=1 and sign xyz give a=1&sign="xyz"&sign_type="RSA". A
                        // null signstr or sign appears as the text null.
                        final String orderInfo = "" + data.signstr + "&sign=\"" +
                                data.sign + "\"&" + getSignType();
                        webPayView.doAlipay(orderInfo);
                    } else {
                        webPayView.onReback(rebackurl);
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Callbacks check webPayView for null, since a response may arrive after
                    // detache.
                    if (webPayView != null) {
                        webPayView.onPayError(strMsg);
                    }
                }
            });
        } catch (JSONException e) {
            // Raised while building the request body in doRequest, so no request was sent.
            e.printStackTrace();
            webPayView.onPayError(e.getMessage());
        }
    }

    @Override
    public void detache() {
        webPayView = null;
        webPayModel = null;
        payMentThread.quit();
    }

    /**
     * The body carries only code and amount; the reply goes straight to callback.
     */
    private void doRequest(WebPaymentJson webPaymentJson, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callback) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", webPaymentJson.getCode());
        jsonObject.put("amount", webPaymentJson.getAmount());
        webPayModel.requestPaymentSetting(Api.API_IMPRESS, jsonObject.toString(), callback);
    }

    @Override
    public void onFinish(PayResult payResult) {
        // The toast appears even after detache; only the return to rebackurl needs the view.
        ToastUtil.show(MyApplication.context, payResult.tipRes);
        if (null != webPayView) {
            webPayView.onReback(rebackurl);
        }
    }

    public static final class PayResult {
        public int tipRes;
        public boolean isSuccess;
        private String resultStatus;
        private String memo;

        /**
         * Entries are split on ; and each is read as key={value}. Example:
         * resultStatus={9000};memo={} sets resultStatus to 9000, memo to empty and isSuccess to
         * true. Null or empty input returns at once, leaving tipRes 0 and isSuccess false.
         */
        public PayResult(String rawResult) {

            if (TextUtils.isEmpty(rawResult)) {
                return;
            }
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
            isSuccess = "9000".equals(resultStatus);
            tipRes = getTipRes(resultStatus);
        }

        /**
         * Returns the text between the first key={ and the last } of the entry, e.g. memo={ok}
         * gives ok; braces inside the value stay in it.
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) +
                    prefix.length(), content.lastIndexOf("}"));
        }

        private int getTipRes(String resultStatus) {
            // Any status not matched below keeps this fallback message.
            int tipRes = R.string.支付错误;
            switch (resultStatus) {
                // resultStatus 为“9000”则代表支付成功
                case "9000":
                    tipRes = R.string.支付成功;
                    break;
                case "4000":
                    tipRes = R.string.支付失败;
                    break;
                case "6001":
                    tipRes = R.string.支付取消;
                    break;
                case "6002":
                    tipRes = R.string.网络连接出错;
                    break;
                case "6004":
                    tipRes = R.string.支付结果未知;
                    break;
            }
            return tipRes;
        }
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}

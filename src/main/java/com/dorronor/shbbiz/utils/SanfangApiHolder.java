/*
 * Wraps the third-party order endpoints of the business API behind one shared instance. Most
 * action methods check their arguments, build a small JSON body keyed by order_id (plus tip where
 * needed), and hand it to doRequest. doRequest reports through SanfangApiResult in a fixed order:
 * startRequest, then a success or failure message, then afterRequest. Argument and JSON errors are
 * reported through onFaluairResult alone, before startRequest, so startRequest and afterRequest
 * are only called for requests that are actually sent. The two lookup methods instead use
 * SanfangResponseResult to hand back the whole response.
 */
package com.dorronor.shbbiz.utils;

import android.text.TextUtils;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SanfangApiHolder {


    /**
     * Returns the eagerly created instance. The static field is set when the class initialises,
     * before this method can run, so the result is never null.
     */
    public static SanfangApiHolder getInstance() {
        return instance;
    }


    private static SanfangApiHolder instance = new SanfangApiHolder();

    /**
     * Private, so the shared instance is the only one.
     */
    private SanfangApiHolder() {
    }


    /**
     * An empty or null id fails at once without any request. Otherwise the id is posted to the
     * accept endpoint.
     */
    public void orderAccept(String param, SanfangApiResult sanfangApiResult) {
        if (TextUtils.isEmpty(param)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }

        // A JSONException while filling the body is reported as a failure and ends the call before
        // any request is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", param);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/jiedan");
    }

    /**
     * Same flow as orderAccept, posting the id to the cancel endpoint.
     */
    public void orderCancle(String param, SanfangApiResult sanfangApiResult) {
        if (TextUtils.isEmpty(param)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", param);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/cancel");
    }


    /**
     * Both the order id and the tip must be non-empty. The tip is put into the body as the given
     * string without numeric parsing, so "5" goes out as the string "5".
     */
    public void applyDelivery(String orderId, String tip, SanfangApiResult sanfangApiResult) {

        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }

        // The tip is checked only after the id, so when both are empty the caller receives only
        // the id message.
        if (TextUtils.isEmpty(tip)) {
            sanfangApiResult.onFaluairResult("小费不可以为空");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("tip", tip);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/setpei");


    }

    /**
     * 取消配送
     *
     * @param orderId
     * @param sanfangApiResult
     */
    public void cancleDelivery(String orderId, SanfangApiResult sanfangApiResult) {

        // Same single-id flow as orderAccept, posted to the endpoint that cancels delivery.
        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/cancelpei");
    }


    /**
     * 增加小费
     *
     * @param orderId
     * @param tip
     */
    public void addTip(String orderId, String tip, SanfangApiResult sanfangApiResult) {

        // Same argument checks and body as applyDelivery, but posted to the endpoint that adds a
        // tip.
        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }

        if (TextUtils.isEmpty(tip)) {
            sanfangApiResult.onFaluairResult("小费不可以为空");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("tip", tip);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/addtip");

    }


    /**
     * 退款，同意
     *
     * @param orderId
     * @param sanfangApiResult
     */
    public void agreeRefund(String orderId, SanfangApiResult sanfangApiResult) {

        // Same single-id flow as orderAccept, posted to the agree endpoint.
        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/agree");

    }

    /**
     * 退款，不同意
     *
     * @param orderId
     * @param sanfangApiResult
     */
    public void disagreeRefund(String orderId, SanfangApiResult sanfangApiResult) {

        // Same single-id flow as orderAccept, posted to the refuse endpoint.
        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/refuse");

    }


    /**
     * Same single-id flow as orderAccept, posted to the setconfirm endpoint.
     */
    public void confirmDeliveryComplete(String orderId, SanfangApiResult sanfangApiResult) {
        if (TextUtils.isEmpty(orderId)) {
            sanfangApiResult.onFaluairResult("订单ID不可以为空");
            return;
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
            sanfangApiResult.onFaluairResult("程序出错");
            return;
        }


        doRequest(sanfangApiResult, jsonObject.toString(), "biz/other/order/setconfirm");

    }


    /**
     * Takes a body that is already serialised and sends it unchanged, with no order_id wrapping.
     */
    public void fadan(String orderInfo, SanfangApiResult sanfangApiResult) {
        if (TextUtils.isEmpty(orderInfo)) {
            // An empty body returns without calling any callback, unlike the other actions, so the
            // caller receives neither a failure nor startRequest.
            return;
        }

        doRequest(sanfangApiResult, orderInfo, "biz/other/order/fadan");
    }


    /**
     * Sends an empty body and passes the whole response on success, leaving its fields for the
     * caller to read.
     */
    public void getOrderDeliveryAmount(final SanfangResponseResult responseResult) {
        HttpRequestUtil.httpRequest("biz/other/order/get_minpei", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                // "0".equals tolerates a null error code, which then counts as failure.
                if ("0".equals(bizResponse.error)) {
                    responseResult.onSuccess(bizResponse);
                } else {
                    responseResult.onFaluire(bizResponse.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Transport errors pass the library's message through unchanged.
                responseResult.onFaluire(errorMsg);
            }
        });
    }


    /**
     * Uses the same id check, but failures go to onFaluire, and there are no start or end hooks.
     */
    public void getOrderDetail(String orderId, final SanfangResponseResult responseResult) {
        if (TextUtils.isEmpty(orderId)) {
            responseResult.onFaluire("订单Id不能为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            // A JSONException is only logged here, and the request is still sent with the body
            // built so far.
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/other/order/detail", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);

                if ("0".equals(bizResponse.error)) {
                    responseResult.onSuccess(bizResponse);
                } else {
                    responseResult.onFaluire(bizResponse.message);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                responseResult.onFaluire(errorMsg);
            }
        });

    }


    /**
     * Shared by every action method. It calls startRequest first, sends param as the body to url,
     * then reports exactly one success or failure before afterRequest.
     */
    private void doRequest(final SanfangApiResult sanfangApiResult, String param, final String url) {
        sanfangApiResult.startRequest();
        HttpRequestUtil.httpRequest(url, param,
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        super.onSuccess(bizResponse);
                        // Only error "0" counts as success. The server's message is passed to
                        // whichever callback runs.
                        if ("0".equals(bizResponse.error)) {
                            sanfangApiResult.onSuccessResult(bizResponse.message);
                        } else {
                            sanfangApiResult.onFaluairResult(bizResponse.message);
                        }

                        // afterRequest runs after the result callback on both the success and
                        // failure paths, so a caller can clear loading state there.
                        sanfangApiResult.afterRequest();

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        sanfangApiResult.onFaluairResult(errorMsg);
                        sanfangApiResult.afterRequest();
                    }
                });
    }

    /**
     * Callback for the action calls. startRequest and afterRequest bracket only requests that were
     * sent, while onFaluairResult can also arrive alone from the argument checks.
     */
    public interface SanfangApiResult {
        public void onSuccessResult(String message);

        public void onFaluairResult(String message);

        public void startRequest();

        public void afterRequest();
    }


    /**
     * Callback for lookups that need the full response rather than just its message.
     */
    public interface SanfangResponseResult {
        public void onSuccess(BizResponse bizResponse);

        public void onFaluire(String message);


    }

}

/*
 * Reuses the take-out helper's filtering, button building and layout, overriding only the button
 * list. doOperation adds the step that runs the chosen action on the server. The button key
 * selects the endpoint, and the order id is sent as JSON. The caller's onDone runs only after a
 * successful answer.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Dine-in order action buttons: same flags and look as the take-out ones, with the dine-in
 * operations (cancel, mark paid, accept).
 */
public class TangShiBtnHelper extends WaiMaiBtnHelper {

    @Override
    protected List<ButtonConfig> allButtons() {
        List<ButtonConfig> list = new ArrayList<>();
        list.add(secondary("cancel", R.string.取消订单));
        list.add(primary("setpay", R.string.确认收款));
        list.add(primary("jiedan", R.string.接单));
        return list;
    }

    /**
     * What a list's tangShiOperationListener does with a button: posts the dine-in order path of its
     * key with the order id, shows the answer and calls onDone after a success.
     */
    public void doOperation(final Context context, String key, Item item, final Runnable onDone) {
        // jiedan maps to receive and setpay to pay; every other key, unknown ones included, goes
        // to the cancel endpoint.
        String api = "jiedan".equals(key) ? Api.API_TANG_SHI_ORDER_RECEIVE
                : "setpay".equals(key) ? Api.API_TANG_SHI_ORDER_PAY : Api.API_TANG_SHI_ORDER_CANCEL;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", item.order_id);
        } catch (JSONException e) {
            // When put fails, the trace is printed and the request still goes out with whatever
            // the object holds.
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            // Only success is handled in this class; after a failure no toast is shown here and
            // onDone is not run.
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(context, response.message);
                onDone.run();
            }
        });
    }
}

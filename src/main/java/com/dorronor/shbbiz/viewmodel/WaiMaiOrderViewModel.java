/*
 * Sends takeaway order requests and reports them through four LiveData fields. The two list
 * methods build a JSON body and share requestPage, which posts the page and a success flag without
 * a progress dialog. The order operations share requestChange, which shows the progress dialog and
 * an image toast on success, and posts true or false to operationResult. requestCancelOrder and
 * requestVerifyCode run their own callbacks: the first with a plain text toast, the second posting
 * the looked-up order only on success.
 */
package com.dorronor.shbbiz.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.BtPrintUtil;
import com.dorronor.shbbiz.utils.PrintUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import com.zj.btsdk.BluetoothService;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Takeaway order list pages and the order operations of the order list and the order detail.
 * A list reply is posted to pageData (and refreshOrLoadMoreResult either way); an operation posts
 * its success to operationResult, so the screen reloads; a looked-up verify code posts the order
 * to verifyCodeResult.
 */
public class WaiMaiOrderViewModel extends ViewModel {

    /**
     * pageData holds only the latest reply, so an observer must keep the accumulated list itself.
     */
    private final MutableLiveData<PageData> pageData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshOrLoadMoreResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> operationResult = new MutableLiveData<>();
    private final MutableLiveData<Data> verifyCodeResult = new MutableLiveData<>();

    public LiveData<PageData> getPageData() {
        return pageData;
    }

    public LiveData<Boolean> getRefreshOrLoadMoreResult() {
        return refreshOrLoadMoreResult;
    }

    public LiveData<Boolean> getOperationResult() {
        return operationResult;
    }

    public LiveData<Data> getVerifyCodeResult() {
        return verifyCodeResult;
    }

    /**
     * status: 1 待接单 2 待配送 3 待自提 4 催单 5 退款
     */
    public void requestOrderList(int status, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // status is sent as a string while page is sent as a number.
            jsonObject.put("status", String.valueOf(status));
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestPage(Api.API_WAI_MAI_ORDER_LIST, jsonObject.toString(), page);
    }

    /**
     * Reservation orders; a null status or date is left out of the request.
     */
    public void requestBookOrderList(Integer yuDingStatus, int page, String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", yuDingStatus);
            jsonObject.put("date", date);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestPage(Api.API_WAI_MAI_ORDER_YU_DING, jsonObject.toString(), page);
    }

    private void requestPage(String api, String json, final int page) {
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The page number captured from the call is paired with the items, so the observer
                // knows which page arrived.
                pageData.setValue(new PageData(page, response.data.items));
                // Set after pageData, so an observer of this flag already has the new page posted.
                refreshOrLoadMoreResult.setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure pageData keeps its last value; only this flag reports the error.
                refreshOrLoadMoreResult.setValue(false);
            }
        });
    }

    //接单
    public void requestReceiveOrder(String orderId, Context context) {
        // The Runnable runs only after a successful receive, once operationResult has been set.
        requestChange(Api.API_WAI_MAI_ORDER_RECEIVE, orderJson(orderId), context, R.string.接单成功, () -> {
            // 开了接单自动打印：取订单详情打印，同旧的待接单页
            if (Boolean.TRUE.equals(ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_AUTO_PRINT))) {
                // The order is fetched again by id to get the detail the printer needs; only
                // onSuccess is overridden, so a failed fetch prints nothing.
                HttpRequestUtil.httpRequest("biz/waimai/order/detail", orderJson(orderId), new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        // When MainActivity.instance is null, a null service is passed to
                        // BtPrintUtil.
                        BluetoothService service = MainActivity.instance == null ? null : MainActivity.instance.getService();
                        PrintUtils.Print(context, new BtPrintUtil(service), orderId, response.data);
                    }
                });
            }
        });
    }

    //开始配送
    public void requestBeginDeliveryOrder(String orderId, Context context) {
        requestChange(Api.API_WAI_MAI_ORDER_BEGIN_DELIVERY, orderJson(orderId), context, R.string.开始配送);
    }

    /**
     * Starts delivery the "shop_qiang" way of the older order lists.
     */
    public void requestShopQiangOrder(String orderId, Context context) {
        // Uses a fixed path instead of an Api constant and shows the same tip as
        // requestBeginDeliveryOrder.
        requestChange("biz/v3/waimai/order/qiang", orderJson(orderId), context, R.string.开始配送);
    }

    //申请配送（出餐）
    public void requestApplyDelivery(String orderId, Context context) {
        requestChange(Api.API_WAI_MAI_ORDER_APPLY_DELIVERY, orderJson(orderId), context, R.string.出餐成功);
    }

    //已送达
    public void requestDelivered(String orderId, Context context) {
        requestChange(Api.API_WAI_MAI_ORDER_DELIVERED, orderJson(orderId), context, R.string.配送完成);
    }

    /**
     * Agrees to the refund with the amount typed by the merchant.
     */
    public void requestRefund(String orderId, String amount, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            // The amount goes as the string the merchant typed, under the key back.
            jsonObject.put("back", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestChange(Api.API_WAI_MAI_ORDER_REFUND, jsonObject.toString(), context, R.string.退款完成);
    }

    //拒绝退款
    public void requestRefuseRefund(String orderId, String reason, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            // The reason is sent under the key reply.
            jsonObject.put("reply", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestChange(Api.API_WAI_MAI_ORDER_REFUSE_REFUND, jsonObject.toString(), context, R.string.拒绝完成);
    }

    //取消订单
    public void requestCancelOrder(String orderId, String reason, final Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same flow as requestChange, but with a fixed text toast instead of an image toast.
        ProgressDialogUtil.showProgressDialog(context);
        HttpRequestUtil.httpRequest(Api.API_WAI_MAI_ORDER_CANCEL, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(context, "弃单成功！");
                operationResult.setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                operationResult.setValue(false);
            }
        });
    }

    /**
     * Looks up the order of a self-pickup code.
     */
    public void requestVerifyCode(String code, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(context);
        // On failure verifyCodeResult is left unchanged, so an observer hears nothing for an
        // unknown code.
        HttpRequestUtil.httpRequest(Api.API_WAI_MAI_ORDER_VERIFY_CODE, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                verifyCodeResult.setValue(response.data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Builds the body holding only order_id that the single-order operations share; if put fails
     * the body is sent empty.
     */
    private String orderJson(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void requestChange(String api, String json, Context context, final int successTip) {
        requestChange(api, json, context, successTip, null);
    }

    /**
     * LiveData calls active observers during setValue, so an observer of operationResult runs
     * before done does.
     */
    private void requestChange(String api, String json, Context context, final int successTip, Runnable done) {
        ProgressDialogUtil.showProgressDialog(context);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // successTip is a string resource id, resolved through the context passed in by
                // the caller.
                ToastUtil.showToastWithImg(context.getString(successTip), R.mipmap.ic_success);
                operationResult.setValue(true);
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                operationResult.setValue(false);
            }
        });
    }

    /**
     * One page of a list reply; page 1 replaces the list on the screen.
     */
    public static class PageData {
        private final int page;
        private final List<Item> data;

        public PageData(int page, List<Item> data) {
            this.page = page;
            this.data = data;
        }

        public int getPage() {
            return page;
        }

        public List<Item> getData() {
            return data;
        }
    }
}

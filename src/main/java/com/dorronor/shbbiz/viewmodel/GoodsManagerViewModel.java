/*
 * Sends the product manager's list and batch requests and posts their results as LiveData.
 * requestGoodsList loads one status tab into goodsList and remembers that tab in currentStatus.
 * Each batch method builds a JSON body of product ids and hands it to requestOperation, which on
 * success switches showType back to normal mode and reloads the remembered tab. tangShi must be
 * set before a request, since it picks between the dine-in and takeaway path at call time. Every
 * request shows the shared progress dialog and dismisses it on both success and failure.
 */
package com.dorronor.shbbiz.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.GoodsManagerItemsBean;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Product manager data: the products by category for one status tab, and the batch operations on
 * selected products (on/off shelf, sold out, stock, sort). Takeaway and dine-in products use
 * their own API paths, chosen by tangShi.
 */
public class GoodsManagerViewModel extends ViewModel {

    /**
     * Show type of the manager screen's normal mode; a finished batch operation returns to it.
     */
    private static final int SHOW_TYPE_NORMAL = 18;

    //是否为堂食商品，决定使用的接口地址
    private boolean tangShi;
    /**
     * Status tab of the last list request (0 on sale, 1 off sale, 2 sold out); reloads after an
     * operation keep showing that tab.
     */
    private int currentStatus;

    /**
     * goodsList carries the items of the last successful list load; showType only ever receives
     * SHOW_TYPE_NORMAL from this class.
     */
    private final MutableLiveData<List<GoodsManagerItemsBean>> goodsList = new MutableLiveData<>();
    private final MutableLiveData<Integer> showType = new MutableLiveData<>();

    public boolean getTangShi() {
        return tangShi;
    }

    public void setTangShi(boolean tangShi) {
        this.tangShi = tangShi;
    }

    public LiveData<List<GoodsManagerItemsBean>> getGoodsList() {
        return goodsList;
    }

    public LiveData<Integer> getShowType() {
        return showType;
    }

    /**
     * status: 0 商品上架 1 商品下架 2 商品沽清
     */
    public void requestGoodsList(Context context, int status) {
        // Stored before the request is sent, so a later operation reloads this tab even if this
        // load fails.
        currentStatus = status;
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(context);
        HttpRequestUtil.httpRequestWithGenericity(tangShi ? Api.API_TANG_SHI_CATE_LIST : Api.API_GOODS_MANAGER_LIST, jo.toString(),
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<GoodsManagerItemsBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseDataModel<GoodsManagerItemsBean>> response) {
                        ProgressDialogUtil.dismiss();
                        // With no data the list keeps its previous items; otherwise getItems is
                        // posted as returned, whether it is empty or not.
                        if (response.getData() != null) {
                            goodsList.setValue(response.getData().getItems());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failed load only closes the dialog; goodsList keeps its last value and
                        // nothing is shown to the user from here.
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    /**
     * Puts the products on (status "1") or off ("0") the shelf, then reloads the tab listStatus.
     */
    public void requestChangeGoodsStatus(Context context, List<String> productIds, String status, String listStatus) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("product_ids", new JSONArray(productIds));
            jo.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // parseInt runs before any request, so a non-numeric listStatus throws
        // NumberFormatException and nothing is sent; "2" makes the reload after success show the
        // sold-out tab.
        currentStatus = Integer.parseInt(listStatus);
        requestOperation(context, tangShi ? Api.API_TANG_SHI_PRODUCT_STATUS_CHANGE : Api.API_CHANGE_GOODS_STATUS, jo.toString());
    }

    /**
     * Saves the order of the products as listed.
     */
    public void requestSortGoods(Context context, List<String> productIds) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("product_ids", new JSONArray(productIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestOperation(context, Api.API_SORT_GOODS, jo.toString());
    }

    //商品沽清
    public void requestGuqingGoods(Context context, List<String> productIds) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("product_ids", new JSONArray(productIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestOperation(context, tangShi ? Api.API_TANG_SHI_PRODUCT_GU_QING : Api.API_GUQING_GOODS, jo.toString());
    }

    //批量设置库存
    public void requestSetGoodsStock(Context context, List<String> productIds, String stock) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("product_ids", new JSONArray(productIds));
            // The stock goes as the string passed in, under the key sale_sku.
            jo.put("sale_sku", stock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestOperation(context, tangShi ? Api.API_TANG_SHI_PRODUCT_STOCK_CHANGE : Api.API_SET_GOODS_STOCK, jo.toString());
    }

    /**
     * On success the screen goes back to its normal mode and the current tab is reloaded, so the
     * list shows the server's new state.
     */
    private void requestOperation(final Context context, String api, String json) {
        ProgressDialogUtil.showProgressDialog(context);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(context, R.string.修改成功);
                // Both the mode change and the reload happen only on success; a failure just
                // closes the dialog, leaving the mode and the list as they were.
                showType.setValue(SHOW_TYPE_NORMAL);
                // The reload opens its own progress dialog after this one was dismissed, and uses
                // currentStatus as set by the last list request or requestChangeGoodsStatus.
                requestGoodsList(context, currentStatus);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}

/*
 * Shows a paged list of advance orders for the date passed in the fragment arguments, with
 * pull-to-refresh and automatic load-more. initData builds the adapter and listeners, and lazyLoad
 * starts a refresh once the fragment is both visible and resumed. The refresh listener issues page
 * 1 and each load-more issues the next page through request. The request callbacks read the shared
 * pageNum to drop overtaken pages and to roll back a failed load-more. requestChange cancels,
 * dispatches or prints an order, and a dispatch can chain into a print. showScanDialg and
 * requestCodeGet look up a redemption code.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AdvanceOrderDetailActivity;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.ScanOrderActivity;
import com.dorronor.shbbiz.activity.WaimaiResumeActivity;
import com.dorronor.shbbiz.adapter.AdvanceOrderAdapter;
import com.dorronor.shbbiz.dialog.SecondCodeDialog;
import com.dorronor.shbbiz.utils.BtPrintUtil;
import com.dorronor.shbbiz.utils.PrintUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderFragment extends CustomerBaseFragment {

    /**
     * Set by the view binder in onCreateView and set to null again on unbind.
     */
    Button btRefresh;
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    /**
     * Taken from the arguments. It is compared with today's date in initData and sent with every
     * page request.
     */
    private String date;

    private AdvanceOrderAdapter mAdapter;
    /**
     * The last page requested. A refresh sets it to 1, each load-more increments it, and a failed
     * load-more decrements it.
     */
    private int pageNum;
    /**
     * Stays null if MainActivity.instance is null when initData runs.
     */
    private BluetoothService btService;

    /**
     * Set to true only in onResume, so lazyLoad does nothing before the first resume.
     */
    private boolean isPrepared = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so the bound views used in initData are
        // non-null.
        initData();
    }

    private void initData() {
        // This needs arguments. Without them getArguments returns null and this line throws.
        date = getArguments().getString("date");
        Log.e("SimpleDateFormat", "initData: "+date);
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        mAdapter = new AdvanceOrderAdapter(getActivity());
        // Builds today's date in GMT+8 without zero padding. Calendar months start at 0, hence the
        // +1. Month 3, day 5 gives "Y-3-5", so a padded "03-05" argument would not match and would
        // select type 1.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Type 0 is used for today; type 1 is used for any other date or for an empty one.
        if (!TextUtils.isEmpty(date) && date.equals(year+"-"+month+"-"+day)){
            Log.e("SimpleDateFormat", "TextUtils0: "+date);
            mAdapter.setType(0);
        }else {
            Log.e("SimpleDateFormat", "TextUtils1: "+date);
            mAdapter.setType(1);
        }
        mAdapter.setChangeListener(new AdvanceOrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Item item = mAdapter.getDatas().get(position);
                if ("cancel".equals(type)) {
                    // Each action type maps to its own endpoint, and a type other than these two
                    // is ignored.
                    requestChange("biz/waimai/order/cancel", item.order_id, "cancel");
                } else if ("eatout".equals(type)) {
                    requestChange("biz/waimai/order/apply_delivery", item.order_id, "eatout");
                }
            }
        });

        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AdvanceOrderDetailActivity.class);
                // Opens the detail screen with type 6 and the clicked order's id.
                intent.putExtra("type", 6);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The no-data panel is hidden while reloading; the success callback shows it again
                // if the total is zero.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/yuding", date, pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request goes out, so the failure callback can undo the
                // step.
                pageNum++;
                request("biz/waimai/order/yuding", date, pageNum);
            }
        });

        refreshLayout.setAutoLoadMore(true);
    }


    /**
     * Loads one page for the date. The callback judges the answer by its own page, and drops a
     * later page that a newer refresh has overtaken.
     */
    public void request(String api, String date, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("date", date);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String obj = object.toString();

        HttpRequestUtil.httpRequest(api, obj, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls run because the same callback serves a refresh and a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // Assumes that the response carries data with a non-null items list.
                Data data = response.data;
                List<Item> items = data.items;

                // Page 1 replaces the list. A later page is appended only while still current,
                // so an answer that a refresh overtook is dropped.
                if (page == 1) {
                    mAdapter.setDatas(items);
                    mAdapter.notifyDataSetChanged();
                } else if (page == pageNum) {
                    mAdapter.appendDatas(items);
                    mAdapter.notifyDataSetChanged();
                }

                // total_count is compared as text. Any value other than "0", including null, hides
                // the panel.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only the latest load-more rolls back. If page 4 fails while pageNum is 4,
                // pageNum returns to 3, so the next load-more asks for page 4 again. A failed page
                // 1 leaves pageNum at 1.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // isVisible comes from the base class, so loading waits until both flags hold.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }else{
            pageNum = 1;
            // startRefresh drives the header; its onRefresh handler also resets pageNum and
            // requests page 1.
            refreshLayout.startRefresh();
        }
    }
    /**
     * Posts order_id to api with a progress dialog that both callbacks dismiss. On success the
     * list is refreshed, and type decides the follow-up: a toast for cancel, a toast plus an
     * optional print for eatout, or printed copies for print.
     */
    public void requestChange(String api, final String order_id, final String type) {

        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String obj = object.toString();

        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, obj, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }

                // Runs for every type, including print, so the list reloads after each successful
                // call.
                refreshLayout.startRefresh();

                if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);

                    // When the stored "auto" flag is set, a dispatch fetches the order detail
                    // through this same method with type "print".
                    boolean auto = Hawk.get("auto", false);
                    if (auto) {
                        requestChange("biz/waimai/order/detail", order_id, "print");
                    }
                } else if ("print".equals(type)) {
                    Data data = response.data;
                    new BtPrintUtil(btService);

                    // Copies come from the stored "print_num", which defaults to 1. A value of 2
                    // calls Print twice, and 0 or less prints nothing.
                    int printNum = Hawk.get("print_num", 1);

                    for (int i = 0; i < printNum; i++) {
                        PrintUtils.Print(getActivity(), null, order_id, data);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Opens the code dialog. Confirm looks the code up, scan opens the scan screen, and cancel
     * just closes the dialog.
     */
    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast; the dialog closes in both cases.
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(getActivity(), getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get", code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }
    /**
     * Posts the code to api. On success it opens WaimaiResumeActivity with the returned data
     * passed as a Serializable extra.
     */
    public void requestCodeGet(String api, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String obj = object.toString();

        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, obj, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                Data data = response.data;

                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }



    /**
     * Both bound click targets call this method; only the refresh button's id starts a refresh.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of orders with status "2" and lets each order be sent
 * through one of three server actions. initData takes the Bluetooth service from MainActivity when
 * an instance exists, then configures the refresh header, footer, adapter and listeners. Refresh
 * and load-more drive request through the shared pageNum cursor in the same way as
 * SearchCompletedFragment, and lazyLoad starts a refresh on resume when the fragment is visible.
 * The adapter's change callback picks an endpoint by type and calls requestChange, whose success
 * reloads the list and shows a toast. A RefreshEvent with message "1", received through the
 * EventBus registration kept from onCreate to onDestroy, also reloads the list.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zj.btsdk.BluetoothService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SendOrderFragment extends CustomerBaseFragment {
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private OrderAdapter mAdapter;
    private int pageNum = 1;
    private boolean isPrepared = false;
    /**
     * Taken from MainActivity.instance in initData; stays null when no instance exists.
     */
    private BluetoothService btService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops delivering RefreshEvent once the
        // fragment is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_order, null);
        // Fills listView, refreshLayout and llNoData before initData uses them in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {

        // When the static instance is null the service stays unset and setup continues.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }


        // 下拉刷新
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        mAdapter = new OrderAdapter(getActivity(), 2);
        // An order change reported by the adapter reloads the list from page 1.
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Item item = mAdapter.getDatas().get(position);
                if ("shop_send".equals(type)) {
                    requestChange("biz/waimai/order/pei", item.order_id, "shop_send");
                } else if ("shop_qiang".equals(type)) {
                    requestChange("biz/v3/waimai/order/qiang", item.order_id, "shop_qiang");
                } else if ("complete".equals(type)) {
                    requestChange("biz/waimai/order/delivered", item.order_id, "complete");
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                // The status sent here is the same value 2 given to the adapter and to the detail
                // screen.
                request("biz/waimai/order/items", "2", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // pageNum is advanced before the request and is rolled back if the request
                // fails.
                pageNum++;
                request("biz/waimai/order/items", "2", pageNum);
            }
        });
        // The bottom loading view triggers onLoadMore on its own when the list reaches its end.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, so a page that is not visible does not fetch on resume.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    public void request(final String api, final String status, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Any exception while reading the reply or updating views, such as a missing data
                // object, is caught and shown as a short toast instead of ending the callback with
                // an error.
                try {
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
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The indicators are stopped first, then the load-more advance is undone only when
                // the failed page is still current. For example, with pageNum 4, a failure of page
                // 4 drops it back to 3.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }

            @Override
            public void goLogin() {

                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Sends one order action whose body holds only order_id. A progress dialog stays up until
     * either callback dismisses it.
     */
    public void requestChange(final String api, final String order_id, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                // Reloads from page 1 so the list reflects the server after the action.
                refreshLayout.startRefresh();
                // shop_send and shop_qiang show the same message, and complete shows a different
                // one.
                if ("shop_send".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the dialog is dismissed: no message is shown and the list is not reloaded.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    // 刷新数据
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "1" triggers a reload; any other RefreshEvent is ignored.
        if ("1".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives clicks routed by the view binder. Only the refresh button id is handled, and
     * pageNum needs no reset here because onRefresh does that.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }
}

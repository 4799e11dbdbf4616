/*
 * Shows a paged list of orders fetched with status "5", with pull-to-refresh, automatic load-more,
 * an empty-state panel and refund actions per row. Setup follows the fragment lifecycle: onCreate
 * subscribes to EventBus, onCreateView binds the views, onActivityCreated wires the adapter and
 * refresh listeners, and onResume runs lazyLoad, whose startRefresh fires onRefresh and so a
 * page-1 request. The pageNum field is shared by the refresh listener, load-more and the request
 * callbacks, which use it to choose between replacing and appending rows. A row's refuse or refund
 * action stores the row in item, opens an edit dialog and, on confirm, posts the reply through
 * requestChange, which refreshes the list on success.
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
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.adapter.OrderBackAdapter;
import com.dorronor.shbbiz.dialog.EditDialog;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BackOrderFragment extends CustomerBaseFragment {
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private OrderBackAdapter mAdapter;
    /**
     * Page last requested: 1 after any refresh, raised by load-more and stepped back when that
     * load fails.
     */
    private int pageNum = 1;
    /**
     * Set in onResume; lazyLoad returns early until then, so no load starts before initData has
     * installed the refresh listener.
     */
    private boolean isPrepared = false;
    /**
     * Holds the rows of the latest successful response, replaced on each one.
     */
    private List<Item> items = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, posted RefreshEvents reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_back_order, null);
        // Fills listView, refreshLayout and llNoData and wires bt_refresh; initData depends on
        // these fields being set.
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
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        // The 5 given here matches the status sent in requests and the type passed to the detail
        // screen.
        mAdapter = new OrderBackAdapter(getActivity(), 5);
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderBackAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // Saves the tapped row in the field item, which the dialogs read later when the
                // user confirms.
                item = mAdapter.getDatas().get(position);
                if ("refuse".equals(type)) {
                    showRefuseDialog("refuse");
                } else if ("back".equals(type)) {
                    showBackDialog("back");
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
                intent.putExtra("type", 5);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Resetting to 1 makes the success callback replace the adapter's rows instead of
                // appending.
                pageNum = 1;
                request("biz/waimai/order/items", "5", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the response arrives; a failed load steps the counter back,
                // so the next load-more retries that page.
                pageNum++;
                request("biz/waimai/order/items", "5", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    public void requestData() {
        request("biz/waimai/order/items", "5", pageNum);
    }

    /**
     * The parameter pageNum is the page this call asks for; the callbacks compare it with the
     * field, which may have changed by the time the response arrives.
     */
    public void request(String url, String status, final int pageNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data_json = json.toString();
        HttpRequestUtil.httpRequest(url, data_json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both are finished because the same callback serves a pull-to-refresh and a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = bizResponse.data;
                    items = data.items;
                    // The field, not the parameter, decides: a field of 1 replaces the rows, 2 or
                    // more appends them.
                    if (BackOrderFragment.this.pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The empty panel appears only when total_count is exactly the string "0".
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing data object,
                    // ends in this toast rather than escaping the callback.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only a load-more page that is still current: with the field at 3 and
                // a failed page-3 request it drops to 2, but if a refresh has already reset it to
                // 1 nothing changes, and a failed page 1 is never decremented.
                if (pageNum > 1 && BackOrderFragment.this.pageNum == pageNum) {
                    BackOrderFragment.this.pageNum--;
                }
            }

        });
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment; both it and isPrepared must be true.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh triggers onRefresh, which sends the page-1 request.
        refreshLayout.startRefresh();
    }

    Item item;

    public void requestChange(String url, String order_id, String reply, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", order_id);
            json.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data_json = json.toString();
        // The progress dialog is dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, data_json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // Other type values get only the dismissal, with no refresh or toast.
                if ("refuse".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.show(getActivity(), "拒绝成功");

                } else if ("back".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.show(getActivity(), "退款成功");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

        });

    }


    public void showRefuseDialog(String type) {
        EditDialog dialog = new EditDialog(getContext());
        dialog.setTitleText(R.string.拒绝退款);
        dialog.setPositiveListener((view, o) -> {
            // The dialog's confirmed value is cast to String and sent as the reply, with the order
            // id read from item at confirm time.
            requestChange("biz/waimai/order/refund_refused", item.order_id, (String) o, type);
        });
        dialog.show();
    }

    public void showBackDialog(String type) {
        EditDialog dialog = new EditDialog(getContext());
        // The title shows the stored row's amount through the refund_amount_format string.
        dialog.setTitleText(getString(R.string.refund_amount_format, item.amount));
        dialog.setPositiveListener((view, o) -> {
            requestChange("biz/waimai/order/refund", item.order_id, (String) o, type);
        });
        dialog.show();

    }


    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only a message equal to "4" restarts the refresh; other messages are ignored.
        if ("4".equals(msg)) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        // Reached through the debounced listener the binder sets on bt_refresh.
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}

/*
 * Lists orders fetched with status "8" page by page, with pull-to-refresh, automatic load-more and
 * an empty-state panel; tapping a row opens OrderDetailActivity with type 8 and the order id.
 * Setup follows the fragment lifecycle: EventBus registration in onCreate, view binding in
 * onCreateView, adapter and refresh listeners in onActivityCreated, then lazyLoad from onResume
 * starts a refresh that requests page 1. The pageNum field, shared by the refresh listener and the
 * request callbacks, decides whether a response replaces or extends the adapter's rows.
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
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelFragment extends CustomerBaseFragment {

    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private OrderAdapter mAdapter;
    private int pageNum = 1;
    /**
     * Becomes true in onResume; until then lazyLoad returns early, so refreshLayout's listener is
     * already set when a load starts.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cancel, null);
        // Assigns listView, refreshLayout and llNoData, which initData uses in onActivityCreated.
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
        // The same 8 is sent as the request status and passed as the detail screen's type.
        mAdapter = new OrderAdapter(getActivity(), 8);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("order_id", item.order_id);

                startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Page 1 makes the next success replace the rows rather than append.
                pageNum = 1;
                request("biz/waimai/order/items", "8", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Advanced before the response; a failed load rolls it back, so the next
                // load-more requests the same page again.
                pageNum++;
                request("biz/waimai/order/items", "8", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }


    @Override
    protected void lazyLoad() {
        // isVisible is inherited from CustomerBaseFragment; loading waits for both flags.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();

    }

    /**
     * The pageNum parameter is the requested page; the field may move on before the response
     * arrives, so the callbacks consult both.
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
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = bizResponse.data;
                    List<com.biz.httputils.mode.Item> items = data.items;
                    // Replace or append is decided by the field: 1 swaps in the new rows, higher
                    // pages add them after the existing ones.
                    if (CancelFragment.this.pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Only the string "0" in total_count shows the empty panel.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Exceptions while reading the response, such as a missing data object, end in
                    // this short toast.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Example: with the field at 3, a failed page-3 request drops it to 2; if a
                // refresh reset the field to 1 meanwhile, or the failed page was 1, it stays.
                if (pageNum > 1 && CancelFragment.this.pageNum == pageNum) {
                    CancelFragment.this.pageNum--;
                }
                // Finishing both states covers whichever of refresh or load-more issued the
                // request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

        });

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the message "l2" triggers a refresh here.
        if ("l2".equals(msg)) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        // Called by the binder's debounced click listener for bt_refresh.
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}

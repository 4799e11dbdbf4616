/*
 * Shows a paged order list requested with status "7", with pull-to-refresh and automatic
 * load-more. The lifecycle drives it: onCreateView binds the views, onActivityCreated sets up the
 * refresh layout and adapter, and onResume marks the fragment ready and starts the first refresh.
 * Each refresh or load-more calls request, whose callback either replaces or appends adapter rows
 * depending on pageNum and shows or hides the empty-state view. Button clicks, adapter callbacks
 * and RefreshEvent messages from EventBus can also start a refresh.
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

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.EvaluationReplyActivity;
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

public class CompletedFragment extends CustomerBaseFragment {

    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    private OrderAdapter mAdapter;
    /**
     * This is the page most recently requested; while it is 1, the next successful response
     * replaces the list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * This is set in onResume, and lazyLoad does nothing until it is true.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here and unregisters in onDestroy, so onEventMainThread gets
        // RefreshEvent posts for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_completed, null);
        // Binding fills listView, refreshLayout and llNoData and hooks up the refresh button, so
        // initData can use them when it runs later in onActivityCreated.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // This runs on every resume, so each return to this fragment reloads page 1 if the
        // fragment is visible.
        lazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
        // The 7 matches the status that request sends and the type passed to the order detail
        // screen.
        mAdapter = new OrderAdapter(getActivity(), 7);
        listView.setAdapter(mAdapter);

        mAdapter.setOnSanfangOrderChangeListener(() -> {
            refreshLayout.startRefresh();
        });

        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // The position indexes straight into the adapter's data list. Only the "eva_reply"
                // type is handled: it opens the reply screen for that item's comment.
                Item item = mAdapter.getDatas().get(position);
                if ("eva_reply".equals(type)) {
                    Intent intent = new Intent(getActivity(), EvaluationReplyActivity.class);
                    intent.putExtra("comment_id", item.comment_info.comment_id);
                    startActivity(intent);

                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The empty-state view is hidden while loading; onSuccess shows it again only if
                // the server reports a total count of "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "7", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; a failed request rolls it back, so the next
                // load-more asks for that page again.
                pageNum++;
                request("biz/waimai/order/items", "7", pageNum);
            }
        });
        // Scrolling to the bottom starts onLoadMore without a pull.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment, so loading waits until the fragment is both
        // shown and resumed.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    /**
     * Posts a JSON body with status and page to api. The callback closes both the refresh and the
     * load-more indicators, whichever one started the call.
     */
    public void request(String api, String code, final int p) {
        JSONObject j = new JSONObject();
        try {
            j.put("status", code);
            j.put("page", p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, j.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data d = bizResponse.data;
                    List<Item> items = d.items;
                    // The branch reads pageNum when the response arrives, not p: on page 1 the
                    // adapter's rows are replaced, and later pages are appended after them.
                    if (pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    // total_count is compared as a string, so only the exact text "0" shows the
                    // empty view.
                    if ("0".equals(d.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only a failed load-more whose page is still current. For example,
                // with pageNum at 2, a load-more sets it to 3; if the page-3 request fails,
                // pageNum returns to 2. If a refresh has reset it to 1 in the meantime, nothing
                // changes.
                if (p > 1 && pageNum == p) {
                    pageNum--;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String m1 = event.getmMsg();
        // Only the message "l1" starts a refresh; other RefreshEvent messages are ignored.
        if (("l1").equals(m1)) {
            refreshLayout.startRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
        // Bound to bt_refresh by the view binder; a click on that button reloads the list.
        if (view.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }
}

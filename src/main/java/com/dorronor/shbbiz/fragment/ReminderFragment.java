/*
 * Shows a paged list of orders fetched with status "4", with pull-to-refresh, automatic load-more,
 * and a placeholder when the server reports a total count of "0". Views are bound in onCreateView
 * and configured in onActivityCreated, and the first load starts from onResume through lazyLoad.
 * Every load goes through request, whose callback replaces or appends adapter data by comparing
 * the page it asked for with the current pageNum. The fragment stays registered on the default
 * EventBus from onCreate to onDestroy, and a RefreshEvent whose message is "3" starts a new
 * refresh.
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
import com.dorronor.shbbiz.activity.ReplyReminderActivity;
import com.dorronor.shbbiz.adapter.OrderReminderAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催单订单界面
 */
public class ReminderFragment extends CustomerBaseFragment {
    /**
     * Assigned by the generated view binder, which is why these are package-private, and null
     * until onCreateView has bound the layout.
     */
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    private OrderReminderAdapter mAdapter;
    /**
     * Page number of the latest request; 1 after a refresh, raised by each load-more and lowered
     * again when that page fails.
     */
    private int pageNum = 1;
    /**
     * Set in onResume, so lazyLoad does nothing until the fragment has resumed at least once.
     */
    private boolean isPrepared = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets onEventMainThread receive RefreshEvent posts until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_reminder_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Asks for the current pageNum without changing it, so after a load-more it fetches that same
     * page again.
     */
    public void requestdata() {
        request("biz/waimai/order/items", "4", pageNum);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData needs the views that onCreateView has already bound, and onActivityCreated runs
        // after onCreateView.
        initData();
    }

    private void initData() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        // The 4 here matches the status sent in every request from this fragment and the type put
        // into the detail intent.
        mAdapter = new OrderReminderAdapter(getActivity(), 4);
        mAdapter.setChangeListener(new OrderReminderAdapter.OnChangeListener() {
            @Override
            public void change(String Tag, int position) {
                // position indexes the adapter's current list.
                Item item = mAdapter.getDatas().get(position);
                // Only the "reminder" tag opens the reply screen, and other tags are ignored.
                if ("reminder".equals(Tag)) {
                    Intent intent = new Intent(getActivity(), ReplyReminderActivity.class);
                    intent.putExtra("order_id", item.order_id);
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto the adapter list because no header views are added
                // to this list view.
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", item.order_id);
                intent.putExtra("type",4);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The placeholder stays hidden while loading, and the response shows it again if
                // the count is still "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "4", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Each load-more advances the counter. It is rolled back when the request
                // fails.
                pageNum = pageNum + 1;
                request("biz/waimai/order/items", "4", pageNum);
            }
        });

        refreshLayout.setAutoLoadMore(true);
    }

    /**
     * Builds a JSON body with status and page and sends it to api. page is final so the callback
     * can compare it with pageNum when the answer arrives. Example: pageNum is 3, then a refresh
     * resets it to 1. When the answer for page 3 comes back, page matches neither 1 nor pageNum,
     * so it is discarded.
     */
    public void request(String api, String status, final int page) {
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
                // Both the header and the footer are stopped, since the callback does not know
                // which gesture started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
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
                    // total_count is compared as a string, so null or any value other than "0"
                    // hides the placeholder.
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
                // Example: a load-more raised pageNum to 3 and page 3 fails, so pageNum returns to
                // 2 and the next load-more asks for 3 again. A failed page 1, or a page that a
                // refresh overtook, leaves the counter unchanged.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }

            }

            @Override
            public void goLogin() {
                // The callback's login case goes to Utils.goLogin with the host activity.
                Utils.goLogin(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is resumed and the isVisible flag inherited from the base
        // fragment is true.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh shows the header and fires onRefresh above, which sets pageNum to 1 again
        // and loads page 1.
        refreshLayout.startRefresh();
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent mRefreshEvent) {
        if ("3".equals(mRefreshEvent.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the debounced bt_refresh listener set up in the generated binder; any other id
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }
}

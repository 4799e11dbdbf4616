/*
 * Shows a paged list of orders fetched with status "8" for the date given in the fragment's
 * arguments, with pull-to-refresh, automatic load-more, and a placeholder when the server reports
 * a total count of "0". Views are bound in onCreateView, configured in onActivityCreated, and
 * first loaded from onResume through lazyLoad. request sends status, page and date, and its
 * callback replaces or appends adapter data by comparing the requested page with pageNum. The
 * binder is released in onDestroyView, and both result callbacks check refreshLayout for null, so
 * answers that arrive afterwards leave the widgets alone.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索取消订单
 */
public class SearchCancelFragment extends CustomerBaseFragment {
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    private OrderAdapter mAdapter;
    private int pageNum = 1;
    /**
     * Read once in onCreate from the "date" argument, and null when there were no arguments;
     * JSONObject.put with a null value removes the key, so the request then carries no date.
     */
    private String date;
    private boolean isPrepared = false;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView; a second unbind on it would throw.
     */
    private Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel, null);
        // Binding again after the view is recreated replaces the unbinder with a new one.
        unbinder = ButterKnife.bind(this, view);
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
        // The 8 matches the status sent in every request and the type given to the detail screen.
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
                // The placeholder stays hidden while loading, and the response shows it again if
                // the count is still "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "8", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The counter advances before the request and is restored on failure.
                pageNum = pageNum + 1;
                request("biz/waimai/order/items", "8", pageNum);
            }
        });

        // Auto load-more lets the layout call onLoadMore when the list reaches its end.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // Loads only after onResume has set isPrepared and while the inherited isVisible flag is
        // true.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    /**
     * page is final so the callbacks can tell whether a refresh has moved pageNum on since this
     * request was sent.
     */
    public void request(String api, String status, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // refreshLayout becomes null when onDestroyView unbinds, so a response that
                // arrives after the view is gone returns before it touches the widgets or the
                // adapter.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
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
                // Any total_count other than the string "0", null included, hides the placeholder.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The rollback runs before the view check, so pageNum stays right even after the
                // view is gone. Example: a failed page 3 while pageNum is 3 leaves pageNum at 2.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so pending callbacks see null. onDestroyView can run without
        // onDestroy when the fragment is kept on the back stack, and onCreateView then binds
        // again.
        unbinder.unbind();
    }

    public void onViewClicked() {
        // onRefresh, which startRefresh fires, also resets pageNum to 1 and loads page 1.
        pageNum = 1;
        refreshLayout.startRefresh();
    }
}

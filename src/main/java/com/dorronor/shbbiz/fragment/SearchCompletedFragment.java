/*
 * Shows a paged, pull-to-refresh list of orders requested with status "7" and the date from the
 * fragment arguments. initData sets up the refresh header and footer, the adapter and the
 * listeners once the activity exists. onResume marks the fragment prepared, and lazyLoad starts a
 * refresh when it is also visible. A refresh resets pageNum to 1 and asks for page 1, a load-more
 * increments pageNum and asks for the next page, and request merges the reply into the adapter and
 * toggles the empty-state view. pageNum is the shared page cursor that the callbacks check to drop
 * stale replies and to undo a failed advance.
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

public class SearchCompletedFragment extends CustomerBaseFragment {
    /**
     * Filled in by the view binder in onCreateView and set back to null in onDestroyView, so
     * anything that runs later, such as a late network reply, must check them.
     */
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;

    private OrderAdapter mAdapter;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;
    /**
     * 1-based page cursor; every refresh path resets it to 1 and load-more advances it.
     */
    private int pageNum = 1;
    /**
     * Read once from the "date" argument and sent with every list request; stays null when no
     * arguments were set.
     */
    private String date;
    /**
     * Set true in onResume and not reset anywhere here, so after the first resume lazyLoad waits
     * only on visibility.
     */
    private boolean isPrepared = false;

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
        View view = inflater.inflate(R.layout.fragment_completed, null);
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
        // Runs after onCreateView, so the bound views already exist when initData configures them.
        initData();
    }

    private void initData() {

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        mAdapter = new OrderAdapter(getActivity(), 7);
        // When the adapter reports an order change, the whole list reloads from page 1 through the
        // refresh listener.
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so position maps straight onto the adapter's data
                // list.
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
                // Hides the empty-state view while loading; the reply shows it again when the
                // total count is "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "7", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // pageNum is advanced before the request and is rolled back if the request
                // fails, so a failed page is fetched again on the next load.
                pageNum++;
                request("biz/waimai/order/items", "7", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base fragment. Both flags must hold, so a page that is not
        // visible does not fetch on resume.
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh goes through onRefresh, which resets pageNum again and sends the page 1
        // request.
        refreshLayout.startRefresh();
    }

    public void request(final String api, final String status, final int page) {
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
                // onDestroyView nulls refreshLayout, so a reply that arrives after the view is
                // gone stops here before it touches any view.
                if (refreshLayout == null) {
                    return;
                }
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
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
                // total_count is compared as text, so only the exact string "0" shows the empty
                // view.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the load-more advance only when this failed page is still the current
                // one. For example, with pageNum 3, a failure of page 3 gives 2, while a failed
                // page 1 or a reply overtaken by a refresh leaves pageNum alone. The rollback runs
                // before the view check, so it happens even after the view is gone.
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
        // Clears the bound view fields and the button listener; refreshLayout stays null until the
        // view is created again.
        unbinder.unbind();
    }

    /**
     * Target of the bound refresh button. It follows the same path as lazyLoad but skips the
     * visibility check.
     */
    public void onViewClicked() {
        pageNum = 1;
        refreshLayout.startRefresh();
    }
}

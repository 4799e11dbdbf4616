/*
 * Shows a paged list of customers from the "biz/member/order" API in a pull-to-refresh list, and a
 * tap opens CustomerDetailsActivity with the item's uid. initData wires up the list and the
 * refresh layout, then tries lazyLoad. Pulling down requests page 1, and pulling up requests the
 * next page. request posts the page number, then replaces or extends the adapter data and closes
 * both indicators. The refresh listener and the callbacks share pageNum as the page cursor.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.CustomerDetailsActivity;
import com.dorronor.shbbiz.adapter.CustomerAdapter;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCustomerFragment extends CustomerBaseFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private CustomerAdapter adapter;
    /**
     * Holds the last page asked for. It is 1 after a refresh, goes up with each load-more and
     * comes back down if that load fails.
     */
    private int pageNum = 1;
    /**
     * Set at the end of initData, once the views that lazyLoad touches are ready.
     */
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;// 是否已被加载过一次，第二次就不再去请求数据了

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new CustomerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, so the item matches the row that
                // was tapped.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid", item.uid);
                startActivity(intent);
            }
        });
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setArrowResource(R.mipmap.arrow);
        sinaRefreshView.setTextColor(0xff745D5C);
        // SinaRefreshView becomes the pull-down header and LoadingView the load-more footer.
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                request("biz/member/order", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back in request on failure,
                // so a failed load-more asks for that page again next time.
                pageNum++;
                request("biz/member/order", pageNum);
            }
        });
        // Load-more then fires by itself when the list reaches its bottom, with no pull needed.
        refreshLayout.setAutoLoadMore(true);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loading starts only if all three conditions hold: visible, set up, and not yet loaded.
        // mHasLoadedOnce turns true only on a successful answer, so a failed first load is tried
        // again on the next call.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        pageNum = 1;
        // startRefresh shows the header and fires onRefresh, which sends the page 1 request.
        refreshLayout.startRefresh();
    }

    public void request(String api, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body holds only the page number, for example {"page":2}.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both indicators are closed on any answer, since the same callback serves refresh
                // and load-more.
                mHasLoadedOnce = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> list = bizResponse.data.items;
                // Page 1 replaces the list. A later page is appended only while still current,
                // so an answer that a refresh overtook is dropped.
                if (page == 1) {
                    adapter.setDatas(list);
                    adapter.notifyDataSetChanged();
                } else if (page == pageNum) {
                    adapter.appendDatas(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a load-more that is still current is rolled back. With pageNum at 3, a
                // failed page 3 sets it to 2. A failed page 1, or a page that a refresh has
                // overtaken, leaves pageNum as it is.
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
}

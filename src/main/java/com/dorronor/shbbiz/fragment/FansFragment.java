/*
 * Shows a paged list of members loaded from "biz/member/fans", with pull-to-refresh, automatic
 * load-more and a detail screen for each row. onActivityCreated sets up the adapter and refresh
 * layout, marks the fragment ready and calls lazyLoad, which starts the first refresh. Refresh and
 * load-more both go through request, whose callback replaces or appends rows according to pageNum.
 */
package com.dorronor.shbbiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.CustomerDetailsActivity;
import com.dorronor.shbbiz.adapter.CustomerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FansFragment extends CustomerBaseFragment {

    ListView listView;
    TwinklingRefreshLayout refreshLayout;

    private CustomerAdapter adapter;

    private int pageNum = 1;
    private boolean isPrepared = false;
    /**
     * This is set by the first successful response. After that, lazyLoad never starts a refresh
     * again, so later loads come only from pulling or scrolling.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_customer, null);
        // Binding fills listView and refreshLayout, which initData needs when it runs in
        // onActivityCreated.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new CustomerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row and passes that item's uid.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), CustomerDetailsActivity.class);
                intent.putExtra("uid", item.uid);
                startActivity(intent);
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                request("biz/member/fans", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Rolled back on failure, so a failed load-more asks for that page again.
                pageNum++;
                request("biz/member/fans", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);

        // Readiness is set at the end of setup, so lazyLoad's refresh can run only after the
        // listeners above exist.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the fragment is visible (isVisible comes from the base
        // fragment), it has not yet loaded successfully, and initData has finished.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    public void request(String api, final int p) {
        JSONObject j = new JSONObject();
        try {
            // Only the page number is sent; this request has no status field.
            j.put("page", p);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(api, j.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse bizResponse) {
                mHasLoadedOnce = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> items = bizResponse.data.items;
                // pageNum is read when the response arrives: at 1 the rows are replaced, and at
                // any higher value they are appended.
                if (pageNum == 1) {
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int i, String s) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the increment of a failed load-more only while no other call has changed
                // pageNum. For example, if the p=3 request fails with pageNum at 3, pageNum is set
                // back to 2, so the next scroll asks for page 3 again.
                if (p > 1 && pageNum == p) {
                    pageNum--;
                }
            }
        });
    }
}

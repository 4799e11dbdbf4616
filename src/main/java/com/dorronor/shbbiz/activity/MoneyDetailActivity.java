/*
 * Shows the shop's money log as a pull-to-refresh list that loads the next page when it reaches
 * the end. Both refresh listeners set pageNum and call requestData. Its callback replaces or
 * appends the adapter rows based on pageNum, and rolls pageNum back when a later page fails.
 * Tapping a row opens MoneyListDetailsActivity with that row's log_id.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.MoneyDetailsAdapter;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单明细: every income and expense of the shop account, page by page; a row opens its detail.
 */
public class MoneyDetailActivity extends BaseActivity {

    TextView titleName;
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    private MoneyDetailsAdapter adapter;
    /**
     * The page last requested. A value of 1 means the list is reloading from the start; larger
     * values mean pages are being appended.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        titleName = findViewById(com.kuaidian.waimaibiz.R.id.title_name);
        listView = findViewById(R.id.list_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        findViewById(com.kuaidian.waimaibiz.R.id.title_back).setOnClickListener(v -> finish());
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        adapter = new MoneyDetailsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's list is in display order, so position indexes it directly.
            Item item = (Item) adapter.getDatas().get(position);
            Intent intent = new Intent(MoneyDetailActivity.this, MoneyListDetailsActivity.class);
            intent.putExtra("log_id", item.log_id);
            startActivity(intent);
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets to the first page so the reply replaces the whole list.
                pageNum = 1;
                requestData("biz/shop/money/log", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances before the request so the reply is appended; onFailure undoes this if
                // the request fails.
                pageNum++;
                requestData("biz/shop/money/log", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Starting a refresh on open triggers onRefresh, which loads page 1. There is no separate
        // first load.
        refreshLayout.startRefresh();
    }

    @SuppressWarnings("unchecked")
    public void requestData(String api, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls are made because the same callback serves a pull refresh and a
                // load-more, and only one of them is running.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> items = response.data.items;
                // Page 1 replaces the rows; any later page is added after the existing ones.
                if (pageNum == 1) {
                    adapter.setDatas(items);
                } else {
                    adapter.appendDatas(items);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only while the failed request is still the latest one. For example,
                // if page 3 fails while pageNum is 3, pageNum drops to 2 and the next load-more
                // asks for page 3 again. If a refresh has already reset pageNum to 1, nothing
                // changes.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }

            @Override
            public void goLogin() {
                // Passes this activity to Utils.goLogin.
                Utils.goLogin(MoneyDetailActivity.this);
            }
        });
    }
}

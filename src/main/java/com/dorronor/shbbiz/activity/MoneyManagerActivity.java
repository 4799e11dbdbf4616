/*
 * Shows the shop's balance and a paged list of fund-log items. requestData posts a page number to
 * the log endpoint, and each successful response replaces the balance text and either replaces the
 * list (when pageNum is 1) or appends to it. pageNum is shared state: pull-to-refresh resets it to
 * 1, load-more increments it, and the response handler reads it rather than the page argument.
 * Tapping an item opens MoneyListDetailsActivity with its log_id, and a RefreshEvent carrying
 * "withdraw_ok" reloads from page one. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.MoneyDetailsAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyManagerActivity extends BaseActivity {

    TextView titleName;
    TextView tvBalance;
    ListView lvMessage;
    SimpleMultiStateView multiStateView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Holds the rows shown in lvMessage; item clicks read back from its data list, so positions
     * match whatever was last set or appended.
     */
    MoneyDetailsAdapter adapter;
    //数据
    private List<Item> datas = new ArrayList<>();
    //页数
    int pageNum = 1;
    //余额
    private String balanceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager);
        ButterKnife.bind(this);
        // initData runs after binding because it configures the bound list, refresh layout and
        // multi-state view.
        initData();
    }

    private void initData() {
        /*Eventbus*/
        EventBus.getDefault().register(this);

        titleName.setText(R.string.资金管理);

        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data list. The log_id extra set here is
                // the key MoneyListDetailsActivity reads to fetch that entry.
                Item item = (Item) adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyManagerActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });

        /*上拉下转*/
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // pageNum is reset before the call so the success handler replaces the list rather
                // than appending. Passing false shows the progress dialog instead of the
                // multi-state loading layout.
                pageNum = 1;
                requestData("biz/shop/money/log", pageNum, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNum is incremented before the request so the next page is fetched: after
                // pages 1 and 2, a load-more asks for page 3, and its items are appended.
                pageNum++;
                requestData("biz/shop/money/log", pageNum, false);

            }
        });

        refreshLayout.setAutoLoadMore(true);

        /*第一次加载*/
        requestData("biz/shop/money/log", pageNum, true);

        /*触发器----异常UI*/
        me.xdj.view.MultiStateView.OnInflateListener onInflateListener = new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int enumState, final View view) {
                // 10004：加载失败状态
                if (enumState == 10004) {
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resends whatever page pageNum currently holds and uses the
                            // multi-state loading layout.
                            requestData("biz/shop/money/log", pageNum, true);
                        }
                    });
                }
            }
        };
        multiStateView.setOnInflateListener(onInflateListener);
    }

    //获取数据
    public void requestData(String url, int page, final boolean mVshow) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // mVshow chooses the loading indicator. true (first load and retry) uses the multi-state
        // loading layout; false (refresh, load-more, withdrawal reload) uses a progress dialog.
        if (mVshow) {
            // 10002：加载中状态
            multiStateView.setViewState(10002);
        } else {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // 10001：内容状态
                multiStateView.setViewState(10001);
                // The dialog, the refresh header and the footer are all finished on every
                // response, whichever one was shown, so none is left spinning.
                ProgressDialogUtil.dismiss();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // datas is overwritten with this response's items only; the adapter receives them
                // through setDatas or appendDatas below.
                datas = result.data.items;
                balanceMoney = result.data.money;
                tvBalance.setText(balanceMoney);
                // Branches on the pageNum field, not the page parameter: page 1 replaces the
                // adapter's rows, and any later page appends.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure mirrors success cleanup, then shows the error layout whose retry button
                // was wired in initData.
                ProgressDialogUtil.dismiss();
                multiStateView.setViewState(10004);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Receives clicks from the three views wired by the binder. A fresh Intent is built each time
     * but launched only for the two list entries.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.ll_withdraw_list) {
            //提现
            intent.setClass(this, WithdrawActivity.class);
            // Passes the balance from the most recent successful response, which is null until the
            // first response arrives.
            intent.putExtra("money", balanceMoney);
            startActivity(intent);
        } else if (id == R.id.ll_bill_list) {
            //账单
            intent.setClass(this, MoneyDetailActivity.class);
            startActivity(intent);
        } else if (id == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        }
    }

    /**
     * 成功提现刷新数据
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the withdraw_ok message triggers a reload. It resets pageNum so the response
        // replaces the list and refreshes the balance after a withdrawal.
        if ("withdraw_ok".equals(event.getmMsg())) {
            pageNum = 1;
            requestData("biz/shop/money/log", 1, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initData, so EventBus drops its reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}

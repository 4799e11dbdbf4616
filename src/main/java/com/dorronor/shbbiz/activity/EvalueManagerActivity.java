/*
 * Shows a paged list of evaluation items with three drop-down filters: whether an item has
 * content, its satisfaction level, and its reply status. Pull-to-refresh and load-more on the
 * TwinklingRefreshLayout both call requestData. requestData posts the page number and the filter
 * codes mContent, mType and mReply to biz/waimai/comment/items, then puts the returned items into
 * the ShopEvaluationAdapter. Each filter bar opens its own PopupWindow list; picking a row updates
 * that filter's code and label, closes the popup and starts a refresh from page 1. A RefreshEvent
 * carrying eva_ok also reloads the list.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.EvaCommonAdapter;
import com.dorronor.shbbiz.adapter.ShopEvaluationAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.Utils;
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

public class EvalueManagerActivity extends BaseActivity {

    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.ll_satisfaction)
    LinearLayout llSatisfaction;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.line)
    View line;
    /**
     * Holds the page last requested: onRefresh resets it to 1, onLoadMore increments it before
     * requesting, and a failed later page rolls it back. Response callbacks compare against it to
     * tell whether they are still current.
     */
    private int pageNum = 1;
    private ShopEvaluationAdapter adapter;
    PopupWindow contentByPop;
    PopupWindow satisfactionByPop;
    PopupWindow statusByPop;
    ListView contentByList;
    ListView satisfactionByList;
    ListView statusByList;
    List<String> contentByData = new ArrayList<>();
    List<String> satisfactionByData = new ArrayList<>();
    List<String> statusByData = new ArrayList<>();
    private EvaCommonAdapter contentAdapter;
    private EvaCommonAdapter satisfactionAdapter;
    private EvaCommonAdapter statusAdapter;
    /**
     * These filter codes are sent as content, type and reply. Each starts at 1, which matches the
     * first row of its list, and is set from the tapped row's position plus one.
     */
    private int mContent = 1;
    private int mType = 1;
    private int mReply = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered here and unregistered in onDestroy, so RefreshEvents reach this activity
        // between creation and destruction.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.评价管理);
        adapter = new ShopEvaluationAdapter(this);
        listView.setAdapter(adapter);

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with the current filter codes, so a filter
                // picked just before startRefresh takes effect here.
                pageNum = 1;
                requestData("biz/waimai/comment/items", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before the request is sent, so if the request fails, onFailure
                // has to lower it again.
                pageNum++;
                requestData("biz/waimai/comment/items", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        contentByData.add(getString(R.string.全部));
        contentByData.add(getString(R.string.有内容));
        // Each of the three filters inflates its own copy of popup_choose, so every popup has its
        // own list and its own background frame.
        View contentView = mLayoutInflater.inflate(R.layout.popup_choose, null);
        contentByList = contentView.findViewById(R.id.lv_view);
        FrameLayout frameLayout = contentView.findViewById(R.id.frame_layout);
        // Tapping the frame around the list closes this popup, which is index 0 for dismissPop.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(0);
            }
        });
        contentAdapter = new EvaCommonAdapter(this);
        contentAdapter.setData(contentByData);
        contentByList.setAdapter(contentAdapter);
        contentByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                contentAdapter.setSelected(pos);
                contentAdapter.notifyDataSetChanged();
                // Both branches agree with pos plus one: row 0 sends content 1 and row 1 sends
                // content 2. Row 0 restores the generic label instead of showing its own text.
                mContent = pos + 1;
                if (pos == 0) {
                    tvContent.setText(R.string.有无内容);
                    mContent = 1;
                } else {
                    tvContent.setText(contentByData.get(pos));
                    mContent = 2;
                }
                dismissPop(0);
                // startRefresh runs the layout's refresh listener, which resets pageNum and
                // requests again with the new code.
                refreshLayout.startRefresh();
            }
        });


        contentByPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        satisfactionByData.add(getString(R.string.全部));
        satisfactionByData.add(getString(R.string.满意));
        satisfactionByData.add(getString(R.string.不满意));
        satisfactionByData.add(getString(R.string.一般));
        View satisfactionView = mLayoutInflater.inflate(R.layout.popup_choose, null);
        satisfactionByList = (ListView) satisfactionView.findViewById(R.id.lv_view);
        FrameLayout frameLayout2 = satisfactionView.findViewById(R.id.frame_layout);
        frameLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(1);
            }
        });
        satisfactionAdapter = new EvaCommonAdapter(this);
        satisfactionAdapter.setData(satisfactionByData);
        satisfactionByList.setAdapter(satisfactionAdapter);
        satisfactionByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                satisfactionAdapter.setSelected(pos);
                satisfactionAdapter.notifyDataSetChanged();
                // The four rows give type codes 1 to 4; for example, the third row, at position 2,
                // sends type 3.
                mType = pos + 1;
                if (pos == 0) {
                    tvSatisfaction.setText(R.string.满意程度);
                } else {
                    tvSatisfaction.setText(satisfactionByData.get(pos));
                }
                dismissPop(1);
                refreshLayout.startRefresh();
            }
        });


        satisfactionByPop = new PopupWindow(satisfactionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        statusByData.add(getString(R.string.全部));
        statusByData.add(getString(R.string.已回复));
        statusByData.add(getString(R.string.未回复));
        View statusView = mLayoutInflater.inflate(R.layout.popup_choose, null);
        statusByList = statusView.findViewById(R.id.lv_view);
        FrameLayout frameLayout3 = statusView.findViewById(R.id.frame_layout);
        frameLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(2);
            }
        });
        statusAdapter = new EvaCommonAdapter(this);
        statusAdapter.setData(statusByData);
        statusByList.setAdapter(statusAdapter);
        statusByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                statusAdapter.setSelected(pos);
                statusAdapter.notifyDataSetChanged();
                // The three rows give reply codes 1 to 3; the first row shows the generic
                // reply-status label instead of its own text.
                mReply = pos + 1;
                if (pos == 0) {
                    tvStatus.setText(R.string.回复状态);
                } else {
                    tvStatus.setText(statusByData.get(pos));
                }
                dismissPop(2);
                refreshLayout.startRefresh();
            }
        });
        statusByPop = new PopupWindow(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The first load is started only after the refresh listener and all three popups have been
        // set up.
        refreshLayout.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.ll_content, R.id.ll_satisfaction, R.id.ll_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_content:
                // Each bar first closes the other two popups, so at most one filter is open, then
                // toggles its own popup: a second tap on an open bar closes it.
                dismissPop(1);
                dismissPop(2);
                if (contentByPop.isShowing()) {
                    dismissPop(0);
                } else {
                    // The popup drops down under the line view, and the bar stays marked as
                    // selected until dismissPop clears it.
                    Utils.showAsDropDown(contentByPop, line, 0, 0);
                    llContent.setSelected(true);
                }
                break;
            case R.id.ll_satisfaction:
                dismissPop(0);
                dismissPop(2);
                if (satisfactionByPop.isShowing()) {
                    dismissPop(1);
                } else {
                    Utils.showAsDropDown(satisfactionByPop, line, 0, 0);
                    llSatisfaction.setSelected(true);
                }
                break;
            case R.id.ll_status:
                dismissPop(0);
                dismissPop(1);
                if (statusByPop.isShowing()) {
                    dismissPop(2);
                } else {
                    Utils.showAsDropDown(statusByPop, line, 0, 0);
                    llStatus.setSelected(true);
                }
                break;
        }
    }

    // 0: content filter, 1: satisfaction filter, 2: reply status filter
    public void dismissPop(int num) {
        // The bar's selected state is cleared even when its popup was not showing, which lets
        // onClick call this freely for the other filters. Any number other than 0, 1 or 2 does
        // nothing.
        switch (num) {
            case 2:
                if (statusByPop != null && statusByPop.isShowing()) {
                    statusByPop.dismiss();
                }
                llStatus.setSelected(false);
                break;

            case 1:
                if (satisfactionByPop != null && satisfactionByPop.isShowing()) {
                    satisfactionByPop.dismiss();
                }
                llSatisfaction.setSelected(false);
                break;
            case 0:
                if (contentByPop != null && contentByPop.isShowing()) {
                    contentByPop.dismiss();
                }
                llContent.setSelected(false);
                break;
        }
    }

    public void requestData(String api, final int page) {
        // The body carries the page together with the current values of all three filter codes.
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("content", mContent);
            obj.put("type", mType);
            obj.put("reply", mReply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, obj.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls run no matter which gesture started the request, so neither
                // indicator is left spinning.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> items = response.data.items;
                // Page 1 replaces the list. A later page is appended only while still current,
                // so an answer that a refresh overtook is dropped.
                if (page == 1) {
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else if (page == pageNum) {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure the list is left unchanged and pageNum is rolled back.
            @Override
            public void onFailure(int resultcode, String message) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Example: a load-more moves pageNum from 2 to 3 and page 3 fails, so pageNum
                // returns to 2 and the next load-more asks for page 3 again. A failed page 1, or
                // an answer that a refresh has overtaken, leaves pageNum alone.
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message eva_ok triggers a reload; equals is called on the constant, so a null
        // message is simply ignored.
        if ("eva_ok".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initData; without it the event bus would
        // keep a reference to this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of messages from "biz/shop/msg/items" requested with type 4,
 * and sends a read request when an unread row is tapped. After onCreateView binds the views,
 * onActivityCreated sets up the adapter, the click handling and the refresh listeners, then calls
 * lazyLoad to start the first refresh once the fragment is visible and ready. pageNum, shared by
 * the refresh callbacks and the response handlers, chooses between replacing and appending rows
 * and is rolled back when a page fails. count follows sysmsg_count, the fourth badge value passed
 * to the host MessageManagerActivity, and both request callbacks send goLogin through
 * Utils.goLogin.
 */
package com.dorronor.shbbiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MessageManagerActivity;
import com.dorronor.shbbiz.adapter.MessageAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSystemFragment extends CustomerBaseFragment {


    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Becomes true only once initData has configured refreshLayout, which keeps lazyLoad from
     * running too early.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true on the first successful load, after which lazyLoad does nothing.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Page most recently requested; the success handler replaces the list when this is 1 and
     * appends otherwise.
     */
    private int pageNum = 1;

    /**
     * Last response payload; requestRead takes the first three badge counts from it.
     */
    Data data;
    private MessageAdapter adapter;
    /**
     * Position of the last tapped row, used by requestRead's success handler to locate the item.
     */
    private int p = 0;
    /**
     * Set from sysmsg_count on each load and lowered by one per successful read.
     */
    private int count = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message, null);

        // Must run before initData, which uses listView and refreshLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until here because initData needs the bound views and the host activity.
        initData();
    }

    private void initData() {

        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                p = position;
                List<Item> list = adapter.getDatas();
                Item item = list.get(position);
                // Only an is_read of "0" sends the request; rows already read are ignored.
                if (item.is_read.equals("0")) {
                    String api = "biz/shop/msg/read";
                    String msg_id = item.msg_id;
                    requestRead(api, msg_id);
                }
            }
        });


        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down resets to page 1 so that the response replaces the list rather than
                // appending to it.
                pageNum = 1;
                String api = "biz/shop/msg/items";
                requestData(api, 4, pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Raised before the request goes out; a failure lowers it again so the next
                // load-more asks for the same page.
                pageNum++;
                String api = "biz/shop/msg/items";
                requestData(api, 4, pageNum);
            }
        });
        //支持自动加载更多
        refreshLayout.setAutoLoadMore(true);

        // Must be set before the lazyLoad call that follows, or that call would return without
        // refreshing.
        isPrepared = true;

        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // Example: with isVisible true, isPrepared true, no load yet and pageNum 1, the refresh
        // starts; after any successful load this returns at once.
        if (!isVisible || mHasLoadedOnce || !isPrepared || pageNum != 1) {
            return;
        }
        refreshLayout.startRefresh();
    }


    public void requestRead(final String api, String msg_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        // Both callbacks dismiss the dialog, so it closes on success and on failure.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                List<Item> list = adapter.getDatas();
                // Looks up the row by the stored position p, not by msg_id.
                Item item = list.get(p);
                item.is_read = "1";
                list.set(p, item);
                adapter.setDatas(list);
                adapter.notifyDataSetChanged();
                count--;
                // Example: if the last load gave sysmsg_count "5", one successful read shows "4"
                // as the fourth badge, and the other three counts are reused from data.
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, count + "");

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            // Passes the callback's goLogin signal on to Utils.goLogin with the current activity.
            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    public void requestData(final String api, int type, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries page and type, for example page 3 and type 4 for the third
            // load-more.
            jsonObject.put("page", page);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                mHasLoadedOnce = true;
                // Both finish calls run because one handler serves both pull-down and load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = response.data;
                // Uses the shared pageNum rather than this request's page to decide between
                // replacing and appending.
                if (pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }
                // Every response resets count to the server's total, discarding any local
                // decrements.
                count = Integer.parseInt(data.sysmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Steps back only if pageNum still equals the failed page; a failed page 1 is
                // never rolled back below 1.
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

    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String sysNum) {
        // Here the host activity is looked up on each call instead of cached, and counts are
        // dropped while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        ((MessageManagerActivity) getActivity()).showMessageNum(orderNum, evaluationNum, complNum, sysNum);
    }

}

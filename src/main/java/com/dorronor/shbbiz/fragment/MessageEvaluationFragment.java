package com.dorronor.shbbiz.fragment;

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
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MessageManagerActivity;
import com.dorronor.shbbiz.adapter.MessageAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价消息
 */
public class MessageEvaluationFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    private int pageNum = 1;
    private int selectedPosition = 0;
    private int count = 0;


    private MessageAdapter adapter;
    Data data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new MessageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;
                Item item = adapter.getDatas().get(i);
                if (item.is_read.equals("0")) {
                    requestRead("biz/shop/msg/read", item.msg_id);
                }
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
                requestData("biz/shop/msg/items", 2, pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData("biz/shop/msg/items", 2, pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        if (pageNum == 1) {
            refreshLayout.startRefresh();
        }
    }


    public void requestRead(String url, String msg_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg_id", msg_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                List items = adapter.getDatas();
                Item item = (Item) items.get(selectedPosition);
                item.is_read = "1";
                items.set(selectedPosition, item);
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
                count--;
                showMessageNum(data.odrmsg_count, count + "", data.tsumsg_count, data.sysmsg_count);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void requestData(String url, int type, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                mHasLoadedOnce = true;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                data = bizResponse.data;
                if (pageNum == 1) {
                    adapter.setDatas(data.items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data.items);
                    adapter.notifyDataSetChanged();
                }
                count = Integer.parseInt(data.pijmsg_count);
                showMessageNum(data.odrmsg_count, data.pijmsg_count, data.tsumsg_count, data.sysmsg_count);

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page > 1 && pageNum == page) {
                    pageNum--;
                }
            }
        });
    }

    public void showMessageNum(String orderNum, String evaluationNum, String complNum, String systemNum) {
        if (getActivity() == null) {
            return;
        }
        ((MessageManagerActivity) getActivity()).showMessageNum(orderNum, evaluationNum, complNum, systemNum);
    }
}

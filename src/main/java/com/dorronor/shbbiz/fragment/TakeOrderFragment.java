/*
 * Shows a paged list of orders with pull-to-refresh and automatic load-more, fetching each page
 * from the server and either replacing or extending the adapter's items. pageNum is shared state:
 * a refresh sets it to 1, load-more increments it, a failed load-more steps it back, and each
 * reply reads its current value to choose between replacing and appending. Loads go through the
 * refresh listener set in initData, which runs from onActivityCreated before onResume first calls
 * lazyLoad. The bt_refresh button, an adapter callback and a RefreshEvent can also start a
 * refresh. The adapter's verify action opens a code dialog, and the code is looked up before a
 * detail screen opens.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.activity.ScanOrderActivity;
import com.dorronor.shbbiz.activity.WaimaiResumeActivity;
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.dialog.SecondCodeDialog;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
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

public class TakeOrderFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;





    /**
     * Created in initData; its list is the one every reply replaces or extends.
     */
    private OrderAdapter mAdapter;

    /**
     * Page last requested, starting at 1; the reply callbacks read it as well as the request code.
     */
    private int pageNum = 1;
    /**
     * Set in onResume so that lazyLoad does nothing until the fragment has resumed.
     */
    private boolean isPrepared = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshEvents are received across the
        // fragment's whole create-to-destroy span.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_take_order,
                null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // Each resume starts a fresh page-1 load whenever lazyLoad's conditions hold.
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
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        // The same value 3 is passed to the adapter, to the detail screen's type extra and as the
        // request status string.
        mAdapter = new OrderAdapter(getActivity(), 3);
        // The adapter's reload request goes through startRefresh and therefore through onRefresh
        // below.
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {


            @Override
            public void change(String action, int position) {
                Item item = mAdapter.getDatas().get(position);

                // Only the verifi action is handled; any other action does nothing.
                if ("verifi".equals(action)) {
                    showScanDialg();

                }
            }

        });

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the adapter's current list directly, so the detail screen
                // receives that row's order id.
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("order_id",item.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Reset before the request so that the reply replaces the list instead of
                // appending to it.
                pageNum = 1;
                request("biz/waimai/order/items", "3",pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; onFailure undoes the increment if this page
                // fails.
                pageNum += 1;
                request("biz/waimai/order/items", "3",pageNum);
            }
        });

        refreshLayout.setAutoLoadMore(true);

    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        } else {
            pageNum = 1;
            // startRefresh fires onRefresh, which also sets pageNum to 1 and sends the request.
            refreshLayout.startRefresh();
        }
    }

    /**
     * isLoadmore is the page number sent to the server, not a flag; the failure callback compares
     * it with pageNum to roll back a failed page.
     */
    public void request(String url, String stauts,final int isLoadmore) {
        JSONObject json = new JSONObject();
        try {
            json.put("status",stauts);
            json.put("page",isLoadmore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                // Both indicators are stopped, whichever kind of load this reply answers.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = response.data;
                    List<Item> items = data.items;
                    // The choice uses the current pageNum, not the page this request sent: page 1
                    // replaces the list and any later page appends to it.
                    if (pageNum == 1){
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }

                    // total_count is compared as a string, so any value other than "0", including
                    // null, hides the empty view.
                    if ("0".equals(data.total_count)){
                        llNoData.setVisibility(View.VISIBLE);
                    }else{
                        llNoData.setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    // Any exception here, such as a reply without data, shows a toast in place of
                    // updating the list.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a failed load-more of the still-current page is undone. If page 3 fails
                // while pageNum is 3, pageNum drops to 2 and the next load-more asks for page 3
                // again. A failed page 1 leaves pageNum at 1.
                if (isLoadmore > 1 && pageNum == isLoadmore) {
                    pageNum--;
                }
            }
        });
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    public void showScanDialg() {

        final SecondCodeDialog scanDialog = new SecondCodeDialog(getActivity());
        scanDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = scanDialog.getcode();
                // An empty code only shows a toast; the dialog is dismissed in either case.
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(getActivity(), getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get", code);

                }
                scanDialog.dismiss();
            }
        });
        scanDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDialog.dismiss();
            }
        });
        scanDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning opens a separate screen and closes the dialog; no code is read back
                // here.
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                scanDialog.dismiss();
            }
        });
        scanDialog.show();

    }

    public void requestCodeGet(String url, String code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // Shown before the request and dismissed in both the success and failure callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                Data data = response.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle mBundle = new Bundle();
                // The whole response data goes to the next screen as a Serializable extra under
                // the key data.
                mBundle.putSerializable("data", data);
                intent.putExtras(mBundle);
                startActivity(intent);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Only the message "2" starts a refresh; any other RefreshEvent is ignored.
        if ("2".equals(refreshEvent.getmMsg())){
            refreshLayout.startRefresh();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}

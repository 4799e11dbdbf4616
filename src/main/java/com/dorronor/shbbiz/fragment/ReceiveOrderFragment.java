/*
 * Shows the orders with status "1" in a paged, pull-to-refresh list and lets the user accept or
 * reject each one. Most reloads go through refreshLayout.startRefresh(), whose onRefresh resets
 * pageNum to 1 and calls request, while onLoadMore increments pageNum first. request's callback
 * reads the pageNum field to decide between replacing and appending adapter data, and rolls the
 * field back when a later page fails. Accepting an order calls requestChange, which may chain a
 * detail request for Bluetooth printing when autoPrint is stored as true. Rejecting opens a reason
 * picker, and onActivityResult then sends the cancel.
 */
package com.dorronor.shbbiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.activity.SelectReasonActivity;
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.dialog.TipDialog;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.BtPrintUtil;
import com.dorronor.shbbiz.utils.PrintUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待接单的Fragment
 */

public class ReceiveOrderFragment extends CustomerBaseFragment {

    public static final String TAG = "ReceiveOrderFragment";

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.layout)
    LinearLayout Toplayout;

    private OrderAdapter mAdapter;
    /**
     * Page most recently requested: 1 makes the next successful response replace the list, and any
     * higher value makes it append.
     */
    private int pageNum = 1;
    /**
     * Set in onResume; lazyLoad does nothing until this flag and the inherited isVisible are both
     * true.
     */
    private boolean isPrepared = false;

    /**
     * One dialog reused for every reservation confirmation; its text and both listeners are
     * replaced before each show.
     */
    private TipDialog dialog;
    private PopupWindow CancelPopuwindow;
    /**
     * Matched in onActivityResult to recognise the result coming back from SelectReasonActivity.
     */
    private final static int REQUEST_CODE_REASON = 18;
    /**
     * Read from MainActivity in initData and left null if MainActivity.instance is null at that
     * moment; it is handed to BtPrintUtil when printing.
     */
    private BluetoothService btService;
    /**
     * Receives the list from the app config response in requestRefuse.
     */
    private ArrayList<String> refuse = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventMainThread receives RefreshEvent
        // posts for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_order, null);
        // Fills the @BindView fields and wires bt_refresh to onClick; initData runs later, in
        // onActivityCreated, and depends on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before lazyLoad runs, so every resume while the fragment is visible
        // reloads page 1.
        isPrepared = true;
        lazyLoad();
    }


    public void requestData() {
        // onRefresh sets pageNum to 1 again, so the reset here only matters if the refresh does
        // not start.
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    private void initData() {
        // Runs asynchronously; the list-loading setup below does not wait for it.
        requestRefuse();

        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        dialog = new TipDialog(getActivity());
        SinaRefreshView headerView3 = new SinaRefreshView(getActivity());
        headerView3.setArrowResource(R.mipmap.arrow);
        // Opaque ARGB colour (alpha 0xff) for the header text.
        headerView3.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView3);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        mAdapter = new OrderAdapter(getActivity(), 1);
        mAdapter.setShowSetting(true);
        // Both adapter callbacks reload the whole list through the same refresh path.
        mAdapter.setOnReloadListener(() -> refreshLayout.startRefresh());
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // position indexes the adapter's current data, so the list must not have been
                // replaced between the tap and this call.
                final Item item = mAdapter.getDatas().get(position);
                if ("cancel".equals(type)) {
                    startActivityForResult(SelectReasonActivity.buildIntent(getContext(), item.order_id), REQUEST_CODE_REASON);
                } else if ("receive".equals(type)) {
                    // A pei_time of "0" accepts the order at once; any other value is formatted as
                    // MM-dd HH:mm and shown for confirmation first. pei_time must be non-null
                    // here, otherwise equals throws.
                    if (item.pei_time.equals("0")) {
                        requestChange("biz/waimai/order/jiedan", item.order_id, "receive");
                    } else {
                        dialog.setContent("预订单");
                        dialog.setText("该订单是预订单\n预计送达时间" + Utils.convertDate(item.pei_time, "MM-dd HH:mm"));
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the positive button sends the accept request; the negative
                                // button just closes the dialog.
                                requestChange("biz/waimai/order/jiedan", item.order_id, "receive");
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();
                    }
                }
            }
        });

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with type 1 and the tapped order's id.
                final Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Hides the empty-state panel before each reload.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "1", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page is incremented before the response arrives and rolled back on
                // failure, so a failed load-more asks for that page again next time.
                pageNum++;
                request("biz/waimai/order/items", "1", pageNum);
            }
        });
        // Scrolling to the bottom then triggers onLoadMore without the user pulling up.
        refreshLayout.setAutoLoadMore(true);
    }

    private void requestRefuse() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                try {
                    // Only an error code of "0" adds the reasons; any exception, including one
                    // from null data, produces a toast.
                    if (response.error.equals("0")) {
                        refuse.addAll(response.data.refuse);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e(TAG, "onFailure: " + errorCode + ":" + msg);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed reason pickers send no cancel request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_REASON) {
            //取消原因
            requestCancelOrder(data.getStringExtra("reason"), data.getStringExtra("orderId"));
        }
    }

    //取消订单
    private void requestCancelOrder(final String resuson, String order_id) {
        try {
            // The cancel payload carries order_id and reason.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", resuson);

            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", jsonObject.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {

                    ProgressDialogUtil.dismiss();

                    if (response.error.equals("0")) {
                        ToastUtil.show(getContext(),
                                "弃单成功！");
                        // Resets the pageNum field and reloads page 1, so the adapter replaces
                        // the list.
                        pageNum = 1;
                        request("biz/waimai/order/items", "1", 1);
                    } else {
                        ToastUtil.show(getContext(),response.message);
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();

                }

                @Override
                public void goLogin() {
                    Utils.goLogin(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void request(String url, String type, final int pageNum) {
        // The request body carries the status filter and the page number; an int page is stored as
        // a JSON number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", type);
            jsonObject.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls run on every response, because this request can come from a
                // refresh as well as from a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    // "0" updates the list, and "101" closes the hosting activity; any other code
                    // leaves the list unchanged.
                    if ("0".equals(response.error)) {
                        List<Item> list = response.data.items;
                        // The callback reads the field pageNum, not the captured parameter.
                        if (ReceiveOrderFragment.this.pageNum == 1) {
                            mAdapter.setDatas(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.appendDatas(list);
                            mAdapter.notifyDataSetChanged();
                        }
                        // MainActivity.instance must be non-null here; a null would throw and be
                        // caught below, showing the error toast.
                        MainActivity.instance.upData(false);
                    } else if ("101".equals(response.error)) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The counter is rolled back only when a page above 1 fails and is still the
                // latest one requested. For example, with the field at 3, a failed page-3 load
                // sets it to 2, so the next load-more asks for page 3 again; if a refresh has
                // already reset the field to 1, the failed page 3 leaves it alone.
                if (pageNum > 1 && ReceiveOrderFragment.this.pageNum == pageNum) {
                    ReceiveOrderFragment.this.pageNum--;
                }
                Log.e(TAG, "onFailure: " + errorCode + ":" + msg);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }


    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        pageNum = 1;
        refreshLayout.startRefresh();
    }

    /**
     * url selects the endpoint and type selects what happens on success; the two are passed
     * independently.
     */
    public void requestChange(String url, final String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();

        // Shown before the call and dismissed in onSuccess and in onFailure.
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if ("cancel".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);

                } else if ("receive".equals(type)) {
                    refreshLayout.startRefresh();
                    ToastUtil.showToastWithImg(getString(R.string.接单成功), R.mipmap.ic_success);

                    // A missing (null) setting counts as false.
                    Boolean autoPrint = ValueStoreUtil.getInstance().getValue("autoPrint");
                    if (null == autoPrint) {
                        autoPrint = false;
                    }
                    if (autoPrint) {
                        // Calls itself again with the detail endpoint and type "print", so the
                        // second response carries the order data needed for printing and shows its
                        // own progress dialog.
                        requestChange("biz/waimai/order/detail", order_id, "print");
                    }
                } else if ("print".equals(type)) {
                    Data data = response.data;
                    // btService may be null if MainActivity.instance was null when initData ran.
                    BtPrintUtil breadPrintUtil = new BtPrintUtil(btService);
                    PrintUtils.Print(getActivity(), breadPrintUtil, order_id, data);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only a message of "0" triggers a reload; other RefreshEvent messages are ignored.
        if ("0".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            // This case is the only click bound to this method, and it starts the same refresh as
            // pulling down.
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;

        }
    }
}

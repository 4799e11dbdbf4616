/*
 * Shows a paged list of takeout orders with status "6" inside a pull-to-refresh layout and lets
 * the user act on each order. A refresh sets pageNum to 1 and replaces the adapter's data. A
 * load-more increments pageNum and appends, and request's callbacks use pageNum to drop stale
 * pages and to undo a failed increment. Row actions from the adapter go to requestChange, which
 * posts the order_id to an endpoint chosen by action type, then reloads the list and shows a toast
 * or prints over Bluetooth. The verify action opens a code dialog that either looks the code up
 * through requestCodeGet or opens the scanner screen.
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
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.activity.ScanOrderActivity;
import com.dorronor.shbbiz.activity.WaimaiResumeActivity;
import com.dorronor.shbbiz.adapter.OrderAdapter;
import com.dorronor.shbbiz.dialog.SecondCodeDialog;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ToOrderFragment extends CustomerBaseFragment {

    /**
     * The generated binder fills these three views in onCreateView and sets them back to null on
     * unbind.
     */
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private OrderAdapter mAdapter;

    /**
     * Current page, 1-based. Request callbacks compare their own page argument with this field,
     * so a load-more reply that arrives after a reset to 1 is not applied.
     */
    private int pageNum = 1;

    /**
     * Set in onResume; lazyLoad loads only when this and the inherited isVisible flag are both
     * true.
     */
    private boolean isPrepared = false;
	
	/**
	 * Taken from MainActivity.instance in initData and handed to BtPrintUtil when printing; it
	 * stays null if no MainActivity instance exists then.
	 */
	private BluetoothService btService;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so RefreshEvents reach this fragment for its whole
        // lifetime, not only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_order, null);
        // Fills listView, refreshLayout and llNoData. initData dereferences them from
        // onActivityCreated, which runs after this.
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
        // Every resume while visible restarts the list from page 1 through lazyLoad.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Wires the refresh header and footer, the adapter and its action callbacks, row clicks, and
     * the refresh/load-more handlers that drive request.
     */
    private void initData() {
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        //刷新配送状态
        mAdapter = new OrderAdapter(getActivity(),6);
        // When the adapter reports a change to a third-party order, the whole list is reloaded.
        mAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int pos) {
                // pos indexes the adapter's current data list, so this assumes the list has not
                // been replaced between the tap and this call.
                Item item  = mAdapter.getDatas().get(pos);
                // Maps action types to endpoints: shop_send to the pei endpoint, shop_qiang to the
                // v3 qiang endpoint, complete to delivered, and print to detail. verifi opens the
                // code dialog, and any other type is ignored.
                if("shop_send".equals(type)){
                    requestChange("biz/waimai/order/pei",item.order_id,"shop_send");
                } else if("shop_qiang".equals(type)){
                    requestChange("biz/v3/waimai/order/qiang",item.order_id,"shop_qiang");
                }else if("complete".equals(type)){
                    requestChange("biz/waimai/order/delivered",item.order_id,"complete");
                } else if("verifi".equals(type)){
                    showScanDialg();
                } else if("print".equals(type)){//打印
                    requestChange("biz/waimai/order/detail",item.order_id,"print");
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item  = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(),OrderDetailActivity.class);
                // Type 6 matches the status value used for the list request.
                intent.putExtra("type",6);
                intent.putExtra("order_id",item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The empty-state view stays hidden until the reply's total_count decides whether
                // to show it.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/waimai/order/items", "6",pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Incremented before the reply arrives. A failed load-more rolls it back, so the
                // next load-more asks for the same page again.
                pageNum++;
                request("biz/waimai/order/items", "6",pageNum);
            }
        });
        // Load-more starts by itself when the list is scrolled to its end, calling onLoadMore
        // above.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            pageNum = 1;
            // startRefresh runs the onRefresh handler, which also sets pageNum to 1 and asks for
            // page 1.
            refreshLayout.startRefresh();
        }
    }

    /**
     * Posts {"status": status, "page": page} as JSON; page is captured so each callback knows
     * which page it answers.
     */
    public void request(String uri, String status, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        HttpRequestUtil.httpRequest(uri, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both finish calls run because the same callback serves refresh and load-more, so
                // whichever animation is running stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = bizResponse.data;
                List<Item> items = data.items;
                // Page 1 always replaces the data. A later page is appended only if it is still
                // current: if pageNum went 2 to 3 and a refresh then reset it to 1, the page-3
                // reply matches neither branch and is dropped.
                if (page == 1) {
                    mAdapter.setDatas(items);
                    mAdapter.notifyDataSetChanged();
                } else if (page == pageNum) {
                    mAdapter.appendDatas(items);
                    mAdapter.notifyDataSetChanged();
                }
                // total_count is compared as the string "0", so the empty view depends on the
                // server total, not on whether this page held items.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a failed load-more that is still current is undone. For example, pageNum 3
                // failing goes back to 2, while a failed page-1 refresh leaves pageNum at 1 rather
                // than 0.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
            }
        });
    }


    /**
     * The body carries only order_id; type selects the toast or print step after a successful
     * reply.
     */
    public void requestChange(String uri, final String order_id, final String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        // Both success and failure dismiss the progress dialog.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(uri, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                 // Every successful action reloads the list from page 1, the print action
                 // included.
                 refreshLayout.startRefresh();
                 try{
                     if("shop_send".equals(type)){
                         ToastUtil.showToastWithImg(getString(R.string.开始配送),R.mipmap.ic_success);
                     } else if("shop_qiang".equals(type)){
                         // shop_qiang shows the same message as shop_send.
                         ToastUtil.showToastWithImg(getString(R.string.开始配送),R.mipmap.ic_success);
                     } else if("complete".equals(type)){
                         ToastUtil.showToastWithImg(getString(R.string.配送完成),R.mipmap.ic_success);
                     } else if("print".equals(type)){//打印
                         Data data = bizResponse.data;
                         BtPrintUtil btPrintUtil = new BtPrintUtil(btService);
                         // The order details from the detail endpoint's reply are formatted and
                         // sent through the Bluetooth service.
                         PrintUtils.Print(getActivity(),btPrintUtil,order_id,data);
                     }
                 }catch (Exception e){
                     // Any exception from the toast or print steps is caught here, so a failed
                     // print shows a generic message instead of ending the callback abnormally.
                     Toast.makeText(getActivity(),"出现异常！",Toast.LENGTH_SHORT).show();
                 }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Builds a fresh code dialog on each call. The confirm, cancel and scan buttons all dismiss it
     * after their own work.
     */
    public void showScanDialg(){
        SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getcode();
                // An empty code only shows a toast and sends no request, but the dialog is still
                // dismissed below.
                if(Utils.isEmpty(code)){
                    ToastUtil.show(getActivity(),getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get",code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner screen is started without expecting a result, so it handles the
                // scanned code itself.
                Intent intent = new Intent(getActivity(),ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only events whose message equals this literal reload the list; all others are ignored.
        if ("l0".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_refresh})
    public void onClick(View view) {
        // Only bt_refresh is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    /**
     * Posts {"code": code} and, on success, opens WaimaiResumeActivity with the reply data.
     */
    public void requestCodeGet(String uri, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(uri, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // The screen may have been left before the reply came.
                if (getActivity() == null) {
                    return;
                }
                Data data = bizResponse.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // The whole reply data object travels as a Serializable extra under the key
                // "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            // The progress dialog shown before this request is dismissed on failure too.
            @Override
            public void onFailure(int errorCode, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


}

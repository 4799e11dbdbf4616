/*
 * Shows one product's specification items in a pull-to-refresh list, reloading them from the
 * server on each refresh and deleting single items on request. The product id comes from the
 * launching intent, and each refresh posts it to the items endpoint and replaces both the adapter
 * data and the title with the response. A delete action from the adapter stores the row position
 * in p and posts the spec id, and that row is removed only after the server reports success. The
 * activity stays registered on EventBus from initData until onDestroy, and a "spe_ok" RefreshEvent
 * starts another refresh.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.SpecificationAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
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

public class SpecificationActivity extends BaseActivity {

    TextView titleName;
    ListView lvMessage;
    LinearLayout llBottom;
    TwinklingRefreshLayout refreshLayout;
    private List<Item> itemes = new ArrayList<>();
    private SpecificationAdapter adapter;
    private String product_id;
    // position of the item whose deletion is pending
    private int p = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        // initData uses the bound views, so it must run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setChangeListener(new SpecificationAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // The position is saved before any request because the success callback of
                // requestDelete reads p to know which row to remove.
                p = position;
                Item item = (Item) adapter.getDatas().get(position);
                // Only the "delete" type sends a request, and any other type just updates p.
                if ("delete".equals(type)) {
                    requestDelete("biz/waimai/product/product/spec/delete", item.spec_id);
                }
            }
        });
        SinaRefreshView sinaRefreshView = new SinaRefreshView(this);
        sinaRefreshView.setArrowResource(R.mipmap.arrow);
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // onRefresh runs for a pull and for startRefresh; onLoadMore stays empty because load-more
        // is disabled below.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/product/product/spec/items", product_id);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // Starting the refresh here runs the first items request through onRefresh.
        refreshLayout.startRefresh();
    }

    /**
     * The binder wires both ll_bottom and title_back here; the Intent is built on every click but
     * used only for ll_bottom.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dorronor.shbbiz.R.id.ll_bottom:
                intent.setClass(this, AddSpecificationActivity.class);
                // The add screen receives type "add" and the current product id as extras.
                intent.putExtra("type", "add");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
        }
    }

    public void request(String api, String product_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the stack trace is printed and the request still goes out without the
            // product_id field.
            jsonObject.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // The refresh header is finished on both outcomes so the spinner stops either way.
                refreshLayout.finishRefreshing();
                Data data = bizResponse.data;
                // The list reference is replaced rather than merged, so the rows always match the
                // latest response.
                itemes = data.items;
                adapter.setDatas(itemes);
                adapter.notifyDataSetChanged();
                titleName.setText(data.product_name);
            }

            @Override
            public void onFailure(int code, String message) {
                refreshLayout.finishRefreshing();
            }
        });
    }

    public void requestDelete(String api, String spec_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        // The progress dialog is shown before the request and dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SpecificationActivity.this, getString(com.dorronor.shbbiz.R.string.删除成功));
                // remove with an int removes by index, so deleting the third row sets p to 2 and
                // removes the item at index 2.
                adapter.getDatas().remove(p);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "spe_ok" message triggers a reload, and any other message is ignored.
        if (event.getmMsg().equals("spe_ok")) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from arriving after the views are gone.
        EventBus.getDefault().unregister(this);
    }
}

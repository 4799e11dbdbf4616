/*
 * Shows one customer's details fetched from "biz/member/detail" with the uid taken from the launch
 * Intent. It fills the header views and the list of item rows and lets the user call or text the
 * customer. initView sets up the list, pull-to-refresh and the retry button, then fires the first
 * request. requestData drives the multi-state view and stores the response in items and custom,
 * which the call button, SMS button and adapter read afterwards. custom stays null until the first
 * successful response, which is why the SMS action checks it.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Custom;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.CustomerMoneyAdapter;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity {
    /**
     * These views are set by CustomerDetailsActivity$$ViewBinder during ButterKnife.bind and are
     * null until onCreate reaches that call.
     */
    TextView titleName;
    ImageView rightIv;
    SimpleMultiStateView multiStateView;

    ImageView ivClientHead;
    TextView tvClientName;
    TextView tvClientPhone;
    ImageView ivCall;
    TextView tvOrderNum;
    TextView tvConsumeMoney;
    NoScrollListView listView;
    SwipeRefreshLayout refreshLayout;
    TextView tvOrderNumber;

    private CustomerMoneyAdapter adapter;
    /**
     * Each successful response replaces this list; the empty list only exists before the first
     * load.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Read from the "uid" extra in initView and reused by every request, including refresh and
     * retry.
     */
    private String uid;
    /**
     * Holds the customer record from the latest successful response and stays null until the first
     * one.
     */
    public Custom custom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        // initView runs after bind because it uses the bound views straight away.
        initView();
    }

    private void initView() {
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.ic_client_news);
        uid = getIntent().getStringExtra("uid");
        titleName.setText(R.string.客户详情);
        adapter = new CustomerMoneyAdapter(this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes isShow false, so the state view keeps its current state
                // and only the refresh spinner shows progress.
                requestData("biz/member/detail", uid, false);
            }
        });
        // The first load shows the refresh spinner and, through isShow true, also switches the
        // state view to 10002.
        refreshLayout.setRefreshing(true);
        requestData("biz/member/detail", uid, true);
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View view) {
                // 10004: failure state view with a retry button
                if (viewState == 10004) {
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry passes isShow true, so the state view leaves 10004 for 10002
                            // before the new request is sent.
                            requestData("biz/member/detail", uid, true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends {"uid": uid} as a JSON string to path. When isShow is true the state view is set to
     * 10002 first. On success it moves to 10001 and the refresh spinner stops; on failure it moves
     * to 10004, whose inflated view carries the retry button.
     */
    public void requestData(String path, String uid, final boolean isShow) {
        JSONObject params = new JSONObject();
        try {
            params.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isShow) {
            multiStateView.setViewState(10002);
        }
        HttpRequestUtil.httpRequest(path, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                multiStateView.setViewState(10001);
                // Stops the spinner whether the request came from pull-to-refresh or from the
                // first load.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Data data = response.data;
                items = data.items;
                custom = data.custom;
                Utils.setImg(getApplicationContext(), ivClientHead, "" + custom.face);
                // Shows the item count in parentheses; for example, 3 items gives "(3条)".
                tvOrderNumber.setText("(" + items.size() + "条)");
                tvClientName.setText(custom.nickname);
                tvClientPhone.setText(custom.mobile);
                // The listener reads the custom field at click time, so after a refresh it dials
                // the newest number.
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dialPhone(CustomerDetailsActivity.this, getResources()
                                .getString(R.string.你确定要拨打客户电话吗), custom.mobile);
                    }
                });
                tvOrderNum.setText(custom.total_order);
                tvConsumeMoney.setText(NumberFormatUtils.getInstance().format(custom.total_amount));
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Dismisses the shared progress dialog and switches to 10004, where the retry
                // button becomes available.
                ProgressDialogUtil.dismiss();
                multiStateView.setViewState(10004);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(CustomerDetailsActivity.this);
            }
        });
    }

    /**
     * Handles the two views wired by the binder: right_iv opens an SMS draft to the customer and
     * title_back closes the screen. Any other id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.kuaidian.waimaibiz.R.id.right_iv) {
            // Before the first successful load custom is null, so a tap shows a toast instead of
            // opening SMS.
            if (custom == null || custom.mobile == null) {
                ToastUtil.show(CustomerDetailsActivity.this, getString(R.string.号码不能为空));
            } else {
                doSendSMSTo(custom.mobile, "hello");
            }
        } else if (id == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        }
    }

    public void doSendSMSTo(String phoneNumber, String message) {
        // Only numbers that pass isGlobalPhoneNumber open the messaging app, with an smsto: Uri
        // and a prefilled body. A number that fails the check, such as one containing letters, is
        // dropped without any feedback.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                    + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }
}

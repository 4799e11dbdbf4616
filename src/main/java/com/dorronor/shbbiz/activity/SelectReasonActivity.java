package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.ReasonListAdapter;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 选择弃单理由: lists the refusal reasons the server configures (biz/waimai/app/config, refuse) and
 * returns the chosen one as "reason", with the order it belongs to as "orderId".
 */
public class SelectReasonActivity extends BaseActivity {

    private static final String INTENT_PARAM_ORDER_ID = "orderId";

    ImageView titleBack;
    TextView titleName;
    RecyclerView rvReason;
    TextView tvConfirm;

    private ReasonListAdapter adapter;
    private String orderId;

    public static Intent buildIntent(Context context, String orderId) {
        Intent intent = new Intent(context, SelectReasonActivity.class);
        intent.putExtra(INTENT_PARAM_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reason);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        rvReason = findViewById(R.id.rv_reason);
        tvConfirm = findViewById(R.id.tv_confirm);
        initData();
    }

    private void initData() {
        orderId = getIntent().getStringExtra(INTENT_PARAM_ORDER_ID);
        titleName.setText(R.string.选择取消原因);
        titleBack.setOnClickListener(v -> finish());
        adapter = new ReasonListAdapter(this);
        rvReason.setLayoutManager(new LinearLayoutManager(this));
        rvReason.setAdapter(adapter);
        tvConfirm.setOnClickListener(this::onConfirmClick);
        requestReasons();
    }

    private void onConfirmClick(View view) {
        String reason = adapter.getSelectedReason();
        if (reason == null) {
            ToastUtil.show(this, getString(R.string.请选择取消原因));
            return;
        }
        Intent data = new Intent();
        data.putExtra("reason", reason);
        data.putExtra("orderId", orderId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 弃单理由来自 biz/waimai/app/config 的 refuse 列表
     */
    private void requestReasons() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if ("0".equals(response.error)) {
                    adapter.clearData();
                    adapter.addData(response.data.refuse);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }
}

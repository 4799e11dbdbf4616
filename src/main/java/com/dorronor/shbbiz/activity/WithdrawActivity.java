/*
 * Checks only that an amount was typed, sends it to the withdrawal endpoint and closes after a
 * successful reply. Failures leave the screen open for another try.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: shows the balance passed in the "money" extra and asks the server to pay out the amount
 * typed; on success MoneyManagerActivity reloads through the "withdraw_ok" event.
 */
public class WithdrawActivity extends BaseActivity {

    TextView titleName;
    TextView tvBalance;
    EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        titleName = findViewById(com.kuaidian.waimaibiz.R.id.title_name);
        tvBalance = findViewById(R.id.tv_balance);
        etMoney = findViewById(R.id.et_money);
        findViewById(com.kuaidian.waimaibiz.R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_commit).setOnClickListener(v -> {
            String money = etMoney.getText().toString().trim();
            // Only emptiness is checked here; the trimmed text is sent as a string, and any limit
            // on the amount is left to the server.
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show(this, getString(R.string.请输入提现金额));
            } else {
                request("biz/shop/money/tixian", money);
            }
        });
        titleName.setText(R.string.提现);
        // The balance text is shown exactly as passed in and is not used to limit the amount.
        tvBalance.setText(getIntent().getStringExtra("money"));
    }

    public void request(String api, String money) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        // The progress dialog covers the screen until one of the callbacks dismisses it.
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WithdrawActivity.this, getString(R.string.提交成功));
                // Posted before finish so subscribers such as the money screen can reload while
                // this one closes.
                EventBus.getDefault().post(new RefreshEvent("withdraw_ok"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog is closed, so the typed amount stays for a retry.
                ProgressDialogUtil.dismiss();
            }

            // Called when the request needs the user to sign in again; it hands off to the shared
            // login flow.
            @Override
            public void goLogin() {
                Utils.goLogin(WithdrawActivity.this);
            }
        });
    }
}

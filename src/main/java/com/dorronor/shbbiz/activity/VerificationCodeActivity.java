/*
 * Reads a redemption code, checks that it is not blank and sends it as {"code": …}. On success it
 * returns the response data to the caller with RESULT_OK and closes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入核销码: the typed code is looked up (biz/quan/get) and the order found is handed back to the
 * scan screen as "result".
 */
public class VerificationCodeActivity extends BaseActivity {

    ImageView titleBack;
    TextView titleName;
    EditText etCode;
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        etCode = findViewById(R.id.et_code);
        tvConfirm = findViewById(R.id.tv_confirm);
        titleName.setText(R.string.输入核销码);
        titleBack.setOnClickListener(v -> finish());
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        tvConfirm.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (Utils.isEmpty(code)) {
                ToastUtil.show(this, getString(R.string.核销码不能为空));
                return;
            }
            requestCodeGet("biz/quan/get", code);
        });
    }

    public void requestCodeGet(String api, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        // A progress dialog covers the screen until either callback dismisses it.
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                // The caller reads the looked-up order from the "result" extra; this screen
                // finishes only on success.
                intent.putExtra("result", response.data);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen stays open with the typed code so it can be corrected and
                // sent again; no message is shown here.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}

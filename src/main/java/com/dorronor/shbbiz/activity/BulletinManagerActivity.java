/*
 * Lets the user edit a shop announcement and post it to the server. The starting text arrives as
 * the "info" intent extra and is shown in the edit box. On commit the text is trimmed, empty input
 * is rejected, and the text is sent as {"info": text} to the set_info endpoint while a progress
 * dialog shows. On success the new text is returned as the result with RESULT_OK and the screen
 * closes. The title back button and the system back key instead return the original text, also
 * with RESULT_OK.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BulletinManagerActivity extends BaseActivity {

    EditText etDeclare;
    /**
     * Original announcement from the intent. goBack returns this, so leaving without a successful
     * commit reports the text unchanged.
     */
    private String info;
    private String trim;
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        info = getIntent().getStringExtra("info");
        titleName.setText("公告管理");
        etDeclare.setText(info);
        if (!TextUtils.isEmpty(info)) {
            // Moves the cursor to the end of the existing text. The check skips this when info is
            // null, where length() would throw.
            etDeclare.setSelection(info.length());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                goBack();
                break;
            case R.id.bt_commit:
                trim = etDeclare.getText().toString().trim();
                // Input of only spaces trims to "", so it is rejected with a toast and no request
                // is sent.
                if (TextUtils.isEmpty(trim)){
                    ToastUtil.show(this, "请输入公告信息");
                    return;
                }
                requestData("biz/v3/shop/shop/set_info", trim);
                break;
        }

    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The info parameter shadows the field, so the success callback returns the submitted text
     * rather than the original.
     */
    public void requestData(String api, final String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = jsonObject.toString();

        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonBody, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();

                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
                ToastUtil.show(BulletinManagerActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure only the dialog closes; the screen stays open with the typed text so
                // the user can commit again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(BulletinManagerActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key reports the original text through goBack, the same as the title back
        // button.
        goBack();
    }
}

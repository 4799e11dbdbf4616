/*
 * Login step of the "我要开店" flow. The phone number comes from the intent extra "mobile" and is only
 * displayed, so the user types only a password. A login click trims the password and shows a toast
 * if it is empty; otherwise it posts mobile and passwd to "biz/account/login". On success the
 * returned Data and its token are stored, MainActivity opens and this screen finishes. On failure
 * the progress dialog is only dismissed.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要开店
 */
public class ShopingActivity extends BaseActivity {

    TextView titleName;
    TextView tvLoginPhone;
    ClearEditText etLoginUserPwd;

    /**
     * Set once from the intent in initData and sent as the login name.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        // An empty or missing extra leaves the label's layout text in place.
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }

    /**
     * 账号密码登录
     *
     * @param ACTION    登录接口
     * @param loginName 用户名
     * @param loginPwd  密码
     */
    private void requestLogin(String ACTION, String loginName, String loginPwd) {
        JSONObject jsonObject = new JSONObject();

        // If put throws, the stack trace is printed and the request still goes out with whatever
        // keys were added.
        try {
            jsonObject.put("mobile", loginName);
            jsonObject.put("passwd", loginPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();

        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(ACTION, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                Data data = result.data;

                // The token is kept in three places: Hawk persists it across launches, while
                // Api.TOKEN and the App instance hold it for requests in this process.
                Hawk.put("user", data);
                Hawk.put("token", data.token);
                Api.TOKEN = data.token;
                App.getInstance().setTOKEN(Api.TOKEN);

                // MainActivity is started before finish, so pressing back from it does not return
                // to this login screen.
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimming makes a whitespace-only password count as empty, so "   " shows the
                // prompt and sends no request.
                String pwd = etLoginUserPwd.getText().toString().trim();
                if(TextUtils.isEmpty(pwd)){
                    ToastUtil.show(this, R.string.请输入密码);
                }else {
                    requestLogin("biz/account/login", usePhone, pwd);
                }
                break;
        }
    }
}

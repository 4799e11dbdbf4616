/*
 * Signs a user in with mobile and password, then checks the shop's verification state to choose
 * the next screen. onClick checks the input and calls request, which posts the credentials
 * together with the push registration id. On error "0" it stores the user data and token in Hawk,
 * sets the token on Api and App, resumes push if it is stopped, and then calls requestStatus.
 * requestStatus stores is_verify and opens MainActivity when it is "1", or the identify web page
 * otherwise. The status call is made only after the token has been set.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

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

public class LoginActivity extends AppCompatActivity {
    ClearEditText etLoginUserName;
    ClearEditText etLoginUserPwd;
    Button btLogin;
    TextView tvShop;
    TextView tvForgetPassword;
    String registrationID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The push registration id is read once, at creation, and later sent as register_id with
        // each login attempt.
        registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
    }

    public void onClick(View view) {
        // One Intent is shared by every branch; only the branches that start an activity set its
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_forget_password:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_login:
                String username = etLoginUserName.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                // Both values are trimmed, so a field holding only spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    request("biz/account/login", username, password);

                }
                break;
            case R.id.tv_shop:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }


    public void request(String api, String mobile, String passwd) {
        JSONObject params_data = new JSONObject();
        try {
            params_data.put("mobile", mobile);
            params_data.put("passwd", passwd);
            params_data.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String data = params_data.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Only error "0" counts as success. Any other value just leaves the login screen
                // as it is, because the dialog has already been dismissed.
                if (response.error.equals("0")) {
                    Data data = response.data;
                    // The token is saved in three places, Hawk, Api.TOKEN and App, before the
                    // status request is made.
                    Hawk.put("user", data);
                    Hawk.put("token", data.token);
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // The status request runs only after a successful login, once the token is
                    // stored.
                    requestStatus("biz/shop/shop/index");

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void requestStatus(String api) {
        JSONObject params_data = new JSONObject();
        // The status request sends an empty JSON object, "{}", as its data.
        final String data = params_data.toString();
        HttpRequestUtil.httpRequest(api, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data shop = response.data;
                    // is_verify is saved before branching, so later screens can read it from Hawk.
                    Hawk.put("is_verify", shop.is_verify);
                    if("1".equals(shop.is_verify)){
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        ToastUtil.show(LoginActivity.this,getString(R.string.登录成功));
                        // Only the verified branch finishes this activity. The other branch leaves
                        // login on the back stack, so coming back returns to the form.
                        LoginActivity.this.finish();
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        LoginActivity.this.startActivity(intent);
                    }

                } else {
                    // Only the token on App is reset to ""; the Hawk entries and Api.TOKEN are not
                    // changed here.
                    App.getInstance().setTOKEN("");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                App.getInstance().setTOKEN("");
                ProgressDialogUtil.dismiss();
            }
        });
    }
}

/*
 * Registers a shop account from a phone number, an SMS code and a password, then opens
 * ShopingActivity with the phone number. Getting a code starts a 60-second countdown on the button
 * and calls sendSMS. When the reply asks for an image code, a message to mHandel opens the
 * image-code window. That window's callback stores the code in ImageCodes and sends the SMS
 * request again with it. Confirm checks that all three fields are filled and then calls
 * requestData.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.ImageCodeUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.TimeCount;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要开店：手机号+短信验证码+密码注册（绑定手机号），成功后到开店页用密码登录
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    TextView titleName;
    EditText etUserPhone;
    EditText etVerifyCode;
    Button btObtainCode;
    EditText etLoginUserPwd;

    private TimeCount time;
    /**
     * The image code typed in the popup. Once set, it is sent with every later SMS request from
     * this screen.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        titleName = findViewById(R.id.title_name);
        etUserPhone = findViewById(R.id.et_user_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        btObtainCode = findViewById(R.id.bt_obtain_code);
        etLoginUserPwd = findViewById(R.id.et_login_user_pwd);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        btObtainCode.setOnClickListener(this);

        titleName.setText("我要开店");
        // Counts 60 seconds in one-second ticks and is given the code button.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                String user_phone = etUserPhone.getText().toString().trim();
                String user_verify_code = etVerifyCode.getText().toString().trim();
                String user_pwd = etLoginUserPwd.getText().toString().trim();
                // All three fields must be non-empty after trimming; otherwise a toast shows and
                // nothing is sent.
                if (TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_verify_code) || TextUtils.isEmpty(user_pwd)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData(Api.API_REGIST, user_phone, user_verify_code, user_pwd);
                }
                break;
        }
    }

    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // An empty number and a malformed number get different toasts, and neither starts the
        // countdown or a request.
        if (mPhone.equals("")) {
            ToastUtil.show(this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mPhone)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            // The countdown starts before the request is sent, so it runs even if the send then
            // fails.
            time.start();
            sendSMS("magic/sendsms", mPhone);
        }
    }

    /**
     * 注册成功后带着手机号进开店页
     */
    public void requestData(String url, final String mobile, String sms_code, String passwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("sms_code", sms_code);
            jsonObject.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss the dialog, so every reply closes it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(RegisterActivity.this, "注册成功");
                Intent intent = new Intent(RegisterActivity.this, ShopingActivity.class);
                // The registered number travels as "mobile", and this screen finishes, so back
                // does not return to the filled form.
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // On failure the fields are left as they are, so the user can correct them and
                // confirm again.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 服务器要求图片验证码时(sms_code为"1")先弹出图片验证码，输入后带img_code重发
     */
    public void sendSMS(String url, String mPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mPhone);
            if (!TextUtils.isEmpty(ImageCodes)) {
                jsonObject.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                if ("1".equals(data.data.sms_code)) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // The popup is opened through mHandel with what = 1 rather than directly
                    // inside the callback.
                    mHandel.sendMessage(msg);
                } else {
                    ToastUtil.show(RegisterActivity.this, "短信已发送");
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Error code -220 gets the one-minute interval toast; any other failure shows the
                // generic network message.
                if (errCode == -220) {
                    ToastUtil.show(RegisterActivity.this, "两次间隔不能少于1分钟");
                } else {
                    ToastUtil.show(RegisterActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * Handles only what = 1, which opens the image-code window.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }
        }
    };

    // 弹出图片验证码窗口
    private void showImagePupwindows() {
        // The window is anchored to the view with id layout, and its callback receives the typed
        // image code.
        new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                // Stored before the resend so that sendSMS adds img_code to the request body.
                ImageCodes = ImageCode;
                sendSMS("magic/sendsms", etUserPhone.getText().toString().trim());
            }
        }).ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}

/*
 * Resets a forgotten password in two steps. sendVerifyCode checks the phone number, starts the
 * countdown on the obtain-code button and asks the server for an SMS code. The confirm button then
 * posts the phone, the code and the new password to the reset endpoint and closes the screen on
 * success. When the SMS reply asks for an image code, a handler message opens the image-code
 * popup, and the code entered there is stored in ImageCodes before the SMS request is sent again.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ImageCodeUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.TimeCount;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {


    TextView titleName;
    EditText etUserPhone;
    EditText etVerifyCode;

    Button btObtainCode;
    EditText etLoginUserPwd;

    private TimeCount time;
    /**
     * Empty until the image-code popup reports an entry. Once it is set, every later SMS request
     * includes it as img_code.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleName.setText(R.string.忘记密码);
        // One countdown is built here with a 60000 ms total and a 1000 ms step, tied to the
        // obtain-code button, and sendVerifyCode starts it.
        time = new TimeCount(60000, 1000, btObtainCode, ForgetPasswordActivity.this);
    }


    public void onClick(View view) {
        switch (view.getId()) {

            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                // All three inputs are trimmed, and if any of them is empty a toast is shown and
                // no request is made.
                String user_phone = etUserPhone.getText().toString().trim();
                String user_verify_code = etVerifyCode.getText().toString().trim();
                String user_pwd = etLoginUserPwd.getText().toString().trim();

                if (TextUtils.isEmpty(user_phone) || TextUtils.isEmpty(user_verify_code) || TextUtils.isEmpty(user_pwd)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));

                } else {

                    requestData("biz/account/forgot", user_phone, user_verify_code, user_pwd);

                }


                break;

        }
    }

    private void sendVerifyCode() {
        final String mPhone = etUserPhone.getText().toString().trim();
        // The countdown starts only after the phone is non-empty and passes Utils.isMobileNumber,
        // and it starts before the SMS request returns.
        if (mPhone.equals("")) {
            ToastUtil.show(this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mPhone)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            // 手机号 输入正确 使能
            time.start();
            sendSMS("magic/sendsms", mPhone);

        }
    }

    /**
     * Posts mobile, sms_code and new_passwd as JSON behind a progress dialog. On failure the
     * dialog is dismissed and the screen stays open.
     */
    public void requestData(String url, String mobile, String pass_code, String passwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("sms_code", pass_code);
            jsonObject.put("new_passwd", passwd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                finish();

            }

            @Override
            public void onFailure(int errCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });


    }

    public void sendSMS(String url, String mPhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mPhone);
            // Because of this check, the first request carries only the mobile number.
            if (!TextUtils.isEmpty(ImageCodes)) {
                jsonObject.put("img_code", ImageCodes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                // A reply with error "0" and sms_code "1" asks for an image code. Error "0" with
                // any other sms_code shows a wait toast, and any other error shows the server's
                // message.
                if (data.error.equals("0")) {
                    if (data.data.sms_code.equals("1")) {
                        // 显示图片验证码
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandel.sendMessage(msg);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.请稍等));

                    }
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, data.message);

                }

                Log.v("sms_code", data.error);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Error code -220 gets its own fixed message, and every other failure shows a
                // generic network message.
                if (errCode == -220) {
                    ToastUtil.show(ForgetPasswordActivity.this, "两次间隔不能少于1分钟");
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
                }


                Log.v("sms_code", errCode + "asda");
                Log.v("sms_code", msg);
            }
        });


    }

    /**
     * This handler is bound to the looper of the thread that creates the activity, so the popup is
     * shown there whichever thread runs the SMS callback.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }
        }
    };


    // 弹出图片验证码窗口
    private void showImagePupwindows() {
        // The popup is anchored on the view with id layout. The entered code is saved before
        // sendSMS runs again, so the retry carries it.
        new ImageCodeUtils(ForgetPasswordActivity.this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;

                sendSMS("magic/sendsms", etUserPhone.getText().toString());
            }
        }).ShowImageCodePoouWindow(findViewById(R.id.layout));

    }

}

/*
 * Runs the SMS-code login screen. onCreate binds views, starts the UMConfigure/MobclickAgent
 * analytics and JPushInterface push SDKs, records the push registration id, and copies protocol
 * links from a view model into static Api fields. Clicks arrive at onViewClicked, which toggles
 * password visibility, opens other screens, requests an SMS code or submits the login. The SMS
 * path may first demand an image code: the server reply posts a Handler message that opens the
 * image code popup, whose callback stores the code in ImageCodes and resends. A successful login
 * stores the account in Hawk and sets the token, then a shop status request picks between the main
 * screen and a verification web page.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.interfaces.QMUITouchableSpan;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.MyProtocolViewModel;
import com.dorronor.shbbiz.model.ProtocolModel;
import com.dorronor.shbbiz.utils.ImageCodeUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.TimeCount_New;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

//新版登录状态页

public class NewLoginActivity extends BaseActivity {

    private static final String TAG = "NewLoginActivity";
    EditText cetPhone;
    EditText cetPasswd;
    ImageView ivExpress;
    Button btnLogin;

    TextView tvForgetPwd;
    /**
     * True while the password is shown as plain text; onViewClicked flips it together with
     * ivExpress's selected state.
     */
    private boolean isExpress = false;
    TextView tvEnter;

    TextView pProtocol;


    TextView pYinsi;

    CheckBox ccheckBox;

    TextView text_code;
    /**
     * Built during activity construction, so it uses that thread's looper. Message what 1 comes
     * from sendSMS's success callback and opens the image code popup; any other what value is
     * ignored.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showImagePupwindows();
                    break;
            }
        }
    };
    private Data data;
    /**
     * The image code typed into the popup. Once set, it is added as img_code to every later SMS
     * request from this activity instance.
     */
    private String ImageCodes;
    private PopupWindow mPopWindow;

    private SpannableString spannableString;

    private boolean isFirstEnter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // ButterKnife.bind must follow setContentView, so the generated binder can find the ids
        // inside activity_new_login.
        ButterKnife.bind(this);

        mContext = this;
        UMConfigure.setLogEnabled(true);
        // 1.初始化友盟配置信息
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JPushInterface.setDebugMode(true);
        // 初始化JPush
        JPushInterface.init(this);
        // 初始化JPush的接口参数
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
        // The registration id goes both into the static Api field, which request later sends as
        // register_id, and into App.
        App.getInstance().setRegistrationID(Api.REGISTRATION_ID);

        // ViewModelProviders.of scopes the model to this activity, so it survives configuration
        // changes. observe delivers values only while the activity is at least started.
        MyProtocolViewModel mModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        MutableLiveData<ProtocolModel> mContent = mModel.getContent();
        // Each emission overwrites the three static Api links read by the protocol and privacy
        // taps and by generateSp's spans at tap time.
        mContent.observe(this, model -> {
            Log.d(TAG, "initData: 数据发生变化了... " + model.getPrivacy_protocol());
            Api.privacy_protocol = model.getPrivacy_protocol();
            Api.privacy_policy = model.getPrivacy_policy();
            Api.protocol = model.getProtocol();
        });

        // The TimeCount_New built next receives text_code, so it must come after ButterKnife.bind.
        fullScreen(this);

        //获取验证码
        time = new TimeCount_New(60000, 1000, text_code, this);
    }

    /**
     * Lets the layout draw under the status bar. From API 21 it sets the stable and fullscreen
     * layout flags and a transparent status bar colour. On API 19 and 20 it falls back to the
     * translucent status flag, and below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is ORed in, so window flags already set are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobile = Hawk.get("mobile");
        String password = Hawk.get("password");
        // JPushInterface and MobclickAgent resume hooks are paired with the pause hooks in
        // onPause.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Single click entry for every view the ViewBinder wires up, with the branch chosen by view
     * id. The Intent is built up front but is used only by the navigation branches.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_express:
                // Each toggle swaps the input type between the hidden and visible password
                // variations. TYPE_CLASS_TEXT is ORed in each time because a variation only has
                // meaning alongside its class.
                if (isExpress) {
                    ivExpress.setSelected(false);
                    cetPasswd.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isExpress = false;
                } else {
                    ivExpress.setSelected(true);
                    isExpress = true;

                    cetPasswd.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;

            case R.id.btn_login:
                String phone = cetPhone.getText().toString().trim();
                String passwd = cetPasswd.getText().toString().trim();
                // The password field carries the SMS code here, sent as passwd to the smslogin
                // endpoint. Both values are trimmed first, so whitespace-only input counts as
                // empty.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passwd)) {
                    Toast.makeText(mContext, "账号和验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // The login request is sent only when the agreement checkbox is ticked;
                    // otherwise only a toast is shown.
                    if (ccheckBox.isChecked()) {
                        request("biz/account/smslogin", phone, passwd);
                    } else {
                        ToastUtil.show(this, "请勾选用户协议和隐私政策");
                    }
                }
                break;

            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.p_protocol:
                intent.setClass(this, WebViewPrActivity.class);
                // url_lzd carries whatever Api.protocol currently holds, which is the last value
                // delivered by the view model observer in onCreate.
                intent.putExtra("url_lzd", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:
                intent.setClass(this, WebViewPrActivity.class);
                intent.putExtra("url_lzd", Api.privacy_policy);
                startActivity(intent);
                break;


            case R.id.text_code:
                sendVerifyCode();//获取验证码
                break;

        }
    }

    /**
     * Validates the phone before any network call. An empty value or one rejected by
     * Utils.isMobileNumber gives a toast and sends nothing. The progress dialog shown here is
     * dismissed by sendSMS's success and failure callbacks.
     */
    public void sendVerifyCode() {
        //获取验证码
        String phone = cetPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(phone)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            ProgressDialogUtil.showProgressDialog(this);
            sendSMS("magic/sendsms", phone);
        }
    }

    private TimeCount_New time;

    /**
     * Posts mobile, plus img_code once the popup has supplied one, to the given endpoint. On error
     * "0", a sms_code of "1" posts a Handler message that opens the image code popup; any other
     * value starts the TimeCount_New timer and shows a sent toast. Any other error value shows the
     * server's message instead.
     */
    public void sendSMS(String api, String mPhone) {
        /* 设置请求体 */
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("mobile", mPhone);
            if (ImageCodes != null) {
                paramJsonObject.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, paramJsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                //判断是否成功
                if (response.error.equals("0")) {
                    if (response.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    } else {
                        time.start();
                        ToastUtil.show(NewLoginActivity.this, "短信已发送");
                    }
                } else {
                    ToastUtil.show(NewLoginActivity.this, response.message);
                }
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Error code -220 gets its own toast, and every other failure code is reported as
                // a network error.
                if (errorCode == -220) {
                    ToastUtil.show(NewLoginActivity.this, "两次间隔不能少于1分钟");
                } else {
                    ToastUtil.show(NewLoginActivity.this, "网络异常！");
                }
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(NewLoginActivity.this);
            }
        });
    }

    /**
     * Shows the image code popup anchored to R.id.layout. Its listener saves the entered code,
     * then resends with the raw, untrimmed phone text, without rerunning sendVerifyCode's checks.
     */
    private void showImagePupwindows() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                sendSMS("magic/sendsms", cetPhone.getText().toString());
            }
        });
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

    /**
     * 登录
     *
     * @param api
     * @param mobile
     * @param passwd
     */
    public void request(String api, String mobile, final String passwd) {
        // The body holds mobile, passwd and register_id, where register_id is the value captured
        // in onCreate.
        JSONObject paramJsonObject = new JSONObject();
        try {
            paramJsonObject.put("mobile", mobile);
            paramJsonObject.put("passwd", passwd);
            paramJsonObject.put("register_id",Api.REGISTRATION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = paramJsonObject.toString();
        // Both callbacks dismiss this dialog before doing anything else, so requestStatus runs
        // after it has closed.
        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                //判断是否成功
                if (response.error.equals("0")) {
                    Data data = response.data;
                    // Saves the whole Data object under user, plus separate keys for phone, shop
                    // id, password and token. The token is also written to Api.TOKEN and App
                    // before requestStatus is sent.
                    Hawk.put("user", data);
                    Hawk.put("mobile", mobile);
                    Hawk.put("mobile_lzd", data.mobile);
                    Hawk.put("shop_id_lzd", data.shop_id);
                    Hawk.put("password", passwd);
                    Hawk.put("token", data.token);

                    Hawk.put("shop_id_lzd", data.shop_id);

                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    //如果是极光推送关闭此处需要打开
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        // Resumes push delivery if it was stopped, so the logged-in device can
                        // receive pushes again.
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    //请求店铺状态信息
                    requestStatus("biz/shop/shop/index");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Sends an empty JSON object. If is_verify is "1" it opens MainActivity and finishes this
     * screen; otherwise it opens IdentifyWebViewActivity with Api.IDENTIFY and leaves this screen
     * on the back stack. A non-"0" error or a failure clears the App token.
     */
    public void requestStatus(String api) {
        /* 设置请求体 */
        JSONObject paramJsonObject = new JSONObject();
        String body = paramJsonObject.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                //判断是否成功
                if (response.error.equals("0")) {
                    Data data = response.data;
                    Hawk.put("is_verify", data.is_verify);
                    Hawk.put("tmpl_type", data.tmpl_type);
                    // Calling equals on the "1" literal avoids a NullPointerException when
                    // is_verify is absent from the response.
                    if ("1".equals(data.is_verify)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(mContext, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                } else {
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


    /**
     * Builds a consent popup with clickable agreement links. Its accept button dismisses the
     * popup, restores full window alpha and writes key=false to sp. Its decline button ends the
     * process.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button btnLogin = (Button) contentView.findViewById(R.id.submit_no);

        /**显示协议**/
        TextView textli = (TextView) contentView.findViewById(R.id.textli);
        //让TextView具备跳转功能
        textli.setMovementMethod(LinkMovementMethod.getInstance());

        // generateSp makes the two bracketed titles in this text tappable and underlined.
        SpannableString sp = generateSp(
                "为了更好的保护您的隐私权益，同时遵守相关的监管要求，示例平台制定了《用户协议》和《隐私政策》，特向您说明如下：\n"
                        + "1.仅浏览时，我们会申请收集设备信息、日志信息用于信息推送和安全风控，并进行申请存储权限用户下载及缓存。\n"
                        + "2.为基于你的位置向你推荐内容及服务，我们可能会申请位置权限。\n" + "3.为帮你发现更多好友，我们可能会申请通讯录权限。如你不希望被推荐可在“设置-隐私”中随时关闭。\n"
                        + "4.通讯录、GPS、摄像头、麦克风以及相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用。");

        textli.append("\n");
        textli.setText(sp);

        //设置按钮点击事件
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing also fires the listener installed by setBackgroundAlpha, which resets
                // alpha too.
                mPopWindow.dismiss();
                //设置背景色回复不透明
                WindowManager.LayoutParams attributes = NewLoginActivity.this.getWindow()
                        .getAttributes();
                attributes.alpha = 1.0f;
                NewLoginActivity.this.getWindow().setAttributes(attributes);
                //保持用户第二次不在进入login也显示
                SharedPreferences sp = NewLoginActivity.this.sp;
                SharedPreferences.Editor ed = sp.edit();
                // commit writes synchronously, so the flag is stored before this click handler
                // returns.
                ed.putBoolean("key", false);
                //同步的方式
                ed.commit();

            }
        });

        Button btnLoginno = (Button) contentView.findViewById(R.id.submit_un);
        btnLoginno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exits the whole process, not just this activity.
                System.exit(0);

            }
        });

        //设置背景半透明
        setBackgroundAlpha(0.5f);

        //设置外部是否可点击
        mPopWindow.setOutsideTouchable(false);
        // With outside touch and focus both off, the screen behind is blocked by
        // dispatchTouchEvent below, not by the popup itself.
        mPopWindow.setFocusable(false);
        mPopWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, every touch on the activity window is dropped, so only the
        // popup's buttons respond.
        if (this.mPopWindow != null && this.mPopWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets window alpha and dimAmount to the same value, for example 0.5f for half transparency
     * and half dim. FLAG_DIM_BEHIND is cleared only at exactly 1.0f. It also installs the popup's
     * dismiss listener, which resets only alpha, so it must run after mPopWindow is created.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗
        lp.dimAmount = bgAlpha;
        if (bgAlpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
        //popWindow消失监听方法
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = NewLoginActivity.this.getWindow()
                        .getAttributes();
                attributes.alpha = 1.0f;
                NewLoginActivity.this.getWindow().setAttributes(attributes);
            }
        });

    }

    private SharedPreferences sp;

    /**
     * Attaches a QMUITouchableSpan and an underline over every occurrence of each title. Each span
     * opens IdentifyWebViewActivity with Api.protocol or Api.privacy_policy, read at tap time.
     */
    private SpannableString generateSp(String str) {

        //实例化一个SpannableString
        spannableString = new SpannableString(str);
        int end = 0;
        //下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();

        // indexOf starting from end finds the next match. Adding length minus 1 moves past the
        // opening bracket, so the same match is not found again. A title found at index i spans i
        // to i+6, since the title with its brackets is six characters long.
        while ((end = str.indexOf("《用户协议》", end)) > -1) {
            //协议点击事件
            spannableString.setSpan(
                    new QMUITouchableSpan(getResources().getColor(R.color.blu_theme), getResources().getColor(R.color.blu_theme),
                            getResources().getColor(R.color.white),
                            getResources().getColor(R.color.white)) {

                        @Override
                        public void onSpanClick(View widget) {


                            Intent intent = new Intent();
                            intent.setClass(NewLoginActivity.this, IdentifyWebViewActivity.class);
                            intent.putExtra("url", Api.protocol);
                            startActivity(intent);
                        }
                    }, end, end + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(underlineSpan, end, end + "《用户协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            end += "《用户协议》".length() - 1;
        }

        //重置end值
        end = 0;

        // The search restarts from 0 for the second title. The two titles differ, so their click
        // spans never overlap.
        while ((end = str.indexOf("《隐私政策》", end)) > -1) {
            spannableString.setSpan(
                    new QMUITouchableSpan(getResources().getColor(R.color.blu_theme), getResources().getColor(R.color.blu_theme),
                            getResources().getColor(R.color.white),
                            getResources().getColor(R.color.white)) {

                        @Override
                        public void onSpanClick(View widget) {
                            Intent intent = new Intent();
                            intent.setClass(NewLoginActivity.this, IdentifyWebViewActivity.class);
                            intent.putExtra("url", Api.privacy_policy);
                            startActivity(intent);
                        }
                    }, end, end + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(underlineSpan, end, end + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            end += "《隐私政策》".length() - 1;
        }

        // The result is also kept in the spannableString field.
        return spannableString;
    }

}

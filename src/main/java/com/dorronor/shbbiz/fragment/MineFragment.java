/*
 * Backs the shop account screen. It fetches the shop record from biz/shop/shop/info, shows its
 * name, avatar, message badge, open status, print mode and push switch, and lets the user change
 * these and open the system pages for battery optimization, auto-start and notifications.
 * onCreateView binds views, registers on EventBus and wires pull-to-refresh; onResume, while not
 * hidden, calls initData, which attaches the toggle listeners and then fetches the record. The
 * success callback of request is the only writer of phone, shop_id_lzd and mobile_lzd, which later
 * requests read, so those stay null until one fetch succeeds.
 */
package com.dorronor.shbbiz.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.BaseActivity;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.MessageManagerActivity;
import com.dorronor.shbbiz.activity.ShopBasicInfoActivity;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.MyProtocolViewModel;
import com.dorronor.shbbiz.model.ProtocolModel;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.NotificationUtil;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.StatusBar;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.UtilQiDong;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.RoundImageView;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    private static final String TAG = "jyw";
    RoundImageView ivHead;
    TextView tvShopName;
    ImageView ivMessageShow;
    ImageView tvStatus;
    ToggleButton tbAutoReceive;
    ToggleButton tbShoudongReceive;
    ToggleButton tbSet;
    ToggleButton tbScreenLongLight;
    LinearLayout lYinsi;
    LinearLayout lProtocol;
    /**
     * Set in onAttach; the logout callbacks read it to stop push without holding the Context
     * strongly.
     */
    private WeakReference<Context> contextWeakReference;


    /****电池、后台优化*/
    ToggleButton dianchi;
    ToggleButton houtai;
    /**
     * Starts true and follows onHiddenChanged; onResume refreshes only while it is true, so a
     * hidden instance does not fetch.
     */
    boolean isVisible = true;
    /**
     * Read from JPush in onCreateView and sent with the logout and cancel-account requests.
     */
    private String registrationID;
    private String mobile_lzd;
    /**
     * Filled from data.area_phone by request; ll_phone dials it, or shows a busy toast when it is
     * null or empty.
     */
    String phone;
    private MyApplication application;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int DIANCHIYOUHUA_2 = 1003;
    private static final int HOUTAI = 1004;
    private static final int HOUTAI_1 = 1005;
    /**
     * Filled from data.shop_id by request and sent as uid by requestxiaoxi and as shop_id by
     * requestDataZhuxiao.
     */
    private String shop_id_lzd;
    private String mBizInfo;
    private String mDownUrl;
    private String mVersion;

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout refresh_layout;
    ToggleButton tb_xiaoxi;//开启通知
    ToggleButton tb_xiaoxi_xitong;//开启系统通知
    /**
     * Status labels: kaiqitext1 follows tbAutoReceive (print type 1) and kaiqitext2 follows tbSet
     * (print type 2), as set in request.
     */
    TextView kaiqitext1;
    TextView kaiqitext2;

    private boolean bluSelected = false;
    private boolean cloudSelected = false;

    /**
     * ButterKnife.bind has to run before any bound field is touched, which is why it comes right
     * after inflation and before tbScreenLongLight and dianchi are read.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBar statusBar = new StatusBar(getActivity());
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a new view cannot be created without the old one being destroyed
        // first.
        EventBus.getDefault().register(this);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        refresh_layout.setColorSchemeResources(R.color.blu_theme);
        // A pull resyncs tbAutoReceive from the stored flag, then refetches; the spinner is
        // stopped inside request's success callback.
        refresh_layout. setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Boolean autoReceiveOrder = ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
                // A flag that was never stored reads as null and is treated as unchecked.
                boolean checked = autoReceiveOrder==null?false : autoReceiveOrder;
                tbAutoReceive.setChecked(checked);
                request("biz/shop/shop/info");
            }
        });
        // Read again on each view creation, so the value sent at logout is the one current when
        // this view was made.
        registrationID = JPushInterface.getRegistrationID(getContext());
        application = (MyApplication) getContext().getApplicationContext();


        // ButterKnife has already attached the check listener, so if this changes the toggle's
        // state, onCheckChanged runs and the host activity applies the flag.
        tbScreenLongLight.setChecked(MyApplication.keepScreenLongLight);

        // The ViewModel is scoped to this fragment. Its observer copies the protocol URLs into
        // static Api fields, which onClick reads for l_protocol and l_yinsi.
        MyProtocolViewModel myProtocolViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        myProtocolViewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                Api.privacy_protocol = protocolModel.getPrivacy_protocol();
                Api.privacy_policy = protocolModel.getPrivacy_policy();
                Api.protocol = protocolModel.getProtocol();
            }
        });

      //---- 电池优化。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PowerManager pManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                if (pManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                    dianchi.setChecked(true);
                } else {
                    dianchi.setChecked(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /*---- 厂商判断*/
        Log.e("Util", "当前手机型号为" + Build.MANUFACTURER);

        return view;
    }

    /**
     * Bound by ButterKnife to the screen-light toggle. The static flag outlives this view and is
     * read back in onCreateView; switching it off also shows a toast asking the user to turn it
     * on.
     */
    public void onCheckChanged(CompoundButton view, boolean isChecked){
        MyApplication.keepScreenLongLight = isChecked;
        if(getContext() instanceof BaseActivity){
            ((BaseActivity)getContext()).keepScreenLongLight();
        }
        if(!isChecked){
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called when the fragment is shown or hidden without being recreated. isVisible gates
     * onResume, and on showing, tbAutoReceive is resynced from the stored flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible =!hidden;
        printerStatus();
        if(!hidden && tbAutoReceive!=null){
            Boolean autoReceiveOrder = ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            boolean checked = autoReceiveOrder==null?false : autoReceiveOrder;
            tbAutoReceive.setChecked(checked);
        }
    }

    private void printerStatus() {
        String connectedBluetooth = ValueStoreUtil.getInstance().getValue("connectedBluetooth");
    }

    @Override
    public void onResume() {
        super.onResume();
        printerStatus();
        // initData reruns on every visible resume, so listeners are reattached and the record
        // refetched each time.
        if (isVisible) {
            initData();
        }
    }

    /**
     * The print and push toggles use click listeners, not check listeners, so the setChecked calls
     * made by request after a fetch never send requests back to the server. setOnClickListener
     * replaces the previous listener, so repeated runs do not stack them.
     */
    private void initData() {
        tbSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A ToggleButton flips its state before the click listener runs, so isChecked
                // already holds the new state.
                if (tbSet.isChecked()) {
                    Hawk.put("auto", true);
                    try {
                        // Print type 2 turns on tbSet's mode. requestDayin refetches the record on
                        // success, and the fetch then sets both toggles and labels from the
                        // server, overriding the local text set below. Example: tbAutoReceive on,
                        // user checks tbSet, "2" is sent, the fetch returns printtype 2, and
                        // tbAutoReceive becomes unchecked.
                        requestDayin("biz/shop/shop/shop_setprint", String.valueOf(2));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new RefreshEvent("new_remain"));
                    // "yundayin" is stored as the strings "true" and "false", the same form
                    // request writes, while "auto" holds a Boolean.
                    Hawk.put("yundayin", "true");
                    kaiqitext2.setText("已开启");
                    kaiqitext1.setText("已关闭");
                } else {
                    ToastUtil.show(getActivity(), "关闭");
                    try {
                        // Unchecking sends print type 0, which the record reports as both modes
                        // off.
                        requestDayin("biz/shop/shop/shop_setprint", String.valueOf(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Hawk.put("auto", false);
                    kaiqitext1.setText("已关闭");
                    kaiqitext2.setText("已关闭");
                }
            }
        });

        tbAutoReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tbAutoReceive.isChecked()) {
                    try {
                        requestDayin("biz/shop/shop/shop_setprint", String.valueOf(1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new RefreshEvent("new_remain"));
                    Hawk.put("yundayin", "false");
                    kaiqitext1.setText("已开启");
                    kaiqitext2.setText("已关闭");
                } else {
                    try {
                        requestDayin("biz/shop/shop/shop_setprint", String.valueOf(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    kaiqitext1.setText("已关闭");
                    kaiqitext2.setText("已关闭");
                }
            }
        });
        // Fires on any change, including setChecked calls from request, onHiddenChanged, onRefresh
        // and the event handler. It is the only writer of "autoReceiveOrder" in this class, the
        // flag those places read back.
        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ValueStoreUtil.getInstance().putValue("autoReceiveOrder", b);
            }
        });
        tbShoudongReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Acts only when the toggle becomes checked. It unchecks both print toggles
                // locally without any server request, and makes itself unclickable so a tap cannot
                // turn it off; unchecking tbAutoReceive also stores false through its check
                // listener.
                if (tbShoudongReceive.isChecked()) {
                    tbAutoReceive.setChecked(false);
                    tbShoudongReceive.setChecked(true);
                    tbSet.setChecked(false);
                    tbSet.setClickable(true);
                    tbAutoReceive.setClickable(true);
                    tbShoudongReceive.setClickable(false);
                    EventBus.getDefault().post(new RefreshEvent("new_remain"));
                    Hawk.put("yundayin", "false");
                }
            }
        });

        // 电池优化。
        dianchi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checking it opens the system battery optimization list unless the app is already
                // exempt; onActivityResult then sets the toggle from the real state. Unchecking
                // only shows a toast, the same text in both branches.
                if (dianchi.isChecked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PowerManager pManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                            if (pManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                               ToastUtil.show(getActivity(), "电池优化已开启");
                            } else {
                                Intent powerIntent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                startActivityForResult(powerIntent, DIANCHIYOUHUA_2);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PowerManager pManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                            if (pManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                                ToastUtil.show(getActivity(), "电池优化已关闭");
                            } else {
                                ToastUtil.show(getActivity(), "电池优化已关闭");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        });

        // The switch is forced on each time initData runs, with the previous listener removed
        // first, so this line does not open the settings page. Turning it on later opens the
        // vendor auto-start settings.
        houtai.setOnCheckedChangeListener(null);
        houtai.setChecked(true);
        houtai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only turning the switch on by hand reaches here, since the forced
                // setChecked(true) above runs with no listener attached.
                if (b){
                    UtilQiDong.startToAutoStartSetting(getActivity());
                }else{
                    ToastUtil.show(getActivity(), "后台关闭会影响接单，建议开启");
                }

            }
        });

        tb_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends status "1" or "0" for the new state, with uid taken from shop_id_lzd.
                if (tb_xiaoxi.isChecked()) {
                    requestxiaoxi("client/jpush/onOff", "1");
                } else {
                    requestxiaoxi("client/jpush/onOff", "0");
                }
            }
        });

        tb_xiaoxi_xitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's notification settings. Both the platform extra names and the
                // app_package/app_uid pair are set, so the same intent carries both key sets.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);

                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);

                    startActivityForResult(intent, 1010);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 出现异常则跳转到应用设置界面
                    Intent intent = new Intent();

                    //下面这种方案是直接跳转到当前应用的设置界面。
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1010);
                }
            }
        });

        Boolean autoPrint = ValueStoreUtil.getInstance().getValue("autoPrint");

                autoPrint = autoPrint==null?false : autoPrint;
        // Fetched last, after every listener above is in place.
        request("biz/shop/shop/info");
    }

    /**
     * ButterKnife routes all bound clicks here by view id. A fresh Intent is made per click, but
     * only the cases that set a class start an activity.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_base_info: {
                intent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_print_set: {
                intent.setClass(getActivity(), PrintSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_my_message: {
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_use_desc: {
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            }
            case R.id.ll_version:
                // Goes through the static MainActivity.instance, which must be set when this runs.
                MainActivity.instance.upData(true);
                break;
            case R.id.bt_back:
                // bt_back logs the account out through requestData.
                requestData();
                break;
            case R.id.tv_status:
                showWorkStatusDialog();
                break;
            case R.id.ll_phone:
                if (!TextUtils.isEmpty(phone))
                    Utils.dialPhone(getContext(), "拨打客服电话", phone);
                else
                    ToastUtils.showToast("客服繁忙，请您稍后尝试！");
                break;
            case R.id.l_protocol:
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // Api.protocol and Api.privacy_policy come from the ViewModel observer set up in
                // onCreateView.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.l_yinsi:
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Logs out using the registration id. On success it stops JPush through the weakly held
     * context, if that context is still alive, and goes to login. A failure does nothing, and a
     * server login demand also goes to login.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/account/logout", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (contextWeakReference.get() != null) {
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }
// 开启通知按钮请求网络/client/jpush/onOff

    public void  requestxiaoxi(String url,String condition) {
        // type is always "2"; uid comes from the last successful fetch.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", shop_id_lzd);
            jsonObject.put("status", condition);
            jsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // An error code of "0" means success; any other code shows the server's message.
                if (response.error.equals("0")) {
                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(),response.message,Toast.LENGTH_SHORT).show();
                    if (tb_xiaoxi.isChecked()) {
                        tb_xiaoxi.setChecked(true);
                    } else if (!tb_xiaoxi.isChecked()) {
                        tb_xiaoxi.setChecked(false);
                    }
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Cancels the account using the shop id and mobile saved by request, plus the registration id.
     * On success it shows a toast, stops push and goes to login; on failure it shows a failure
     * toast.
     */
    private void requestDataZhuxiao() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shop_id", shop_id_lzd);
            jsonObject.put("mobile", mobile_lzd);
            jsonObject.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/shop/shop/cancelAccount", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(getActivity(), "注销成功");
                if (contextWeakReference.get() != null) {
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(getActivity());
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(getActivity(), "注销失败");
                ProgressDialogUtil.dismiss();
            }


        });
    }

    /**
     * Posts an empty JSON body. The whole success path is inside one try, so any exception, such
     * as a NumberFormatException from a missing or non-numeric printtype, shows a toast and stops
     * the spinner. Widgets updated before the failing step keep their new values.
     */
    public void request(String url) {
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                try {
                    Data data;
                    data = response.data;
                    phone = data.area_phone;
                    shop_id_lzd = data.shop_id;
                    mobile_lzd = data.mobile;
                    // The shop id and mobile are also saved to Hawk, so they outlast this
                    // fragment.
                    Hawk.put("newnewshopid",shop_id_lzd);
                    Hawk.put("newnewmobile",mobile_lzd);
                    tvShopName.setText(data.shop_title);
                    // String concatenation turns a null face into the text "null" rather than
                    // passing null.
                    Utils.setImg(getActivity(),ivHead, data.face + "");
                    // The badge is hidden only for "0"; any other value, including null, shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setImageResource(R.mipmap.mine_yingye);
                    } else {
                        tvStatus.setImageResource(R.mipmap.mine_noyingye);
                    }

                    String printtype = data.printtype;
                    // 0 means both print modes off, 1 means tbAutoReceive on, and 2 means tbSet
                    // on. Any other number leaves the toggles and labels unchanged. Example: "1"
                    // checks tbAutoReceive, whose check listener then stores autoReceiveOrder as
                    // true.
                    if (Integer.valueOf(printtype) == 0) {
                        tbAutoReceive.setChecked(false);
                        tbSet.setChecked(false);
                        kaiqitext1.setText("已关闭");
                        kaiqitext2.setText("已关闭");
                        Hawk.put("yundayin", "false");
                    } else if (Integer.valueOf(printtype) == 1) {
                        tbAutoReceive.setChecked(true);
                        tbSet.setChecked(false);
                        kaiqitext1.setText("已开启");
                        kaiqitext2.setText("已关闭");
                        Hawk.put("yundayin", "false");

                    } else if (Integer.valueOf(printtype) == 2) {
                        tbAutoReceive.setChecked(false);
                        tbSet.setChecked(true);
                        kaiqitext1.setText("已关闭");
                        kaiqitext2.setText("已开启");
                        Hawk.put("yundayin", "true");
                    }

                    // A null jpush means off; values other than "0" and "1" leave the toggle as it
                    // is.
                    if (data.jpush!=null) {
                        if (data.jpush.equals("0")) {
                            tb_xiaoxi.setChecked(false);
                        } else if (data.jpush.equals("1")) {
                            tb_xiaoxi.setChecked(true);
                        }
                    }else {
                        tb_xiaoxi.setChecked(false);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        try {
                            PowerManager pManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                            if (pManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                                dianchi.setChecked(true);
                            } else {
                                dianchi.setChecked(false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                 // Stops the pull-to-refresh spinner only after the widgets above are filled; the
                 // catch below does the same when a step throws.
                 if (refresh_layout.isRefreshing()) {
                     refresh_layout.setRefreshing(false);
                 }

                    // This toggle shows the operating system's notification permission, not a
                    // server value.
                    if (NotificationUtil.isNotificationEnabled(getActivity())) {
                        tb_xiaoxi_xitong.setChecked(true);
                    } else {
                        tb_xiaoxi_xitong.setChecked(false);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                    if (refresh_layout.isRefreshing()) {
                        refresh_layout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                // Uses the application context saved in onCreateView rather than the fragment's
                // context.
                Toast.makeText(application, "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Shows a progress dialog and sends the print type. On a success code it always refetches the
     * record; when tres is not "0" it first shows the server's message. Other codes and any
     * exception in the callback change nothing on screen.
     */
    public void requestDayin(String url, String printtypes) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("printtype", printtypes);
        String params = param.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();

                try {
                    if (response.error.equals("0")) {
                        if (response.data.tres.equals("0")){
                            request("biz/shop/shop/info");
                        } else {
                            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();

                            request("biz/shop/shop/info");
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(application, "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Position 0 is a heading row with no action; 1 sends yy_status "1" and 2 sends "0". The
     * cancel button does nothing.
     */
    public void showWorkStatusDialog() {
        List<TieBean> items = new ArrayList<>();
        items.add(new TieBean(getString(R.string.修改营业状态)));
        items.add(new TieBean(getString(R.string.营业中)));
        items.add(new TieBean(getString(R.string.已打烊)));
        DialogUIUtils.showSheet(getActivity(), items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 1:
                        requestWork("biz/shop/shop/close_shop", "1");
                        break;
                    case 2:
                        requestWork("biz/shop/shop/close_shop", "0");
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    /**
     * Changes the shop's open status. The icon and the "work" flag are updated only on success. No
     * progress dismiss is called on goLogin.
     */
    public void requestWork(String url, final String status) {
        JSONObject param = new JSONObject();

        try {
            param.put("yy_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = param.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {

                ProgressDialogUtil.dismiss();
                // Only "0" counts as closed here; the dialog sends only "0" or "1", and "1" maps
                // to the open icon as in request.
                if ("0".equals(status)) {
                    tvStatus.setImageResource(R.mipmap.mine_noyingye);
                    Hawk.put("work", false);
                } else {
                    tvStatus.setImageResource(R.mipmap.mine_yingye);
                    Hawk.put("work", true);
                }

            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * For codes 1003 and 1010 the real state is queried again instead of trusting resultCode, and
     * the matching toggle is set from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 电池优化。 1003
        if (DIANCHIYOUHUA_2 == requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    PowerManager pManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);

                    if (!pManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                        Log.v("dianchi", "没设置");
                        dianchi.setChecked(false);
                    } else {
                        Log.v("dianchi", "设置了");

                        dianchi.setChecked(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }

        // 1010 is the request code used by both notification settings intents in initData.
        if (1010 == requestCode) {
            //   重新检测通知是否开启
            if (NotificationUtil.isNotificationEnabled(getActivity())) {
                tb_xiaoxi_xitong.setChecked(true);
            } else {
                tb_xiaoxi_xitong.setChecked(false);
                ToastUtil.show(getActivity(),"关闭会收不到系统消息，请谨慎选择");
            }


        }
        // HOUTAI is used by showActivity; the result is only logged.
        if (HOUTAI == requestCode) {
            Log.v("houtai", String.valueOf(requestCode));
            Log.v("houtai", String.valueOf(resultCode));
            Log.v("houtai", String.valueOf(data));
        }
        if (HOUTAI_1 == requestCode) {
            Log.v("houtai", String.valueOf(requestCode));
            Log.v("houtai", String.valueOf(resultCode));
            Log.v("houtai", String.valueOf(data));
        }
    }

    /**
     * Opens a given component with the HOUTAI request code. This method and showLaunchActivity are not
     * called from this class.
     */
    private void showActivity(String packageName, String activityDir) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityDir));
        startActivityForResult(intent, HOUTAI);
    }

    /**
     * Starts the launcher activity that the package manager reports for the given package.
     */
    private void showLaunchActivity(String packageName) {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    /**
     * Unregistered before super so it pairs with the register in onCreateView for each view
     * lifecycle.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if ("new_remine".equals(refreshEvent.getmMsg())) {
            Boolean autoReceiveOrder = ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            boolean checked = autoReceiveOrder==null?false : autoReceiveOrder;
            tbAutoReceive.setChecked(checked);
            request("biz/shop/shop/info");
        }
    }

}

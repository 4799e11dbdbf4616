/*
 * Shows the shop settings screen. Each onResume and each "shop_set" RefreshEvent post an empty
 * JSON body to "biz/shop/info/info". On success, the response's data, verify and info are stored
 * and the status labels are filled. Clicks reach onClick, which opens the verification, license,
 * album, bulletin or push web screens and passes along the last stored verify or info; these are
 * null until the first request succeeds. The bulletin screen is started for a result, and its
 * returned "info" replaces the stored one. EventBus registration in initData is paired with
 * unregister in onDestroy.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 店铺设置页面
 */
public class ShopSettingActivity extends BaseActivity {

    TextView titleName;
    TextView tvAlbum;
    TextView tvIdentityStatus;
    TextView tvBusinessStatus;
    TextView tvCateringStatus;
    TextView tvPush;

    /**
     * These three fields are written by the request callback and read by onClick, so child screens
     * always receive whatever the latest successful response held.
     */
    private Data data;
    private Verify verify;
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registered once per instance here and unregistered in onDestroy, so RefreshEvents are
        // received for the whole activity lifetime, not only while visible.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
    }

    public void onClick(View v) {
        // A fresh intent and bundle are built on every click, even for the back button, which uses
        // neither.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                // The same verify object goes to all three verification screens; before the first
                // response arrives it is null.
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_bulletin:
                intent.setClass(this, BulletinManagerActivity.class);
                intent.putExtra("info", info);
                // Request code 101 must match the case in onActivityResult, which reads the edited
                // bulletin text back.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_push:
                // The push label only opens a web page when a response has arrived and carries a
                // non-empty url; otherwise the click does nothing.
                if (null != data) {
                    if (!TextUtils.isEmpty(data.url)) {
                        Intent intent1 = new Intent(ShopSettingActivity.this, IdentifyWebViewActivity.class);
                        intent1.putExtra("url", data.url);
                        startActivity(intent1);
                    }
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so after returning from the bulletin
        // screen this refresh overwrites info again once its response arrives.
        requestData("biz/shop/info/info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 101 change info; cancelled or other results
        // leave it unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    info = data.getStringExtra("info");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取店铺设置信息
     */
    public void requestData(String ACTION) {
        // The body always carries no parameters, so it is sent as "{}".
        JSONObject jsonObject = new JSONObject();

        String content = jsonObject.toString();

        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whether the call succeeds or fails.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(ACTION, content, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                data = result.data;
                verify = data.verify;
                info = data.info;
                // One status derives from verify.verify: "1" gives the 认证通过 string, "0" gives
                // "审核中", anything else, including null, gives "未认证"; for example "2" shows 未认证,
                // and all three labels get the same text.
                String status = "1".equals(verify.verify) ? getString(R.string.认证通过) : "0".equals(verify.verify) ? "审核中" : "未认证";
                tvIdentityStatus.setText(status);
                tvBusinessStatus.setText(status);
                tvCateringStatus.setText(status);
                // Only an is_push of exactly "1" shows 已开启; any other value or null shows 未开启.
                tvPush.setText("1".equals(data.is_push)?R.string.已开启:R.string.未开启);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent message) {
        // Other RefreshEvent messages are ignored; only "shop_set" triggers a refresh.
        if (message.getmMsg().equals("shop_set")) {
            requestData("biz/shop/info/info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

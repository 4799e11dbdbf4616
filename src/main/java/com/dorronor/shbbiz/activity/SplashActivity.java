package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;

import org.json.JSONObject;

/**
 * 启动页：取app信息（网页地址），已登录（MyApplication恢复了token）进首页，否则先看用户协议再登录
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 登录前也可以请求：这个接口的101不会跳登录，也不回调
        HttpRequestUtil.httpRequest("biz/app/info", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                if (data != null) {
                    Api.appInfo(data.siteurl, data.wmbizurl, data.attachurl);
                }
            }
        });

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, ProtocolActivity.class);
        }
        startActivity(intent);
        finish();
    }
}

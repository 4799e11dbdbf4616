/*
 * Privacy agreement screen. It shows a formatted title, and when the view model publishes a
 * protocol model, it copies the model's three addresses into static Api fields and loads the
 * privacy-protocol one into the WebView. Confirming opens the login screen and closes this one;
 * cancelling only closes it.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.MyProtocolViewModel;
import com.dorronor.shbbiz.model.ProtocolModel;

public class ProtocolActivity extends BaseActivity {

    private static final String TAG = "jyw";

    TextView pTitle;
    WebView pContent;
    TextView bConfirm;
    TextView bCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        // The app name is put into the format string of the privacy agreement title.
        pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
        initData();

    }


    private void initData() {
        // The view model is scoped to this activity. The lifecycle-bound observer receives the
        // current value each time the activity becomes active.
        MyProtocolViewModel contentViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        contentViewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel model) {
                Log.d(TAG, "initData: 数据发生变化了... " + model.getPrivacy_protocol());
               // The static Api fields are overwritten on every change, so other code reading Api
               // gets whatever was last published here.
               Api.privacy_protocol = model.getPrivacy_protocol();
               Api.privacy_policy = model.getPrivacy_policy();
               Api.protocol = model.getProtocol();
                pContent.loadUrl(Api.privacy_protocol);
            }
        });
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        // Confirm sets the login target and falls through to the shared startActivity and finish.
        // Cancel returns early, so the empty intent is never started.
        switch (v.getId()) {
            case R.id.b_confirm:
                //同意，进入登录页面
                intent.setClass(this,NewLoginActivity.class);
                break;
            case R.id.b_cancel:
                //不同意，应用退出
                finish();
                return;
        }
        startActivity(intent);
        finish();
    }
}

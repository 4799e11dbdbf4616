/*
 * Fetches the privacy and protocol texts over HTTP and exposes them as LiveData. getContent lazily
 * creates the holder, starts a request and returns the holder at once. The success callback later
 * fills it with a ProtocolModel.
 */
package com.dorronor.shbbiz.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

public class MyProtocolViewModel extends ViewModel {
    private static final String TAG = "protocol";
    private MutableLiveData<ProtocolModel> pModel;
    public MutableLiveData<ProtocolModel> getContent() {
        if (pModel == null) {
            pModel = new MutableLiveData<>();
        }
        // Runs on every call, not just the first, so each getContent call issues a new request and
        // may set a fresh value on the shared holder.
        loadContent();
        return pModel;
    }
    private void loadContent() {
        HttpRequestUtil.httpRequest("magic/privacy", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.d(TAG, "onSuccess: "+response.error);
                // Only error "0" publishes a model. Any other code, or a failure, leaves the last
                // value (or none) in place and just writes a log line.
                if(response.error.equals("0")){
                    ProtocolModel model=new ProtocolModel();
                    model.setPrivacy_policy(response.data.privacy_policy);
                    model.setPrivacy_protocol(response.data.privacy_protocol);
                    model.setPrivacy_protocol_content(response.data.privacy_protocol_content);
                    model.setProtocol(response.data.protocol);
                    pModel.setValue(model);
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.e(TAG, "onFailure: 请求获取用户协议失败....");
            }
        });
    }
}

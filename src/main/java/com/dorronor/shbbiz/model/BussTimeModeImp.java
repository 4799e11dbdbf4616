/*
 * Loads the shop's business hours by posting to biz/shop/shop/get_business with no body and
 * handing the parsed BussTimeMode to the listener.
 */
package com.dorronor.shbbiz.model;

import android.util.Log;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;

public class BussTimeModeImp implements IBussTimeMode {

    @Override
    public void loadBussTime(final BussTimeOnLoadListener loadListener) {
        // Same path as Api.API_GET_BUSINESS but written as a literal, so changing that constant
        // does not affect this request.
        String api = "biz/shop/shop/get_business";
        HttpRequestUtil.httpRequestWithGenericity(api, null, new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
                    @Override
                    public void onSuccess(BaseResponse<BussTimeMode> responseList) {
                        super.onSuccess(responseList);
                        Log.e("onFailure", "msgresponse" + responseList.getError());
                        BussTimeMode data = responseList.getData();
                        loadListener.onComplete(data);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // Failures only write a log line; loadListener.onComplete runs on the
                        // success path alone.
                        Log.e("onFailure", "msg" + strMsg);
                    }
                }
        );
    }
}

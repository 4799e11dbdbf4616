/*
 * Adds a fixed set of client fields to every form-encoded POST before it is sent. For a POST whose
 * body is a FormBody, it builds a new form with the client values from App first and the request's
 * own fields after them, then sends that form in place of the old body. Any other request,
 * including a POST with a non-form body, goes on unchanged.
 */
package com.biz.httputils.net;

import android.text.TextUtils;

import com.biz.httputils.App;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamIntercepter implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if ("POST".equals(chain.request().method())) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            addAndCheck(formBuilder, "CLIENT_API", App.getInstance().getClientApi());
            addAndCheck(formBuilder, "CLIENT_OS", App.getInstance().getClientOs());
            addAndCheck(formBuilder, "CITY_ID", App.getInstance().getCityId());
            addAndCheck(formBuilder, "TOKEN", App.getInstance().getTOKEN());
            addAndCheck(formBuilder, "CLIENT_VER", App.getInstance().getClient_ver());
            addAndCheck(formBuilder, "REGISTER_ID", App.getInstance().getRegistrationID());
            addAndCheck(formBuilder, "Agent", App.getInstance().getUseAgent());
            // Original fields are copied after the common ones, so a request that already has a
            // key such as TOKEN sends both values, with the common one first.
            RequestBody body = chain.request().body();
            if (body instanceof FormBody) {
                for (int i = 0; i < ((FormBody) body).size(); i++) {
                    // name(i) and value(i) give decoded text and add() encodes it again, so the
                    // copied fields keep their meaning.
                    formBuilder.add(((FormBody) body).name(i), ((FormBody) body).value(i));
                }
                builder.post(formBuilder.build());
                return chain.proceed(builder.build());
            }

        }
        return chain.proceed(builder.build());
    }

    /**
     * A null or empty value leaves the key out entirely rather than sending it blank. addEncoded
     * sends the value as given, without percent-encoding it again.
     */
    private void addAndCheck(FormBody.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addEncoded(key, value);
        }
    }
}

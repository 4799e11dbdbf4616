/*
 * Builds one shared Retrofit lazily and returns that same instance on every later call; the method
 * is synchronized, so two first callers can't build two. App must already hold its instance,
 * cookie jar and base URL, because these are read only once, on the first call.
 */
package com.biz.httputils.net;

import com.biz.httputils.App;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance for the shop API: the folder of App's base URL, with the shared client
 * fields added to every form post.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(App.getInstance().getCookieJar())
                    .addInterceptor(new CommonParamIntercepter())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.get(App.getInstance().getBaseUrl()).resolve("./"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

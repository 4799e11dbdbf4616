/*
 * Holds one lazily built Retrofit instance for Google web calls, with Gson turning JSON into
 * models and the RxJava2 adapter letting service methods return Observable.
 */
package com.renbevan.mapwrapper.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Google Web API 的Retrofit
 */
public class RetrofitManager {

    /**
     * Read once from the system property "google.api.url" when the class loads; a request with a
     * whole URL goes to that URL's host instead.
     */
    public static String BASE_URL = System.getProperty("google.api.url", "https://maps.googleapis.com/");

    private static Retrofit retrofit;

    /**
     * synchronized, so concurrent first calls build only one instance; BASE_URL is read only on
     * that first build, so changing it later has no effect on the cached instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

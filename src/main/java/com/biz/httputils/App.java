/*
 * Keeps the request settings for the whole process, such as the base URL, client fields, token and
 * user agent, in one lazily created instance that HttpRequestUtil reads on every call. Each field
 * starts as null and changes only through its setter, and no value is checked. getCookieJar builds
 * its persistent jar from the stored Application the first time it is called, so setApplication
 * has to run before that call.
 */
package com.biz.httputils;

import android.app.Application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class App {

    private String scheme;
    private String BASE_URL;

    /**
     * Stays null until getCookieStores first runs, which creates an empty list and returns the
     * same list from then on.
     */
    private List<Cookie> cookieStores;
    /**
     * Built on the first getCookieJar call and then reused, so a later setApplication does not
     * change the jar.
     */
    private ClearableCookieJar cookieJar;

    private String CLIENT_API;
    private String CLIENT_OS;
    private String CITY_ID;
    private String TOKEN;
    private String client_ver;
    private String registrationID;
    private String UPLOAD_TOKEN;
    private String useAgent;
    /**
     * Holds the Set-Cookie header string that HttpRequestUtil's onResponse handlers store. It is
     * one string, so each new header replaces the one before.
     */
    private String cookieStore;
    private String app_url;
    private String key;
    private Application application;
    public static App mInstance;

    /**
     * The first call creates the instance, and every later call returns that same object, so
     * setters and getters all share one set of values.
     */
    public static App getInstance() {
        if (mInstance == null) {
            synchronized (App.class) {
                if (mInstance == null) {
                    mInstance = new App();
                }
            }
        }
        return mInstance;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Toasts in HttpRequestUtil and the cookie persistor in getCookieJar both read this, so it
     * must be set before either runs.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    public void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    public String getClientApi() {

        return CLIENT_API;
    }

    public void setClientApi(String clientApi) {
        CLIENT_API = clientApi;
    }

    public String getClientOs() {
        return CLIENT_OS;
    }

    public void setClientOs(String clientOs) {
        CLIENT_OS = clientOs;
    }

    public String getCityId() {
        return CITY_ID;
    }

    public void setCityId(String cityId) {
        CITY_ID = cityId;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getUploadToken() {
        return UPLOAD_TOKEN;
    }

    public void setUploadToken(String uploadToken) {
        UPLOAD_TOKEN = uploadToken;
    }

    public String getUseAgent() {
        return useAgent;
    }

    public void setUseAgent(String useAgent) {
        this.useAgent = useAgent;
    }

    public String getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(String cookieStore) {
        this.cookieStore = cookieStore;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getClient_ver() {
        return client_ver;
    }

    public void setClient_ver(String client_ver) {
        this.client_ver = client_ver;
    }

    public ClearableCookieJar getCookieJar() {
        // Pairs the in-memory SetCookieCache with persistence in SharedPreferences, backed by the
        // stored Application.
        if (cookieJar == null)
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
        return cookieJar;
    }

    public List<Cookie> getCookieStores() {
        if (cookieStores == null)
            cookieStores = new ArrayList<>();
        return cookieStores;
    }
}

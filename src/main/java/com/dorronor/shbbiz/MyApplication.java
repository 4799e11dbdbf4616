/*
 * Sets up process-wide services at app start: JHBleManager, Hawk key-value storage, the shared
 * request settings in App, MapWrapper and OkHttpFinal. onCreate must run first, since it records
 * the instance and contexts that the static accessors and ConfirmDialog rely on. It also reads the
 * saved token from Hawk before initApp copies Api.TOKEN into App. The class hands out lazily
 * created shared objects, a ConfirmDialog and a MediaPlayer. As the GoLogin listener, it sends the
 * user to login from whichever activity is on top.
 */
package com.dorronor.shbbiz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.GoLogin;
import com.common.bleutils.JHBleManager;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.ActivityCollector;
import com.dorronor.shbbiz.utils.Utils;
import com.renbevan.mapwrapper.MapWrapper;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

public class MyApplication extends Application implements GoLogin {
    private static final String TAG = "jyw";
    public static Context context;
    private static Context mcontext;
    public static String cookieStore;
    public static String useAgent;
    private static MyApplication myApplication;
    public static String MAP = Api.GAODE;
    public static boolean keepScreenLongLight = true;
    private static MediaPlayer mp;
    @Override
    public void onCreate() {
        super.onCreate();
        JHBleManager.getInstance().init(this);
        myApplication = this;
        context = this;
        mcontext = getApplicationContext();

        // Hawk must be built before any Hawk.get, including the token read just below.
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .setLogInterceptor(s -> {
                    // Hawk logs stored values such as the token, so only log in debug builds
                    if (BuildConfig.DEBUG) {
                        Log.i("Hawk", s);
                    }
                })
                .build();
        // If the stored token cannot be read, all Hawk data is wiped and Api.TOKEN keeps whatever
        // value it already had.
        try {
            Api.TOKEN = Hawk.get("token", "");
        } catch (Exception e) {
            e.printStackTrace();
            Hawk.deleteAll();
        }
        // Runs after the token read so App receives the restored token.
        initApp();
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        builder .setCookieJar(App.getInstance().getCookieJar());
        builder .setTimeout(1500L);
        OkHttpFinal.getInstance().init(builder.build());
    }

    private static ConfirmDialog confirmDialog;

    public static Context getContext() {
        return mcontext;
    }

    private void initApp() {
        new HttpRequestUtil(MyApplication.this);
        App.getInstance().setApplication(GetIntanse());
        App.getInstance().setBaseUrl(Api.BASE_URL);
        App.getInstance().setClientApi("BIZ");
        App.getInstance().setClientOs("ANDROID");
        App.getInstance().setCityId("0551");
        App.getInstance().setTOKEN(Api.TOKEN);
        App.getInstance().setUploadToken(Api.UPLOAD_TOKEN);
        App.getInstance().setUseAgent(useAgent);
        App.getInstance().setClient_ver(Utils.getVersion());
        App.getInstance().setApp_url(Api.BASE_URL_NOHTTP);
        App.getInstance().setScheme(Api.SCHEME);

        MapWrapper.init(MyApplication.this, 561);
    }

    /**
     * Returns the instance stored by onCreate; a bare MyApplication is constructed only if this is
     * called before onCreate has run.
     */
    public static MyApplication GetIntanse() {
        if (myApplication == null) {
            myApplication = new MyApplication();
        }

        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Reuses one dialog built on the application instance until IsNullInintConfirmDialog clears
     * it; myApplication must already be set by onCreate.
     */
    public static ConfirmDialog InintConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(myApplication);
        }
        return confirmDialog;
    }

    public static void IsNullInintConfirmDialog() {
        confirmDialog = null;
    }

    /**
     * One MediaPlayer is shared by all callers; it is created on first request and not released
     * anywhere in this class.
     */
    public static MediaPlayer inIntMediaPlayer() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }

    /**
     * Called through the GoLogin interface; the top activity from ActivityCollector is passed to
     * Utils.goLogin.
     */
    @Override
    public void goLogin() {
        Activity activity = ActivityCollector.getTopActivity();
        Utils.goLogin(activity);
    }
}

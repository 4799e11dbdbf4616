/*
 * Receives push SDK broadcasts and acts on them by action. A registration broadcast stores the
 * registration ID and binds it on the server. An opened notification starts MainActivity with an
 * integer type, and every other action is treated as an incoming message. For a message,
 * receivingNotification reports delivery details for non-zero order IDs, posts a refresh event for
 * valid new orders and shows a confirmation dialog while the app is in the foreground. It then
 * hands the parsed type to dispatchSound, which starts a service to play the matching sound. The
 * soundVoice field carries that type from parsing to sound dispatch.
 */
package com.dorronor.shbbiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.OrderRefreshEvent;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver {
    private static final String TAG = "jyw";
    private MediaPlayer mp;
    /**
     * Starts empty, so until some message's extras set a type, dispatchSound returns early and the
     * opened-notification path adds no type extra.
     */
    String soundVoice = "";
    private Context mContext;

AssetFileDescriptor fileDescriptor=null;
    private PopupWindow popupWindow;
    private View contentView;
    private String REGISTRATION_ID;
    private NotificationManager nm;
    /**
     * Message ID of the latest received push, overwritten on every receivingNotification call and
     * read when building the report.
     */
    private String EXTRA_MSG_ID;


    /**
     * Called on the main thread once per broadcast; only the registration path returns early, so
     * every other action reaches the shared code below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched once and cached in the field for later broadcasts handled by the same receiver
        // instance.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String action = intent.getAction();
        // Connection changes are only logged here; control then falls through to the message
        // handling below, just like an unrecognised action.
        if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("onServiceConnected", "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        }else if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
                // The ID is kept in the static Api field, which the delivery report later sends,
                // and also handed to App.
                Api.REGISTRATION_ID =  intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
                App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
                 // requestRegister does nothing while no token exists, so a registration that
                 // arrives before login is not bound by this call.
                 requestRegister();

            // Returning here keeps registration broadcasts out of the message handling and the
            // sound dispatch.
            return;
        }
        Bundle bundle = intent.getExtras();


       mp = MyApplication.inIntMediaPlayer();
       // Every action except an opened notification goes through receivingNotification, including
       // connection changes. Any exception thrown there, for example from a null bundle, is
       // swallowed so the receiver goes on.
       if (!"cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
           try {
               receivingNotification(context, bundle);
           }catch (Exception e){
           }
       }

        mContext = context;
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            Intent i = new Intent(context, MainActivity.class);
            // The type is read from the EXTRA JSON. If the extra is empty, malformed or has no
            // type key, soundVoice keeps whatever value it already held.
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            JSONObject jsonObject = null;
            try {
                if (!TextUtils.isEmpty(extra)) {
                    jsonObject = new JSONObject(extra);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                try {
                    soundVoice = jsonObject.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Maps the type to the integer extra MainActivity receives: newOrder 1, cuiOrder 2,
            // tuiOrder 3, yudingOrder 4. Any other type starts the activity with no type extra.
            if (soundVoice.equals("newOrder")) {
                i.putExtra("type", 1);
            }
            if (soundVoice.equals("cuiOrder")) {
                i.putExtra("type", 2);
            }
            if (soundVoice.equals("tuiOrder")) {
                i.putExtra("type", 3);
            }
            if (soundVoice.equals("yudingOrder")) {
                i.putExtra("type", 4);
            }
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        }

    }
    private void requestRegister() {
        // Without a token the bind request is skipped entirely. When it is sent, only a successful
        // response is logged; failures get the callback's default handling.
        if (TextUtils.isEmpty(Api.TOKEN)) {
            return;
        }
        HttpRequestUtil.httpRequest("biz/bind/bind", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                Log.e(JPushBroadcast.class.getSimpleName(), "onSuccess: " + bizResponse.error + ";" + bizResponse.message);
            }
        });
    }

    private void receivingNotification(final Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String message = bundle.getString("cn.jpush.android.ALERT");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        // A missing message ID is sent as an empty string in the report below.
        EXTRA_MSG_ID =  bundle.getString("cn.jpush.android.MSG_ID");
        // With empty extras nothing is parsed, reported or shown, but dispatchSound at the end
        // still runs with whatever soundVoice already holds.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // getString throws JSONException when a key is absent. If order_id or from is
                // missing, the report, refresh and dialogs are all skipped, but soundVoice is
                // already set when type was present, so a sound can still play.
                soundVoice = extraJson.getString("type");
                String order_id = extraJson.getString("order_id");
                String from = extraJson.getString("from");
                // Every order ID other than the literal "0" is reported, non-numeric ones
                // included. The newOrder refresh below applies the stricter positive-integer test.
                if (!order_id.equals("0")) {
                    Log.v("dingdan","来新订单了1");
                    String mobile= Hawk.get("mobile");
                    String mac_lzd= Hawk.get("mac_lzd");

                    // Uses a fixed GMT+08 offset whatever the device zone, so an event at 02:30
                    // UTC is recorded as 10:30:00 that day.
                    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                    Date curdate = new Date();
                    String createtime = formatter.format(curdate);
                    // The current and maximum music-stream volume, for example 7 of 15, go into
                    // the report as system_voice and system_voice_max.
                    AudioManager audioManager=(AudioManager)MyApplication.getContext()
                            .getSystemService(Context.AUDIO_SERVICE);
                    final int audiomax= audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    final   int  currentVolume =audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC);
                    int system_voice = currentVolume;
                    int system_voice_max = audiomax;
                    // If a put fails, the exception is printed and the partly filled object is
                    // still sent.
                    JSONObject printinfo=new JSONObject();
                    try {
                        printinfo.put("shop_id",mobile);
                        printinfo.put("device",mac_lzd);
                        printinfo.put("order_id",order_id);
                        printinfo.put("createtime",createtime);
                        if(EXTRA_MSG_ID==null){
                            printinfo.put("jiguang_id","");
                        }else{
                            printinfo.put("jiguang_id",EXTRA_MSG_ID);
                        }

                        printinfo.put("system_voice",system_voice);
                        printinfo.put("system_voice_max",system_voice_max);
                        printinfo.put("jiguang_device_num",Api.REGISTRATION_ID);
                        printinfo.put("beizhu", "通知开启");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The report's outcome is only logged, success or failure; nothing here
                    // depends on it.
                    HttpRequestUtil.httpRequest_update("biz/printinfo/info", printinfo.toString(), new HttpRequestCallback() {
                        @Override
                        public void onSuccess(BizResponse response) {
                            super.onSuccess(response);
                            Log.v("dingdan","onSuccess: " + response.error + ";" + response.message);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            Log.v("dingdan","onFailure: " + code + ";" + message);
                        }
                    });
                }
                // Only newOrder, cuiOrder and tuiOrder get a dialog. Other types, such as
                // yudingOrder or cancelOrder, only reach the sound dispatch.
                if (soundVoice.equals("newOrder")) {
                    try {
                        // Posts the refresh event only for a positive integer ID. An empty or
                        // non-positive ID is logged. A non-numeric one throws
                        // NumberFormatException, which is printed. In every case the dialog step
                        // below still runs.
                        if (!TextUtils.isEmpty(order_id) && Integer.parseInt(order_id) > 0) {
                            EventBus.getDefault().post(new OrderRefreshEvent(order_id, 0, from));
                        } else {
                            Log.d(TAG, "receivingNotification: 新订单id == " + order_id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The dialog appears only while this app's process is in the foreground (see
                    // isTasKrun). In the background the message only gets its sound.
                    if (isTasKrun(MyApplication.GetIntanse())){
                        // Both buttons call MyApplication.IsNullInintConfirmDialog after
                        // dismissing, pairing with this InintConfirmDialog call.
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        // Touching outside does not close it, so it stays up until one of its two
                        // buttons is pressed.
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                // View starts MainActivity with type 1, the same value the
                                // opened-notification path uses for newOrder.
                                Intent i = new Intent(context, MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("type", 1);
                                context.startActivity(i);
                            }
                        });
                        // If the dialog is already on screen it is not shown again. Its caption,
                        // message and buttons have still been replaced by the calls above.
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            // A receiver has no activity window, so the dialog gets an overlay
                            // window type. From API 26 apps must use TYPE_APPLICATION_OVERLAY;
                            // before that, TYPE_SYSTEM_ALERT. Both depend on the app holding the
                            // draw-over-other-apps permission.
                            if (Build.VERSION.SDK_INT >= 26){
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
                            }else {
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
                            }
                            confirmDialog.show();
                        }

                    }



                } else if (soundVoice.equals("cuiOrder")) {
                    // Same dialog flow as newOrder but with no refresh event; the View button
                    // passes type 2.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog =  MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        Log.v("dingdan","催订单了1");
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }


                                Intent i = new Intent(context, MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("type", 2);
                                context.startActivity(i);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            if (Build.VERSION.SDK_INT >= 26){
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
                            }else {
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
                            }
                            confirmDialog.show();
                        }

                    }


                } else if (soundVoice.equals("tuiOrder")) {
                    // Same dialog flow again; the View button passes type 3.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        Log.v("dingdan","退订单了1");
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent i = new Intent(context, MainActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("type", 3);
                                context.startActivity(i);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            if (Build.VERSION.SDK_INT >= 26){
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
                            }else {
                                confirmDialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
                            }
                            confirmDialog.show();
                        }

                    }

                }
            } catch (JSONException e) {
                // A JSON failure is only printed, and the sound dispatch below still runs.
                e.printStackTrace();
            }

        }
        // Runs for every message, foreground or not, after any dialog has been shown. It uses the
        // type parsed above, or the one left from an earlier message.
        dispatchSound(context, soundVoice);
    }
    private void showPopwindow() {
        //1.1获取contentView
        contentView = LayoutInflater.from(MyApplication.context)
                .inflate(R.layout.dialog_confirm, null);
        //1.2生成一个PopupWindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //1.3PopupWindow的属性设置
        popupWindow.setFocusable(true); // 使其聚集
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true); // 设置可触摸弹出框
        //1.4显示PopupWindow
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0,0);

    }
    /**
     * Maps a message type to a sound file and starts MediaPlayerService with it; nothing is
     * started for an empty type.
     */
    private void dispatchSound(Context context, String soundVoice) {
        if (TextUtils.isEmpty(soundVoice)) {
            return;
        }
        Intent serviceIntent = null;
        // Each known type maps to an mp3 of the same name, except autoOrder and newMsg, whose file
        // names are lowercase. An unknown type leaves serviceIntent null and returns below.
        switch (soundVoice) {
            case "autoOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "autoorder.mp3");
                break;
            case "newOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "newOrder.mp3");
                break;
            case "cancelOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "cancelOrder.mp3");
                break;
            case "platagreeOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "platagreeOrder.mp3");
                break;
            case "sysagreeOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "sysagreeOrder.mp3");
                break;
            case "yudingOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "yudingOrder.mp3");
                break;
            case "tuiOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "tuiOrder.mp3");
                break;
            case "cuiOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "cuiOrder.mp3");
                break;
            case "unjiedanOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "unjiedanOrder.mp3");
                break;
            case "newMsg":
                serviceIntent = MediaPlayerService.buildIntent(context, "newmsg.mp3");
                break;
            case "autojiedanOrder":
                serviceIntent = MediaPlayerService.buildIntent(context, "autojiedanOrder.mp3");
                break;
        }

        if (serviceIntent == null) {
            return;
        }
        // From API 26 a service started outside the foreground must use startForegroundService.
        // The service then has to call startForeground within a few seconds.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * 返回true:说明本应用的界面处于最上层
     *
     * @param context
     * @return
     */
    public  boolean isTasKrun(Context context) {
        // A null context or a missing process entry counts as not on top.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // This package's own process counts as on top only when its importance is foreground.
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (context.getPackageName().equals(processInfo.processName)) {
                        return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Classifies the top activity of the most recent task: 0 when it belongs to another package or
     * no task is listed, 2 when it is TishiActivity in this package, and 1 for any other activity
     * of this package.
     */
    public  static int isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Asking for at most one task means the list holds zero or one entry. From API 21
        // getRunningTasks may list only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);

        if (runningTaskInfos.size() > 0) {
            ComponentName topConponent = runningTaskInfos.get(0).topActivity;
            Log.v("dingdan","topConponent.getPackageName()..."+topConponent.getPackageName());
            if (!"com.dorronor.shbbiz".equals( topConponent.getPackageName())) {
                Log.v("dingdan","后台运行");
                return 0;   /*处于后台*/
            }else {

                // The full class name is compared, so only that exact activity class yields 2; any
                // other activity here yields 1.
                if (topConponent.getClassName().equals("com.dorronor.shbbiz.activity.TishiActivity")){
                    Log.v("dingdan","在运行");
                    return 2; /*顶端*/
                }else {
                    Log.v("dingdan","前台运行");
                    return 1; /*前台*/
                }
            }
        } else {
            return 0;    /*处于后台*/
        }
    }

    /**
     * Returns true only when the top activity of the most recent task matches both the package
     * name and the class name; a mismatch in either gives false.
     */
    public static boolean isClsRunning(String pkgName,String clsName,Context context) {
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = mActivityManager.getRunningTasks(1).get(0);
        if (info != null ){  //info为最上层的任务，比较其顶部Activity的包名和类名
            Log.v("dingdan","运行呢");
            if (!TextUtils.equals(info.topActivity.getPackageName(), pkgName) || !TextUtils.equals(info.topActivity.getClassName(), clsName)) {
                return false;
            }else{
               return true;
            }
        }else {
            Log.v("dingdan","没运行");
        }

        return false;
    }


}

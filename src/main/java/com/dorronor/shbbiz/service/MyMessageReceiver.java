/*
 * Handles push extras for order events. For a new order it posts an OrderRefreshEvent. For new,
 * urged and refund orders it shows a confirm dialog when the app's process is in the foreground.
 * Then it plays a bundled sound chosen by the same "type" value. soundVoice and fileDescriptor are
 * fields, so a value set by one call remains for the next. Playback reuses one lazily created
 * MediaPlayer, stopping and resetting it before each new sound. Errors in either stage are printed
 * and swallowed, and the sound stage runs even when the dialog stage threw.
 */
package com.dorronor.shbbiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.model.OrderRefreshEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Plain helper, not a receiver subclass. mp is created on first use in receivingNotification.
 */
public class MyMessageReceiver {
    public static final String REC_TAG = "receiver";

    private Context mContext;
    /**
     * Created on the first playable type and reused; each call stops and resets it before loading
     * another asset.
     */
    private MediaPlayer mp;
    private NotificationManager nm;
    /**
     * Holds the last "type" value; when extras is null it is not updated, so the previous type's
     * sound plays again.
     */
    String soundVoice = "";
    /**
     * Left over from the previous call when the current type matches none of the five sound
     * branches.
     */
    AssetFileDescriptor fileDescriptor = null;

    /**
     * 判断app是否在前台运行
     *
     * @param context
     * @return
     */
    public boolean isTasKrun(Context context) {
        // A null context, or a null process list, returns false.
        if (context != null) {
            ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The app counts as foreground when this process has foreground importance.
            List<ActivityManager.RunningAppProcessInfo> processList = mAm.getRunningAppProcesses();
            if (processList != null) {
                // Only this process's own entry counts: with IMPORTANCE_FOREGROUND it returns
                // true, and with IMPORTANCE_VISIBLE the loop goes on and the method ends with
                // false.
                for (ActivityManager.RunningAppProcessInfo info : processList) {
                    if (info.pid == android.os.Process.myPid()
                            && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }

            }
        }
        return false;
    }


    private void receivingNotification(final Context context, Map<String, String> extras, final String title, final String message) {
        if (extras != null) {
            try {
                // If "type" is absent this is null, the equals below throws, the catch prints it,
                // and TextUtils.isEmpty(null) then skips the sound.
                soundVoice = extras.get("type");
                String order_id = extras.get("order_id");
                String from = extras.get("from");
                if (soundVoice.equals("newOrder")) {//新订单
                    // The refresh event is posted whether or not the app is in the foreground;
                    // only the dialog depends on isTasKrun.
                    EventBus.getDefault().post(new OrderRefreshEvent(order_id, 0, from));
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        // The push title and message become the dialog caption and text, and
                        // touches outside do not close it.
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        Log.v("dingdan", "来新订单了");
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
                                // FLAG_ACTIVITY_NEW_TASK is required because context need not be
                                // an activity; extra "type" 1 marks a new order, while urged uses
                                // 2 and refund 3.
                                Intent inten = new Intent(context, MainActivity.class);
                                inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inten.putExtra("type", 1);
                                context.startActivity(inten);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            // A system-alert window type lets the dialog show above other windows,
                            // which Android allows only with the overlay permission.
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }


                } else if (soundVoice.equals("cuiOrder")) {//催单
                    // Same dialog flow as a new order, but with no refresh event and extra "type"
                    // 2.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        Log.v("dingdan", "催单了");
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
                                Intent inten = new Intent(context, MainActivity.class);
                                inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inten.putExtra("type", 2);
                                context.startActivity(inten);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }

                    }


                } else if (soundVoice.equals("tuiOrder")) {//退单
                    // Same dialog flow again, with extra "type" 3 and no refresh event.
                    if (isTasKrun(MyApplication.GetIntanse())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        Log.v("dingdan", "退单了");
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
                                Intent inten = new Intent(context, MainActivity.class);
                                inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                inten.putExtra("type", 3);
                                context.startActivity(inten);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }


                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        //播放

        try {
            // Runs after the dialog stage even if it threw, as long as a non-empty type was read.
            if (!TextUtils.isEmpty(soundVoice)) {
                if (mp == null) {
                    mp = new MediaPlayer();
                }
                // Stopping first means a new push cuts off the sound still playing.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // reset returns the player to its idle state so a new data source can be set.
                mp.reset();
                // Example: type "newOrder" opens "neworder.mp3"; "newMsg" and "autoOrder" have
                // sounds but no dialog.
                if ("newOrder".equals(soundVoice)) {//有新订单
                    fileDescriptor = context.getAssets().openFd("neworder.mp3");
                } else if ("newMsg".equals(soundVoice)) {//有新消息
                    fileDescriptor = context.getAssets().openFd("newmsg.mp3");
                } else if ("cuiOrder".equals(soundVoice)) {//有新催单
                    fileDescriptor = context.getAssets().openFd("cuiorder.mp3");
                } else if ("tuiOrder".equals(soundVoice)) {//退单提醒
                    fileDescriptor = context.getAssets().openFd("tuiorder.mp3");
                } else if ("autoOrder".equals(soundVoice)) {//自动接单提醒
                    fileDescriptor = context.getAssets().openFd("autoorder.mp3");
                }
                // When no branch above matched, fileDescriptor comes from an earlier call; if it
                // was never set, this line throws into the catch and nothing plays.
                if (fileDescriptor.getFileDescriptor() != null) {
                    mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                }
                // prepare() blocks the calling thread until the asset is ready to play.
                mp.prepare();
                mp.start();

            }

        } catch (Exception rt) {
            rt.printStackTrace();
        }


    }


}

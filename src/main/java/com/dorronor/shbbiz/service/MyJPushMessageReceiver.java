/*
 * Receives JPush notification arrivals, lets the base receiver handle each one, then only writes a
 * debug log line.
 */
package com.dorronor.shbbiz.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Log tag for the arrival message.
     */
    private static final String TAG = "jyw";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d(TAG, "onNotifyMessageArrived: 收到一条消息...");
    }

}

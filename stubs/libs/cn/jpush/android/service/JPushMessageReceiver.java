/* Stand-in for JPush's JPushMessageReceiver (not served by any registry): the receiver apps subclass for push events; no push service sends any here. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Empty here; the SDK's version routes push broadcasts to the callbacks below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Called when a notification arrives; does nothing by default. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}

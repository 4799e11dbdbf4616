/*
 * Opens the device's auto-start management screen for the app. The manufacturer name picks a known
 * settings activity. When the name is unknown, or that activity isn't installed, the app's own
 * details page in system settings opens instead. NEW_TASK is set on both intents so a non-activity
 * context, such as the application, can start them.
 */
package com.dorronor.shbbiz.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 打开手机厂商的自启动管理页；找不到时打开本应用的设置页
 */
public class UtilQiDong {

    public static void startToAutoStartSetting(Context context) {
        // Lower-casing lets the switch match however the manufacturer string is capitalised; a
        // null value becomes "" and lands in default.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName componentName = null;
        // Brands listed together share one component.
        switch (brand) {
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "huawei":
            case "honor":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                break;
            case "meizu":
                componentName = new ComponentName("com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.ram.AutoRunActivity");
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            intent.setComponent(componentName);
        }
        // resolveActivity returns null when no installed activity matches, so a known brand whose
        // settings app lacks that screen also falls back, and startActivity never gets an
        // unresolvable component.
        if (componentName == null || intent.resolveActivity(context.getPackageManager()) == null) {
            // The package uri points at this app's own entry, built from getPackageName.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // The first intent is discarded, so the replacement needs the flag set again.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

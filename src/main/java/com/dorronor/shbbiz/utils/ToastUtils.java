/*
 * Shows a short toast through MyApplication.context, so it needs no caller context but depends on
 * that static being set before the first call.
 */
package com.dorronor.shbbiz.utils;

import android.widget.Toast;

import com.dorronor.shbbiz.MyApplication;

/**
 * Short toast shown through the application context, for callers that have no context at hand.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }
}

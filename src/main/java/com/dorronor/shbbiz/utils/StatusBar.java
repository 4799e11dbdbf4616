/*
 * Changes the host activity's window. setColor switches the status bar from translucent to a
 * painted background of a colour resource. setTextColor toggles the light-status-bar flag, which
 * chooses dark or light icons. The two are independent and can be called in either order.
 */
package com.dorronor.shbbiz.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon colour of a host activity.
 */
public class StatusBar {

    private final Activity activity;

    public StatusBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * 状态栏背景色，如 R.color.transparent
     */
    public void setColor(@ColorRes int color) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while the bar is translucent or the window doesn't draw
        // system bar backgrounds, hence these two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    /**
     * true: dark icons and text for a light bar; false: light ones for a dark bar.
     */
    public void setTextColor(boolean isDarkText) {
        View decor = activity.getWindow().getDecorView();
        // Read, change one bit, write back: this keeps every other visibility flag already set on
        // the decor view.
        int flags = decor.getSystemUiVisibility();
        if (isDarkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

/*
 * Shows the popup below an anchor and, on API 24 and later, first sets its height to the screen
 * space left below that anchor.
 */
package com.dorronor.shbbiz.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 解决Android 7.0以上全屏高度的PopupWindow用showAsDropDown时盖住锚点的问题
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            // From 7.0 a MATCH_PARENT popup fills the whole screen; limit it to the space below
            // the anchor.
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920 px screen and an anchor whose visible bottom is at 300 give a 1620
            // px popup; only this showAsDropDown overload adjusts the height.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}

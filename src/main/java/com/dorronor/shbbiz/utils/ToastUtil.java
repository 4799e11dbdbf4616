/*
 * Shows toasts and sends a null context to MyApplication.context, so callers whose screen is gone
 * can still show a message. show with a resource id resolves the string, then reuses the String
 * overload. showToastWithImg builds its own vertical layout, an icon above white text on a dark
 * padded box, and always shows it centred through the application context.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dorronor.shbbiz.MyApplication;

/**
 * Short toasts. A null context (a detached fragment's activity) falls back to the application.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Context ctx = context == null ? MyApplication.context : context;
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        Context ctx = context == null ? MyApplication.context : context;
        // The string is resolved with ctx, not context, so a null argument does not fail here.
        show(ctx, ctx.getString(resId));
    }

    /**
     * 居中显示的图片加文字提示，如操作成功的对勾
     */
    public static void showToastWithImg(String msg, @DrawableRes int img) {
        Context context = MyApplication.context;
        // 16dp in pixels for this screen, e.g. 48 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(img);
        layout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Half the padding above the text separates it from the icon, e.g. 24 px at density 3.0.
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}

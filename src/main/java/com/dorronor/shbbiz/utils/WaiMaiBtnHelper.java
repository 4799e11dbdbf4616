/*
 * Turns an order's show_btn map into action views for one row. getButtonList filters allButtons by
 * flag and keeps its order. buildButton makes a styled TextView for each config, with the key as
 * tag. addToContainer places the views right-aligned and expects a horizontal LinearLayout, since
 * it uses LinearLayout parameters and a weighted spacer. Subclasses override only allButtons, so
 * filtering and layout stay shared.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the take-out order action buttons from the server's show_btn flags. A button is shown
 * when its key's value is "1"; the order of allButtons() is the display order, secondary actions
 * first and the main action last, at the right end.
 */
public class WaiMaiBtnHelper {

    /**
     * Every button this order type can offer, in display order.
     */
    protected List<ButtonConfig> allButtons() {
        // A new list on every call, so no two orders share one list.
        List<ButtonConfig> list = new ArrayList<>();
        list.add(secondary("cancel", R.string.取消订单));
        list.add(secondary("refuse", R.string.拒绝退款));
        list.add(secondary("seeComment", R.string.查看评论));
        list.add(primary("replyComment", R.string.回复评价));
        list.add(primary("replyCui", R.string.回复催单));
        list.add(primary("setSpend", R.string.验证核销));
        list.add(primary("makeProduct", R.string.申请配送));
        list.add(primary("setpei", R.string.开始配送));
        list.add(primary("delivered", R.string.确认送达));
        list.add(primary("agree", R.string.同意退款));
        list.add(primary("jiedan", R.string.接单));
        return list;
    }

    /**
     * 根据show_btn获取需要显示的按钮；show_btn为空时没有按钮
     */
    public ArrayList<ButtonConfig> getButtonList(HashMap<String, String> showBtn) {
        ArrayList<ButtonConfig> result = new ArrayList<>();
        if (showBtn == null || showBtn.isEmpty()) {
            // A new empty list each time, so callers may add to it.
            return result;
        }
        for (ButtonConfig config : allButtons()) {
            // Only the exact string "1" shows a button; "0", "true", a missing key or a null value
            // hide it. E.g. {jiedan=1, cancel=1, agree=0} gives cancel then jiedan, in allButtons
            // order, not map order.
            if ("1".equals(showBtn.get(config.key))) {
                result.add(config);
            }
        }
        return result;
    }

    /**
     * 构建按钮，tag为操作key
     */
    public View buildButton(Context context, ButtonConfig config) {
        TextView button = new TextView(context);
        // 14dp at the sides and 6dp top and bottom, e.g. 42 and 18 px at density 3.0.
        int horizontal = dp(context, 14);
        int vertical = dp(context, 6);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The int overload of setText reads a string resource, so textRes must be a string id.
        button.setText(config.textRes);
        button.setTextColor(config.textColor);
        button.setBackgroundResource(config.backgroundRes);
        // The tag is how a click handler learns the action, e.g. as the key passed to
        // TangShiBtnHelper.doOperation.
        button.setTag(config.key);
        return button;
    }

    /**
     * Adds the buttons after a weighted spacer, which pushes them to the right end, with a 16dp gap
     * between neighbours.
     */
    public void addToContainer(ViewGroup container, List<View> views) {
        View space = new View(container.getContext());
        // Zero size with weight 1 gives the spacer all the leftover width, pushing the buttons to
        // the right end.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0);
        spaceParams.weight = 1f;
        container.addView(space, spaceParams);
        // Views are appended after whatever the container already holds.
        for (int i = 0; i < views.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first button gets no margin, so gaps fall only between buttons, e.g. three
            // buttons get two 16dp gaps.
            if (i > 0) {
                params.leftMargin = dp(container.getContext(), 16);
            }
            container.addView(views.get(i), params);
        }
    }

    /**
     * Main actions: white text on bg_btn_jiedan. secondary below uses #333333 text on
     * bg_btn_qidan.
     */
    protected static ButtonConfig primary(String key, int textRes) {
        return new ButtonConfig(key, textRes, Color.WHITE, R.drawable.bg_btn_jiedan);
    }

    protected static ButtonConfig secondary(String key, int textRes) {
        return new ButtonConfig(key, textRes, Color.parseColor("#333333"), R.drawable.bg_btn_qidan);
    }

    private static int dp(Context context, float value) {
        // The cast truncates, e.g. 14dp at density 2.625 is 36.75 and becomes 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

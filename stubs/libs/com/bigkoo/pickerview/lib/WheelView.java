/* Stand-in for Android-PickerView's WheelView (not served by any registry): a scrolling list of the adapter's items; tapping one selects it. */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Android-PickerView's WheelView is a drawn View that selects whichever item settles in the centre
 * after a scroll or fling and then tells the listener. Here scrolling selects nothing; only a
 * tapped row becomes current and is reported.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ROWS = 5;
    private static final int ROW_HEIGHT_DP = 40;

    private final ScrollView scroller;
    private final LinearLayout rows;
    private final TextView labelView;

    private OnItemSelectedListener listener;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        scroller = new ScrollView(context);
        scroller.setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroller.addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(0, dp(ROW_HEIGHT_DP * VISIBLE_ROWS), 1f));

        labelView = new TextView(context);
        labelView.setTextColor(Color.BLACK);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setVisibility(GONE);
        addView(labelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the adapter's items, the first one selected. */
    public void setAdapter(WheelAdapter<?> adapter) {
        rows.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(String.valueOf(adapter.getItem(i)));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)));
        }
        setCurrentItem(0);
    }

    /** Called with the index of a row the user taps (not for {@link #setCurrentItem}). */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text shown to the right of the items, e.g. a unit. */
    public void setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? GONE : VISIBLE);
    }

    /** A tapped list has no ends to wrap around, so this has no effect here. */
    public void setCyclic(boolean cyclic) {
    }

    /** Selects an item without telling the listener, and scrolls it into the middle. */
    public void setCurrentItem(int index) {
        int count = rows.getChildCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        for (int i = 0; i < count; i++) {
            TextView row = (TextView) rows.getChildAt(i);
            boolean selected = i == currentItem;
            row.setTextColor(selected ? Color.BLACK : Color.GRAY);
            row.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        final int y = dp(ROW_HEIGHT_DP) * (currentItem - VISIBLE_ROWS / 2);
        scroller.post(new Runnable() {
            @Override
            public void run() {
                scroller.scrollTo(0, Math.max(0, y));
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

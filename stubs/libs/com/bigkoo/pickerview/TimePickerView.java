/* Stand-in for Android-PickerView's TimePickerView (not served by any registry): a dialog with date or hour/minute wheels; confirm reports the chosen Date. */
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    /**
     * This stub has only two types, while the library's TimePickerView offers others as well, such
     * as ALL.
     */
    public enum Type {
        YEAR_MONTH_DAY,
        HOURS_MINS
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private final ArrayList<WheelView> wheels = new ArrayList<>();
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        if (type == Type.YEAR_MONTH_DAY) {
            year = wheel(context, START_YEAR, END_YEAR, "%d", "年");
            month = wheel(context, 1, 12, "%02d", "月");
            day = wheel(context, 1, 31, "%02d", "日");
            OnItemSelectedListener refreshDays = new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refreshDays();
                }
            };
            year.setOnItemSelectedListener(refreshDays);
            month.setOnItemSelectedListener(refreshDays);
        } else {
            hour = wheel(context, 0, 23, "%02d", "时");
            minute = wheel(context, 0, 59, "%02d", "分");
        }
        setTime(new Date());
    }

    /** Moves the wheels to this time; the parts not shown are kept for the result. */
    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
        if (type == Type.YEAR_MONTH_DAY) {
            year.setCurrentItem(time.get(Calendar.YEAR) - START_YEAR);
            month.setCurrentItem(time.get(Calendar.MONTH));
            refreshDays();
            day.setCurrentItem(time.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            hour.setCurrentItem(time.get(Calendar.HOUR_OF_DAY));
            minute.setCurrentItem(time.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener == null) {
            return;
        }
        Calendar chosen = (Calendar) time.clone();
        if (type == Type.YEAR_MONTH_DAY) {
            chosen.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1, 0, 0, 0);
        } else {
            chosen.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
            chosen.set(Calendar.MINUTE, minute.getCurrentItem());
            chosen.set(Calendar.SECOND, 0);
        }
        chosen.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(chosen.getTime());
    }

    /** Gives the day wheel as many days as the chosen month has, keeping the chosen day where it fits. */
    private void refreshDays() {
        Calendar month1st = Calendar.getInstance();
        month1st.clear();
        month1st.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = month1st.getActualMaximum(Calendar.DAY_OF_MONTH);
        int chosenDay = day.getCurrentItem();
        day.setAdapter(new ArrayWheelAdapter<>(numbers(1, days, "%02d")));
        day.setCurrentItem(Math.min(chosenDay, days - 1));
    }

    private WheelView wheel(Context context, int from, int to, String format, String label) {
        WheelView wheel = addWheel(context);
        wheel.setAdapter(new ArrayWheelAdapter<>(numbers(from, to, format)));
        wheel.setLabel(label);
        wheels.add(wheel);
        return wheel;
    }

    private static ArrayList<String> numbers(int from, int to, String format) {
        ArrayList<String> list = new ArrayList<>(to - from + 1);
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

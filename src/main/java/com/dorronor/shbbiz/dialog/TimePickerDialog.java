/*
 * Shows a bottom-anchored, full-width dialog with two hour and minute wheel pairs for picking a
 * start and an end time of day. The constructor fills the shared 24-entry hour and 60-entry minute
 * label lists. onCreate sets the layout, binds views through Butter Knife and only then calls
 * initView, which attaches adapters and selection listeners and preselects the current clock time
 * on both pairs. The four string fields hold each wheel's latest pick. On confirm, onViewClicked
 * rejects an end earlier than the start and otherwise hands both "HH:mm" strings to the listener.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.shbbiz.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePickerDialog extends Dialog {
    private static final String TAG = TimePickerDialog.class.getSimpleName();
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_hour1)
    WheelView wvHour1;
    @BindView(R.id.wv_minute1)
    WheelView wvMinute1;
    @BindView(R.id.wv_hour2)
    WheelView wvHour2;
    @BindView(R.id.wv_minute2)
    WheelView wvMinute2;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_cancel)
    TextView tvCancel;
    /**
     * One hour list serves both hour wheels, and one minute list serves both minute wheels.
     * Entries are zero-padded strings such as "07", so indexOf can match SimpleDateFormat output.
     */
    ArrayList<String> hour;
    ArrayList<String> minute;
    /**
     * Latest pick per wheel, updated by the wheel listeners; stays null if initView cannot match
     * the current time and the user never scrolls that wheel.
     */
    private String hourStr1;
    private String minuteStr1;
    private String hourStr2;
    private String minuteStr2;
    private ArrayWheelAdapter<String> hour1;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    OnConfirmListener onConfirmListener;

    public TimePickerDialog(Context context) {
        this(context, 0);
    }

    public TimePickerDialog(Context context, int themeResId) {
        // The style is fixed to custom_dialog2, whatever themeResId is passed.
        super(context, R.style.custom_dialog2);
        // Filled in the constructor so the label lists exist before onCreate reaches initView.
        initData();
    }

    private void initData() {
        NumberFormat instance = NumberFormat.getNumberInstance();
        // Two minimum integer digits pad single digits, so 7 formats as "07" and matches the "HH"
        // and "mm" patterns used later.
        instance.setMinimumIntegerDigits(2);
        hour = new ArrayList<>(24);
        minute = new ArrayList<>(60);
        for (int i = 0; i < 24; i++) {
            hour.add(instance.format(i));
        }
        for (int i = 0; i < 60; i++) {
            minute.add(instance.format(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker_layout);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        ArrayWheelAdapter<String> hour1 = new ArrayWheelAdapter<>(hour);
        ArrayWheelAdapter<String> hour2 = new ArrayWheelAdapter<>(hour);
        ArrayWheelAdapter<String> minute1 = new ArrayWheelAdapter<>(minute);
        ArrayWheelAdapter<String> minute2 = new ArrayWheelAdapter<>(minute);
        wvHour1.setAdapter(hour1);
        // Each listener maps the selected index back to its label; index 9 on an hour wheel stores
        // "09".
        wvHour1.setOnItemSelectedListener(i -> {
            hourStr1 = (String) hour1.getItem(i);
        });
        wvHour1.setLabel(":");
        wvHour2.setAdapter(hour2);
        wvHour2.setOnItemSelectedListener(i -> {
            hourStr2 = (String) hour2.getItem(i);
        });
        wvHour2.setLabel(":");
        wvMinute1.setAdapter(minute1);
        wvMinute1.setOnItemSelectedListener(i -> {
            minuteStr1 = (String) minute1.getItem(i);
        });
        wvMinute1.setLabel("—");
        wvMinute2.setAdapter(minute1);
        wvMinute2.setOnItemSelectedListener(i -> {
            minuteStr2 = (String) minute2.getItem(i);
        });
        // Preselects the current time: at 14:05, "14" and "05" are found at indices 14 and 5. Both
        // pairs start there, so an untouched confirm yields 14:05 to 14:05.
        Date date = new Date();
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
        Log.e(TAG, "initView: " + hourFormat.format(date) + ":" + minuteFormat.format(date));
        int currentHour = hour.indexOf(hourFormat.format(date));
        int currentMinute = minute.indexOf(minuteFormat.format(date));
        // On a -1 index the wheels keep their default position and the matching strings stay
        // unset.
        if (currentHour != -1) {
            wvHour1.setCurrentItem(currentHour);
            wvHour2.setCurrentItem(currentHour);
            hourStr1 = hour.get(currentHour);
            hourStr2 = hourStr1;
        }

        if (currentMinute != -1) {
            wvMinute1.setCurrentItem(currentMinute);
            wvMinute2.setCurrentItem(currentMinute);
            minuteStr1 = minute.get(currentMinute);
            minuteStr2 = minuteStr1;
        }
        Log.e(TAG, hourStr1 + ":" + minuteStr1 + "->" + hourStr2 + ":" + minuteStr2);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onConfirmListener != null) {
                    SimpleDateFormat newFormat = new SimpleDateFormat("HH:mm");
                    try {
                        // Strings are rebuilt from the stored picks, so "09" and "30" give
                        // "09:30". Parsing both with the same date-less pattern puts them on the
                        // same day, so before() compares times of day only.
                        String startStr = String.format("%s:%s", hourStr1, minuteStr1);
                        String endStr = String.format("%s:%s", hourStr2, minuteStr2);
                        Date startDate = newFormat.parse(startStr);
                        Date endDate = newFormat.parse(endStr);
                        // Equal times pass. An end of 09:30 after a start of 10:00 shows the error
                        // toast and the listener is not called. In both cases the dialog is
                        // dismissed afterwards.
                        if (endDate.before(startDate)) {
                            Toast.makeText(getContext(), "时间选择有误", Toast.LENGTH_SHORT).show();
                        } else {
                            onConfirmListener.onConfirm(startStr, endStr);
                        }
                        Log.e(TAG, "Date:" + startDate.toLocaleString() + "->" + endDate.toLocaleString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives start and end as "HH:mm" strings; onViewClicked calls it only when the end is not
     * earlier than the start.
     */
    public interface OnConfirmListener {
        void onConfirm(String startTime, String endTime);
    }
}

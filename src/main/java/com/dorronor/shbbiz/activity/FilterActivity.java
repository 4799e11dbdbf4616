/*
 * Lets the user pick a day no later than today. Confirming opens OrderDateSearch for that day,
 * returns the same day to the caller and finishes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 订单筛选: picks a day and shows that day's completed and cancelled orders (OrderDateSearch). The
 * day is also handed back as "date" (yyyy-MM-dd).
 */
public class FilterActivity extends BaseActivity {

    ImageView titleBack;
    TextView titleName;
    DatePicker datePicker;
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        datePicker = findViewById(R.id.date_picker);
        tvConfirm = findViewById(R.id.tv_confirm);
        titleName.setText(R.string.筛选);
        titleBack.setOnClickListener(v -> finish());
        // Only days up to today have orders.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        tvConfirm.setOnClickListener(v -> {
            // getMonth is zero-based, hence the +1: month index 0 is written as "01", and day 5 as
            // "05", each zero-padded to two digits.
            String date = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // The search screen is started and the result is set in the same click, so the caller
            // receives "date" while OrderDateSearch is already opening.
            Intent intent = new Intent(this, OrderDateSearch.class);
            intent.putExtra("date", date);
            startActivity(intent);
            Intent data = new Intent();
            data.putExtra("date", date);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}

/*
 * Builds seven Week rows from Monday to Sunday, then loads the shop info to tick the saved days
 * and fill periods. periods is the only source for the time-period views: every add, edit or
 * delete changes it and then rebuilds the whole container through showPeriods. Commit turns the
 * ticks into 1-based day numbers and the periods into "start-end" text, posts both, then sends a
 * refresh event and finishes with RESULT_OK.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.WeekAdapter;
import com.dorronor.shbbiz.dialog.TimePickerDialog;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.model.Week;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业日和营业时间：勾选营业日，添加最多3个营业时间段，保存后返回RESULT_OK并通知营业状态页刷新
 */
public class BusinessHoursActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code the result comes back with.
     */
    private static final int REQUEST_BUSINESS_HOURS = 0x201;
    /**
     * Order matters: index i becomes day number i+1 in commit, and each text is also looked for
     * inside job_day.
     */
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    TextView titleName;
    RecyclerView rvWeek;
    LinearLayout llTimePeriod;

    /**
     * Always holds exactly seven entries in DAYS order; nothing resizes it after onCreate.
     */
    private ArrayList<Week> weeks = new ArrayList<>();
    private WeekAdapter weekAdapter;
    /**
     * 营业时间段，每项为{开始, 结束}，如{"08:00", "22:00"}
     */
    private List<String[]> periods = new ArrayList<>();

    public static void startActivity(Context context) {
        // 调用方在onActivityResult里收到RESULT_OK后刷新
        ((Activity) context).startActivityForResult(new Intent(context, BusinessHoursActivity.class), REQUEST_BUSINESS_HOURS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours);
        titleName = findViewById(R.id.title_name);
        rvWeek = findViewById(R.id.rv_week);
        llTimePeriod = findViewById(R.id.ll_time_period);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.add_time).setOnClickListener(this);
        findViewById(R.id.bt_commit).setOnClickListener(this);

        titleName.setText("营业时间");
        // Every day starts unticked, so a failed load shows an empty selection.
        for (String day : DAYS) {
            weeks.add(new Week(day, false));
        }
        weekAdapter = new WeekAdapter(this, weeks);
        rvWeek.setLayoutManager(new LinearLayoutManager(this));
        rvWeek.setAdapter(weekAdapter);
        // Loaded asynchronously; until the response arrives, the rows show unticked and there are
        // no periods.
        request("biz/shop/shop/info");
    }

    /**
     * 当前营业日和营业时间：jobtime.job_day为逗号分隔的"周一".."周日"，
     * jobtime.yingye_time为逗号分隔的"开始-结束"
     */
    public void request(String api) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // With no jobtime the defaults stay: every day unticked and no periods.
                if (data == null || data.jobtime == null) {
                    return;
                }
                String jobDay = data.jobtime.job_day;
                for (Week week : weeks) {
                    // A substring match on the day text: job_day "周一,周三" ticks 周一 and 周三, and an
                    // empty or null job_day unticks every day.
                    week.setSelect(!TextUtils.isEmpty(jobDay) && jobDay.contains(week.getDay()));
                }
                weekAdapter.notifyDataSetChanged();
                // Cleared before parsing, so a repeated load replaces the periods instead of
                // appending to them.
                periods.clear();
                if (!TextUtils.isEmpty(data.jobtime.yingye_time)) {
                    for (String time : data.jobtime.yingye_time.split(",")) {
                        // Each entry is trimmed and then split at '-', so " 08:00-12:00" gives
                        // {"08:00", "12:00"}; an entry that doesn't split into exactly two parts
                        // is dropped, and the limit of 3 is not applied here.
                        String[] period = time.trim().split("-");
                        if (period.length == 2) {
                            periods.add(period);
                        }
                    }
                }
                showPeriods();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.add_time:
                // The limit guards only adding: loaded periods are not trimmed, and editing an
                // existing period is always allowed.
                if (periods.size() >= 3) {
                    ToastUtil.show(this, "营业时间段只能设置3条");
                } else {
                    // -1 means append a new period.
                    pickPeriod(-1);
                }
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    /**
     * 选开始和结束时间；position为-1时添加，否则修改这一条
     */
    private void pickPeriod(final int position) {
        TimePickerDialog dialog = new TimePickerDialog(this);
        dialog.setOnConfirmListener(new TimePickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String startTime, String endTime) {
                // Each pick replaces the whole {start, end} pair, and start is not checked against
                // end.
                if (position == -1) {
                    periods.add(new String[]{startTime, endTime});
                } else {
                    periods.set(position, new String[]{startTime, endTime});
                }
                showPeriods();
            }
        });
        dialog.show();
    }

    private void showPeriods() {
        // Rebuilt from scratch every time, so row indexes always match periods after any add or
        // remove.
        llTimePeriod.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < periods.size(); i++) {
            // A final copy for the listeners; it stays correct because every remove rebuilds all
            // rows with fresh indexes.
            final int position = i;
            // The container is passed for layout params, but the view is attached only by addView
            // below.
            View view = inflater.inflate(R.layout.child_view, llTimePeriod, false);
            TextView tvStartTime = view.findViewById(R.id.tv_start_time);
            TextView tvEndTime = view.findViewById(R.id.tv_end_time);
            ImageView ivDelete = view.findViewById(R.id.iv_delete);
            tvStartTime.setText(periods.get(i)[0]);
            tvEndTime.setText(periods.get(i)[1]);
            // Both time views reopen the picker for this row, and the picker replaces both times.
            View.OnClickListener pick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPeriod(position);
                }
            };
            tvStartTime.setOnClickListener(pick);
            tvEndTime.setOnClickListener(pick);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by index, not by object: deleting the first of three periods shifts
                    // the other two down, and the rebuild then shows that.
                    periods.remove(position);
                    showPeriods();
                }
            });
            llTimePeriod.addView(view);
        }
    }

    /**
     * 提交：week为营业日序号（1周一..7周日）逗号分隔，yingye_time为"08:00-12:00,14:00-22:00"
     */
    private void commit() {
        // Every ticked day gets a leading comma that substring(1) strips later, so ticks on 周一 and
        // 周三 give ",1,3" and then "1,3".
        StringBuilder week = new StringBuilder();
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).isSelect()) {
                week.append(",").append(i + 1);
            }
        }
        // An empty builder means no day is ticked.
        if (week.length() == 0) {
            ToastUtil.show(this, "请选择营业日");
            return;
        }
        if (periods.isEmpty()) {
            ToastUtil.show(this, "请添加营业时间段");
            return;
        }
        StringBuilder time = new StringBuilder();
        for (String[] period : periods) {
            // Periods go out in list order, unsorted and without any overlap check.
            time.append(",").append(period[0]).append("-").append(period[1]);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("week", week.substring(1));
            object.put("yingye_time", time.substring(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/update_business", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(BusinessHoursActivity.this, R.string.保存成功);
                // Besides RESULT_OK, posts a RefreshEvent tagged "new_yingyeri" on the default
                // bus, so subscribers that did not start this screen also learn of the change.
                EventBus.getDefault().post(new RefreshEvent("new_yingyeri"));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen stays open with the edits kept, so the user can commit
                // again.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}

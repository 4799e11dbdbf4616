/*
 * Edits one delivery time range, either a new one or an existing entry in a list passed in by the
 * caller, and saves the whole list to the server. initData reads the mode and the list from the
 * intent and prepares one shared hours-and-minutes picker. The two time rows set show before
 * opening the picker, so its callback knows which end it fills. On save, onClick rebuilds the list
 * with the new range, joins it into a comma-separated string and hands it to requestUpdate. When
 * that request succeeds, the server's list goes back to the caller and the screen closes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorSendTimeActivity extends BaseActivity {
    TextView titleName;
    TextView tvStartTime;
    TextView tvEndTime;

    private TimePickerView pvTime;
    /**
     * Either "start" or "end", set just before the picker opens; the select callback reads it to
     * decide which time it fills.
     */
    private String show;
    String from;
    private List<PeiTime> peiTimes = new ArrayList<>();
    /**
     * p is the index being replaced in repair mode and stays -1 otherwise; start_time and end_time
     * hold the chosen values that the save check tests.
     */
    private int p = -1;private String start_time;
    private String end_time;
    /**
     * Scratch list rebuilt on every save, so peiTimes itself is never altered.
     */
    private List<PeiTime> temps = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_send_time);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.编辑配送时间);
        Intent intent = getIntent();
        from = intent.getStringExtra("type");
        peiTimes = (List<PeiTime>) intent.getSerializableExtra("pei_times");
        // In repair mode the entry at position seeds both times, so saving without picking again
        // keeps its old values.
        if ("repair".equals(from)) {
            p = intent.getIntExtra("position", -1);
            PeiTime peiTime = peiTimes.get(p);
            if (peiTime != null) {
                start_time = peiTime.stime;
                end_time = peiTime.ltime;
                tvStartTime.setText(peiTime.stime);
                tvEndTime.setText(peiTime.ltime);
            }
        }

        pvTime = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        // The picker opens at the current time, not at the entry's stored time.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if ("start".equals(show)) {
                    start_time = Utils.getTime(date);
                    tvStartTime.setText(start_time);
                } else if ("end".equals(show)) {
                    end_time = Utils.getTime(date);
                    tvEndTime.setText(end_time);
                }
            }
        });

    }

    public void requestUpdate(String path, String yy_peitime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_peitime", yy_peitime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        Log.e("yy_peitime","str: "+str);
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(path, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                List<PeiTime> peiTimes = new ArrayList<>();
                if (response.yy_peitime != null) {
                    peiTimes = response.yy_peitime;
                }
                // The result goes back under the same pei_times key the list came in on, as an
                // empty list when the server sends none.
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                ToastUtil.show(EditorSendTimeActivity.this,R.string.保存成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(EditorSendTimeActivity.this);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_start_time:
                show = "start";
                pvTime.show();
                break;
            case R.id.ll_end_time:
                show = "end";
                pvTime.show();
                break;
            case R.id.bt_keep:
                if (TextUtils.isEmpty(start_time)) {
                    ToastUtil.show(this, getString(R.string.开始时间不能为空));
                    return;
                }
                if (TextUtils.isEmpty(end_time)) {
                    ToastUtil.show(this, getString(R.string.结束时间不能为空));
                    return;
                }
                temps.clear();
                PeiTime peiTime = new PeiTime();
                peiTime.stime = start_time;
                peiTime.ltime = end_time;
                // add puts the new range at index 0; repair removes the entry at p and inserts the
                // new one in its place, so the count is unchanged.
                if ("add".equals(from)) {
                    temps.addAll(peiTimes);
                    temps.add(0, peiTime);
                } else if ("repair".equals(from)) {
                    temps.addAll(peiTimes);
                    temps.remove(p);
                    temps.add(p,peiTime);
                }
                // Each range becomes ",stime-ltime" and substring(1) drops the leading comma: for
                // ranges (S1,L1) and (S2,L2) the string builds as ",S1-L1,S2-L2" and is sent as
                // "S1-L1,S2-L2".
                String str = "";
                for (int i = 0; i < temps.size(); i++) {
                    PeiTime time = temps.get(i);
                    str +=","+time.stime+"-"+time.ltime;
                }
                requestUpdate("biz/waimai/update/yytime", str.substring(1));
                break;
        }
    }

}

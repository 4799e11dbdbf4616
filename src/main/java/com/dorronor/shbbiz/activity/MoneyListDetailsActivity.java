/*
 * Shows a single funds-log entry. The log_id extra from the launching intent is posted as JSON to
 * the log detail endpoint, and the response fills the amount, the income or expense label, the
 * time and the notes. The multi-state view switches to loading before each request and to content
 * or error when the callback returns. Its error layout gets a retry button that repeats the same
 * request, and the back button, wired by the binder, closes the screen.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Logs;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListDetailsActivity extends BaseActivity {

    TextView titleName;
    TextView tvAmount;
    TextView tvType;
    TextView tvTime;
    TextView tvNotes;
    SimpleMultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_detail);
        ButterKnife.bind(this);
        // initData runs after ButterKnife.bind because it writes to the bound view fields, which
        // would still be null before binding.
        initData();

    }

    private void initData() {
        /*设置Title*/
        titleName.setText(R.string.资金明细);

        /*获取数据*/
        final String log_id = getIntent().getStringExtra("log_id");
        // log_id is kept final so the retry listener below can resend exactly the same request.
        requestData("biz/shop/money/log_detail", log_id);

        /*触发器----异常UI*/
        me.xdj.view.MultiStateView.OnInflateListener onInflateListener = new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int enumState, final View view) {
                // 10004：加载失败状态
                if (enumState == 10004) {
                    // The retry listener is attached only when the error layout is inflated, so
                    // retrying exists only in the failure state.
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestData("biz/shop/money/log_detail", log_id);
                        }
                    });
                }
            }
        };
        multiStateView.setOnInflateListener(onInflateListener);
    }

    //获取数据
    public void requestData(String url, String log_id) {
        // A missing log_id extra is null, and JSONObject.put with a null value removes the key, so
        // the request body is then an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_id", log_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // 10002：加载中状态
        multiStateView.setViewState(10002);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // 10001：内容状态
                multiStateView.setViewState(10001);

                Logs log = result.data.log;
                tvAmount.setText(log.money);
                // Any amount above zero is labelled income, and zero or below is labelled expense:
                // "12.50" gives income, while "-3.00" or "0" gives expense. A money string that is
                // not numeric throws NumberFormatException inside the callback.
                if (Double.valueOf(Double.parseDouble(log.money)) > 0) {
                    tvType.setText(R.string.收入);
                } else {
                    tvType.setText(R.string.支出);
                }

                // dateline is formatted by Utils.convertDate to minute precision, as
                // year-month-day hours:minutes.
                String time = Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm");
                tvTime.setText(time);
                tvNotes.setText(log.intro);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                multiStateView.setViewState(10004);
            }
        });
    }

    /**
     * The binder routes only the back button here, so the id check just guards against other
     * callers.
     */
    public void onClick(View view) {
        if (view.getId() == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        }
    }
}

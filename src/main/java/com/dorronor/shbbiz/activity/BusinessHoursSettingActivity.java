/*
 * Shows a shop's business hours, delivery hours and the number of days ahead it accepts orders,
 * and lets the user change that day count. onCreate binds the views, then initData prepares an
 * empty one-column picker and starts a fetch through a TimePresenter built with this activity as
 * its IBussTimeView. showBussTime takes the fetched BussTimeMode, rebuilds the picker options and
 * fills the three rows. Choosing a picker option posts the new day count to the server, and the
 * row changes only when the server reports success. The other two rows open their own screens, and
 * any RESULT_OK result starts another fetch.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.BussTimeMode;
import com.dorronor.shbbiz.model.IBussTimeView;
import com.dorronor.shbbiz.presenter.TimePresenter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides showing the screen, the activity is the view that TimePresenter reports to.
 */
public class BusinessHoursSettingActivity extends BaseActivity implements IBussTimeView {


    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_time_set)
    TextView tvTimeSet;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    /**
     * Picker labels, one per day count. They are index-aligned with days.
     */
    private ArrayList<String> optionsOrderTime = new ArrayList<>();
    private OptionsPickerView pvOrderTime;
    /**
     * Raw day counts "1" to "7" as sent to the server. Each sits at the same index as its label.
     */
    private List<String> days = new ArrayList<>();
    private TimePresenter timePresenter;
    /**
     * Holds the day count most recently picked. It is written in the picker callback.
     */
    private String yuyue_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_time_management);
        // Binding must happen before initData, because initData writes to titleName right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业时间设置);
        // The picker gets its options and listener only in initOrderTime, so it stays empty until
        // showBussTime runs.
        pvOrderTime = new OptionsPickerView(this);
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");
        timePresenter = new TimePresenter(this);
        // The fetch starts only after pvOrderTime exists, because showBussTime calls
        // initOrderTime, which configures it.
        timePresenter.fetch();
    }

    private void initOrderTime() {
        // Called on every fetch, so start from empty lists
        days.clear();
        optionsOrderTime.clear();
        // Builds seven entries. Index 0 holds "1" and "1" plus the day suffix string, and so on up
        // to index 6 for 7.
        for (int i = 1; i <= 7; i++) {
            days.add(i + "");
            optionsOrderTime.add(i + getString(R.string.天));
        }

        // The picker has one column, so only options1 matters. It indexes both lists at once.
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                yuyue_day = days.get(options1);
                // The label is passed along so that the row can show it once the server accepts
                // the change.
                updateYyTime(yuyue_day, optionsOrderTime.get(options1));
            }
        });
        pvOrderTime.setPicker(optionsOrderTime);
        pvOrderTime.setCyclic(false, false, false);
    }

    /**
     * Posts {"yuyue_day": day} to update_yuyue_day. A progress dialog covers the request and is
     * dismissed on both success and failure.
     */
    private void updateYyTime(String yuyue_day, final String time) {
        ProgressDialogUtil.showProgressDialog(this);
        JSONObject jo = new JSONObject();
        try {
            jo.put("yuyue_day", yuyue_day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day",
                jo.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BizResponse> responseData) {
                        super.onSuccess(responseData);
                        ProgressDialogUtil.dismiss();
                        // Error "0" means the update took effect, and only then is the row
                        // updated. For example, picking index 2 shows "3" plus the suffix.
                        if ("0".equals(responseData.getError())) {
                            tvOrderTime.setText(time);
                        }
                        // The server's message is shown whether the update worked or not.
                        ToastUtil.show(BusinessHoursSettingActivity.this, responseData.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        super.onFailure(statusCode, errorMsg);
                        ProgressDialogUtil.dismiss();
                        // A failure is only logged, and the row keeps its previous text.
                        Log.e("onFailure", "msg" + errorMsg);
                    }
                });
    }

    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.ll_time_set, R.id.ll_delivery_time, R.id.ll_order_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_time_set:
                BusinessHoursActivity.startActivity(this);
                break;
            case R.id.ll_delivery_time:
                DeliveryTimeActivity.startActivity(this);
                break;
            case R.id.ll_order_time:
                // Preselects the row's current label in the picker; for example, text equal to "3"
                // plus the suffix gives index 2. Empty text, no options yet, or a label missing
                // from the list (indexOf returns -1) all fall back to index 0.
                int i = 0;
                if (optionsOrderTime != null && !optionsOrderTime.isEmpty() && !TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                    i = optionsOrderTime.indexOf(tvOrderTime.getText().toString());
                    if (i == -1)
                        i = 0;
                }
                pvOrderTime.setSelectOptions(i);
                pvOrderTime.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    @Override
    public void showBussTime(BussTimeMode timeMode) {
        // Options are rebuilt before the row text is set, so a later tap can find the current
        // label among them.
        initOrderTime();
        // The row uses the same day-plus-suffix format as the options, which is what allows
        // indexOf in onViewClicked to match it.
        tvOrderTime.setText(timeMode.getYuyue_day() + getString(R.string.天));
        String week_str = timeMode.getWeek_str();
        // The week string arrives with a trailing comma, so "a,b," is shown as "a,b". A value that
        // is empty or has no trailing comma leaves tvTimeSet as it was.
        if (!TextUtils.isEmpty(week_str) && week_str.endsWith(",")) {
            week_str = week_str.substring(0, week_str.length() - 1);
            tvTimeSet.setText(week_str);
        }
        String ps_str = timeMode.getPs_str();
        // Delivery type "1" shows a fixed label and ignores ps_str. Any other type shows ps_str
        // with its trailing comma stripped, using the same rule as the week string.
        if (timeMode.getPstime_type().equals("1")) {
            tvDeliveryTime.setText("同营业时间");
        } else {
            if (!TextUtils.isEmpty(ps_str) && ps_str.endsWith(",")) {
                ps_str = ps_str.substring(0, ps_str.length() - 1);
                tvDeliveryTime.setText(ps_str);
            }
        }
        // Closes the progress dialog that showLoading opens.
        ProgressDialogUtil.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hours are fetched again only when a child screen reports a change.
        if (RESULT_OK == resultCode) {
            if (timePresenter != null)
                timePresenter.fetch();
        }
    }
}

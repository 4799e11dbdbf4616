/*
 * Lets a shop choose between delivering during business hours and up to three custom delivery
 * periods, then saves that choice. On create it binds the views, ties the toggle to showing or
 * hiding the period list, and asks a TimePresenter to fetch the current settings, which the
 * IBussTimeView methods showLoading and showBussTime put on screen. Each row's start and end text
 * opens one shared picker, filled by a getTime request bounded by the row's other end, and every
 * pick is stored in hashMap under the row's id. Commit joins the text of all rows into one string
 * and posts it with the chosen type; on success the activity returns RESULT_OK and finishes.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.BusinessHours;
import com.dorronor.shbbiz.model.BussTimeMode;
import com.dorronor.shbbiz.model.IBussTimeView;
import com.dorronor.shbbiz.model.ViewHolder;
import com.dorronor.shbbiz.presenter.TimePresenter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTimeActivity extends BaseActivity implements IBussTimeView {
    /**
     * These view fields are package-private so the view binder can assign them and clear them
     * again.
     */
    TextView titleName;
    LinearLayout llAllPeriod;
    SimpleMultiStateView multiStateView;
    Button addTime;
    ToggleButton tbCustomTime;
    TextView tvMark;
    private LayoutInflater inflater;
    private View childView;
    /**
     * Last entry built by a picker selection, then stored in hashMap under the row's id.
     */
    BusinessHours businessHours = null;
    /**
     * Incremented before each row is built and never decremented, so each row keeps its own id and
     * hashMap entry.
     */
    private int mark = 0;
    /**
     * One ViewHolder per period row; its size is both the insertion index for new rows and the
     * count checked against the limit of three.
     */
    private ArrayList<ViewHolder> ls_vh;
    private DeliveryTimeActivity mContext;
    /**
     * timeList and strtimeList are parallel, built from the same response, so one picker index
     * picks the stored value from timeList and the shown text from strtimeList.
     */
    private ArrayList<String> timeList;
    private ArrayList<String> strtimeList;
    private List<GetTimeModel> data;
    private OptionsPickerView pvOrderTime;
    /**
     * Maps a row's id to the start and end chosen for it in the picker.
     */
    private HashMap<Integer, BusinessHours> hashMap = new HashMap<>();
    /**
     * Both constants are sent as pstime_type, and CUSTOM_TIME_SET_TYPE (0) is also the request
     * code used by startActivity.
     */
    private static final int CUSTOM_TIME_SET_TYPE = 0;
    private static final int BUSINESS_TIME_SET_TYPE = 1;
    private int currentTimeSetType;

    /**
     * The caller receives RESULT_OK with request code 0 after the times are saved successfully.
     */
    public static void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, DeliveryTimeActivity.class), CUSTOM_TIME_SET_TYPE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        // Binding has to come before initData, which uses tbCustomTime, llAllPeriod, addTime and
        // tvMark.
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    private void initData() {

        // Registered before the fetch, so setChecked in showBussTime fires it whenever the loaded
        // type changes the toggle state.
        tbCustomTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llAllPeriod.setVisibility(View.VISIBLE);
                addTime.setVisibility(View.VISIBLE);
                tvMark.setText(R.string.自定义可配送时间段只能设置3条);
            } else {
                llAllPeriod.setVisibility(View.GONE);
                addTime.setVisibility(View.GONE);
                tvMark.setText(R.string.使用营业时间);
            }
        });

        titleName.setText(R.string.可配送时间);

        // Must run before the fetch, because showBussTime inflates rows with inflater and adds to
        // ls_vh.
        initTimeView();

        TimePresenter timePresenter = new TimePresenter(this);
        timePresenter.fetch();
    }


    private void initTimeView() {
        inflater = LayoutInflater.from(this);
        ls_vh = new ArrayList<>();
        pvOrderTime = new OptionsPickerView(this);
        // The picker cannot be dismissed by tapping outside it.
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("可配送时间");

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // title_back is matched against the other R class's id, the same one the binder looks
            // it up with.
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                updatePeiTime("0", getPeiTime());
                break;
            case R.id.add_time:
                // At most three rows; a fourth tap only shows a toast.
                if (ls_vh.size() >= 3) {
                    ToastUtil.show(this, "可配送时间段只能设置3条");
                } else {
                    childView = inflater.inflate(R.layout.child_view, null);
                    // Inserted at index ls_vh.size(), after the rows already tracked.
                    llAllPeriod.addView(childView, ls_vh.size());
                    // saveViewInstance reads mark as the new row's id, so the increment must
                    // happen first.
                    mark++;
                    saveViewInstance(childView, null);
                }
                break;
        }
    }


    /**
     * Joins the text of every child of llAllPeriod as start-end pairs separated by commas; rows
     * 08:00/12:00 and 14:00/20:00 give "08:00-12:00,14:00-20:00", and a row with both texts empty
     * gives "-".
     */
    public String getPeiTime() {
        StringBuffer sb = new StringBuffer();
        String dash = "-";
        String comma = ",";
        for (int i = 0; i < llAllPeriod.getChildCount(); i++) {
            View view = llAllPeriod.getChildAt(i);
            TextView tvStartTime = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_start_time);
            TextView tvEndTime = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_end_time);
            sb.append(tvStartTime.getText().toString().trim()).append(dash).append(tvEndTime.getText().toString().trim()).append(comma);
        }

        // No rows leaves the buffer empty, and null is returned.
        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }
        // Drops the trailing comma added after the last row.
        return sb.substring(0, sb.toString().length() - 1);
    }

    private void updatePeiTime(String s, String getPeiTime) {
        JSONObject object = new JSONObject();
        try {
            // ps_time is sent only for custom periods; for business hours the type alone is sent.
            object.put("pstime_type", getTimeSetType());
            if (getTimeSetType() == CUSTOM_TIME_SET_TYPE) {
                object.put("ps_time", getPeiTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in both the success and failure callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_ps_time", object.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BizResponse> response) {
                super.onSuccess(response);
                ProgressDialogUtil.dismiss();
                // An error value of "0" means the save worked; the server message is shown as a
                // toast either way.
                if ("0".equals(response.getError())) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtil.show(mContext, response.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProgressDialogUtil.dismiss();
                // A failed request is only logged and the activity stays open.
                Log.e("onFailure", "msg" + msg);
            }
        });
    }

    private int getTimeSetType() {
        if (tbCustomTime.isChecked()) {
            return CUSTOM_TIME_SET_TYPE;
        } else {
            return BUSINESS_TIME_SET_TYPE;
        }
    }

    /**
     * psTimeBean is null for rows added by the user and non-null for rows loaded from the server,
     * whose texts are filled in here.
     */
    private void saveViewInstance(final View view, final BussTimeMode.PsTimeBean psTimeBean) {
        final ViewHolder vh = new ViewHolder();
        vh.setId(mark);
        final TextView tvStartTime = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_start_time);
        final TextView tvEndTime = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_end_time);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        if (psTimeBean != null) {
            tvStartTime.setText(psTimeBean.getStime());
            tvEndTime.setText(psTimeBean.getLtime());
        }
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView tv = (TextView) v;
                // The tag lets showTimePicker find this row's ViewHolder id when a value is
                // picked.
                tv.setTag(vh);
                // The selection listener is set now, but the picker is filled and shown only when
                // getTime's request succeeds.
                showTimePicker(getString(R.string.开始时间), tv);
                String ltimeTime = null;
                // Bounds the start choices by this row's end time, taken from the last pick if
                // any, otherwise from the loaded period.
                if (hashMap.get(vh.getId()) != null) {
                    ltimeTime = hashMap.get(vh.getId()).getEndTime();
                } else if (psTimeBean != null) {
                    ltimeTime = psTimeBean.getLtime_time();
                }
                getTime(null, ltimeTime);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                tv.setTag(vh);
                showTimePicker(getString(R.string.结束时间), tv);

                String stimeTime = null;
                // Bounds the end choices by this row's start time, in the same order of sources.
                if (hashMap.get(vh.getId()) != null) {
                    stimeTime = hashMap.get(vh.getId()).getStartTime();
                } else if (psTimeBean != null) {
                    stimeTime = psTimeBean.getStime_time();
                }

                getTime(stimeTime, null);


            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both must be undone together so the view count, ls_vh size and the 3-row cap
                // stay consistent.
                llAllPeriod.removeView(view);
                ls_vh.remove(vh);
            }
        });

        // The holder keeps both text views of the row and is tracked in ls_vh until the row is
        // deleted.
        vh.setTvStartTime(tvStartTime);
        vh.setTvEndTime(tvEndTime);
        ls_vh.add(vh);
    }

    /**
     * The listener is replaced on every call, so only the text view tapped last receives the
     * selection.
     */
    private void showTimePicker(final String s, final TextView tv) {
        ViewHolder tag = (ViewHolder) tv.getTag();
        pvOrderTime.setTitle(s);
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes strtimeList and timeList alike, since both come from the same
                // response in the same order.
                tv.setText(strtimeList.get(options1));

                // Keeps the end not being changed, so picking the start does not lose an end
                // chosen earlier.
                BusinessHours oldBusinessHours = hashMap.get(tag.getId());
                String startTime = null, endTime = null, startStrTime = null, endStrTime = null;
                if (oldBusinessHours != null) {
                    if (!TextUtils.isEmpty(oldBusinessHours.getStartTime())) {
                        startTime = oldBusinessHours.getStartTime();
                    }
                    if (!TextUtils.isEmpty(oldBusinessHours.getEndTime())) {
                        endTime = oldBusinessHours.getEndTime();
                    }
                    if (!TextUtils.isEmpty(oldBusinessHours.getStartStrTime())) {
                        startStrTime = oldBusinessHours.getStartStrTime();
                    }
                    if (!TextUtils.isEmpty(oldBusinessHours.getEndStrTime())) {
                        endStrTime = oldBusinessHours.getEndStrTime();
                    }
                }
                // The picker title tells which end was picked; with an earlier start of 08:00,
                // picking an end at index 5 stores the old start with timeList and strtimeList at
                // index 5.
                if (s.equals(getString(R.string.开始时间))) {
                    businessHours = new BusinessHours(timeList.get(options1), endTime, strtimeList.get(options1), endStrTime);
                } else if (s.equals(getString(R.string.结束时间))) {
                    businessHours = new BusinessHours(startTime, timeList.get(options1), startStrTime, strtimeList.get(options1));
                }
                hashMap.put(tag.getId(), businessHours);
            }
        });
    }

    /**
     * Only non-empty bounds are sent; with neither bound the body is an empty JSON object.
     */
    private void getTime(String stimeTime, String ltimeTime) {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(stimeTime))
                object.put("stime", stimeTime);
            if (!TextUtils.isEmpty(ltimeTime))
                object.put("ltime", ltimeTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequestWithGenericity("biz/common/getTime", object.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<List<GetTimeModel>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GetTimeModel>> response) {
                super.onSuccess(response);
                // Both lists are rebuilt on every response, replacing the options of the previous
                // request before the picker is shown.
                data = response.getData();
                timeList = new ArrayList<>();
                strtimeList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    timeList.add(data.get(i).getTime());
                    strtimeList.add(data.get(i).getStrtime());
                }


                pvOrderTime.setPicker(strtimeList);
                pvOrderTime.setCyclic(false, false, false);
                pvOrderTime.show();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the picker is not shown and the tapped text stays as it was.
                super.onFailure(errorCode, msg);

            }
        });

    }

    @Override
    public void showLoading() {
        // loading state
        multiStateView.setViewState(10002);
    }

    @Override
    public void showBussTime(BussTimeMode bussTimeMode) {
        List<BussTimeMode.PsTimeBean> psTimeBeans = bussTimeMode.getPs_time();
        if (psTimeBeans != null && psTimeBeans.size() > 0) {
            for (int i = 0; i < psTimeBeans.size(); i++) {
                childView = inflater.inflate(R.layout.child_view, null);
                // Loaded rows are added the same way as rows added by the user, so ids, ls_vh and
                // the limit of three all apply.
                llAllPeriod.addView(childView, ls_vh.size());
                mark++;
                saveViewInstance(childView, psTimeBeans.get(i));
            }
        }
        // A value that cannot be parsed leaves type at 0, which turns the toggle to custom
        // periods; "1" turns it off.
        int type = 0;
        try {
            type = Integer.parseInt(bussTimeMode.getPstime_type());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == CUSTOM_TIME_SET_TYPE) {
            tbCustomTime.setChecked(true);
        } else {
            tbCustomTime.setChecked(false);
        }
        // content state
        multiStateView.setViewState(10001);
    }
}

/*
 * Screen for adding a new product category or editing an existing one, then sending it to the
 * server. The launching intent carries a mode flag and, for editing, a serialized ClassifyModel;
 * onCreate binds the views and then processIntentData sets the title and fills in the form. Three
 * display-mode labels act as a radio group: the chosen label is disabled, and getDisplaySetting
 * reads the mode back from which label is disabled. Custom mode shows a start/end time panel whose
 * values are picked from a list of quarter-hour strings, and the end list only offers times after
 * the chosen start. Saving checks the form, builds a JSON body, posts it to a create or update
 * endpoint, and finishes with RESULT_OK when the response error is "0".
 */
package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.SettingTimeModel;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加/修改商品分类
 */
public class AddOrModifyClassify extends AppCompatActivity {

    // 添加/修改数据展示
    public static final int ACTIVITY_DISPLAY_TYPE_ADD_NEW = 0x12;
    /**
     * These values are stored in the intent under INTENT_DATA_TYPE and compared in
     * processIntentData and in the save click.
     */
    public static final int ACTIVITY_DISPLAY_TYPE_MODIFY = 0x13;

    // intent数据类型
    private static final String INTENT_DATA_TYPE = "display_type";
    /**
     * Key for the serialized ClassifyModel; only getModifyIntent sets it.
     */
    private static final String INTENT_DATA_DATA = "display_data";

    /**
     * These are the show_type codes parsed from the model and sent back in the request: -1 hidden,
     * 0 all day, 1 custom time range.
     */
    private static final int DISPLAY_SETTING_NO_DISPLAY = -1;
    private static final int DISPLAY_SETTING_ALL_DAY = 0;
    private static final int DISPLAY_SETTING_CUSTOM_DISPLAY = 1;

    /**
     * Set from the intent; it is -1 when the extra is missing. The save click sends a create
     * request only for ADD_NEW and an update request for any other value.
     */
    private int displayType;
    private String cate_id; // 分类id  如果这个id为null  那么表示为新建分类  如果为有效id  则表示为修改分类

    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(com.kuaidian.waimaibiz.R.id.title_back)
    ImageView titleBack;
    @BindView(com.kuaidian.waimaibiz.R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.et_classfy_name)
    EditText etClassfyName;
    @BindView(R.id.et_sort_num)
    EditText etSortNum;
    @BindView(R.id.tv_custom_display)
    TextView tvCustomDisplay;
    @BindView(R.id.tv_no_display)
    TextView tvNoDisplay;
    @BindView(R.id.tv_all_display)
    TextView tvAllDisplay;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;


    /**
     * The start picker is built once and reused. The end picker is rebuilt on every click because
     * its choices depend on the current start time.
     */
    private OptionsPickerView<String> startTimePicker;
    /**
     * The 96 "HH:mm" strings from getTimeStrings, built lazily and shared by both pickers. Their
     * ascending order is what lets list indexes be compared as times.
     */
    private ArrayList<String> timeStrings;

    public static Intent getAddNewIntent(Context context) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_ADD_NEW);
        return intent;
    }

    /**
     * The model goes in as a Serializable extra because processIntentData reads it back with
     * getSerializableExtra.
     */
    public static Intent getModifyIntent(Context context, ClassifyModel model) {
        Intent intent = new Intent(context, AddOrModifyClassify.class);
        intent.putExtra(INTENT_DATA_TYPE, ACTIVITY_DISPLAY_TYPE_MODIFY);
        intent.putExtra(INTENT_DATA_DATA, model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_classify);
        // Binding must happen before processIntentData, because that method writes into the bound
        // views.
        ButterKnife.bind(this);
        this.processIntentData();
    }

    private void processIntentData() {
        // A missing or unknown type falls to the else branch, which shows an error toast and
        // leaves the form empty.
        int intExtra = getIntent().getIntExtra(INTENT_DATA_TYPE, -1);
        this.displayType = intExtra;
        if (intExtra == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
            this.titleName.setText(R.string.添加分类);
        } else if (intExtra == ACTIVITY_DISPLAY_TYPE_MODIFY) {
            this.titleName.setText(R.string.修改分类);
            // The form is filled in from the model before its id is stored as the category to
            // update.
            ClassifyModel m = (ClassifyModel) getIntent().getSerializableExtra(INTENT_DATA_DATA);
            this.displayWithData(m);
            this.cate_id = m.getCate_id();
        } else {
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the form from an existing category. If show_type cannot be parsed, the name and sort
     * fields stay filled, but the mode and times are left as they were and the method returns.
     */
    private void displayWithData(ClassifyModel data) {
        if (data == null) {
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        this.etClassfyName.setText(data.getTitle());
        this.etSortNum.setText(data.getOrderby());

        int displaySetting = -1;
        try {
            displaySetting = Integer.parseInt(data.getShow_type());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AddOrModifyClassify.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }

        // A bare View with the label's id lets processTextViewState be reused as if that label had
        // been clicked; only the id is read. Example: show_type "1" gives tv_custom_display, so
        // the custom label is disabled and the time panel is shown. Unknown codes such as "5" are
        // treated as all day.
        View view = new View(AddOrModifyClassify.this);
        switch (displaySetting) {
            case DISPLAY_SETTING_ALL_DAY:
                view.setId(R.id.tv_all_display);
                break;
            case DISPLAY_SETTING_NO_DISPLAY:
                view.setId(R.id.tv_no_display);
                break;
            case DISPLAY_SETTING_CUSTOM_DISPLAY:
                view.setId(R.id.tv_custom_display);
                break;
            default:
                view.setId(R.id.tv_all_display);
                break;
        }
        this.processTextViewState(view);
        // Start and end times are filled in only for the custom mode, the only mode in which their
        // panel is visible.
        if (displaySetting == DISPLAY_SETTING_CUSTOM_DISPLAY) {
            SettingTimeModel time = data.getSettime();
            this.tvStartTime.setText(time.getStime());
            this.tvEndTime.setText(time.getLtime());
        }
    }

    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, com.kuaidian.waimaibiz.R.id.right_tv,
            R.id.tv_all_display, R.id.tv_custom_display, R.id.tv_no_display,
            com.kuaidian.waimaibiz.R.id.tv_start_time, com.kuaidian.waimaibiz.R.id.tv_end_time, R.id.bt_save})
    public void onViewClicked(View view) {
        // index stays 0 when no start time is set yet, so the picker opens at "00:00".
        int index = 0;
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case com.kuaidian.waimaibiz.R.id.right_tv:
                break;
            case R.id.tv_all_display:
            case R.id.tv_custom_display:
            case R.id.tv_no_display:
                processTextViewState(view);
                break;
            case com.kuaidian.waimaibiz.R.id.tv_start_time:
                OptionsPickerView optionsPickerView = getStartTimePicker();
                // The current text is looked up in the time list to preselect it. Example: "08:30"
                // gives index 8*4+2 = 34. Text that is not in the list gives -1, which is reset to
                // 0.
                if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    index = timeStrings.indexOf(tvStartTime.getText().toString());
                    index = index == -1 ? 0 : index;
                }
                optionsPickerView.setSelectOptions(index);
                optionsPickerView.show();
                break;
            case com.kuaidian.waimaibiz.R.id.tv_end_time:
                // The end choices are built from the start time, so the end picker will not open
                // until a start time has been chosen.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                OptionsPickerView pickerView = getEndTimePicker(tvStartTime.getText().toString());
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.bt_save:
                // The create call passes a null id, so the request omits cate_id and the callbacks
                // show the add messages.
                if (displayType == ACTIVITY_DISPLAY_TYPE_ADD_NEW) {
                    this.requestToCreate("biz/waimai/product/cate/create", null);
                } else {
                    this.requestToCreate("biz/waimai/product/cate/update", cate_id);
                }
                break;
        }
    }


    /**
     * 请求服务器创建或修改分类
     */
    private void requestToCreate(String requestApi, String cate_id) {
        // getParams has already shown a toast when it returns null, so a failed check just stops
        // here without a request.
        String params = getParams(cate_id);
        if (params == null) {
            return;
        }
        // The progress dialog is dismissed in both the success and failure callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity(requestApi,
                params,
                new HttpRequestCallbackWithGenericity<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        ProgressDialogUtil.dismiss();
                        // The server's error field equal to "0" means success. The parameter
                        // cate_id, which shadows the field, picks the message: null means add,
                        // anything else means modify.
                        if ("0".equals(data.getError())) {
                            String notice = cate_id == null ?
                                    getString(R.string.添加成功) :
                                    getString(R.string.修改成功);
                            ToastUtil.show(AddOrModifyClassify.this, notice);
                            // An empty intent is returned with RESULT_OK, so the caller only
                            // learns that a save succeeded.
                            AddOrModifyClassify.this.setResult(RESULT_OK, new Intent());
                            AddOrModifyClassify.this.finish();
                        } else {
                            String notice = cate_id == null ? getString(R.string.添加失败) : getString(R.string.修改失败);
                            Toast.makeText(AddOrModifyClassify.this, notice, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int httpErrorCode, String error) {
                        ProgressDialogUtil.dismiss();
                    }
                }
        );

    }

    /**
     * Checks the form and returns the request body as a JSON string, or null after a toast.
     * Example for a custom category being edited:
     * {"title":"Drinks","order_by":"2","parent_id":"0","show_type":"1","stime":"08:00","ltime":"10:00","cate_id":"15"}.
     */
    private String getParams(String cate_id) {
        if (TextUtils.isEmpty(this.etClassfyName.getText().toString())
                || TextUtils.isEmpty(this.etSortNum.getText().toString())) {
            Toast.makeText(AddOrModifyClassify.this, R.string.请将内容填写完整, Toast.LENGTH_SHORT).show();
            return null;
        }

        // Only the custom mode needs both times; the other modes send no stime or ltime.
        if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY) {
            if (TextUtils.isEmpty(this.tvStartTime.getText().toString())
                    || TextUtils.isEmpty(this.tvEndTime.getText().toString())) {
                Toast.makeText(AddOrModifyClassify.this, R.string.请选择时间, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        JSONObject jo = new JSONObject();
        String result = "";
        try {
            jo.put("title", this.etClassfyName.getText().toString());
            jo.put("order_by", this.etSortNum.getText().toString());
            jo.put("parent_id", "0");
            // show_type is sent as a string, for example "-1" for hidden.
            jo.put("show_type", "" + getDisplaySetting());
            if (getDisplaySetting() == DISPLAY_SETTING_CUSTOM_DISPLAY) {
                jo.put("stime", tvStartTime.getText().toString());
                jo.put("ltime", tvEndTime.getText().toString());
            }
            if (cate_id != null) {
                jo.put("cate_id", cate_id);
            }
            result = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The disabled label marks the current choice, checked as all day first, then hidden,
     * otherwise custom. Before any label has been chosen all three are enabled, so the result is
     * CUSTOM_DISPLAY and saving then asks for times.
     */
    private int getDisplaySetting() {
        int result = DISPLAY_SETTING_NO_DISPLAY;
        if (!tvAllDisplay.isEnabled()) {
            result = DISPLAY_SETTING_ALL_DAY;
        } else if (!tvNoDisplay.isEnabled()) {
            result = DISPLAY_SETTING_NO_DISPLAY;
        } else {
            result = DISPLAY_SETTING_CUSTOM_DISPLAY;
        }
        return result;
    }

    private void showPickTimeDialog(final TextView textView) {
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.setTime(new Date());
        pickerView.setCyclic(true);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(date -> {
            textView.setText(fomatDate(date));
            textView.setTag(date);
        });
        pickerView.show();
    }

    /**
     * Builds the start picker on first use over the full time list and returns the same instance
     * afterwards.
     */
    private OptionsPickerView<String> getStartTimePicker() {
        if (this.timeStrings == null) {
            this.timeStrings = getTimeStrings();
        }
        if (this.startTimePicker != null) {
            return startTimePicker;
        }
        this.startTimePicker = new OptionsPickerView<>(this);
        this.startTimePicker.setPicker(this.timeStrings);
        this.startTimePicker.setCyclic(false);
        this.startTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes timeStrings directly, because this picker shows the full list.
                AddOrModifyClassify.this.tvStartTime.setText(timeStrings.get(options1));
                String edTimeStr = AddOrModifyClassify.this.tvEndTime.getText().toString();
                if (!TextUtils.isEmpty(edTimeStr)) {
                    // An end time that is no longer after the new start is cleared. Example: with
                    // end "09:00" (index 36), choosing "09:00" or any later start clears it. An
                    // end text not in the list gives -1, so any choice clears it.
                    int edTimeIndex = timeStrings.indexOf(edTimeStr);
                    if (options1 >= edTimeIndex) {
                        AddOrModifyClassify.this.tvEndTime.setText("");
                    }
                }
            }
        });
        this.startTimePicker.setTitle("开始时间设置");
        return startTimePicker;
    }

    /**
     * Offers only the entries after preTime. Example: start "23:30" (index 94) leaves just
     * "23:45". Start "23:45" (index 95) leaves an empty list, so a toast is shown and null is
     * returned. A preTime not in the list gives -1, so the whole list is offered.
     */
    private OptionsPickerView getEndTimePicker(String preTime) {
        if (this.timeStrings == null) {
            this.timeStrings = getTimeStrings();
        }
        final ArrayList<String> temp;
        if (!TextUtils.isEmpty(preTime)) {
            int indexOfPreTime = timeStrings.indexOf(preTime);
            if (indexOfPreTime == timeStrings.size()) {
                Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
                return null;
            }
            // The sublist is copied into its own list, which the listener below captures and
            // indexes into.
            List<String> endtimeStrings = timeStrings.subList(indexOfPreTime + 1, timeStrings.size());
            temp = new ArrayList<>();
            temp.addAll(endtimeStrings);
        } else {
            temp = null;
        }
        if (temp == null || temp.isEmpty()) {
            Toast.makeText(this, "没有时间可以选择", Toast.LENGTH_SHORT).show();
            return null;
        }
        OptionsPickerView endTimePicker = new OptionsPickerView<String>(this);
        endTimePicker.setPicker(temp);
        endTimePicker.setCyclic(false);
        endTimePicker.setTitle("结束时间设置");
        endTimePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the shortened list temp, not timeStrings.
                AddOrModifyClassify.this.tvEndTime.setText(temp.get(options1));
            }
        });
        return endTimePicker;
    }

    /**
     * Builds 24 × 4 = 96 zero-padded quarter-hour strings in ascending order. Example: h = 9 and m
     * = 45 give "09:45", and the last entry is "23:45".
     */
    private ArrayList<String> getTimeStrings() {
        ArrayList<String> temp = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            for (int m = 0; m < 60; m += 15) {
                String sTime = String.format("%02d:%02d", h, m);
                temp.add(sTime);
            }
        }
        return temp;
    }

    /**
     * Formats hours and minutes on the 24-hour clock, for example a time of 14:05 gives "14:05".
     */
    private String fomatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * All three labels are re-enabled first and then only the chosen one is disabled, so exactly
     * one stays disabled for getDisplaySetting to read. The time panel is visible only for the
     * custom mode. An id outside these three leaves all three labels enabled and the panel's
     * visibility unchanged.
     */
    private void processTextViewState(View v) {
        this.tvAllDisplay.setEnabled(true);
        this.tvCustomDisplay.setEnabled(true);
        this.tvNoDisplay.setEnabled(true);
        switch (v.getId()) {
            case R.id.tv_all_display:
                tvAllDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_custom_display:
                tvCustomDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_no_display:
                tvNoDisplay.setEnabled(false);
                constraintLayout.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Shows a shop's business state and lets the user open or close the shop, edit business hours, and
 * pick an advance-order range of 1 to 7 days. onCreate inflates and binds the layout, sets up the
 * day picker, then loads shop info. The info response redraws the screen: yy_status "1" shows the
 * open state and any other value shows the closed state. The submit button's label, set during
 * that redraw, is what onViewClicked reads to choose between opening and confirming a close. An
 * open or close request stores a "work" flag in Hawk and reloads the info. A picked day range is
 * sent to the server, and the label changes only when the reply reports success.
 */
package com.dorronor.shbbiz.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for viewing and switching a shop's business state and its advance-order day range. It is
 * registered on EventBus in onCreate and unregistered in onDestroy.
 */
public class NewYingyeActivity extends AppCompatActivity {

    /**
     * These view fields are package-private so the binder in this package can assign them in bind
     * and null them in unbind.
     */
    ImageView shopicon;
    LinearLayout back;
    TextView shopname;
    ImageView yingyeiconse;
    TextView yingyestatusse;
    TextView yingyestatussede;
    TextView yingyeridata;
    RelativeLayout yingyerilayout;
    TextView yingyetimedata;
    RelativeLayout yingyetimelayout;
    RelativeLayout yudinglayout;
    LinearLayout yingyese;
    Button subyingye;
    TextView yingdingdata;
    /**
     * The most recent shop info reply; it stays null until the first successful load.
     */
    private Data data;

    /**
     * Created in initData before initOrderTime, which registers its listener and options on it.
     */
    private OptionsPickerView pvOrderTime;
    /**
     * Parallel to days: index i holds the display label for i + 1 days, and days holds the bare
     * number.
     */
    private ArrayList<String> optionsOrderTime = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * The last day count picked in the picker, as a string such as "3".
     */
    private String yuyue_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_yingye);
        // Binding must happen before initData, whose later callbacks write to these fields.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // The picker must exist before initOrderTime, which configures it.
        pvOrderTime = new OptionsPickerView(this);
        // With setCancelable(false), the picker is closed by its own buttons rather than by
        // cancelling.
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");
        initOrderTime();
        // This load shows no progress dialog of its own; its callbacks only dismiss one.
        request("biz/shop/shop/info");
    }

    private void initOrderTime() {
        // Appends seven entries to each list, so it must run only once. A second call would
        // duplicate every day.
        for (int i = 1; i <= 7; i++) {
            days.add(i + "");
            optionsOrderTime.add(i + getString(R.string.天));
        }
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes both lists. Example: picking the third row (options1 = 2) sends
                // yuyue_day "3" and shows that row's label on success.
                yuyue_day = days.get(options1);
                updateYyTime(yuyue_day, optionsOrderTime.get(options1));
            }
        });
        pvOrderTime.setPicker(optionsOrderTime);
        pvOrderTime.setCyclic(false, false, false);
    }

    /**
     * 更新预约时间
     */
    private void updateYyTime(String yuyueDay, String selectDay) {
        // The dialog is dismissed in both onSuccess and onFailure.
        ProgressDialogUtil.showProgressDialog(this);
        JSONObject object = new JSONObject();
        try {
            object.put("yuyue_day", yuyueDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day", object.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BizResponse> response) {
                super.onSuccess(response);
                ProgressDialogUtil.dismiss();
                // The label changes only when error is "0". The server message is toasted either
                // way.
                if ("0".equals(response.getError())) {
                    yingdingdata.setText(selectDay);
                }
                ToastUtil.show(NewYingyeActivity.this, response.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProgressDialogUtil.dismiss();
                // On failure the error is only logged, with no toast, and the label keeps its old
                // value.
                Log.e("onFailure", "msg" + msg);
            }
        });
    }


    public void request(String api) {
        // The body is an empty JSON object, "{}".
        String s = new JSONObject().toString();
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Closes the dialog that requestWork opened before this reload. On the first load
                // from onCreate, no dialog was shown by this class.
                ProgressDialogUtil.dismiss();
                data = response.data;
                Glide.with(NewYingyeActivity.this).load(data.logo).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(shopicon);

                // Only "1" counts as open; every other status value draws the closed state.
                if (data.yy_status.equals("1")) {
                    yingyeiconse.setImageResource(R.mipmap.newty);
                    yingyestatusse.setText("当前营业中");
                    yingyestatussede.setText("当前正在营业中，无异常。");
                    subyingye.setBackgroundResource(R.drawable.bg_new_red_yingye);
                    // These button labels are the exact strings onViewClicked compares against, so
                    // changing one here means changing it there too.
                    subyingye.setText("停止营业");
                    subyingye.setTextColor(Color.parseColor("#FFFFFF"));

                    yingyese.setBackgroundResource(R.drawable.bg_yingye_5dp);
                } else {
                    yingyeiconse.setImageResource(R.mipmap.newty1);
                    yingyestatusse.setText("闭店中");
                    yingyestatussede.setText("当前已暂停营业，无异常。");
                    subyingye.setBackgroundResource(R.drawable.bg_new_yellow_yingye);
                    subyingye.setText("开始营业");
                    subyingye.setTextColor(Color.parseColor("#333333"));
                    yingyese.setBackgroundResource(R.drawable.bg_noyingye_5dp);
                }

                shopname.setText(data.shop_title);
                yingyeridata.setText(data.jobtime.job_day);
                yingyetimedata.setText(data.jobtime.yingye_time);
                // The shown text is the day count plus a literal suffix. The picker preselect
                // later looks up this text among the picker labels.
                yingdingdata.setText(data.jobtime.yuyue_day + "天");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(NewYingyeActivity.this, "网络异常");
            }
        });
    }

    /**
     * Sends yy_status to the given endpoint. The callers use the same close_shop endpoint with "1"
     * to open and "0" to close.
     */
    public void requestWork(String api, final String yy_status) {
        JSONObject object = new JSONObject();
        try {
            object.put("yy_status", yy_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = object.toString();
        // The dialog opened here is closed either in onFailure or by the callback of the info
        // reload that onSuccess starts.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The "work" flag is set from the requested status, not from the reply, and then
                // the info reload redraws the screen. No progress dismiss happens here, so the
                // reload's callback closes the dialog. On failure it is dismissed in onFailure.
                if ("0".equals(yy_status)) {
                    Hawk.put("work", false);
                } else {
                    Hawk.put("work", true);
                }

                request("biz/shop/shop/info");

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(NewYingyeActivity.this, "网络异常");
            }

            @Override
            public void goLogin() {
                // Hands the session-expired case to the shared login redirect.
                Utils.goLogin(NewYingyeActivity.this);
            }
        });
    }



    /**
     * 停止营业提示弹框
     */
    private void showTipDialog() {
        // Confirms before closing. Cancel only dismisses, while the positive button sends the
        // close request with status "0".
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("停止营业")
                .setMessage("停止营业后，店铺将不再接收新订单，不会自动恢复营业")
                .setNegativeButton("取消", (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton("好的", (dialog1, which) -> {
                    requestWork("biz/shop/shop/close_shop", "0");
                    dialog1.dismiss();
                }).create();

        // The buttons are styled in the on-show listener because getButton returns them only once
        // the dialog has been shown.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.white));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.newred));
        });

        dialog.show();
    }


    @Subscribe
    public void onEventMainThread(RefreshEvent clickEvent) {
        // Only the "new_yingyeri" message triggers a reload; any other message is ignored.
        if (clickEvent.getmMsg().equals("new_yingyeri")) {
            request("biz/shop/shop/info");
        }
    }


    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                // Posts "new_yingyezt" before finishing, so subscribers get the event as this
                // screen closes.
                EventBus.getDefault().post(new RefreshEvent("new_yingyezt"));
                finish();
                break;
            case R.id.subyingye:
                // Chooses the action from the current label. If the label matches neither literal,
                // for example before the info has loaded, the click does nothing.
                if (subyingye.getText().toString().equals("开始营业")) {
                    requestWork("biz/shop/shop/close_shop", "1");
                } else if (subyingye.getText().toString().equals("停止营业")) {
                    showTipDialog();
                }
                break;
            case R.id.yingyerilayout:
                // Both hours rows open the same business-hours screen.
                BusinessHoursActivity.startActivity(this);

                break;
            case R.id.yingyetimelayout:
                BusinessHoursActivity.startActivity(this);

                break;
            case R.id.yudinglayout:
                // Opens the picker on the entry whose label equals the displayed text. Example: if
                // the text equals the entry at index 2, the third row (3 days) is preselected.
                // With no match, indexOf gives -1 and the first row is used.
                int index = 0;
                if (null != optionsOrderTime && !optionsOrderTime.isEmpty()
                        && !TextUtils.isEmpty(yingdingdata.getText().toString())) {
                    int i = optionsOrderTime.indexOf(yingdingdata.getText().toString());
                    if (i != -1) {
                        index = i;
                    }
                }
                pvOrderTime.setSelectOptions(index);
                pvOrderTime.show();
                break;
        }
    }
}

/*
 * Lets the merchant answer a customer's reminder for one order. The order id arrives as an intent
 * extra, two radio choices fill the reply box with preset texts, and the keep button posts the
 * trimmed reply to the server. onCreate binds the views before initData runs, because initData
 * uses them. A successful post shows a toast and closes the screen. A failure only dismisses the
 * progress dialog, so the typed reply stays.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyReminderActivity extends BaseActivity {

    /**
     * Read from the "order_id" extra; getStringExtra gives null when the extra is absent, and that
     * value is sent as is.
     */
    private String order_id;
    RadioButton rbOne;
    RadioButton rbTwo;
    RadioGroup radioGroup;
    Button btKeep;
    // 回复内容
    EditText etReplyContent;
    ImageView titleBack;
    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        // The view fields are null until this call, so it must come before initData.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);
        // The checked option gets the orange background and white text, and the other option
        // returns to white with text_color. The reply box is then overwritten with that option's
        // preset text, replacing anything typed. Any other checkedId, such as -1 when the group is
        // cleared, changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one) {
                    rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                    rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                    rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                    rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.text_color));
                    etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                } else if (checkedId == R.id.rb_two) {
                    rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                    rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                    rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                    rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.text_color));
                    etReplyContent.setText(R.string.不好意思马上送到);
                }
            }
        });
    }


    /**
     * Posts {"order_id": ..., "reply": ...} to the given api path. A progress dialog is shown
     * before the call, and each callback dismisses it first.
     */
    public void request(String api, String order_id, String reply) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                //留言成功
                ToastUtil.show(ReplyReminderActivity.this, getString(R.string.催单回复成功));
                // Closing only after success means a failed post leaves the reply in place for
                // another try.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();

            }
        });

    }


    /**
     * Views are told apart by id. Any id other than the back icon and the keep button does
     * nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        } else if (id == R.id.bt_keep) {
            // Trimming makes a reply of only spaces count as empty: "   " becomes "", so the toast
            // shows and no request is sent.
            String replyContent = etReplyContent.getText().toString().trim();
            if (TextUtils.isEmpty(replyContent)){
                ToastUtil.show(this,getString(R.string.回复内容不能为空));
            }else {
                request("biz/waimai/order/cui_reply", order_id, replyContent);
            }
        }
    }
}

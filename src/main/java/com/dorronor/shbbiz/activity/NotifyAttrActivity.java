/*
 * Lets the user enter one attribute name and its comma-separated options, and hands them back to
 * the caller. When the starting intent carries an Attr under "ATTR", the form is filled from it;
 * otherwise it starts empty. Saving trims the name and keeps the non-blank options. Only if both
 * are present does it return them as a JSON object with "key" and "val" under "ATTR_INFO" with
 * RESULT_OK. The back arrow finishes without setting a result.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Attr;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加或修改一个商品属性（名称和选项），结果以json串放在ATTR_INFO带回
 */
public class NotifyAttrActivity extends BaseActivity {

    private EditText etAttrKey;
    private EditText etAttrVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_attr);
        initView();
    }

    private void initView() {
        ImageView titleBack = findViewById(R.id.title_back);
        TextView titleName = findViewById(R.id.title_name);
        TextView titleRight = findViewById(R.id.right_tv);
        etAttrKey = findViewById(R.id.et_attr_key);
        etAttrVal = findViewById(R.id.et_attr_val);

        // 没有传属性时为添加
        Attr attr = (Attr) getIntent().getSerializableExtra("ATTR");
        if (attr == null) {
            titleName.setText(R.string.添加属性);
        } else {
            titleName.setText(R.string.修改属性);
            etAttrKey.setText(attr.key);
            if (attr.val != null) {
                // Joined with an ASCII comma, which doSave splits on again, so an unchanged edit
                // returns the same options.
                etAttrVal.setText(TextUtils.join(",", attr.val));
            }
        }
        titleRight.setText(R.string.保存);
        titleRight.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(v -> finish());
        titleRight.setOnClickListener(v -> doSave());
    }

    /**
     * 选项用逗号分开，空的选项不要
     */
    private void doSave() {
        String key = etAttrKey.getText().toString().trim();
        JSONArray values = new JSONArray();
        // Splits on ASCII or full-width commas: "微辣，, 特辣" gives "微辣", "" and " 特辣", and the blank
        // piece is dropped.
        for (String value : etAttrVal.getText().toString().split("[,，]")) {
            if (!TextUtils.isEmpty(value.trim())) {
                values.put(value.trim());
            }
        }
        // A refused save leaves the form open so the user can complete it.
        if (TextUtils.isEmpty(key) || values.length() == 0) {
            ToastUtil.show(this, R.string.请填写完整再保存);
            return;
        }
        JSONObject attrInfo = new JSONObject();
        try {
            attrInfo.put("key", key);
            attrInfo.put("val", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("ATTR_INFO", attrInfo.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}

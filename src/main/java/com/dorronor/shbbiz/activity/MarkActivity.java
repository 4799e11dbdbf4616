/*
 * Edits one order remark. A caller starts it with buildIntent, passing the current remark, and
 * reads the edited text back under the same key from a RESULT_OK result. Back only finishes and
 * sets no result, so the caller keeps its old remark.
 */
package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

/**
 * 订单备注: edits the remark of a new delivery order and returns it as "mark".
 */
public class MarkActivity extends BaseActivity {

    /**
     * One key serves both the incoming extra and the returned result, so a caller reads the reply
     * with the same string it sent.
     */
    private static final String INTENT_PARAM_MARK = "mark";

    ImageView titleBack;
    TextView titleName;
    EditText etMark;
    TextView tvConfirm;

    /**
     * A null mark is put as it is; onCreate then leaves the field empty.
     */
    public static Intent buildIntent(Context context, String mark) {
        Intent intent = new Intent(context, MarkActivity.class);
        intent.putExtra(INTENT_PARAM_MARK, mark);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        etMark = findViewById(R.id.et_mark);
        tvConfirm = findViewById(R.id.tv_confirm);
        titleName.setText(R.string.备注);
        titleBack.setOnClickListener(v -> finish());
        // Opens with the remark typed so far, so it can be changed rather than retyped.
        String mark = getIntent().getStringExtra(INTENT_PARAM_MARK);
        if (mark != null) {
            etMark.setText(mark);
            // Places the cursor after the last character, so typing continues the existing remark.
            etMark.setSelection(mark.length());
        }
        tvConfirm.setOnClickListener(v -> {
            Intent data = new Intent();
            // An emptied field still returns RESULT_OK with an empty string, which the caller
            // receives as a cleared remark rather than as a cancel.
            data.putExtra(INTENT_PARAM_MARK, etMark.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}

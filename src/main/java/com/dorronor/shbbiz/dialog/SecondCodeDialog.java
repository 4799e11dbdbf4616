/*
 * Wraps a code field and three buttons whose click handlers all come from the caller. None of the
 * buttons dismisses the dialog by itself. getcode returns the typed text trimmed, so leading and
 * trailing spaces never reach the caller.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

/**
 * 核销码输入框: type a pickup / coupon code, or go to the camera scan. The callers close the
 * dialog from their own listeners.
 */
public class SecondCodeDialog extends Dialog {

    private EditText etCode;
    private TextView tvScan;
    private TextView tvCancel;
    private TextView tvConfirm;

    public SecondCodeDialog(Context context) {
        super(context, R.style.DialogTheme);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_second_code_layout, null);
        etCode = mView.findViewById(R.id.et_code);
        tvScan = mView.findViewById(R.id.tv_scan);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        tvConfirm = mView.findViewById(R.id.tv_confirm);
        super.setContentView(mView);
    }

    public String getcode() {
        // Read at call time, not cached. For example, " AB12 " comes back as "AB12", and blank
        // input comes back as an empty string.
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // Replaces any earlier handler. Until one is set, the confirm button does nothing.
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setScanListener(View.OnClickListener listener) {
        tvScan.setOnClickListener(listener);
    }
}

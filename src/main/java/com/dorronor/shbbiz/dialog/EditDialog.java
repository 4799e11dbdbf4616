/*
 * Builds its view once in the constructor and keeps references to the parts. Callers can therefore
 * set the title, explanation and listener in any order before show(). Cancel only dismisses.
 * Confirm reads the EditText at that moment and passes the text as a String to the positive
 * listener when one is set. Confirm then dismisses in every case, so the dialog closes even with
 * no listener or empty text.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dorronor.shbbiz.R;

/**
 * Input dialog with a title, an optional explanation and one text field (refund amount, refusal
 * reply). The confirm button hands the typed text to the listener and closes the dialog.
 */
public class EditDialog extends Dialog {

    /**
     * o is the typed text as a String.
     */
    public interface OnButtonClickListener {
        void onClick(View v, Object o);
    }

    private TextView tvTitle;
    private TextView tvContent;
    private EditText etContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnButtonClickListener positiveListener;

    public EditDialog(Context context) {
        super(context, R.style.DialogTheme);
        setCustomDialog();
    }

    private void setCustomDialog() {
        // Inflated with a null parent, so layout attributes on the root that need a parent are not
        // applied.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_layout, null);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvContent = mView.findViewById(R.id.tv_content);
        etContent = mView.findViewById(R.id.et_content);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        tvConfirm = mView.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            if (positiveListener != null) {
                // The text is passed untrimmed, so a caller that rejects blank input must trim it
                // itself. For example, three spaces arrive as a three-character String.
                positiveListener.onClick(v, etContent.getText().toString());
            }
            dismiss();
        });
        // The view is set in the constructor, so the setters below work before show().
        super.setContentView(mView);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTitleText(@StringRes int title) {
        // Takes a string resource id. The String overload above takes literal text.
        tvTitle.setText(title);
    }

    /**
     * 说明文字，为空时隐藏
     */
    public void setContent(String content) {
        // TextUtils.isEmpty treats null and an empty string alike. Both hide the line, and GONE
        // rather than INVISIBLE also frees its space.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    public void setPositiveListener(OnButtonClickListener listener) {
        this.positiveListener = listener;
    }
}

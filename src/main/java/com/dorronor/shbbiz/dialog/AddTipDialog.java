/*
 * Dialog that asks for a tip amount. The caller sets the title, the price text and the listeners
 * before showing it. onCreate then inflates the layout, binds the views with Butter Knife and
 * applies those values, and onViewClicked handles the two buttons.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;

public class AddTipDialog extends Dialog {
    TextView tvTitle;
    EditText etMsg;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvPrice;
    private OnButtonClickListener negativeListener, positiveListener;
    private String priceStr;
    /**
     * Used as the title unless setTitleText is called before the dialog is shown.
     */
    private int titleRes = R.string.追加小费2;

    public AddTipDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AddTipDialog(@NonNull Context context, int themeResId) {
        // themeResId is ignored; every instance uses R.style.custom_dialog2.
        super(context, R.style.custom_dialog2);
    }

    /**
     * Must be called before the first show, because onCreate reads titleRes only once. The same
     * holds for setPriceStr.
     */
    public void setTitleText(int title) {
        this.titleRes = title;
    }

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tip_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the fields from the content view set just above, so it must run before tvTitle and
        // tvPrice are used.
        ButterKnife.bind(this);
        tvTitle.setText(titleRes);
        tvPrice.setText(priceStr);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
                String str = etMsg.getText().toString();
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no positive listener, confirm neither reports the text nor dismisses.
                if (positiveListener != null) {
                    positiveListener.onClick(view, str);
                    dismiss();
                }
        } else if (id == com.kuaidian.waimaibiz.R.id.tv_cancel) {
                if (negativeListener != null)
                    negativeListener.onClick(view, null);
                // Cancel dismisses whether or not a listener is set.
                dismiss();
        }
    }

    /**
     * obj carries the entered text for confirm and null for cancel.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Object obj);
    }
}

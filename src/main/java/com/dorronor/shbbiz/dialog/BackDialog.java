/*
 * Dialog that inflates and looks up its views in the constructor, so every setter works right
 * after construction and before show. setContent formats one amount into both money labels, the
 * two listener setters attach straight to tvOk and tvNo, and getContent returns whatever was
 * typed.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;

public class BackDialog extends Dialog {
    private Context context;
    private EditText etConent;
    private TextView tvReceiveMoney;
    private TextView tvBackMoney;
    private TextView tvNo;
    private TextView tvOk;

    public BackDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Building the content here rather than in onCreate is what lets setContent and the
        // listener setters be called before the dialog is shown.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_back, null);
        etConent = (EditText) mView.findViewById(R.id.et_content);
        tvReceiveMoney = (TextView) mView.findViewById(R.id.tv_receive_moeny);
        tvBackMoney = (TextView) mView.findViewById(R.id.tv_back_money);
        tvNo = (TextView) mView.findViewById(R.id.tv_no);
        tvOk = (TextView) mView.findViewById(R.id.tv_ok);
        super.setContentView(mView);
    }

    public String getContent() {
        return etConent.getText().toString();
    }

    public void setContent(String moeny) {
        // Both labels show the same formatted value, taken from the one argument.
        tvReceiveMoney.setText(NumberFormatUtils.getInstance().format(moeny));
        tvBackMoney.setText(NumberFormatUtils.getInstance().format(moeny));
    }

    /**
     * Replaces any earlier listener. Nothing in this class dismisses the dialog on tap, so the
     * listener has to do it.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }
}

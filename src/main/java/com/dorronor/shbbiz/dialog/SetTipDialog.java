/*
 * Dialog for entering a tip on top of a delivery amount. The constructor sets the layout, binds
 * the views and shows the formatted amount with its first character in 13sp, so the dialog is
 * ready without onCreate. The buttons report through OnBtnClickListener. Cancel calls cancle and
 * dismisses. Confirm passes the typed text and dismisses, but refuses an empty entry with a toast.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ToastUtil;

@Deprecated
public class SetTipDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_delivery_amount)
    TextView tvDeliveryAmount;
    @BindView(R.id.et_add_tip)
    EditText etAddTip;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;

    public interface OnBtnClickListener {
        void confirm(String tipStr);

        /**
         * 取消
         */
        void cancle();
    }

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTip;
    private TextView negativeButton;
    private TextView positiveButton;

    private OnBtnClickListener listener;

    
    public SetTipDialog(Context context, String delivery_amount) {
        super(context,R.style.DialogTheme);
        setContentView(R.layout.dialog_set_tip_layout);
        ButterKnife.bind(this);
        // When the formatted string is empty, the amount view keeps its layout text and no span is
        // applied.
        String format = NumberFormatUtils.getInstance().format(delivery_amount);
        if (format.length() > 0) {
            SpannableString spannableString = new SpannableString(format);
            // The span covers index 0 only, e.g. a five-character result has just its first
            // character resized. The size is 13sp converted to pixels for the current display.
            spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics())), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDeliveryAmount.setText(spannableString);
        }

    }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onViewClicked(View view) {
        // With no listener set, neither button reacts, not even to dismiss the dialog.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_negative:
                listener.cancle();
                this.dismiss();
                break;
            case R.id.tv_positive:
                // An empty entry shows a toast and returns early, so the dialog stays open for the
                // user to type a value.
                if (TextUtils.isEmpty(etAddTip.getText().toString())) {
                    ToastUtil.show(getContext(), getContext().getString(R.string.小费不能为空));
                    return;
                }
                listener.confirm(etAddTip.getText().toString());
                this.dismiss();
                break;
        }
    }
    /**
     * Replaces any earlier listener; until one is set, both buttons are inert.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener){
        this.listener=listener;
    }
}

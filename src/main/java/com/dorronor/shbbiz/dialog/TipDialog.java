/*
 * Builds a prompt dialog whose title, tip, content and two button views come from one inflated
 * layout. Its setters fill or hide those views and attach click listeners. Views are inflated in
 * the constructor, so every setter can be called before the dialog is shown. An optional callback
 * is given the two button views so a caller can restyle them.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

public class TipDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvContent;
    private TextView positiveButton;
    private TextView negativeButton;

    public TipDialog.setViewtextAndColor getmSetViewtextAndColor() {
        return mSetViewtextAndColor;
    }

    /**
     * The callback runs at once with the already inflated buttons, so it takes effect whenever it
     * is set.
     */
    public void setmSetViewtextAndColor(TipDialog.setViewtextAndColor mSetViewtextAndColor) {
        this.mSetViewtextAndColor = mSetViewtextAndColor;
        if (mSetViewtextAndColor != null) {
            mSetViewtextAndColor.setPostViewAndNegativeView(positiveButton, negativeButton);
        }
    }

    private TipDialog.setViewtextAndColor mSetViewtextAndColor;

    public interface setViewtextAndColor {
        void setPostViewAndNegativeView(TextView postView, TextView negativeView);
    }

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        setCustomDialog();
    }

    private void setCustomDialog() {
        // Inflated with no parent, so layout params on the XML root are not applied before the
        // view becomes the content.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, null);
        tvTitle = (TextView) mView.findViewById(R.id.title);
        tvTip = (TextView) mView.findViewById(R.id.tv_tip);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        if (mSetViewtextAndColor != null) {
            mSetViewtextAndColor.setPostViewAndNegativeView(positiveButton, negativeButton);
        }
        super.setContentView(mView);
    }

    /**
     * 设置提示文字，为空时隐藏
     */
    public void setText(String str) {
        if (TextUtils.isEmpty(str)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(str);
        }
    }

    /**
     * Unlike setText, a non-empty value sets VISIBLE again, so a title hidden by an earlier empty
     * call comes back.
     */
    public void setTitle(String str) {
        if (TextUtils.isEmpty(str)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(str);
        }
    }

    /**
     * Empty or null input leaves the previous content in place instead of hiding the view.
     */
    public void setContent(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvContent.setText(str);
        }
    }

    /**
     * The listener is attached as given; the dialog itself does not dismiss on this click.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}

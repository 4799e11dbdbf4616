/*
 * Shows a full-width dialog with one non-cyclic wheel for choosing a single string from a
 * caller-supplied list, and reports the choice on confirm. Callers must call setOptions before the
 * dialog is first shown. onCreate binds views and then initView builds the adapter from that list
 * and preselects its first entry. selectItem tracks the wheel and is the value onViewClicked
 * passes to the listener.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;

public class UnitSelectDialog extends Dialog {
    private static final String TAG = UnitSelectDialog.class.getSimpleName();
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.kuaidian.waimaibiz.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.wv_option)
    WheelView wvOption;
    private String selectItem;
    private ArrayList<String> options;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    OnConfirmListener onConfirmListener;

    public UnitSelectDialog(Context context) {
        this(context, 0);
    }

    public UnitSelectDialog(Context context, int themeResId) {
        // The style is fixed to custom_dialog2, whatever themeResId is passed.
        super(context, R.style.custom_dialog2);

    }

    /**
     * The list is only stored here and is first read in onCreate. By then it must be non-null and
     * non-empty, because initView reads index 0.
     */
    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_select_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ArrayWheelAdapter<String> option = new ArrayWheelAdapter<>(this.options);
        wvOption.setAdapter(option);
        wvOption.setCyclic(false);
        wvOption.setOnItemSelectedListener(i -> {
            selectItem = (String) option.getItem(i);
            Log.e(TAG, "initView: " + selectItem);
        });
        // Seeds selectItem directly so a confirm without scrolling still reports the first entry;
        // options ["kg", "g"] give "kg".
        wvOption.setCurrentItem(0);
        selectItem = this.options.get(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.tv_cancel:
                dismiss();
                break;
            // Confirm reports the current pick and then dismisses; with no listener set it only
            // dismisses.
            case R.id.tv_confirm:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(selectItem);
                }
                dismiss();
                break;
        }
    }


    public interface OnConfirmListener {
        void onConfirm(String option);
    }
}

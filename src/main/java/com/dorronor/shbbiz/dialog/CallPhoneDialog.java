/*
 * Bottom sheet for dialing the rider or the customer, or cancelling. setPhonenum stores both
 * numbers and must be called before show. onCreate pins the window to the bottom at full width and
 * hides the button for any empty number. A tap dismisses the dialog and opens the dialer with a
 * tel: URI.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;

public class CallPhoneDialog extends Dialog {


    Button btRider;
    View vDivider;
    Button btCallCustomer;
    Button btCancle;
    private String riderPhoneNum;
    private String customerPhoenNum;

    public CallPhoneDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public void setPhonenum(String mRiderPhoneNum, String mCustomerPhoenNum) {
        riderPhoneNum = mRiderPhoneNum;
        customerPhoenNum = mCustomerPhoenNum;
        // Throws only when both numbers are null or empty; one number is enough.
        if(TextUtils.isEmpty(mRiderPhoneNum)&&TextUtils.isEmpty(mCustomerPhoenNum)){
            throw new IllegalArgumentException("至少有一个参数不为null");
        }
    }

    public CallPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_phone);
        ButterKnife.bind(this);
        // The attributes are edited and set back after setContentView, so the bottom gravity, full
        // width and slide animation take effect.
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations =R.style.BottomDialogAnimation;
        getWindow().setAttributes(params);

        if (TextUtils.isEmpty(riderPhoneNum)) {
            btRider.setVisibility(View.GONE);
        } else {
            btRider.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(customerPhoenNum)){
            btCallCustomer.setVisibility(View.GONE);
        }else {
            btCallCustomer.setVisibility(View.VISIBLE);
        }
        // the divider is only needed when both buttons are shown
        if(TextUtils.isEmpty(riderPhoneNum)^TextUtils.isEmpty(customerPhoenNum)){
            // Example: a rider number with an empty customer number makes the XOR true, so the
            // divider is GONE; two numbers make it false, so the divider is VISIBLE.
            vDivider.setVisibility(View.GONE);
        }else {
            vDivider.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_rider:
                // Each dial button is visible only when its number is non-empty, so the number
                // passed on is never empty.
                dismiss();
                callPhone(riderPhoneNum);
                break;
            case R.id.bt_call_customer:
                dismiss();
                callPhone(customerPhoenNum);
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
        }
    }

    private void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and doesn't place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // FLAG_ACTIVITY_NEW_TASK lets the dialog's context start the activity even when that
        // context isn't an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

}

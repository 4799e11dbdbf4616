/* Stand-in for the Alipay SDK's PayTask (payment is not available here): every payment ends unpaid, as cancelled by the user (6001). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String USER_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** Returns the SDK's result string: resultStatus={...};memo={...};result={...}. */
    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once; the SDK's pay blocks until its payment ends.
        return USER_CANCELLED;
    }
}

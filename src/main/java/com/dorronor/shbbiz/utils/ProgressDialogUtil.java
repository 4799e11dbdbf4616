package com.dorronor.shbbiz.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDialogUtil {

    /**
     * Only one dialog is tracked; showing again dismisses the earlier dialog before replacing the
     * reference.
     */
    private static KProgressHUD dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when the dialog was showing; a dialog created but already hidden keeps
            // its reference.
            dialog = null;
        }
    }


}

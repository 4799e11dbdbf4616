/*
 * A factory only: each call returns a new dialog that is not yet shown, and the caller owns it.
 */
package com.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Dialogs shared by the print screens.
 */
public class DialogUtil {
    /**
     * A spinner that the user can't dismiss; the caller shows and dismisses it.
     */
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // The spinner is the whole content view, inside the dialog's default window.
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}

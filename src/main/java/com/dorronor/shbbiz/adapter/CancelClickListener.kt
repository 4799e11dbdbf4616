/*
 * Dismisses whichever dialog it is attached to; the which argument is ignored, so it suits any
 * button.
 */
package com.dorronor.shbbiz.adapter

import android.content.DialogInterface

/**
 * Negative button of the ignore-setting dialog: only closes the dialog, nothing is stored.
 */
class CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/*
 * Dismisses the dialog it is set on, ignoring which button was pressed, and does nothing else.
 */
package com.dorronor.shbbiz.adapter

import android.content.DialogInterface

/**
 * Positive button of a plain tip dialog: the tip has been read, so the dialog just closes.
 */
class DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

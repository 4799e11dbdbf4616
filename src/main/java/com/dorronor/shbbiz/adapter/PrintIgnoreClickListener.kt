/*
 * Handles the ignore button of the printer tip on an order card. The click only asks
 * CommonOrderAdapter to show its confirm dialog. The dialog's positive callback then stores
 * ignorePrintSetting in memory, redraws the list and closes the dialog.
 */
package com.dorronor.shbbiz.adapter

import android.content.DialogInterface
import android.view.View
import com.common.bleutils.ValueStoreUtil

/**
 * "忽略" of the printer-not-connected tip: after the merchant confirms, the tip stays hidden until
 * the app restarts, because the flag is kept in memory only.
 */
class PrintIgnoreClickListener(val adapter: CommonOrderAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.showTipDialog(DialogInterface.OnClickListener { dialog, _ ->
            ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true)
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        })
    }
}

/*
 * Handles the ignore button of the low-volume tip on an order card. The click only opens
 * CommonOrderAdapter's confirm dialog. Its positive callback stores ignoreVolume in memory,
 * redraws the list and closes the dialog.
 */
package com.dorronor.shbbiz.adapter

import android.content.DialogInterface
import android.view.View
import com.common.bleutils.ValueStoreUtil

/**
 * "忽略" of the low-volume tip: after the merchant confirms, the tip stays hidden until the app
 * restarts, because the flag is kept in memory only.
 */
class VoiceIgnoreClickListener(val adapter: CommonOrderAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.showTipDialog(DialogInterface.OnClickListener { dialog, _ ->
            ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", true)
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        })
    }
}

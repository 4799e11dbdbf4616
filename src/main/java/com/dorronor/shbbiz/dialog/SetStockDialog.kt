/*
 * Asks for one stock value in a full-width dialog and passes it, trimmed, to the listener
 * registered through setOnConfirmListenr. The views are looked up in onCreate, which runs when the
 * dialog is first shown. Empty input shows a tip and keeps the dialog open. Any other text goes to
 * the listener, and the dialog then closes.
 */
package com.dorronor.shbbiz.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.utils.tipMessage

/**
 * 批量设置库存：输入库存数量，确定后交给监听者
 */
class SetStockDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {

    private var onConfirmListener: ((String) -> Unit)? = null

    fun setOnConfirmListenr(listener: (String) -> Unit) {
        onConfirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_stock_layout)
        window?.let {
            val lp = it.attributes
            // Changes only the width after setContentView. The window keeps its other attributes
            // as they were.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
        val etStock = findViewById<EditText>(R.id.et_stock)!!
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            val stock = etStock.text.toString().trim()
            if (TextUtils.isEmpty(stock)) {
                tipMessage(R.string.请输入库存)
                return@setOnClickListener
            }
            // The value reaches the listener as a String, so any conversion to a number is the
            // listener's job.
            onConfirmListener?.invoke(stock)
            dismiss()
        }
    }
}

/*
 * Handles a tap on the cancel-delivery control by opening a ConfirmDialog that shows the order's
 * rule description, and only the positive button goes on to cancellation.
 */
package com.dorronor.shbbiz.adapter

import android.view.View
import com.biz.httputils.mode.Item
import com.dorronor.shbbiz.dialog.ConfirmDialog

class CancelPeisongClickListener(val adapter: CommonOrderAdapter, val item: Item) : View.OnClickListener {

    override fun onClick(v: View?) {
        ConfirmDialog(adapter.context)
                .setCaption("是否取消订单")
                .setMessage(item.peisong_status_info.rule_description)
                .setNegativeButton("取    消", null)
                .setPositiveButton("确    认", ConfirmCancelClickListener(this))
                .show()

    }

}

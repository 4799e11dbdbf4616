/*
 * Asks for confirmation before cancelling delivery and shows the order's rule description; the
 * positive button passes this listener to ConfirmCancelDialogClickListener, which reads its
 * adapter and item to send the cancel request.
 */
package com.dorronor.shbbiz.adapter

import android.view.View
import com.biz.httputils.mode.Item
import com.dorronor.shbbiz.dialog.ConfirmDialog

/**
 * @描述 对话框的取消配送
 */
class CancelPeisongDialogClickListener(val adapter: CommonOrderAdapter, val item: Item) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog(adapter.context)
                .setCaption("是否取消订单")
                .setMessage(item.peisong_status_info.rule_description)
                .setNegativeButton("取    消", null)
                .setPositiveButton("确    认", ConfirmCancelDialogClickListener(this))
                .show()
    }
}

/*
 * Confirm step of the dialog cancel flow, sending the peisong_cancel path and the order's id
 * through the owning adapter's requestquxiao.
 */
package com.dorronor.shbbiz.adapter

import android.view.View

/**
 * @描述 对话框的取消配送
 */
class ConfirmCancelDialogClickListener(val listener: CancelPeisongDialogClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.adapter.requestquxiao("biz/waimai/order/peisong_cancel", listener.item.order_id)
    }

}

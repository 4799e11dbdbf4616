/*
 * Runs after the user confirms and sends the cancel-delivery path with the order id through the
 * adapter's requestquxiao.
 */
package com.dorronor.shbbiz.adapter

import android.view.View

class ConfirmCancelClickListener(val listener: CancelPeisongClickListener)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.adapter.requestquxiao("biz/waimai/order/peisong_cancel", listener.item.order_id)
    }

}

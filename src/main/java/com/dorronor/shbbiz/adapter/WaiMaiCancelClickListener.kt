/*
 * Handles a click by opening a confirmation dialog that shows the order's peisong rule
 * description. Only the confirm button makes the adapter send a peisong_cancel request for that
 * order's id; the cancel button passes no listener.
 */
package com.dorronor.shbbiz.adapter

import android.view.View
import com.biz.httputils.mode.Item
import com.dorronor.shbbiz.dialog.ConfirmDialog
import com.orhanobut.hawk.Hawk

internal class WaiMaiCancelClickListener(
    private val adapter: CommonOrderAdapter,
    private val item: Item
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog(adapter.context)
            .setCaption("是否取消订单")
            .setMessage(item.peisong_status_info.rule_description)
            .setNegativeButton("取    消", null)
            .setPositiveButton("确    认", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val peisid = Hawk.get("peisid","")
                    adapter.requestquxiao("biz/waimai/order/peisong_cancel", item.order_id)
                }
            }).show()
    }
}

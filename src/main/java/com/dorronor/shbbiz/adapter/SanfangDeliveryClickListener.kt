/*
 * Switches an order row's delivery panel to the third-party option when tapped. It highlights the
 * sanfang tab, dims the others, shows the sanandpingL block and fills yujiqian and pingtaishou
 * with platecost and staffnum. It then adjusts these views by whether peisong_status_info has a
 * channel_name. The selection is saved through Hawk under the same per-order key that the platform
 * and self listeners write, so the last tap wins.
 */
package com.dorronor.shbbiz.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.biz.httputils.mode.Item
import com.common.adapter.BaseViewHolder
import com.dorronor.shbbiz.R
import com.orhanobut.hawk.Hawk

class SanfangDeliveryClickListener(val holder: BaseViewHolder, val item: Item) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#FFFFFF"))
        holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
        holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT_BOLD
        holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT

        holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.VISIBLE
        holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.yujiqian).text = item.platecost//预计
        holder.getView<TextView>(R.id.pingtaishou).text = item.staffnum//平台
        // No channel yet: the peisongtotal block stays visible, the cancel button is hidden and
        // all three delivery rows remain tappable.
        if (item.peisong_status_info.channel_name.isEmpty()) {
            holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
            holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
            holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
        }
        // Channel assigned: the panel flips to the pingtaire block and the earlier platecost and
        // staffnum texts are overwritten, so a channel X shows X骑手; the platform and self rows are
        // disabled.
        if (item.peisong_status_info.channel_name.isEmpty().not()) {
            holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
            holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.VISIBLE


            holder.getView<TextView>(R.id.yujiqian).text = "正在呼叫骑手"
            holder.getView<TextView>(R.id.pingtaishou).text = item.peisong_status_info.channel_name + "骑手"
            holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
            holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false

        }
        Hawk.put("1111" + item.order_id, "newsanfang")
    }
}

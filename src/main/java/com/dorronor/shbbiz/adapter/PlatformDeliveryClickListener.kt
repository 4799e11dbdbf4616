/*
 * Switches an order row's delivery panel to the platform option when tapped. It highlights the
 * platform tab with a white background and bold label, and dims the other two tabs. It then
 * chooses which button and texts to show from whether the order's peisong_status_info already has
 * a channel_name. No channel means a rider can still be called; any channel means one is on the
 * way. The choice is saved with Hawk under a key built from the order id.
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

class PlatformDeliveryClickListener(val holder: BaseViewHolder, val item: Item) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#FFFFFF"))
        holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT_BOLD
        holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
        holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT

        holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
        // With an empty channel name only the call-rider button shows, and the texts carry the
        // estimate and rider count: platecost 5 and staffnum 3 give 预计5元 and 平台有3名骑手可配送. The
        // self-delivery row stays selectable.
        if (item.peisong_status_info.channel_name.isEmpty()) {
            holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
            holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
            holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
            holder.getView<TextView>(R.id.yujiqian).text = "预计" + item.platecost + "元"
            holder.getView<TextView>(R.id.pingtaishou).text = "平台有" + item.staffnum + "名骑手可配送"
            holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
        }
        // The two checks are exact opposites, so one block runs and never both; with a channel
        // set, only the cancel-rider button shows and the self-delivery row is disabled.
        if (item.peisong_status_info.channel_name.isEmpty().not()) {
            holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
            holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
            holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
            holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.yujiqian).text = "骑手正在赶来"
            holder.getView<TextView>(R.id.pingtaishou).text = "共服务30次"
            holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
        }
        Hawk.put("1111" + item.order_id, "newpingtai")

    }

}

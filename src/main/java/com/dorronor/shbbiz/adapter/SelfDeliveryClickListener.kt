/*
 * Switches an order row's delivery panel to self-delivery when tapped. It highlights the zipei
 * tab, then uses the order's show_btn flags to pick the texts and the single visible action
 * button. Finally it always shows pingtaire, hides peisongtotal and records the choice with Hawk
 * under the order's key.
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

class SelfDeliveryClickListener(val holder: BaseViewHolder, val item: Item) : View.OnClickListener {


    override fun onClick(v: View?) {
        holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
        holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#FFFFFF"))
        holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
        holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
        holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT_BOLD
        // A flag counts only when its value equals "1"; a missing key does not match, so its block
        // is skipped and the affected views keep whatever state they had before.
        if (item.show_btn["setpei"].equals("1")) {
            holder.getView<TextView>(R.id.yujiqian).text = "请尽快配送"
            holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"
            holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
            holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
            holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
        }
        // Checked after setpei, so when both flags are "1" this block overwrites the texts, shows
        // the finish-delivery button in place of the start button and disables the platform row.
        if (item.show_btn["delivered"].equals("1")) {
            holder.getView<TextView>(R.id.yujiqian).text = "商家正在配送"
            holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"
            holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
            holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
            holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
        }

        holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
        Hawk.put("1111" + item.order_id, "newzipei")
    }

}

/*
 * Lists reason strings in which only one row can be marked, and the index of the marked row is
 * kept in selectIndex.
 */
package com.dorronor.shbbiz.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.kuaidian.waimaibiz.R

class ReasonListAdapter(context: Context) : BaseRvAdapter<String>(context) {

    /**
     * -1 means no row is chosen, and getSelectedReason then returns null.
     */
    private var selectIndex = -1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<TextView>(R.id.tv_name).text = data[position]
        holder.getView<ImageView>(com.dorronor.shbbiz.R.id.iv_select).isSelected = position == selectIndex
        // Selects the tapped row and redraws every row so the previous mark clears.
        holder.itemView.setOnClickListener {
            selectIndex = position
            notifyDataSetChanged()
        }
    }

    fun getSelectedReason(): String? {
        return (if (selectIndex >= 0) data else null)?.get(selectIndex)
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return com.dorronor.shbbiz.R.layout.list_item_reason_layout
    }
}

/*
 * Lists goods categories in a RecyclerView and highlights one of them. A click stores the clicked
 * category's id and redraws every row so the old highlight goes away. It then passes the position
 * and item to the base adapter's listener.
 */
package com.dorronor.shbbiz.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.model.GoodsManagerItemsBean

/**
 * 商品管理左侧分类列表
 */
class CateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean>(context) {

    /**
     * The category is remembered by id, so it stays selected when the list is loaded again.
     */
    private var selectedCateId: String? = null

    /**
     * The selected category, or the first one while none has been chosen (or the chosen one is
     * gone after a reload).
     */
    val selectedItem: GoodsManagerItemsBean?
        get() = data.firstOrNull { it.getCate_id() == selectedCateId } ?: data.firstOrNull()

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_cate_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        val tvName = holder.getView<TextView>(R.id.tv_cate_name)
        tvName.text = item.getTitle()
        // Identity, not equality: only the one object that selectedItem returns is drawn as
        // chosen, so with no stored id the first row is highlighted.
        val selected = item === selectedItem
        tvName.setTextColor(ContextCompat.getColor(context, if (selected) R.color.blu_theme else R.color.text_color))
        tvName.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.background))
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // adapterPosition is -1 while the row is being removed or is not yet laid out; such a
            // click is ignored.
            if (currentPosition < 0) {
                return@setOnClickListener
            }
            val currentItem = data[currentPosition]
            selectedCateId = currentItem.getCate_id()
            notifyDataSetChanged()
            listener?.onItemClick(currentPosition, currentItem)
        }
    }
}

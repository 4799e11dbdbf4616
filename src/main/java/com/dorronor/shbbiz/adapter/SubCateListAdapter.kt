/*
 * Draws the horizontal sub-category strip and tracks which entry is shown. It highlights that
 * entry and reports each click to the listener with the new index. It also serves batch selection
 * over the goods nested in every sub-category: doSelectAllCateGoods sets or clears every flag,
 * doSelectCurrentCateGoods clears all flags but the shown entry's, and getSelectedGoodsIds
 * collects what remains. The flags live on the goods objects themselves, so they outlast redraws
 * and resetSelection, which moves only the highlight.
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
 * 商品管理子分类横条；批量选择时按子分类选中商品
 */
class SubCateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean.SubCateGoodsBean>(context) {

    /**
     * The sub-category whose goods the goods list shows.
     */
    private var selectedPosition = 0

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_sub_cate_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        val tvName = holder.getView<TextView>(R.id.tv_sub_cate_name)
        tvName.text = item.getTitle()
        tvName.setTextColor(ContextCompat.getColor(context,
                if (position == selectedPosition) R.color.blu_theme else R.color.text_color))
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, because
            // rows may have moved since then. A negative value means the row has no adapter
            // position any more, and the click is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition < 0) {
                return@setOnClickListener
            }
            selectedPosition = currentPosition
            // A full redraw lets both the old and the new highlighted row recolour.
            notifyDataSetChanged()
            listener?.onItemClick(currentPosition, data[currentPosition])
        }
    }

    /**
     * Back to the first sub-category, the one shown when a category is opened.
     */
    fun resetSelection() {
        // Does not redraw. The strip keeps showing the old highlight until the caller refreshes
        // the adapter.
        selectedPosition = 0
    }

    /**
     * Selects (or clears) the goods of every sub-category.
     */
    fun doSelectAllCateGoods(select: Boolean) {
        for (subCate in data) {
            subCate.getProduct()?.forEach { it.isSelected = select }
        }
    }

    /**
     * Keeps only the goods of the shown sub-category selected.
     */
    fun doSelectCurrentCateGoods() {
        data.forEachIndexed { index, subCate ->
            if (index != selectedPosition) {
                // Goods of the shown sub-category keep the flags they had. For example, with
                // selectedPosition 1, goods under entries 0 and 2 are cleared and goods under
                // entry 1 are left as they are.
                subCate.getProduct()?.forEach { it.isSelected = false }
            }
        }
    }

    /**
     * Ids of the selected goods in all sub-categories, each once.
     */
    fun getSelectedGoodsIds(): List<String> {
        // The LinkedHashSet drops a repeated id, such as one product listed under two
        // sub-categories, and keeps first-seen order. Selected goods whose product_id is null are
        // skipped.
        val ids = LinkedHashSet<String>()
        for (subCate in data) {
            subCate.getProduct()?.forEach { goods ->
                if (goods.isSelected) {
                    goods.product_id?.let { ids.add(it) }
                }
            }
        }
        return ArrayList(ids)
    }
}

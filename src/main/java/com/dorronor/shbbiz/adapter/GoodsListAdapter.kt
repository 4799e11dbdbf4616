/*
 * Shows GoodsInfoBean rows that can be reordered by drag or by a top button, selected in bulk,
 * sorted by sales and drawn with a struck-through original price when discounted. mShowType is
 * copied into each row's binding and controls behaviour: show type 19 turns on tap-to-select, and
 * show type 20 keeps a backup of the list that is restored when that type is left. Edit and status
 * taps go out through onItemClickEventListener, and selection changes go through
 * onSelectAllChangeListener.
 */
package com.dorronor.shbbiz.adapter

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.databinding.ListLayoutGoodsLayoutBinding
import com.dorronor.shbbiz.model.GoodsInfoBean
import com.dorronor.shbbiz.utils.ItemTouchCallBack
import java.util.Collections

class GoodsListAdapter : DataBindingAdapter<GoodsInfoBean>(), ItemTouchCallBack.OnItemTouchListener {
    companion object {
        const val EVENT_EDIT = "edit"
        const val EVENT_CHANGE_STATUS = "changeStatus"
        const val VIEW_TYPE_NORMAL = 18
        const val VIEW_TYPE_EMPTY = 19
    }

    /**
     * Setting 20 copies mData into backup, even when the value is already 20. Leaving 20 replaces
     * mData with that copy, which drops any reordering made in the meantime. Leaving 19 clears
     * every isSelected flag. The field is written last, so the old value can still be read above
     * it.
     */
    var mShowType: Int = 18
        set(value) {
            if (value == 20) {
                backup.clear()
                backup.addAll(mData)
            }
            val oldValue = field
            if (oldValue != value && oldValue == 20) {
                mData.clear()
                mData.addAll(backup)
            }
            if (oldValue != value && oldValue == VIEW_TYPE_EMPTY) {
                resetSelection()
            }

            field = value
        }
    private val backup = arrayListOf<GoodsInfoBean>()
    var onItemClickEventListener: ((Int, GoodsInfoBean, String) -> Unit)? = null
    var onSelectAllChangeListener: ((Boolean) -> Unit)? = null
    var touchHelper: ItemTouchHelper? = null

    private val TAG = GoodsListAdapter::class.java.canonicalName

    /**
     * Swaps the two entries so that mData follows the dragged row, and returns true to accept the
     * move.
     */
    override fun onMove(from: Int, to: Int): Boolean {
        Log.e(TAG, "from:${from},to:${to}")
        Collections.swap(mData, from, to)
        notifyItemMoved(from, to)
        return true
    }

    /**
     * Under show type 20 the backup is refreshed so it also holds the appended items; under 19 the
     * listener learns whether every row, new ones included, is still selected.
     */
    override fun addData(data: MutableList<out GoodsInfoBean>) {
        super.addData(data)
        when (mShowType) {
            20 -> {
                backup.clear()
                backup.addAll(mData)
            }
            VIEW_TYPE_EMPTY -> onSelectAllChangeListener?.invoke(judgeIsSelectAll())
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> R.layout.list_layout_goods_layout
            else -> R.layout.list_item_emtpy_layout
        }
    }

    /**
     * Returns true for an empty list.
     */
    fun judgeIsSelectAll(): Boolean {
        for (data in mData) {
            if (!data.isSelected) return false
        }
        return true
    }

    fun resetSelection() {
        for (data in mData) {
            data.isSelected = false
        }
    }

    fun selectAll() {
        for (data in mData) {
            data.isSelected = true
        }
    }

    /**
     * With the default predicate, returns the product ids of selected rows in list order; an id
     * may be null.
     */
    fun getGoodsIds(predicate: (GoodsInfoBean) -> Boolean = { it.isSelected }): List<String?> {
        return mData.filter(predicate).map {
            it.product_id
        }
    }

    /**
     * Together with getItemCount returning 1 for an empty list, this gives a single placeholder
     * row drawn with the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (position == 0) and mData.isEmpty() -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_NORMAL
        }
    }

    fun sortBySales() {
        if (mData.size > 1) {
            // Sorts highest sales first, and null or non-numeric sales count as 0.0, so "12",
            // null, "3.5" become "12", "3.5", null.
            mData.sortWith(compareByDescending { it.sales?.toDoubleOrNull() ?: 0.0 })
        }
    }

    override fun getItemCount(): Int {
        return if (super.getItemCount() == 0) 1 else super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingHolder {
        // Listeners are attached once per holder and read the bound data and position at click
        // time, so they stay correct after rebinding or moves.
        return super.onCreateViewHolder(parent, viewType).also { holder ->
            val dataBinding: ViewDataBinding? = holder.dataBinding
            if (dataBinding is ListLayoutGoodsLayoutBinding) {
                dataBinding.root.setOnClickListener {
                    // A tap toggles selection only when the row was bound under show type 19;
                    // otherwise data is null and nothing happens.
                    val data = dataBinding.itemData.takeIf {
                        dataBinding.showType == VIEW_TYPE_EMPTY
                    }
                    // A negative position means the holder no longer maps to a row.
                    val currentData = if (holder.adapterPosition < 0) null else data
                    currentData?.also { it ->
                        it.isSelected = !it.isSelected
                        notifyItemChanged(holder.adapterPosition)
                        onSelectAllChangeListener?.also {
                            it.invoke(judgeIsSelectAll())
                        }
                    }
                }
                dataBinding.tvTop.setOnClickListener {
                    if (holder.adapterPosition >= 0) {
                        // Moves the row to the front; holder.adapterPosition still gives the old
                        // index because notifyItemMoved has not run yet.
                        mData.removeAt(holder.adapterPosition).also {
                            mData.add(0, it)
                            notifyItemMoved(holder.adapterPosition, 0)
                        }
                    }
                }
                // Edit sends EVENT_EDIT, and both status buttons below send EVENT_CHANGE_STATUS,
                // each with the current position and data.
                dataBinding.tvEdit.setOnClickListener {
                    val data = dataBinding.itemData
                    if (holder.adapterPosition >= 0 && data != null) {
                        onItemClickEventListener?.invoke(holder.adapterPosition, data, EVENT_EDIT)
                    }
                }
                dataBinding.tvShangJia.setOnClickListener {
                    val data = dataBinding.itemData
                    if (holder.adapterPosition >= 0 && data != null) {
                        onItemClickEventListener?.invoke(holder.adapterPosition, data, EVENT_CHANGE_STATUS)
                    }
                }
                dataBinding.tvXiajia.setOnClickListener {
                    val data = dataBinding.itemData
                    if (holder.adapterPosition >= 0 && data != null) {
                        onItemClickEventListener?.invoke(holder.adapterPosition, data, EVENT_CHANGE_STATUS)
                    }
                }
                // The long press is consumed even when touchHelper is null.
                dataBinding.ivSort.setOnLongClickListener {
                    touchHelper?.startDrag(holder)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_NORMAL && holder.dataBinding is ListLayoutGoodsLayoutBinding) {
            val data = mData[position]
            val dataBinding = holder.dataBinding as ListLayoutGoodsLayoutBinding
            dataBinding.itemData = data
            dataBinding.showType = mShowType
            // Flushes the binding first so that the manual view changes below come after its
            // updates.
            dataBinding.executePendingBindings()
            // A discounted row shows discount_price in tv_price and the original price struck
            // through. Assigning flags replaces the paint's other flags. Recycled rows rely on the
            // GONE branch.
            if (dataBinding.itemData?.isdiscount == "1") {
                holder.itemView.findViewById<TextView>(R.id.tv_discount_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.itemView.findViewById<TextView>(R.id.tv_discount_price).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_price).text = dataBinding.itemData?.discount_price
                holder.itemView.findViewById<TextView>(R.id.tv_discount_price).text = dataBinding.itemData?.price
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_discount_price).visibility = View.GONE
            }
        }
    }
}

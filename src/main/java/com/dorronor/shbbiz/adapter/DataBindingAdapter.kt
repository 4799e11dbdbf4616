/*
 * Keeps rows in its own list, which addData grows and clear empties, neither of them notifying.
 * Each row is inflated with DataBindingUtil from the layout id the subclass gives for the view
 * type. The holder keeps that binding for the subclass's onBindViewHolder.
 */
package com.dorronor.shbbiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter whose rows are data-binding layouts; subclasses give the layout of each
 * view type and bind their item in onBindViewHolder.
 */
abstract class DataBindingAdapter<T> : RecyclerView.Adapter<DataBindingHolder>() {

    /**
     * Owned by the adapter; addData copies the given elements in, so later changes to the caller's
     * list are not seen here.
     */
    protected val mData: MutableList<T> = ArrayList()

    /**
     * Appends to the list; the caller refreshes the view.
     */
    open fun addData(data: MutableList<out T>) {
        mData.addAll(data)
    }

    fun clear() {
        mData.clear()
    }

    abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                getLayoutId(viewType), parent, false)
        return DataBindingHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}

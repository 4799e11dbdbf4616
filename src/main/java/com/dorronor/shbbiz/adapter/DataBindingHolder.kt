package com.dorronor.shbbiz.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of DataBindingAdapter: keeps the binding of the row's data-binding layout.
 */
class DataBindingHolder(itemView: View, val dataBinding: ViewDataBinding?) : RecyclerView.ViewHolder(itemView)

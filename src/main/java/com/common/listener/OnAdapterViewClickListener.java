package com.common.listener;

/**
 * Child-view click listener held by BaseRvAdapter.
 */
public interface OnAdapterViewClickListener<T> {
}

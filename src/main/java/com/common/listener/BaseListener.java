/*
 * Receives the clicked row's adapter position together with its item.
 */
package com.common.listener;

/**
 * Row click listener of BaseRvAdapter.
 */
public interface BaseListener<T> {
    void onItemClick(int position, T item);
}

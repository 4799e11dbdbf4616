package com.common.listener;

/**
 * Per-row event listener held by BaseRvAdapter.
 */
public interface ItemEventListener<T> {
}

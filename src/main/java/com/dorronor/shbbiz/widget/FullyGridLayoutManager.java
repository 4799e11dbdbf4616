/*
 * Lays items out in a grid that never scrolls vertically, leaving that scrolling to an enclosing
 * scroll view.
 */
package com.dorronor.shbbiz.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在ScrollView里的网格：高度随内容撑开，显示全部的项，自身不滚动，由外层滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount, orientation and reverseLayout pass straight to GridLayoutManager; only vertical
     * scrolling is switched off here.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // With auto-measure (on by default) a wrap_content RecyclerView lays out every item when the
    // outer scroll view measures it unbounded; the grid itself then has nothing to scroll.
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

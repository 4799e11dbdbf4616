/*
 * Plugs into an ItemTouchHelper so that dragging a row asks the adapter to move it. Each time the
 * dragged holder passes a neighbour, onMove forwards both adapter positions to the adapter's
 * OnItemTouchListener. The return value tells the helper whether the move took place.
 */
package com.dorronor.shbbiz.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag sorting of a list whose adapter implements OnItemTouchListener. Drags only move up and
 * down and are started by the adapter (a handle calls startDrag), not by a long press; swiping is
 * off.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are zero, so no swipe direction is ever reported.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof OnItemTouchListener) {
            // While a layout update is pending, positions can be RecyclerView.NO_POSITION (-1);
            // the listener receives them as given.
            return ((OnItemTouchListener) adapter).onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // An adapter that doesn't implement the listener refuses every move, so the row stays in
        // place.
        return false;
    }

    /**
     * Left empty because zero swipe flags keep this from being reached.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface OnItemTouchListener {
        /**
         * 拖动中相邻两项交换位置
         */
        boolean onMove(int from, int to);
    }
}

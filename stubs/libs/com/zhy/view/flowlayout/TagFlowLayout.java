/* Stand-in for hongyang's TagFlowLayout (not served by any registry): a FlowLayout of the adapter's tag views; a tap toggles the tag's
 * selection (up to the max select count) and goes to the OnTagClickListener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Most tags selected at once; -1 for no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::buildTags);
        buildTags();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void buildTags() {
        removeAllViews();
        Set<Integer> selected = adapter.getSelectedPositions();
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            addView(makeTagHolder(adapter, i));
        }
        showSelection();
    }

    private <T> View makeTagHolder(TagAdapter<T> tagAdapter, final int position) {
        View tagView = tagAdapter.getView(this, position, tagAdapter.getItem(position));
        ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
        // The tag sits in a holder that takes the taps, so click listeners set on the tag view itself stay in place.
        FrameLayout holder = new FrameLayout(getContext());
        MarginLayoutParams holderParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (tagParams instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) tagParams;
            holderParams.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        holder.setLayoutParams(holderParams);
        holder.addView(tagView, new FrameLayout.LayoutParams(
                tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT,
                tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT));
        holder.setOnClickListener(v -> onTagTapped(v, position));
        return holder;
    }

    private void onTagTapped(View holder, int position) {
        Set<Integer> selected = adapter.getSelectedPositions();
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        showSelection();
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(holder, position, this);
        }
    }

    private void showSelection() {
        Set<Integer> selected = adapter.getSelectedPositions();
        for (int i = 0; i < getChildCount(); i++) {
            // Here selection shows as the holder's selected state, which the holder passes down to
            // the tag view. The library's holder is a Checkable view and shows selection as the
            // checked state instead, so state_checked selectors on tag views do not react in this
            // stub.
            getChildAt(i).setSelected(selected.contains(i));
        }
    }
}

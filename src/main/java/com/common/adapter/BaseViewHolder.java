/*
 * Caches views by id in a SparseArray on the first lookup, so rebinding a recycled row skips
 * findViewById; the text and click helpers all go through getView.
 */
package com.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRvAdapter: looks its views up once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id stores null, and get then returns null again, so every later call
            // repeats findViewById and the caller still gets null.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public void setText(@StringRes int resId, @IdRes int viewId) {
        ((TextView) getView(viewId)).setText(resId);
    }

    public void setText(CharSequence text, @IdRes int viewId) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}

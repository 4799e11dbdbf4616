/*
 * Holds the row list for the ListView adapters built on it, so a subclass supplies only getView
 * and reads its row by position. The list starts empty; setDatas replaces it and appendDatas grows
 * it. Neither notifies, so the caller calls notifyDataSetChanged after changing the rows.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base ListView adapter that holds the rows; subclasses only write getView, reading their row
 * through getDatas().get(position).
 */
public abstract class BaseAdp<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    protected List<T> datas = new ArrayList<>();

    public BaseAdp(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A page may come back without a list (e.g. a review with no photos), which shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id of their own, so the id is just the position.
        return position;
    }

    /**
     * Keeps the caller's list itself, so a list taken from getDatas() and handed back stays whole.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * 加载更多: appends the next page; an empty or missing page changes nothing.
     */
    public void appendDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (this.datas == null) {
            // Reached only after setDatas(null); the appended page then becomes the whole list.
            this.datas = new ArrayList<>();
        }
        this.datas.addAll(datas);
    }

    public List<T> getDatas() {
        return datas;
    }
}

/*
 * Backs the sort-option popup with a plain list of labels and one selected index. The caller fills
 * the list with setData and marks the chosen row with setPosition. Neither setter refreshes the
 * list, so the caller must call notifyDataSetChanged afterwards. getView reuses recycled rows and
 * colours each label by comparing its index with the stored index. Exactly one row is highlighted,
 * or none when the stored index is outside the list.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序方式弹窗：the sort options of the goods list; the chosen one is drawn in blue.
 */
public class OrderByPopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<String> data = new ArrayList<>();
    /**
     * Starts at 0, the default sort the screen opens with.
     */
    private int position = 0;

    public OrderByPopAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself and does not copy it. The list must not be null, because
        // getCount and getView call it directly.
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_by_pop, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(data.get(position));
        // The parameter position hides the field, so this.position is the selected index. For
        // example, after setPosition(2), row 2 gets blu_theme and rows 0, 1 and 3 get text_black.
        // Every row sets its colour on each bind, so a recycled row never keeps an old highlight.
        tvName.setTextColor(ContextCompat.getColor(context, position == this.position ? R.color.blu_theme : R.color.text_black));
        return convertView;
    }
}

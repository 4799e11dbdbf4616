/*
 * Lists top-level categories in a ListView and marks the row at the chosen position with blue text
 * on white. setData and setPosition both notify at once, so the popup simply calls them when the
 * list arrives or a row is tapped. Each getView looks up its text view with findViewById, without
 * a holder.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类弹窗左侧：一级分类，第一项为“全部”
 */
public class ClassifyPopLeftAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<Item> data = new ArrayList<>();
    /**
     * Index of the highlighted row; it is 0 by default, so the first entry stays chosen until
     * setPosition is called.
     */
    private int position = 0;

    public ClassifyPopLeftAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<Item> data) {
        // A null list becomes empty, so getCount and getView stay valid.
        this.data = data == null ? new ArrayList<Item>() : data;
        notifyDataSetChanged();
    }

    /**
     * The chosen category is drawn on white, like the right column it opens.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.item_pop_text_layout, parent, false);
        }
        TextView tvText = convertView.findViewById(R.id.tv_pop_text);
        Item item = data.get(position);
        // The first entry is an empty Item standing for all categories.
        tvText.setText(TextUtils.isEmpty(item.title) ? context.getString(R.string.全部) : item.title);
        // A position past the end, such as one kept from a longer list, leaves every row unmarked.
        boolean selected = position == this.position;
        tvText.setTextColor(ContextCompat.getColor(context, selected ? R.color.sky_blu_color : R.color.text_color));
        tvText.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.background));
        return convertView;
    }
}

/*
 * Lists the sub-categories of the chosen top-level category in a ListView and colours the one
 * whose cate_id matches the chosen id. setData and setId both notify, so the popup calls setData
 * when the left column changes and setId when a sub-category is picked. Only the text colour marks
 * the choice.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.biz.httputils.mode.Childrens;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类弹窗右侧：所选一级分类的子分类
 */
public class ClassifyPopRightAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<Childrens> data = new ArrayList<>();
    /**
     * cate_id of the chosen sub-category; -1 while none is chosen.
     */
    private int id = -1;

    public ClassifyPopRightAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<Childrens> data) {
        // A null list shows as empty.
        this.data = data == null ? new ArrayList<Childrens>() : data;
        notifyDataSetChanged();
    }

    public void setId(int id) {
        this.id = id;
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
        Childrens childrens = data.get(position);
        tvText.setText(childrens.title);
        // The int id is compared as text with the string cate_id: id 12 matches "12", and the
        // default -1 matches no row unless some cate_id is "-1".
        boolean selected = String.valueOf(id).equals(childrens.cate_id);
        tvText.setTextColor(ContextCompat.getColor(context, selected ? R.color.sky_blu_color : R.color.text_color));
        return convertView;
    }
}

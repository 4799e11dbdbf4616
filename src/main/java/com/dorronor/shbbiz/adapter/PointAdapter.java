/*
 * Lists AMap PoiItem results, each row showing the title above the snippet text. setItem replaces
 * the list reference without notifying. The caller therefore calls notifyDataSetChanged after it,
 * so the ListView picks up the new count.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found by SearchMapActivity's POI searches: name over address.
 */
public class PointAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<PoiItem> items = new ArrayList<>();

    public PointAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setItem(List<PoiItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_point, parent, false);
        }
        // No holder is kept, so each bind looks up both TextViews again. Title and snippet are set
        // on every call, so a recycled row shows only the current place.
        PoiItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(item.getSnippet());
        return convertView;
    }
}

/*
 * Lists text options in a ListView and colours the selected index orange and the others black.
 * Neither setter notifies, so the popup sets the options and the selection, then refreshes or
 * attaches the adapter itself.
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
 * Options of one review filter popup (content, satisfaction, reply status); the chosen option is
 * drawn in orange.
 */
public class EvaCommonAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<String> data = new ArrayList<>();
    /**
     * Starts at 0, the "全部" option every popup begins with.
     */
    private int selected = 0;

    public EvaCommonAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // Replaces the default empty list with the caller's own, which getCount then reads
        // directly.
        this.data = data;
    }

    public void setSelected(int selected) {
        // An index outside the list marks no option.
        this.selected = selected;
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
            convertView = mInflater.inflate(R.layout.adapter_eva_common, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(data.get(position));
        // Both colours are set each time because a recycled row may still carry the orange of an
        // earlier selection.
        tvName.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.bg_orange : R.color.text_black));
        return convertView;
    }
}

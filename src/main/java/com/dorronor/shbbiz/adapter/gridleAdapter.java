/*
 * Supplies a list of strings to an AdapterView, with at most one highlighted cell. postionFlag
 * holds the index of that cell, and callers set it and then refresh the view for the change to
 * appear. Each cell view carries its holder in its tag so it can be reused.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

import java.util.ArrayList;

public class gridleAdapter extends BaseAdapter {
    private ArrayList<String> mdataList = null;
    private Context context;
    /**
     * -1 matches no index, so no cell starts out highlighted.
     */
    private int postionFlag = -1;

    public gridleAdapter(ArrayList<String> mdataList, Context context) {
        this.mdataList = mdataList;
        this.context = context;
    }

    public int getPostionFlag() {
        return postionFlag;
    }

    public void setPostionFlag(int postionFlag) {
        this.postionFlag = postionFlag;
    }

    @Override
    public int getCount() {
        return mdataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mdataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewholder holder = null;
        // A new view is inflated only when none is offered for reuse, and its holder is stored as
        // the tag so reused views skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_adapter, null);
            holder = new viewholder(view);
            view.setTag(holder);
        } else {
            holder = (viewholder) view.getTag();
        }
        holder.textView.setText(mdataList.get(i));

        // Both branches set the selected state and the colour because a reused view may still show
        // another cell's highlight. With postionFlag 2, cell 2 is selected and white, and every
        // other cell uses text_black.
        if (postionFlag == i) {
            holder.textView.setSelected(true);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setSelected(false);
            holder.textView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        return view;
    }

    class viewholder {
        TextView textView;

        public viewholder(View itemView) {
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}

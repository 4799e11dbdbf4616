/*
 * Shows a list of PeiTime entries as rows of text in the form stime-ltime. An editor flag switches
 * each row between an arrow and a delete button. Callers pass the list with setData and the mode
 * with setEditor; neither call redraws, so notifyDataSetChanged must follow. Tapping delete
 * reports "delete" and the row's position to the registered OnChangeListener.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.PeiTime;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")

public class SetSendTimeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PeiTime> peiTimes = new ArrayList<PeiTime>();
    /**
     * When true, rows hide the arrow and show the delete button. The default false starts rows in
     * plain mode.
     */
    private boolean editor = false;

    public void setEditor(boolean b) {
        this.editor = b;
    }

    public SetSendTimeAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list, as after setData(null), yields zero rows instead of failing.
        return (peiTimes == null) ? 0 : peiTimes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PeiTime stored at it.
        return position;
    }

    public void setData(List<PeiTime> list) {
        // Keeps the caller's list object itself, so later changes to that list appear on the next
        // redraw.
        this.peiTimes = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    OnChangeListener changeListener;

    public interface OnChangeListener {
        /**
         * @param controlid 操作类型
         * @param position  坐标
         */
        public void change(String controlid, int position);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_send_time, null);
            holder = new ViewHolder(convertView);
            // The holder is stored as the view's tag, so a recycled row reuses its found views
            // instead of binding again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PeiTime peiTime = peiTimes.get(position);
        // For example, stime "09:00" and ltime "10:00" display as 09:00-10:00.
        holder.tvTime.setText(peiTime.stime + "-" + peiTime.ltime);
        // Both views are set in each branch because a recycled row still carries the visibility
        // left over from the previous mode.
        if (editor) {
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so it captures this row's current position.
        // changeListener must be set before any delete tap reaches it.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete", position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        ImageView ivArrow;
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

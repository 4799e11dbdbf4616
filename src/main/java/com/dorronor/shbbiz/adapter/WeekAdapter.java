/*
 * Shows a list of Week entries as day rows in a RecyclerView that can be toggled on and off. Each
 * row displays the day text, and the entry's select flag drives both the check image's visibility
 * and the row's selected state. Tapping a row flips that flag on the Week object itself, so the
 * caller's list keeps track of which days are chosen.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Week;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyHolder> {
    private LayoutInflater inflater;
    private Context context;

    public WeekAdapter(Context context, ArrayList<Week> week) {
        this.context = context;
        // Only the reference is stored, so the taps below write their changes into the caller's
        // own list.
        this.week = week;
        this.inflater = LayoutInflater.from(context);
    }

    private ArrayList<Week> week;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate
                (R.layout.adapter_week_item, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvDay.setText(week.get(position).getDay());
        holder.ivSelect.setVisibility(week.get(position).isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(week.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views are updated from the old flag before it is flipped on the last line.
                // For example, an unselected entry shows the image and becomes selected.
                holder.ivSelect.setVisibility(
                        week.get(position).isSelect()?View.GONE:View.VISIBLE
                );
                holder.itemView.setSelected(!week.get(position).isSelect());
                week.get(position).setSelect(!week.get(position).isSelect());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return week==null?0:week.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        MyHolder(View view) {
            super(view);
            // Fills tvDay and ivSelect from the row view, and onBindViewHolder relies on both
            // being set.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;
}

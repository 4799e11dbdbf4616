/*
 * Shows PeisongLogBean entries in a RecyclerView, each as an intro line and a time.
 * onCreateViewHolder inflates a row, and its ViewHolder caches the two TextViews once.
 * onBindViewHolder fills them from the list at the given index. getItemCount reads the same list
 * object, so binding and counting always agree on its size.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.PeisongLogBean;
import com.dorronor.shbbiz.utils.Utils;

import java.util.List;

/**
 * 配送日志：the courier's progress lines of an order, newest as the server sends them.
 */
public class PeisongLogAdapter extends RecyclerView.Adapter<PeisongLogAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIntro;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvIntro = itemView.findViewById(R.id.tv_intro);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the caller's list itself; the caller notifies the adapter after changing it.
     */
    private List<PeisongLogBean> mLogList;
    private Activity mActivity;

    public PeisongLogAdapter(List<PeisongLogBean> logList, Activity activity) {
        mLogList = logList;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attachToRoot set to false.
        // RecyclerView attaches the row itself, while the row's root still gets layout params
        // fitting the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_peisong_log_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PeisongLogBean log = mLogList.get(position);
        holder.tvIntro.setText(log.getIntro());
        // Uses the same MM-dd HH:mm pattern as the order log rows, so both timelines show their
        // times the same way.
        holder.tvTime.setText(Utils.convertDate(log.getDateline(), "MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return mLogList.size();
    }
}

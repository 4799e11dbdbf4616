/*
 * Lists cloud printers in a RecyclerView with a switch per row, drawn from each item's status. The
 * adapter never changes a status itself. A tap reports the row's position and the status it had,
 * and the screen sends the new list back through setData, which redraws every row. The listener is
 * registered with setOnBlueCheckedChangeListener.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's cloud printers, each with a switch that is on for status "1". Tapping a switch reports
 * the row and its current status; the screen asks the server to flip it and sets the data again.
 */
public class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Item> data = new ArrayList<>();
    private OnCloudCheckedChangeListener onCloudCheckedChangeListener;

    public CloudAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    public interface OnCloudCheckedChangeListener {
        void OnCloudChecked(View v, int position, String status);
    }

    public void setOnBlueCheckedChangeListener(OnCloudCheckedChangeListener listener) {
        this.onCloudCheckedChangeListener = listener;
    }

    /**
     * Shows the new list at once; the first load from the server does not notify on its own.
     */
    public void setData(List<Item> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_cloud, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = data.get(position);
        holder.tvName.setText(item.title);
        // Any status other than "1", including null, shows the switch off. It is set on each bind
        // because holders are reused.
        holder.tbSwitch.setChecked("1".equals(item.status));
        holder.tbSwitch.setOnClickListener(v -> {
            if (onCloudCheckedChangeListener != null) {
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                // The status is read from the list at click time, so it is the value the row was
                // drawn with, not the state the toggle has just flipped to.
                onCloudCheckedChangeListener.OnCloudChecked(v, p, data.get(p).status);
            }
        });
    }

    @Override
    public int getItemCount() {
        // setData may store null, which then shows no rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ToggleButton tbSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tbSwitch = itemView.findViewById(R.id.tb_switch);
        }
    }
}

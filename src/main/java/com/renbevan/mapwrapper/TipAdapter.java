/*
 * List adapter for input tips, showing each tip's name and address in the same row layout used for
 * points. Callers replace its contents with clearData and then addData, and must call
 * notifyDataSetChanged themselves. A row tap passes the bound position and tip to the registered
 * listener.
 */
package com.renbevan.mapwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.NormalHolder> {

    private List<Tip> mData;
    private final LayoutInflater layoutInflater;
    private final Context context;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TipAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
    }

    /**
     * Appends to the current tips; a null or empty list is ignored, so callers clear first to
     * replace the contents.
     */
    public void addData(List<Tip> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mData.addAll(data);
    }

    public void clearData() {
        mData.clear();
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the point list, so both lists look alike.
        View view = layoutInflater.inflate(R.layout.list_item_poi_layout, parent, false);
        return new NormalHolder(view);
    }

    /**
     * Row 0 gets the visible location icon and blue text, while other rows get an invisible icon
     * that keeps its space and dark text. Both branches are set on every bind because holders are
     * recycled. The handler reads the tip at the position captured at bind time.
     */
    @Override
    public void onBindViewHolder(NormalHolder holder, int position) {
        int p = position;
        boolean isFirst = position == 0;
        holder.ivLocation.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        holder.tvName.setTextColor(Color.parseColor(isFirst ? "#298FFF" : "#333333"));
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddress.setText(mData.get(position).getAddress());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(p, mData.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the row's icon, name and address views so binding skips repeated lookups.
     */
    static class NormalHolder extends RecyclerView.ViewHolder {

        private ImageView ivLocation;
        private TextView tvName;
        private TextView tvAddress;

        public NormalHolder(View itemView) {
            super(itemView);
            this.ivLocation = itemView.findViewById(R.id.iv_location);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Receives the tapped row's position and its tip.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Tip tip);
    }
}

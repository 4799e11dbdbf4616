/*
 * Shows one row per attribute with its key plus edit and delete buttons, and passes the tapped
 * row's position to listeners set by the owning screen. That screen keeps the list and decides
 * what an edit or delete does.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Attr;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性列表：每行一个属性，可修改、删除
 */
public class AddAttrAdapter extends RecyclerView.Adapter<AddAttrAdapter.ViewHolder> {

    private Context context;
    private List<Attr> data = new ArrayList<>();
    /**
     * Both listeners are optional; taps do nothing until they are set.
     */
    private OnDeteleListener onDeteleListener;
    private OnNotifyListener onNotifyListener;

    public AddAttrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Attr> data) {
        // A null list becomes an empty one, so getItemCount never fails. The list passed in is
        // kept as is, so later changes to it appear after a notify.
        this.data = data == null ? new ArrayList<Attr>() : data;
        notifyDataSetChanged();
    }

    public void setOnDeteleListener(OnDeteleListener onDeteleListener) {
        this.onDeteleListener = onDeteleListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_attr_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Attr attr = data.get(position);
        holder.tvKey.setText(attr.key);
        // The position is read when the button is tapped, not when the row is bound, so after rows
        // are removed the listener still gets the row's current index. NO_POSITION, reported while
        // a row is being removed or laid out, is ignored.
        holder.tvNotify.setOnClickListener(v -> {
            if (onNotifyListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onNotifyListener.notify(holder.getAdapterPosition());
            }
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (onDeteleListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onDeteleListener.delete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnDeteleListener {
        void delete(int position);
    }

    public interface OnNotifyListener {
        void notify(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKey;
        TextView tvNotify;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            tvKey = view.findViewById(R.id.tv_attr_key);
            tvNotify = view.findViewById(R.id.tv_attr_notify);
            tvDelete = view.findViewById(R.id.tv_attr_delete);
        }
    }
}

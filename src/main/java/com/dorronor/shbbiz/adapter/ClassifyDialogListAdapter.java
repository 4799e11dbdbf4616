/*
 * Shows category cells in a RecyclerView where each tap toggles the checked flag on that
 * category's model. Nothing is copied: the list passed in is the one read and changed, so the
 * caller reads the choices from its own list. showChecked keeps each cell's background and text
 * colour in line with the flag, both at bind time and after every tap.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.shbbiz.R;

import java.util.ArrayList;

/**
 * 选择分类弹窗的分类格子；点击切换该分类的勾选，结果留在传入的列表里
 */
public class ClassifyDialogListAdapter extends RecyclerView.Adapter<ClassifyDialogListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ClassifyModel> mData;

    public ClassifyDialogListAdapter(Context context, ArrayList<ClassifyModel> data) {
        this.context = context;
        // A null list becomes an empty one kept only here, so no cells show and no choice reaches
        // the caller.
        this.mData = data == null ? new ArrayList<ClassifyModel>() : data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_dialog_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ClassifyModel model = mData.get(position);
        holder.tvName.setText(model.getTitle());
        showChecked(holder.tvName, model.isChecked());
        holder.itemView.setOnClickListener(v -> {
            // Flips the model captured at bind and repaints just this cell directly, so no notify
            // or rebind is needed.
            model.setChecked(!model.isChecked());
            showChecked(holder.tvName, model.isChecked());
        });
    }

    private void showChecked(TextView textView, boolean checked) {
        textView.setBackgroundResource(checked ? R.drawable.bg_common_blu : R.drawable.bg_gray);
        textView.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.text_black));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_classify_name);
        }
    }
}

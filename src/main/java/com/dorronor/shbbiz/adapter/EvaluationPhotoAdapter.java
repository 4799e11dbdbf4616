/*
 * Shows image paths as RecyclerView items that are single ImageViews, loading each one through
 * Utils.setImg. Each click passes its position and path to the listener inherited from
 * BaseRvAdapter.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;

public class EvaluationPhotoAdapter extends BaseRvAdapter<String> {

    public EvaluationPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The item layout's root must be an ImageView, because itemView is cast to one here.
        Utils.setImg(context, ((ImageView) holder.itemView), data.get(position) + "");
        // The listener is read when the click happens, so one set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, data.get(position));
            }
        });
    }

    public ArrayList<String> getData() {
        // Hands out a new list, so callers changing it do not change the adapter's data.
        return new ArrayList<>(data);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_photo_layout;
    }
}

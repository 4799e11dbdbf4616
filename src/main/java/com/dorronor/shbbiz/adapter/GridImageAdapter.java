/*
 * Shows picked media in a RecyclerView grid, plus one add cell at the end while fewer than
 * selectMax are picked. The list is shared with the screen, so removing an item here also removes
 * it there. An EventBus event then carries the deleteEvent name, the removed index and the list,
 * so the screen can sync. Subclasses differ only in that event name, and both view types use the
 * same layout.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEventLzd;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片九宫格：已选图片加一个添加按钮（未到上限时）
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * 删除后发给页面的事件名
     */
    private final String deleteEvent;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        // Adapters built with this constructor post "indexPhotoLzd" on delete; GridImageAdapter1
        // and GridImageAdapter2 pass their own names.
        this(context, mOnAddPicClickListener, "indexPhotoLzd");
    }

    protected GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String deleteEvent) {
        this.deleteEvent = deleteEvent;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The list is kept as given, so the screen's own list sees the deletions made here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // One cell more than the items while below the limit: 3 items with a limit of 9 give 4
        // cells, while 9 items give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    private boolean isShowAddItem(int position) {
        // The add cell always sits right after the last item, so its position equals the list
        // size.
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //少于上限时显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_shop_add);
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete area's space in the cell.
            viewHolder.llDel.setVisibility(View.INVISIBLE);
            viewHolder.tvDuration.setVisibility(View.GONE);
            return;
        }
        viewHolder.llDel.setVisibility(View.VISIBLE);
        viewHolder.llDel.setOnClickListener(view -> {
            // Read at click time, since earlier deletions shift this cell's position; a stale or
            // out-of-range index removes nothing.
            int index = viewHolder.getAdapterPosition();
            // 删除后通知页面同步已上传的图片
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index onwards, so they pick up their new
                // positions.
                notifyItemRangeChanged(index, list.size());
                // Posted after the list has changed, so the event carries the remaining items;
                // index 2 is sent as "2".
                EventBus.getDefault().post(new RefreshEventLzd(deleteEvent, String.valueOf(index), list));
            }
        });
        LocalMedia media = list.get(position);
        // Only items whose type maps to 2 count as video and show the label.
        boolean isVideo = PictureMimeType.pictureToVideo(media.getPictureType()) == 2;
        viewHolder.tvDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        viewHolder.tvDuration.setText(R.string.视频);
        Glide.with(context).load(media.getPath()).into(viewHolder.mImg);
        //itemView 的点击事件
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                int adapterPosition = viewHolder.getAdapterPosition();
                mItemClickListener.onItemClick(adapterPosition, v);
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout llDel;
        TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            llDel = view.findViewById(R.id.ll_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }
}

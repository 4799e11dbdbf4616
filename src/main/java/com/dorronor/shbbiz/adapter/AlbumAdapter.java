/*
 * Fills a GridView with album photos followed by one extra add cell at the end. A photo cell's
 * checkbox shows only while the edit flag is on, and the checked state lives in the cell views
 * rather than in the adapter.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格：照片后面多一格"添加"。编辑时照片上显示勾选框；
 * 每格是Checkable，GridView多选时自己把选中状态设到勾选框上
 */
public class AlbumAdapter extends BaseAdapter {

    private Activity context;
    private List<Item> photos = new ArrayList<>();
    private boolean checkboxStatus = false;

    public AlbumAdapter(Activity context) {
        this.context = context;
    }

    /**
     * The list is taken as is and nothing is notified. Callers must call notifyDataSetChanged for
     * the grid to update, and the same applies after setCheckboxStatus.
     */
    public void setPhotoData(List<Item> photos) {
        this.photos = photos;
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    public int getCount() {
        // Always one more than the photos, so an empty album still shows the add cell at position
        // 0.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell, so callers must check the position before using the item.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItemView itemView;
        // Cells are reused between photo and add positions, so both branches below set the image
        // and the checkbox visibility every time.
        if (convertView == null) {
            itemView = new AlbumItemView(context);
        } else {
            itemView = (AlbumItemView) convertView;
        }
        if (position == photos.size()) {
            // 最后一格：添加照片
            Utils.setLocalImg(context, itemView.ivPhoto, R.mipmap.ic_shop_add);
            itemView.cbSelect.setVisibility(View.GONE);
        } else {
            Utils.setImg(context, itemView.ivPhoto, photos.get(position).photo);
            itemView.cbSelect.setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        }
        return itemView;
    }

    /**
     * Implementing Checkable lets the GridView's choice mode set and read each cell's checked
     * state through its checkbox, without the adapter tracking selections.
     */
    static class AlbumItemView extends FrameLayout implements Checkable {
        ImageView ivPhoto;
        CheckBox cbSelect;

        AlbumItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.adapter_album_item, this, true);
            ivPhoto = findViewById(R.id.iv_photo);
            cbSelect = findViewById(R.id.cb_select);
        }

        @Override
        public void setChecked(boolean checked) {
            cbSelect.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return cbSelect.isChecked();
        }

        @Override
        public void toggle() {
            cbSelect.toggle();
        }
    }
}

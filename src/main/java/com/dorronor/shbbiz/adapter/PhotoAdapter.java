/*
 * Fills each photo cell from the BaseAdp string list. A new or recycled cell is passed straight to
 * Utils.setImg with the URL at that position.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

/**
 * Photo grid of one review; each item is an image URL shown in the row's root ImageView.
 */
public class PhotoAdapter extends BaseAdp<String> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_photo_layout, parent, false);
        }
        // The cast needs the root of list_item_photo_layout to be an ImageView. The cell has no
        // holder because the root is the only view it uses.
        Utils.setImg(context, (ImageView) convertView, getDatas().get(position) + "");
        return convertView;
    }
}

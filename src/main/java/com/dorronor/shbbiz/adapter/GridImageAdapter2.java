/*
 * Same grid, but it posts "indexPhotoLzd2" on delete so the screen can tell this grid apart.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;

/**
 * 商品视频：已选视频加一个添加按钮（未到上限时）
 */
public class GridImageAdapter2 extends GridImageAdapter {
    public GridImageAdapter2(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener, "indexPhotoLzd2");
    }
}

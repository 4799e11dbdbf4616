/*
 * Same grid, but it posts "indexPhotoLzd1" on delete so the screen can tell this grid apart.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;

/**
 * 商品封面：已选封面加一个添加按钮（未到上限时）
 */
public class GridImageAdapter1 extends GridImageAdapter {
    public GridImageAdapter1(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener, "indexPhotoLzd1");
    }
}

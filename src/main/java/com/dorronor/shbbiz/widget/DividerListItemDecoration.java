/*
 * Reserves a strip of fixed height under every item of a RecyclerView and fills it with one
 * colour. The Builder turns dimension and colour resource ids into pixels and a colour int, and
 * build passes them to the private constructor. getItemOffsets makes room for the strip and onDraw
 * paints it in that room, so both rely on the same mHeight.
 */
package com.dorronor.shbbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分割线，每一项下方画一条指定高度和颜色的线
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint;

    private DividerListItemDecoration(int height, int color) {
        mHeight = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets mHeight of extra space at its bottom and none on its
        // other sides.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strip spans the list's width minus its left and right padding, the same for every
        // row.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children get a strip; each starts right below the child plus its bottom
        // margin, e.g. bottom 200, margin 0 and height 20 fill y 200 to 220.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Both stay 0 if their setter is not called: height 0 reserves and draws nothing, and
         * colour 0 is fully transparent.
         */
        private int mHeight;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 分割线高度，传尺寸资源（如 R.dimen.dp_10）
         */
        public Builder setHeight(@DimenRes int heightRes) {
            // Resolved to whole pixels at once, e.g. a 10dp resource on a density-3 screen gives
            // 30.
            mHeight = mContext.getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        /**
         * 分割线颜色，传颜色资源
         */
        public Builder setColorResource(@ColorRes int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public DividerListItemDecoration build() {
            return new DividerListItemDecoration(mHeight, mColor);
        }
    }
}

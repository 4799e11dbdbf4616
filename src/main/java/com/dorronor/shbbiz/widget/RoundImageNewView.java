/*
 * Clips the drawn image to a rounded rectangle the size of the view, with the 5dp corner radius
 * converted to pixels once at construction.
 */
package com.dorronor.shbbiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片（商品列表的商品图），四个角按固定半径裁剪
 */
public class RoundImageNewView extends AppCompatImageView {

    // 圆角半径，dp
    private static final float RADIUS_DP = 5;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundImageNewView(Context context) {
        this(context, null);
    }

    public RoundImageNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 3 the radius is 15 px.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on every draw, so it follows any change of the view's size.
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to this view's own image drawing.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

/*
 * Pages only through code, such as setCurrentItem, by ignoring every touch the pager itself would
 * act on.
 */
package com.dorronor.shbbiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touches are neither taken from the pages nor used for paging, so the pages' own lists and
    // buttons still get them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves a touch that reaches the pager unconsumed, so it goes back up to
        // the parent views.
        return false;
    }
}

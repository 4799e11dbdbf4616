/* Stand-in for TwinklingRefreshLayout's TwinklingRefreshLayout (not served by any registry): a FrameLayout around the app's list that calls
 * onRefresh on startRefresh() or a pull down at the top, onLoadMore on a pull up at the end (or, with auto load-more, when the list scrolls to
 * its end), and shows the header/bottom view until finishRefreshing()/finishLoadmore(). */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int PULL_DISTANCE_DP = 64;

    private final float pullDistance;
    private View contentView;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean pullHandled;
    private boolean contentAtEnd;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentView.setOnScrollChangeListener(
                    (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onContentScrolled());
        }
    }

    public void setHeaderView(IHeaderView header) {
        headerView = replaceEdgeView(headerView, header.getView(), Gravity.TOP, refreshing);
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = replaceEdgeView(bottomView, bottom.getView(), Gravity.BOTTOM, loadingMore);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void startRefresh() {
        refreshing = true;
        setShown(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        setShown(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        setShown(bottomView, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullHandled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pullHandled && !refreshing && !loadingMore) {
                    float dy = ev.getY() - downY;
                    // The refresh starts as soon as the finger has moved 64 dp down, and nothing
                    // follows the finger meanwhile, unlike the library, whose header is dragged
                    // into view by the pull.
                    if (dy > pullDistance && enableRefresh && !canContentScroll(-1)) {
                        pullHandled = true;
                        startRefresh();
                    } else if (dy < -pullDistance && enableLoadmore && !canContentScroll(1)) {
                        pullHandled = true;
                        startLoadmore();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onContentScrolled() {
        // Only a list longer than the layout counts, so a short page does not keep asking for more.
        boolean atEnd = canContentScroll(-1) && !canContentScroll(1);
        if (atEnd && !contentAtEnd && autoLoadMore && enableLoadmore && !refreshing && !loadingMore) {
            startLoadmore();
        }
        contentAtEnd = atEnd;
    }

    private void startLoadmore() {
        loadingMore = true;
        setShown(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private View replaceEdgeView(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        // The view is laid over the edge of the list instead of pushing the list aside as the
        // library does, so while shown it covers the rows beneath it.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        setShown(view, shown);
        return view;
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}

/* Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout (not served by any registry): a FrameLayout around the app's list that calls
 * the refresh listener on autoRefresh() or a pull down at the top, the load-more listener on a pull up at the end or when the list scrolls
 * to its end, and shows the header/footer until finishRefresh()/finishLoadMore(). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DISTANCE_DP = 64;

    private final float pullDistance;
    private View contentView;
    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean pullHandled;
    private boolean contentAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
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

    public void setRefreshHeader(RefreshHeader header) {
        headerView = replaceEdgeView(headerView, header.getView(), Gravity.TOP, refreshing);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        footerView = replaceEdgeView(footerView, footer.getView(), Gravity.BOTTOM, loadingMore);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Calls the refresh listener at once, on the calling thread. The library's autoRefresh()
     * returns a boolean and starts the listener only after its header animation.
     */
    public void autoRefresh() {
        refreshing = true;
        setShown(headerView, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        setShown(headerView, false);
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
        setShown(footerView, false);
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
                    if (dy > pullDistance && enableRefresh && !canContentScroll(-1)) {
                        pullHandled = true;
                        autoRefresh();
                    } else if (dy < -pullDistance && canLoadMore() && !canContentScroll(1)) {
                        pullHandled = true;
                        startLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches the content unchanged. The library's layout instead drags the
        // content with the finger and consumes those moves.
        return super.dispatchTouchEvent(ev);
    }

    private void onContentScrolled() {
        // Only a list longer than the layout counts, so a short page does not keep asking for more.
        boolean atEnd = canContentScroll(-1) && !canContentScroll(1);
        if (atEnd && !contentAtEnd && canLoadMore()) {
            startLoadMore();
        }
        contentAtEnd = atEnd;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loadingMore;
    }

    private void startLoadMore() {
        loadingMore = true;
        setShown(footerView, true);
        loadMoreListener.onLoadMore(this);
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private View replaceEdgeView(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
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

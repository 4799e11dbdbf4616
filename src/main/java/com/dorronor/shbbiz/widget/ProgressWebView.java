/*
 * Adds a thin horizontal ProgressBar as a child of the WebView, hidden until the caller shows it.
 * The bar is moved to the scroll offset whenever the page scrolls, so it stays pinned to the
 * top-left of the visible area. setProgressVisibility is the only control callers have over it.
 */
package com.dorronor.shbbiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView，页面加载时由调用方显示/隐藏进度条
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The host sets its own WebChromeClient, so no progress value reaches this view: the bar
        // runs indeterminate while the page loads.
        progressBar.setIndeterminate(true);
        // 3dp in pixels, truncated by the cast: density 2.75 gives 8.25, so 8 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView places children the way an AbsoluteLayout does, so the bar's position is the x
        // and y of these params, starting at 0,0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    /**
     * 显示/隐藏进度条，View.VISIBLE / View.GONE
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    // The bar stays at the top of the visible area while the page scrolls.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // l and t are the new scroll offsets; placing the bar there keeps it at the top of what is
        // shown.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}

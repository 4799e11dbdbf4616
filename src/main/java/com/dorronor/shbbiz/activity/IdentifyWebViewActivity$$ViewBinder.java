/*
 * Binds IdentifyWebViewActivity's views and click handlers. bind looks up each required view in
 * source, casts it, stores it in the target's field, and attaches debounced click listeners that
 * forward to target.onClick. It returns an InnerUnbinder that remembers the clickable views, so
 * unbind can later clear the fields and detach the listeners. unbind may be called only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.ProgressWebView;
import com.kuaidian.waimaibiz.R;

public class IdentifyWebViewActivity$$ViewBinder<T extends IdentifyWebViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as that view is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.webView = (ProgressWebView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.web_view, "field 'webView'"), com.dorronor.shbbiz.R.id.web_view, "field 'webView'");
        View view;
        // The left icon gets one lookup that serves both its field and its click listener.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.left_iv, "field 'leftIv' and method 'onClick'");
        target.leftIv = (ImageView) finder.castView(view, com.dorronor.shbbiz.R.id.left_iv, "field 'leftIv'");
        unbinder.leftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_back is bound only for clicks, and the activity keeps no field for it. onClick
        // tells the two clickable views apart by their id.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends IdentifyWebViewActivity> implements Unbinder {
        private T target;
        View leftIvView;
        View titleBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the bound flag. It is set to null after the first unbind, so a
            // second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.titleName = null;
            target.webView = null;
            leftIvView.setOnClickListener(null);
            target.leftIv = null;
            titleBackView.setOnClickListener(null);
        }
    }
}

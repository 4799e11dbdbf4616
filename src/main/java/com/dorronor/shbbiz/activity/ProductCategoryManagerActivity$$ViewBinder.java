/*
 * Connects a ProductCategoryManagerActivity to its layout. bind looks up each required view in
 * source and casts it into the activity's fields. It sends clicks on the back button, the
 * right-hand text, the add frame and the delete view to the activity's single onClick. Each
 * clickable view is also kept in the InnerUnbinder that bind returns. Calling unbind on that
 * object once detaches those listeners and nulls the activity fields; a second call throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class ProductCategoryManagerActivity$$ViewBinder<T extends ProductCategoryManagerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // ButterKnife's findRequiredView throws when the id is not in source, so every lookup here
        // is mandatory; the description string is only used in that error message.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The raw view is kept in the unbinder so unbind can still clear its listener after the
        // activity field has been set to null.
        unbinder.titleBackView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.ivSelectBg = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'");
        target.llAllSelect = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'");
        target.llBottom = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'");
        target.lvMessage = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'"), com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        unbinder.rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.fm_add, "field 'fmAdd' and method 'onClick'");
        target.fmAdd = finder.castView(view, com.dorronor.shbbiz.R.id.fm_add, "field 'fmAdd'");
        unbinder.fmAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_delete gets a click listener but no activity field, so the activity can tell it apart
        // only by its view id in onClick.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delete, "method 'onClick'");
        unbinder.tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * A separate factory method lets a subclass of this binder return its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProductCategoryManagerActivity> implements Unbinder {

        /**
         * Set to null once unbind has run, which is what the guard in unbind() checks.
         */
        private T target;

        View titleBackView;

        View rightTvView;

        View fmAddView;

        View tvDeleteView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each stored view's listener so those handlers no longer reach the activity, and
         * nulls the fields that bind assigned.
         */
        protected void unbind(T target) {
            titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llBottom = null;
            target.lvMessage = null;
            rightTvView.setOnClickListener(null);
            target.rightTv = null;
            fmAddView.setOnClickListener(null);
            target.fmAdd = null;
            tvDeleteView.setOnClickListener(null);
        }
    }
}

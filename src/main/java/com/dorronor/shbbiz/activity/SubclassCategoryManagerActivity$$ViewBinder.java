/*
 * Binds the activity's views to its fields and routes clicks to its onClick, in the form of a
 * ButterKnife view binder. bind looks up each required view in the source, casts it into the
 * matching field on the target, and attaches a debouncing click listener to four of the views. The
 * views that carry listeners are kept in an InnerUnbinder, which bind returns. Calling unbind on
 * that object later nulls the same fields and removes those listeners, and it may be called only
 * once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class SubclassCategoryManagerActivity$$ViewBinder<T extends SubclassCategoryManagerActivity> implements ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here, and the quoted field or method text is what the failure message names. All four click
     * listeners forward to the same target.onClick, which tells them apart by view id.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // tv_editor is both a field and a click source, so its raw view is kept in the unbinder
        // before it is cast into the field.
        View view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = (TextView) finder.castView(view, com.dorronor.shbbiz.R.id.tv_editor, "field 'tvEditor'");
        unbinder.tvEditorView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvParentCategory = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_parent_category, "field 'tvParentCategory'"), com.dorronor.shbbiz.R.id.tv_parent_category, "field 'tvParentCategory'");
        target.ivSelectBg = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'");
        target.llAllSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'");
        target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'");
        target.lvMessage = (ListView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'"), com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
        // title_back, iv_add and tv_delete have no fields on the target, so only the unbinder
        // holds them and can clear their listeners later.
        unbinder.titleBackView = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.ivAddView = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_add, "method 'onClick'");
        unbinder.ivAddView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.tvDeleteView = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delete, "method 'onClick'");
        unbinder.tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * This method is protected, so a subclass binder can override it to return its own
     * InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    protected static class InnerUnbinder<T extends SubclassCategoryManagerActivity> implements Unbinder {
        View ivAddView;
        private T target;
        View titleBackView;
        View tvDeleteView;
        View tvEditorView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target reference doubles as a bound flag. Null means the bindings are already
         * cleared, so a second call throws IllegalStateException instead of touching the views
         * again.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears exactly the fields and listeners that bind set, so any field or listener added to
         * bind must also be cleared here.
         */
        protected void unbind(T target) {
            target.titleName = null;
            this.tvEditorView.setOnClickListener(null);
            target.tvEditor = null;
            target.tvParentCategory = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llBottom = null;
            target.lvMessage = null;
            target.refreshLayout = null;
            this.titleBackView.setOnClickListener(null);
            this.ivAddView.setOnClickListener(null);
            this.tvDeleteView.setOnClickListener(null);
        }
    }
}

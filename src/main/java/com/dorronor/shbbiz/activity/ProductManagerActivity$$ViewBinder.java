/*
 * Binds ProductManagerActivity's title text field and sends clicks on the back button and the two
 * menu rows to the activity's onClick. The three clickable views are stored in the returned
 * InnerUnbinder. Its unbind may run once: it clears the title field and the three listeners, and a
 * second call throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class ProductManagerActivity$$ViewBinder<T extends ProductManagerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Only titleName becomes an activity field. The activity reaches the three clickable views
        // only through the view passed to onClick.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each row gets its own debouncing listener, which ignores a click arriving before the
        // previous one was handled, so a double tap opens the target screen once.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product_manager, "method 'onClick'");
        unbinder.llProductManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product_category_manager, "method 'onClick'");
        unbinder.llProductCategoryManagerView = view;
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

    protected static class InnerUnbinder<T extends ProductManagerActivity> implements Unbinder {

        /**
         * Set to null after the first unbind, which makes any later call throw.
         */
        private T target;

        View titleBackView;

        View llProductManagerView;

        View llProductCategoryManagerView;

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
         * The click views live in this object rather than in the activity, so their listeners can
         * be removed even though the activity has no field for them.
         */
        protected void unbind(T target) {
            target.titleName = null;
            titleBackView.setOnClickListener(null);
            llProductManagerView.setOnClickListener(null);
            llProductCategoryManagerView.setOnClickListener(null);
        }
    }
}

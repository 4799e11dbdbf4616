/*
 * Connects a BusinessHoursSettingActivity to its layout. bind looks up five views into the
 * activity's fields and gives four more views debounced click listeners, each of which calls
 * onViewClicked. Every lookup goes through findRequiredView, so a layout that lacks any of these
 * ids makes bind fail instead of leaving a field null. The returned InnerUnbinder keeps the four
 * clickable views so unbind can remove their listeners and null the activity's fields, and it
 * accepts only one unbind call.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

/**
 * Binds any activity of type T; the same steps serve subclasses of BusinessHoursSettingActivity.
 */
public class BusinessHoursSettingActivity$$ViewBinder<T extends BusinessHoursSettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be stored in
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string is only used to name the field in the error raised when the id is
        // missing or the view cannot be cast.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // The title ids come from the imported com.kuaidian.waimaibiz.R, while the remaining ids
        // are taken from com.dorronor.shbbiz.R.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_time_set, "field 'tvTimeSet'");
        target.tvTimeSet = finder.castView(view, com.dorronor.shbbiz.R.id.tv_time_set, "field 'tvTimeSet'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvDeliveryTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
        // This view is not stored on the activity. It is kept only in the unbinder so that its
        // listener can be removed later.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        unbinder.titleBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_time_set, "method 'onViewClicked'");
        unbinder.llTimeSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_delivery_time, "method 'onViewClicked'");
        unbinder.llDeliveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All four clickable views share onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_order_time, "method 'onViewClicked'");
        unbinder.llOrderTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }
    /**
     * This is an overridable factory, so a subclass binder can return its own unbinder that tracks
     * extra views.
     */
    protected InnerUnbinder<T> createUnbinder(T target ) {
        return new InnerUnbinder<T>(target);
    }
    protected static class InnerUnbinder<T extends BusinessHoursSettingActivity> implements Unbinder {
        private T target;
        View titleBackView;
        View llTimeSetView;
        View llDeliveryTimeView;
        View llOrderTimeView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind()  {
            // A null target means unbind already ran. A second call throws here instead of
            // touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target after unbind(target) is what lets the check above catch reuse.
            target = null;
        }

        /**
         * Nulls the five view fields so the activity holds no view references. It then removes the
         * four listeners, because each one captures target.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.tvTimeSet = null;
            target.tvDeliveryTime = null;
            target.tvOrderTime = null;
            target.multiStateView = null;

            titleBackView.setOnClickListener(null);
            llTimeSetView.setOnClickListener(null);
            llDeliveryTimeView.setOnClickListener(null);
            llOrderTimeView.setOnClickListener(null);
        }
    }
}

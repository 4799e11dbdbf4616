/*
 * Wires the advance-order screen's title, tab strip and pager to their fields, and routes
 * back-button clicks to the activity's no-argument onClick. The returned InnerUnbinder keeps the
 * back view so unbind can remove its listener and null the three fields. The back button's id
 * comes from the com.kuaidian.waimaibiz R class, while the tab and pager ids come from
 * com.dorronor.shbbiz.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.kuaidian.waimaibiz.R;

public class AdvanceOrderActivity$$ViewBinder<T extends AdvanceOrderActivity>
    implements ViewBinder<T>
{

    public AdvanceOrderActivity$$ViewBinder()
    {
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object obj)
    {
        InnerUnbinder<T> innerunbinder = createUnbinder(target);
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.tabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.tabLayout, "field 'tabLayout'"), com.dorronor.shbbiz.R.id.tabLayout, "field 'tabLayout'");
        target.viewPage = (ViewPager)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.view_page, "field 'viewPage'"), com.dorronor.shbbiz.R.id.view_page, "field 'viewPage'");
        // The back button is bound only for its click, so its view is kept solely on the unbinder.
        View view = (View)finder.findRequiredView(obj, R.id.title_back, "method 'onClick'");
        innerunbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // The activity's onClick takes no argument because this is the only clickable view
                // on the screen.
                target.onClick();
            }
        });
        return innerunbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T advanceorderactivity)
    {
        return new InnerUnbinder<>(advanceorderactivity);
    }

    protected static class InnerUnbinder<T extends AdvanceOrderActivity> implements Unbinder
    {

        View titleBackView;
        private T target;

        protected InnerUnbinder(T advanceorderactivity)
        {
            this.target = advanceorderactivity;
        }

        @Override
        public final void unbind()
        {
            // A null target means the bindings were already cleared, so a repeat call throws.
            T advanceorderactivity = this.target;
            if (advanceorderactivity == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(advanceorderactivity);
            this.target = null;
        }

        /**
         * Clears the listener along with the fields so the back view no longer holds a reference
         * to the activity.
         */
        protected void unbind(T advanceorderactivity)
        {
            advanceorderactivity.titleName = null;
            advanceorderactivity.tabLayout = null;
            advanceorderactivity.viewPage = null;
            titleBackView.setOnClickListener(null);
        }
    }

}

/*
 * Binds an OrderListFragment's tab strip and pager fields to views found in a source, and attaches
 * debounced click handlers to the order-number and filter views, both forwarding to the fragment's
 * onClick. bind fills the fields and returns an InnerUnbinder that holds the two clicked views.
 * Calling unbind later nulls the fields and removes those listeners. The unbinder works once: a
 * second unbind throws.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.kuaidian.waimaibiz.R;

public class OrderListFragment$$ViewBinder<T extends com.dorronor.shbbiz.fragment.OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clicked view can be stored on it and have its
    // listener removed in unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these four views cannot be bound.
    view = finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'");
    target.tableLayout = finder.castView(view, R.id.tableLayout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "method 'onClick'");
    unbinder.tvOrderNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    unbinder.tvFilter = view;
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

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.fragment.OrderListFragment> implements Unbinder {
    private T target;

    View tvOrderNum;

    View tvFilter;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tableLayout = null;
      target.viewPager = null;
      tvOrderNum.setOnClickListener(null);
      tvFilter.setOnClickListener(null);
    }
  }
}

/*
 * Wires the order date search screen's tab layout, view pager and title text fields to views found
 * by id in the given source, and sends clicks on the back view to the activity's onClick. bind
 * fills the fields and returns an unbinder that keeps the back view so its listener can be removed
 * later. Calling unbind clears the three fields and that listener, and a second unbind call
 * throws.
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

public class OrderDateSearch$$ViewBinder<T extends OrderDateSearch> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the back view found below can be stored on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the description text when the id is absent from the source, and
    // castView converts the view to the field's type.
    target.tableLayout = finder.castView(finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'"), R.id.tableLayout, "field 'tableLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // The target has no field for the back view, so only the unbinder holds it.
    unbinder.titleBack = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener keeps a rapid second tap from reaching onClick again before the
    // first is handled.
    unbinder.titleBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclass binders can override this hook to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDateSearch> implements Unbinder {
    private T target;

    View titleBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tableLayout = null;
      target.viewPager = null;
      target.titleName = null;
      // Dropping the listener also releases its reference to the target.
      titleBack.setOnClickListener(null);
    }
  }
}

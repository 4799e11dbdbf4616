/*
 * Binds a UniversalItemDialog's recycler view and bottom button for Butter Knife and returns an
 * unbinder that nulls both fields. No click listeners are attached here, so unbinding only clears
 * fields.
 */
package com.dorronor.shbbiz.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class UniversalItemDialog$$ViewBinder<T extends UniversalItemDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the quoted description.
    view = finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rv_item, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
    target.tvBottomBtn = finder.castView(view, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UniversalItemDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeat call throws, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rvItem = null;
      target.tvBottomBtn = null;
    }
  }
}

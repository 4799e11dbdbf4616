/*
 * Connects a WeekAdapter.MyHolder's tvDay and ivSelect fields to the views with ids tv_day and
 * iv_select inside the given source. The Finder raises an error if either view is missing. The
 * returned unbinder holds the holder until unbind() sets both fields back to null, and a second
 * unbind() call throws.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class WeekAdapter$MyHolder$$ViewBinder<T extends WeekAdapter.MyHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'");
    target.ivSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WeekAdapter.MyHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what marks the bindings as cleared for the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvDay = null;
      target.ivSelect = null;
    }
  }
}

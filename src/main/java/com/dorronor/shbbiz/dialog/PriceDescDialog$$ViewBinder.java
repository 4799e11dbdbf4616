/*
 * Binds PriceDescDialog's container field and close handler. The vertical container is looked up
 * and stored in the dialog. The close icon is not kept in a field but gets a debouncing listener
 * that calls onViewClicked. The returned InnerUnbinder holds the close icon view, so unbind can
 * remove its listener and clear the container field.
 */
package com.dorronor.shbbiz.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class PriceDescDialog$$ViewBinder<T extends PriceDescDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_container_vertical, "field 'llContainerVertical'");
    target.llContainerVertical = finder.castView(view, R.id.ll_container_vertical, "field 'llContainerVertical'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // The close view is kept only in the unbinder, since the dialog has no field for it.
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PriceDescDialog> implements Unbinder {
    private T target;

    View ivCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Throws on a second unbind, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.llContainerVertical = null;
      ivCloseView.setOnClickListener(null);
    }
  }
}

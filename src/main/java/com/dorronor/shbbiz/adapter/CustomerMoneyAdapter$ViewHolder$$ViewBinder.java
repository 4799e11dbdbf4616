/*
 * Binds the order number, order time and amount text views of a CustomerMoneyAdapter row holder to
 * views found by id in the source view. It returns an unbinder that nulls those three fields on
 * its single allowed unbind call. Lookups run in field order, and each must succeed before the
 * next.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

/**
 * R here comes from com.kuaidian.waimaibiz, while the other two ids use com.dorronor.shbbiz.R by full
 * name; all three must resolve to views in adapter_customer_money.
 */
public class CustomerMoneyAdapter$ViewHolder$$ViewBinder<T extends CustomerMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so a missing id stops binding with an error naming 'tvOrderNum' before
    // the later fields are touched.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, com.dorronor.shbbiz.R.id.tv_amount, "field 'tvAmount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CustomerMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing is allowed once per bind: after the first call the held reference is null, and
      // any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the three fields assigned in bind, so the views are no longer held by the
     * holder.
     */
    protected void unbind(T target) {
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvAmount = null;
    }
  }
}

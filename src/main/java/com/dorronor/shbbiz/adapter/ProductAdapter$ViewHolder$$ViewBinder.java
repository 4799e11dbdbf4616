/*
 * Fills a ProductAdapter.ViewHolder's three TextView fields from an inflated row and returns an
 * Unbinder that nulls them again. For each field, bind looks up the id in source through the
 * Finder, casts the view to the field's type and assigns it. The quoted field name is only used in
 * the error the Finder raises when a required view is missing or has the wrong type.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // tvProductName is read from the tv_selected_classify id, not from an id matching its own
    // name.
    view = finder.findRequiredView(source, R.id.tv_selected_classify, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_selected_classify, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvProductName = null;
      target.tvProductNum = null;
      target.tvProductPrice = null;
    }
  }
}

/*
 * Binds the four views of a ProductCategoryManagerAdapter row into its ViewHolder: checkbox,
 * category title, modify icon and display-setting label. It returns an Unbinder that clears them.
 * Each id is looked up in source through the Finder and cast to the field's declared type; a
 * missing or mistyped view makes the Finder throw with the quoted field name. ViewHolder.itemView
 * is not set here, so unbind does not clear it.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class ProductCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends ProductCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.iv_modify, "field 'ivModify'");
    target.ivModify = finder.castView(view, R.id.iv_modify, "field 'ivModify'");
    view = finder.findRequiredView(source, R.id.tv_display_setting, "field 'tvDisplaySetting'");
    target.tvDisplaySetting = finder.castView(view, R.id.tv_display_setting, "field 'tvDisplaySetting'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears every field set in bind, so the holder no longer refers to the row's views.
      target.checkbox = null;
      target.tvCategory = null;
      target.ivModify = null;
      target.tvDisplaySetting = null;
    }
  }
}

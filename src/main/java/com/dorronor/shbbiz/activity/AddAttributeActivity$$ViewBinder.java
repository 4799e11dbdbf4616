/*
 * Butter Knife binder for AddAttributeActivity. bind looks up four required views in the source,
 * assigns them to the activity's fields, and routes clicks on the back button and the
 * add-attribute label to onViewClicked. The returned InnerUnbinder keeps the two clickable views
 * so that unbind can detach their listeners and null the fields.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class AddAttributeActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.AddAttributeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent; the description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title ids come from com.kuaidian.waimaibiz.R while rv_attr and tv_add_attr come from
    // com.dorronor.shbbiz.R, so both resource classes must define their ids.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rvAttr = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rv_attr, "field 'rvAttr'"), com.dorronor.shbbiz.R.id.rv_attr, "field 'rvAttr'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_add_attr, "field 'tvAddAttr' and method 'onViewClicked'");
    target.tvAddAttr = finder.castView(view, com.dorronor.shbbiz.R.id.tv_add_attr, "field 'tvAddAttr'");
    unbinder.tvAddAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.AddAttributeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvAddAttrView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the views saved at bind time before the fields are cleared.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rvAttr = null;
      tvAddAttrView.setOnClickListener(null);
      target.tvAddAttr = null;
    }
  }
}

/*
 * Binds SpecificationActivity's view fields and click handlers by finding each required view in
 * the source through the Finder, casting it and assigning it to the target. The ll_bottom and
 * title_back views also get click listeners that forward to target.onClick, and both views are
 * stored on the returned unbinder. unbind on that unbinder clears those fields, detaches both
 * listeners and works once, so it must follow bind.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class SpecificationActivity$$ViewBinder<T extends SpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title_name and title_back come from this file's imported R, while the other ids are
    // qualified with com.dorronor.shbbiz.R.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.lvMessage = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.list_view, "field 'lvMessage'"), com.dorronor.shbbiz.R.id.list_view, "field 'lvMessage'");
    // One lookup serves both the field and the listener, and the description names both uses so
    // the error for a missing view mentions both.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'");
    unbinder.llBottomView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    // title_back is bound only for its click, so the target gets no field for it and the unbinder
    // keeps the only reference.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass of this binder supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SpecificationActivity> implements Unbinder {
    private T target;

    View llBottomView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set and removes both listeners through the stored views.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.lvMessage = null;
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.refreshLayout = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

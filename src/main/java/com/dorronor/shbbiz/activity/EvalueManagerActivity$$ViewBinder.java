/*
 * Connects an EvalueManagerActivity to the views of its layout, and can later undo that
 * connection. bind looks up each required view in source by id, casts it to the field's type and
 * stores it on the target. For four clickable views it also installs a debouncing click listener
 * that forwards to target.onClick. It returns an InnerUnbinder that keeps those four views, so
 * unbind can detach their listeners and null every bound field; unbind may succeed only once per
 * bind.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class EvalueManagerActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.EvalueManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as it
    // is found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title_name and title_back come from the com.kuaidian.waimaibiz R class. The other ids come
    // from com.dorronor.shbbiz.R.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, com.dorronor.shbbiz.R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, com.dorronor.shbbiz.R.id.tv_content, "field 'tvContent'");
    // The description names both the field and the method, so if this view is missing the lookup
    // failure reports that both bindings are affected.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = finder.castView(view, com.dorronor.shbbiz.R.id.ll_content, "field 'llContent'");
    unbinder.llContentView = view;
    // The listener passes the clicked view to onClick, which switches on its id; the debouncing
    // base class suppresses rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = finder.castView(view, com.dorronor.shbbiz.R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_satisfaction, "field 'llSatisfaction' and method 'onClick'");
    target.llSatisfaction = finder.castView(view, com.dorronor.shbbiz.R.id.ll_satisfaction, "field 'llSatisfaction'");
    unbinder.llSatisfactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, com.dorronor.shbbiz.R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_status, "field 'llStatus' and method 'onClick'");
    target.llStatus = finder.castView(view, com.dorronor.shbbiz.R.id.ll_status, "field 'llStatus'");
    unbinder.llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.line, "field 'line'");
    // line is declared as a plain View, so it is stored without a castView step.
    target.line = view;
    // title_back binds no field, only the click handler; the view is kept only on the unbinder so
    // that its listener can be removed later.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose listeners bind installed; these view
   * fields are filled in by bind and are null until then.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.EvalueManagerActivity> implements Unbinder {
    private T target;

    View llContentView;

    View llSatisfactionView;

    View llStatusView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second unbind fail here instead of touching the
      // activity's fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved on the unbinder rather than through target's
     * fields, so the title_back view, which has no field, is covered too.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llNoData = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvContent = null;
      llContentView.setOnClickListener(null);
      target.llContent = null;
      target.tvSatisfaction = null;
      llSatisfactionView.setOnClickListener(null);
      target.llSatisfaction = null;
      target.tvStatus = null;
      llStatusView.setOnClickListener(null);
      target.llStatus = null;
      target.line = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

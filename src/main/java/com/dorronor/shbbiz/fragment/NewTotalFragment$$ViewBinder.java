/*
 * Looks up each view field of NewTotalFragment in the source by resource id and stores it on the
 * target. It attaches click handlers for daichuli, lishidan, yudingdan and sousuo, and each of
 * them forwards to target.onClick. The returned unbinder remembers those four clickable views. Its
 * unbind detaches their listeners and nulls every bound field, and it may be called only once.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.widget.NoSlideViewPager;

public class NewTotalFragment$$ViewBinder<T extends com.dorronor.shbbiz.fragment.NewTotalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the layout lacks the id. castView
    // fails if the view does not fit the field's type.
    target.viewPage = finder.castView(finder.findRequiredView(source, R.id.view_page, "field 'viewPage'"), R.id.view_page, "field 'viewPage'");
    View view;
    view = finder.findRequiredView(source, R.id.daichuli, "field 'daichuli' and method 'onClick'");
    target.daichuli = finder.castView(view, R.id.daichuli, "field 'daichuli'");
    unbinder.daichuliView = view;
    // The debouncing listener filters rapid repeat clicks. The four listeners all call the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lishidan, "field 'lishidan' and method 'onClick'");
    target.lishidan = finder.castView(view, R.id.lishidan, "field 'lishidan'");
    unbinder.lishidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yudingdan, "field 'yudingdan' and method 'onClick'");
    target.yudingdan = finder.castView(view, R.id.yudingdan, "field 'yudingdan'");
    unbinder.yudingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three underline views are plain View fields, so they need no cast and get no listener.
    target.heng1 = finder.findRequiredView(source, R.id.heng1, "field 'heng1'");
    target.heng2 = finder.findRequiredView(source, R.id.heng2, "field 'heng2'");
    target.heng3 = finder.findRequiredView(source, R.id.heng3, "field 'heng3'");
    view = finder.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onClick'");
    target.sousuo = finder.castView(view, R.id.sousuo, "field 'sousuo'");
    unbinder.sousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.fragment.NewTotalFragment> implements Unbinder {
    private T target;

    View daichuliView;

    View lishidanView;

    View yudingdanView;

    View sousuoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so the bindings are cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.viewPage = null;
      // Listeners are removed through the stored views rather than the target's fields, because
      // those fields are being nulled in the same pass.
      daichuliView.setOnClickListener(null);
      target.daichuli = null;
      lishidanView.setOnClickListener(null);
      target.lishidan = null;
      yudingdanView.setOnClickListener(null);
      target.yudingdan = null;
      target.heng1 = null;
      target.heng2 = null;
      target.heng3 = null;
      sousuoView.setOnClickListener(null);
      target.sousuo = null;
    }
  }
}

/*
 * Connects an EviAlbumActivity to its layout. bind finds each required view by id and casts it
 * into the matching activity field. Clicks on the title-right, bottom, second-right and back views
 * all go to the activity's single onClick, which tells them apart by view id. The returned
 * InnerUnbinder keeps the clickable views so unbind can detach their listeners and null the
 * fields, and it can be used only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class EviAlbumActivity$$ViewBinder<T extends EviAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description string if the layout lacks the id, so
    // every view listed here must exist in the layout.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, com.dorronor.shbbiz.R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    // Each listener only forwards the tapped view to target.onClick, and the debouncing base drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, com.dorronor.shbbiz.R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, com.dorronor.shbbiz.R.id.tv_bottom, "field 'tvBottom'");
    unbinder.tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
    target.tvSecondRight = finder.castView(view, com.dorronor.shbbiz.R.id.tv_second_right, "field 'tvSecondRight'");
    unbinder.tvSecondRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only to the click method, so the unbinder's backView is the only
    // reference kept for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends EviAlbumActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View tvBottomView;

    View tvSecondRightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The title name and the grid view had no listeners, so only their fields are cleared.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.gridView = null;
      tvBottomView.setOnClickListener(null);
      target.tvBottom = null;
      tvSecondRightView.setOnClickListener(null);
      target.tvSecondRight = null;
      backView.setOnClickListener(null);
    }
  }
}

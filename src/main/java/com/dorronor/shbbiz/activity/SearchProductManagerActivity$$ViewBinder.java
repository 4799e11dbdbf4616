/*
 * Wires the search screen's views into the activity's package-visible fields and routes four
 * clickable views to the activity's single onClick(View) handler. bind looks up each view in
 * source by id, casts it to the field's type and assigns it. It then returns an InnerUnbinder that
 * keeps the views given listeners, so those listeners can be removed later. unbind may run only
 * once; afterwards the target's view fields are null and the click listeners are detached.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.ClearEditText;
import com.kuaidian.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchProductManagerActivity$$ViewBinder<T extends SearchProductManagerActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is missing, so a layout lacking the
    // view fails at bind time rather than with a later null dereference.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    // Kept on the unbinder because unbind has to clear this view's click listener.
    unbinder.titleRightView = view;
    // Each click passes through a debouncing listener and then to target.onClick, which tells the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields are bound by value only and get no listener here, so unbind just sets them to
    // null.
    target.llBottomOne = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom_one, "field 'llBottomOne'"), com.dorronor.shbbiz.R.id.ll_bottom_one, "field 'llBottomOne'");
    target.ivSelectBg = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'");
    target.llGroupStatus = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_group_status, "field 'llGroupStatus'"), com.dorronor.shbbiz.R.id.ll_group_status, "field 'llGroupStatus'");
    target.llBottomTwo = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom_two, "field 'llBottomTwo'"), com.dorronor.shbbiz.R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.listView = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.list_view, "field 'listView'"), com.dorronor.shbbiz.R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.tvShelveStatus = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_shelve_status, "field 'tvShelveStatus'"), com.dorronor.shbbiz.R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.etOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_order_num, "field 'etOrderNum'"), com.dorronor.shbbiz.R.id.et_order_num, "field 'etOrderNum'");
    target.llNoData = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'"), com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'");
    // The back, add-product and product-manager views are not stored on the activity; only the
    // unbinder keeps them, for removing their listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_add_product, "method 'onClick'");
    unbinder.addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product_manager, "method 'onClick'");
    unbinder.productManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus every view that received a click listener in bind.
   */
  protected static class InnerUnbinder<T extends SearchProductManagerActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View backView;

    View addProductView;

    View productManagerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that call throws, the target stays set.
      this.target = null;
    }

    protected void unbind(T target) {
      // Removing each listener drops the view's path back to the activity through the target
      // captured by the anonymous listener.
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvShelveStatus = null;
      target.etOrderNum = null;
      target.llNoData = null;

      backView.setOnClickListener(null);
      addProductView.setOnClickListener(null);
      productManagerView.setOnClickListener(null);
    }
  }
}

/*
 * Finds each view the activity needs in the given source, casts it to the declared widget type and
 * stores it in the matching activity field. It also hooks eight clickable views to the activity's
 * single onClick(View) through debouncing listeners. bind returns an InnerUnbinder that keeps
 * those eight clickable views, so that unbind can later detach their listeners and null the
 * activity's fields. The unbinder works only once: a second unbind throws. createUnbinder is the
 * hook through which a subclass can supply its own unbinder before any view is looked up.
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

import com.kuaidian.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OutDeliverProductManagerActivity$$ViewBinder<T extends OutDeliverProductManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // The local is reused for every view that also gets a click listener, and each such view is
    // copied into the unbinder before the next lookup overwrites it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = (TextView) finder.castView(view, R.id.right_tv, "field 'titleRight'");
    // The view is kept on the unbinder as well because unbind must remove its listener after the
    // titleRight field has already been nulled.
    unbinder.rightTvView = view;
    // A DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomOne = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom_one, "field 'llBottomOne'"), com.dorronor.shbbiz.R.id.ll_bottom_one, "field 'llBottomOne'");
    target.ivSelectBg = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'"), com.dorronor.shbbiz.R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'"), com.dorronor.shbbiz.R.id.ll_all_select, "field 'llAllSelect'");
    target.llGroupStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_group_status, "field 'llGroupStatus'"), com.dorronor.shbbiz.R.id.ll_group_status, "field 'llGroupStatus'");
    target.llBottomTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom_two, "field 'llBottomTwo'"), com.dorronor.shbbiz.R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.list_view, "field 'listView'"), com.dorronor.shbbiz.R.id.list_view, "field 'listView'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.ivSale = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_sale, "field 'ivSale'"), com.dorronor.shbbiz.R.id.iv_sale, "field 'ivSale'");
    target.classify = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.classify, "field 'classify'"), com.dorronor.shbbiz.R.id.classify, "field 'classify'");
    target.orderby = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.orderby, "field 'orderby'"), com.dorronor.shbbiz.R.id.orderby, "field 'orderby'");
    // line is declared as a plain View, so it is stored without a castView check.
    target.line = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.line, "field 'line'");
    target.tvShelveStatus = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_shelve_status, "field 'tvShelveStatus'"), com.dorronor.shbbiz.R.id.tv_shelve_status, "field 'tvShelveStatus'");
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = (TextView) finder.castView(view, com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back binds only a method and no field, so the unbinder holds the only reference that
    // lets its listener be removed.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_add_product, "method 'onClick'");
    unbinder.addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product_manager, "method 'onClick'");
    unbinder.productManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_sale, "method 'onClick'");
    unbinder.saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.classify_layout, "method 'onClick'");
    unbinder.classifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.orderby_layout, "method 'onClick'");
    unbinder.orderbyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return an InnerUnbinder subclass that
   * clears extra state in its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eight views that received listeners. The target is nulled after the
   * first unbind, and that null is what marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends OutDeliverProductManagerActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View rightSecondTvView;

    View titleBackView;

    View addProductView;

    View productManagerView;

    View saleView;

    View classifyLayoutView;

    View orderbyLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails here instead of calling setOnClickListener on views whose bindings
      // were already torn down.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes the listener from each saved clickable view. Any
     * activity code that touches these fields afterwards gets null.
     */
    protected void unbind(T target) {
      target.titleName = null;
      rightTvView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.listView = null;
      target.refreshLayout = null;
      target.ivSale = null;
      target.classify = null;
      target.orderby = null;
      target.line = null;
      target.tvShelveStatus = null;
      rightSecondTvView.setOnClickListener(null);
      target.rightSecondTv = null;
      titleBackView.setOnClickListener(null);
      addProductView.setOnClickListener(null);
      productManagerView.setOnClickListener(null);
      saleView.setOnClickListener(null);
      classifyLayoutView.setOnClickListener(null);
      orderbyLayoutView.setOnClickListener(null);
    }
  }
}

/*
 * Binds the bound fields of ShopManagerFragment to views looked up by id in `source`, and wires
 * ten of those views to forward clicks to `target.onViewClicked`. Each clickable view is also kept
 * in the returned InnerUnbinder, which later detaches the listeners and nulls the fragment's
 * fields. `bind` must run before the fragment touches any bound field. `unbind` can succeed only
 * once per binding.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Takes `T` generically so that a subclass of ShopManagerFragment can be bound with the same field
 * and click wiring.
 */
public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder that
    // releases extra bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if `source` has no view with this id; the quoted description names
    // the field in that error. castView then checks that the view has the declared type.
    target.tvTurnover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
    target.tvOrderCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'"), R.id.tv_order_count, "field 'tvOrderCount'");
    // For views that also get a click handler, the lookup goes into `view` so that the same
    // instance fills the field, the unbinder slot and the listener.
    view = (View) finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = (ImageView) finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    // Keeping the view here lets unbind remove the listener later; the listener captures `target`,
    // so leaving it set would keep the fragment reachable from the view.
    unbinder.view2131296783 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method; onViewClicked tells the views apart by `getId()`.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = (ImageView) finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = (ImageView) finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = (ImageView) finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = (ImageView) finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // srlRefresh has no click handler, so it is only looked up, cast and assigned, and nothing is
    // stored in the unbinder.
    target.srlRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
    view = (View) finder.findRequiredView(source, R.id.iv_daren, "field 'iv_daren' and method 'onViewClicked'");
    target.iv_daren = (ImageView) finder.castView(view, R.id.iv_daren, "field 'iv_daren'");
    unbinder.view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_peisong, "field 'iv_peisong' and method 'onViewClicked'");
    target.iv_peisong = (ImageView) finder.castView(view, R.id.iv_peisong, "field 'iv_peisong'");
    unbinder.view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yingyeicon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.yingyeicon, "field 'yingyeicon'"), R.id.yingyeicon, "field 'yingyeicon'");
    target.yingyestatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yingyestatus, "field 'yingyestatus'"), R.id.yingyestatus, "field 'yingyestatus'");
    view = (View) finder.findRequiredView(source, R.id.yingye, "field 'yingye' and method 'onViewClicked'");
    target.yingye = (LinearLayout) finder.castView(view, R.id.yingye, "field 'yingye'");
    unbinder.view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shopshare, "field 'shopshare' and method 'onViewClicked'");
    target.shopshare = (TextView) finder.castView(view, R.id.shopshare, "field 'shopshare'");
    unbinder.view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_account is wired only for clicks and has no matching field on the fragment, so the
    // unbinder holds the only reference to this view.
    view = (View) finder.findRequiredView(source, R.id.iv_account, "method 'onViewClicked'");
    unbinder.view2131296715 = view;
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

  /**
   * Holds the bound fragment plus one View per clickable view, so listeners can be removed without
   * looking the views up again.
   */
  protected static class InnerUnbinder<T extends ShopManagerFragment> implements Unbinder {
    View view2131296715;
    View view2131296716;
    View view2131296731;
    View view2131296734;
    View view2131296737;
    View view2131296739;
    View view2131296758;
    View view2131296783;
    View view2131297226;
    View view2131297797;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A local copy is checked and passed on, so `this.target` is cleared only after every field
      // has been released.
      T target = this.target;
      // Calling unbind a second time lands here, because the first call leaves `target` null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Follows the same order as bind: each clickable view loses its listener before its field is
     * nulled, and views without handlers only have their field nulled.
     */
    protected void unbind(T target) {
      target.tvTurnover = null;
      target.tvOrderCount = null;
      view2131296783.setOnClickListener(null);
      target.ivWaimai = null;
      view2131296716.setOnClickListener(null);
      target.ivActivity = null;
      view2131296739.setOnClickListener(null);
      target.ivEvaluation = null;
      view2131296734.setOnClickListener(null);
      target.ivDelivery = null;
      view2131296737.setOnClickListener(null);
      target.ivDuizhang = null;
      target.srlRefresh = null;
      view2131296731.setOnClickListener(null);
      target.iv_daren = null;
      view2131296758.setOnClickListener(null);
      target.iv_peisong = null;
      target.yingyeicon = null;
      target.yingyestatus = null;
      view2131297797.setOnClickListener(null);
      target.yingye = null;
      view2131297226.setOnClickListener(null);
      target.shopshare = null;
      view2131296715.setOnClickListener(null);
    }
  }
}

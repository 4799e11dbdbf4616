/*
 * Connects a MoneyManagerActivity to its layout. bind fills the title, balance, list, refresh
 * layout and multi-state fields from required views. It routes clicks on the back, withdraw-list
 * and bill-list views to the activity's single onClick, which tells them apart by id. Those three
 * views are kept on the returned InnerUnbinder so unbind can remove their listeners after nulling
 * the fields; unbind works once and throws on a second call.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.xdj.view.SimpleMultiStateView;

public class MoneyManagerActivity$$ViewBinder<T extends MoneyManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as its listener is
    // attached.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, com.dorronor.shbbiz.R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, com.dorronor.shbbiz.R.id.lv_message, "field 'lvMessage'");
    // castView casts to the field's declared type, so the refresh_layout view must be a
    // TwinklingRefreshLayout or binding fails here with the description in the error.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewBinding.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three clickable views share one target method; the view passed as p0 carries the id that
    // onClick switches on.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_withdraw_list, "method 'onClick'");
    viewBinding.llWithdrawListView = view;
    // Each DebouncingOnClickListener drops rapid repeat taps, so one press opens the withdraw or
    // bill screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bill_list, "method 'onClick'");
    viewBinding.llBillListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoneyManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llWithdrawListView;

    View llBillListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the first call, so a repeated unbind throws instead of nulling
     * fields on a released activity.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field set by bind and removes all three listeners, each of which captures the
     * activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvBalance = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
      llWithdrawListView.setOnClickListener(null);
      llBillListView.setOnClickListener(null);
    }
  }
}

/*
 * Connects CustomerDetailsActivity's view fields to views found by id in the source. It also
 * routes clicks on the right icon and the back title button to the activity's onClick. bind fills
 * the fields, keeps the two clickable views in the InnerUnbinder, and installs a debouncing
 * listener on each. unbind later clears both the fields and those listeners. Every lookup is
 * required, so the activity's layout must be set before bind runs.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.NoScrollListView;
import com.kuaidian.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class CustomerDetailsActivity$$ViewBinder<T extends CustomerDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it while binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.ivClientHead = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_client_head, "field 'ivClientHead'"), com.dorronor.shbbiz.R.id.iv_client_head, "field 'ivClientHead'");
    target.tvClientName = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_client_name, "field 'tvClientName'"), com.dorronor.shbbiz.R.id.tv_client_name, "field 'tvClientName'");
    target.tvClientPhone = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_client_phone, "field 'tvClientPhone'"), com.dorronor.shbbiz.R.id.tv_client_phone, "field 'tvClientPhone'");
    target.ivCall = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_call, "field 'ivCall'"), com.dorronor.shbbiz.R.id.iv_call, "field 'ivCall'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvConsumeMoney = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_consume_money, "field 'tvConsumeMoney'"), com.dorronor.shbbiz.R.id.tv_consume_money, "field 'tvConsumeMoney'");
    target.listView = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.list_view, "field 'listView'"), com.dorronor.shbbiz.R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh_layout, "field 'refreshLayout'");
    target.tvOrderNumber = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_number, "field 'tvOrderNumber'"), com.dorronor.shbbiz.R.id.tv_order_number, "field 'tvOrderNumber'");
    View view;
    // right_iv is both a field and a click target, so one View is cast into rightIv and also saved
    // on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    unbinder.rightIvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap normally reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.multiStateView = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    // title_back has no field; its View is kept only so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomerDetailsActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can detach the listener installed in bind.
     */
    View rightIvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views as well as the fields being nulled, because the
     * anonymous listeners capture target and would otherwise keep the activity reachable from
     * those views.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.ivClientHead = null;
      target.tvClientName = null;
      target.tvClientPhone = null;
      target.ivCall = null;
      target.tvOrderNum = null;
      target.tvConsumeMoney = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvOrderNumber = null;
      // This relies on bind having run, since rightIvView and titleBackView are set only there.
      rightIvView.setOnClickListener(null);
      target.rightIv = null;
      target.multiStateView = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

/*
 * Fills the view fields of PrintSetActivity from a view hierarchy and hooks its two clickable
 * views to target.onClick. Each lookup uses findRequiredView, so a missing id fails at bind time
 * instead of leaving a null field. The returned InnerUnbinder keeps the clickable views so unbind
 * can detach their listeners and clear the fields. DebouncingOnClickListener drops rapid repeat
 * clicks before they reach onClick.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class PrintSetActivity$$ViewBinder<T extends PrintSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be stored in it as they
    // are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tbBluetoothPrint = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'"), com.dorronor.shbbiz.R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'");
    target.tbCloudPrint = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_cloud_print, "field 'tbCloudPrint'"), com.dorronor.shbbiz.R.id.tb_cloud_print, "field 'tbCloudPrint'");
    target.deviceLv = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.device_lv, "field 'deviceLv'"), com.dorronor.shbbiz.R.id.device_lv, "field 'deviceLv'");
    target.lvCloud = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_cloud, "field 'lvCloud'"), com.dorronor.shbbiz.R.id.lv_cloud, "field 'lvCloud'");
    target.llNoData = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'"), com.dorronor.shbbiz.R.id.ll_no_data, "field 'llNoData'");
    target.btSearch = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_search, "field 'btSearch'"), com.dorronor.shbbiz.R.id.bt_search, "field 'btSearch'");
    target.rlDevice = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rl_device, "field 'rlDevice'"), com.dorronor.shbbiz.R.id.rl_device, "field 'rlDevice'");
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // that both depend on it.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // The view is kept separately because unbind clears target.rightTv but still needs this view
    // to remove its click listener.
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field on the activity, only a click handler, so the unbinder's reference
    // is the only one kept here.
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
   * Subclasses can override this to return an unbinder that also clears their own views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrintSetActivity> implements Unbinder {
    /**
     * Cleared after the first unbind, which marks the bindings as released.
     */
    private T target;

    View rightTvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The listener on titleBackView is removed even though no activity field refers to that view.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tbBluetoothPrint = null;
      target.tbCloudPrint = null;
      target.deviceLv = null;
      target.lvCloud = null;
      target.llNoData = null;
      target.btSearch = null;
      target.rlDevice = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

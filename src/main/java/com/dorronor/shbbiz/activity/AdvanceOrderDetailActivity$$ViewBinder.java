/*
 * Connects an AdvanceOrderDetailActivity instance to the views of its content layout and routes
 * five views' clicks to the activity's onClick. bind looks up each view by id, casts it to the
 * field's type and stores it on the target. For clickable views it also records the view in an
 * InnerUnbinder so the listener can be detached later. InnerUnbinder.unbind reverses bind: it
 * clears those listeners and nulls every field bind set, and it may be called only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.NoScrollListView;
import com.kuaidian.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.xdj.view.SimpleMultiStateView;

/**
 * The type bound lets the same binder serve AdvanceOrderDetailActivity or any subclass, since
 * every assignment goes through fields declared on that class.
 */
public class AdvanceOrderDetailActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.AdvanceOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an exception whose
   * message names the field. castView then fails the same way if the view is not of the field's
   * declared type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The title views resolve their ids through the com.kuaidian.waimaibiz R class, while most
    // other views use com.dorronor.shbbiz.R, matching the ids in the activity's annotations.
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'");
    target.tvTodayAmount = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_today_amount, "field 'tvTodayAmount'"), com.dorronor.shbbiz.R.id.tv_today_amount, "field 'tvTodayAmount'");
    target.llBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'");
    target.tvOderNum = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_oder_num, "field 'tvOderNum'"), com.dorronor.shbbiz.R.id.tv_oder_num, "field 'tvOderNum'");
    target.tvStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_status, "field 'tvStatus'"), com.dorronor.shbbiz.R.id.tv_status, "field 'tvStatus'");
    target.llProduct = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product, "field 'llProduct'"), com.dorronor.shbbiz.R.id.ll_product, "field 'llProduct'");
    target.tvPackagePrice = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_package_price, "field 'tvPackagePrice'"), com.dorronor.shbbiz.R.id.tv_package_price, "field 'tvPackagePrice'");
    target.llPackagePrice = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_package_price, "field 'llPackagePrice'"), com.dorronor.shbbiz.R.id.ll_package_price, "field 'llPackagePrice'");
    target.tvSendAmount = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_amount, "field 'tvSendAmount'"), com.dorronor.shbbiz.R.id.tv_send_amount, "field 'tvSendAmount'");
    target.llSendAmount = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_send_amount, "field 'llSendAmount'"), com.dorronor.shbbiz.R.id.ll_send_amount, "field 'llSendAmount'");
    target.llProductInfo = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_product_info, "field 'llProductInfo'"), com.dorronor.shbbiz.R.id.ll_product_info, "field 'llProductInfo'");
    target.tvPayType = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'"), com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'");
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMobile = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mobile, "field 'tvMobile'"), com.dorronor.shbbiz.R.id.tv_mobile, "field 'tvMobile'");
    target.tvDistance = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_distance, "field 'tvDistance'"), com.dorronor.shbbiz.R.id.tv_distance, "field 'tvDistance'");
    target.tvOrderTime = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvSendTime = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_time, "field 'tvSendTime'"), com.dorronor.shbbiz.R.id.tv_send_time, "field 'tvSendTime'");
    target.tvNote = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_note, "field 'tvNote'"), com.dorronor.shbbiz.R.id.tv_note, "field 'tvNote'");
    target.tvSendType = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_type, "field 'tvSendType'"), com.dorronor.shbbiz.R.id.tv_send_type, "field 'tvSendType'");
    target.tvIncome = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_income, "field 'tvIncome'"), com.dorronor.shbbiz.R.id.tv_income, "field 'tvIncome'");
    target.tvExpectedIncome = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_expected_income, "field 'tvExpectedIncome'"), com.dorronor.shbbiz.R.id.tv_expected_income, "field 'tvExpectedIncome'");
    target.tvAddr = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_addr, "field 'tvAddr'"), com.dorronor.shbbiz.R.id.tv_addr, "field 'tvAddr'");
    target.lvLog = (NoScrollListView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_log, "field 'lvLog'"), com.dorronor.shbbiz.R.id.lv_log, "field 'lvLog'");
    target.rightTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    // One local view variable is reused for every view that needs both a field and a click
    // listener, or a listener only.
    View view;
    // The description string names both the field and the method, so a failed lookup reports both
    // uses of the view.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = (TextView) finder.castView(view, com.dorronor.shbbiz.R.id.tv_two, "field 'tvTwo'");
    // The view is stored on the unbinder before the listener is attached, which is what lets
    // unbind find and detach this listener later.
    unbinder.tvTwoView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, then forwards the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the single target.onClick, which tells the sources
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = (TextView) finder.castView(view, com.dorronor.shbbiz.R.id.tv_one, "field 'tvOne'");
    unbinder.tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The customer call and receive address icons get only a field here; their click listeners are
    // set by the activity each time order details load.
    target.ivCustomerCall = (ImageView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_customer_call, "field 'ivCustomerCall'"), com.dorronor.shbbiz.R.id.iv_customer_call, "field 'ivCustomerCall'");
    target.ivReceiveAddress = (ImageView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_receive_address, "field 'ivReceiveAddress'"), com.dorronor.shbbiz.R.id.iv_receive_address, "field 'ivReceiveAddress'");
    target.multiStateView = (SimpleMultiStateView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    target.tvAddress = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'"), com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'");
    target.tvUserStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_userStatus, "field 'tvUserStatus'"), com.dorronor.shbbiz.R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvDayNum = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_day_num, "field 'tvDayNum'"), com.dorronor.shbbiz.R.id.tv_day_num, "field 'tvDayNum'");
    target.llDistance = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_distance, "field 'llDistance'"), com.dorronor.shbbiz.R.id.ll_distance, "field 'llDistance'");
    target.Toplayout = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.layout, "field 'Toplayout'"), com.dorronor.shbbiz.R.id.layout, "field 'Toplayout'");
    // The price description icon is both a field and a click source, so it follows the same three
    // steps as tvTwo and tvOne.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_price_desc, "field 'ivPriceDesc' and method 'onClick'");
    target.ivPriceDesc = (ImageView) finder.castView(view, com.dorronor.shbbiz.R.id.iv_price_desc, "field 'ivPriceDesc'");
    unbinder.ivPriceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDaiShou = (ImageView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivDaiShou'"), com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivDaiShou'");
    target.tvSendName = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_name, "field 'tvSendName'"), com.dorronor.shbbiz.R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendPhone = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_phone, "field 'tvSendPhone'"), com.dorronor.shbbiz.R.id.tv_send_phone, "field 'tvSendPhone'");
    target.llYouhui = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_youhui, "field 'llYouhui'"), com.dorronor.shbbiz.R.id.ll_youhui, "field 'llYouhui'");
    // The back button has no field on the activity, so the unbinder's reference is the only place
    // it is kept.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order schedule row is likewise bound for clicks only; the activity opens the order log
    // page when it is tapped.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_order_schedule, "method 'onClick'");
    unbinder.llOrderScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder carries the target and the five click views; calling unbind on it
    // undoes everything this method set.
    return unbinder;
  }

  /**
   * Protected factory for the unbinder, so a subclass binder can return its own InnerUnbinder
   * subclass that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and the views that received listeners; the target reference also marks
   * whether bindings are still active.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.AdvanceOrderDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which is how a second unbind is
     * detected.
     */
    private T target;

    /**
     * Each of these view fields is assigned once in bind, just before its click listener is
     * attached.
     */
    View tvTwoView;

    View tvOneView;

    View ivPriceDescView;

    View titleBackView;

    View llOrderScheduleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; a subclass changes what is cleared by
     * overriding unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than clearing fields a second
      // time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while target is still set; target is nulled only after the clearing
      // succeeds.
      unbind(target);
      target = null;
    }

    /**
     * Nulls all forty fields that bind assigned and removes the listeners from the five recorded
     * views, so neither the views nor the listeners keep referring to the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.refreshLayout = null;
      target.tvTodayAmount = null;
      target.llBottom = null;
      target.tvOderNum = null;
      target.tvStatus = null;
      target.llProduct = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.llProductInfo = null;
      target.tvPayType = null;
      target.tvName = null;
      target.tvMobile = null;
      target.tvDistance = null;
      target.tvOrderTime = null;
      target.tvSendTime = null;
      target.tvNote = null;
      target.tvSendType = null;
      target.tvIncome = null;
      target.tvExpectedIncome = null;
      target.tvAddr = null;
      target.lvLog = null;
      target.rightTv = null;
      // Each listener is removed through the unbinder's own reference, because the matching
      // activity field is nulled on the next line.
      tvTwoView.setOnClickListener(null);
      target.tvTwo = null;
      tvOneView.setOnClickListener(null);
      target.tvOne = null;
      target.ivCustomerCall = null;
      target.ivReceiveAddress = null;
      target.multiStateView = null;
      target.tvAddress = null;
      target.tvUserStatus = null;
      target.tvDayNum = null;
      target.llDistance = null;
      target.Toplayout = null;
      ivPriceDescView.setOnClickListener(null);
      target.ivPriceDesc = null;
      target.ivDaiShou = null;
      target.tvSendName = null;
      target.tvSendPhone = null;
      target.llYouhui = null;
      // The back button and schedule row have no activity field, so only their listeners need
      // clearing.
      titleBackView.setOnClickListener(null);
      llOrderScheduleView.setOnClickListener(null);
    }
  }
}

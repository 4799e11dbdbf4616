/*
 * Connects each widget field of AdvanceOrderAdapter.ViewHolder to its view in an inflated order
 * row, and later releases those references. bind looks up every listed id under the row passed as
 * source. It casts each view to the field's declared type, stores it on the holder, and returns an
 * InnerUnbinder that keeps the holder. Calling unbind on that object nulls the same set of fields
 * and drops the holder, so it can be called once per bind. A field added to ViewHolder needs a
 * matching lookup in bind and a matching reset in unbind, or it stays null or keeps its view.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * The type parameter lets subclasses of the holder reuse these lookups. This binder is reached
 * through ButterKnife.bind in the ViewHolder constructor.
 */
public class AdvanceOrderAdapter$ViewHolder$$ViewBinder<T extends AdvanceOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first, so it holds the same target that the lookups below fill.
    // Subclasses can override createUnbinder to return a wider unbinder.
    InnerUnbinder<T> binding = createUnbinder(target);
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // row, and castView fails when the view is not of the field's type. The inflated layout must
    // therefore contain every id below, each with a matching widget class.
    target.tvLabelNewUser = finder.castView(finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    // This id, like tv_order_num and tv_order_status_label, is read from a second R class. It must
    // still resolve to a view inside the inflated row layout.
    target.tvCancel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'"), com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'"), com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvNote = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
    target.tvPackagePrice = finder.castView(finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
    target.llPackagePrice = finder.castView(finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
    target.tvSendAmount = finder.castView(finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
    target.llSendAmount = finder.castView(finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
    target.ivCall = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
    target.ivAddress = finder.castView(finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'"), R.id.iv_address, "field 'ivAddress'");
    target.llExtend = finder.castView(finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'"), R.id.ll_extend, "field 'llExtend'");
    target.llProductInfo = finder.castView(finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'"), R.id.ll_product_info, "field 'llProductInfo'");
    target.iv_extend = finder.castView(finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
    target.tvExtendStatus = finder.castView(finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.llDistance = finder.castView(finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvUserStatus = finder.castView(finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
    target.ll_AllStatus = finder.castView(finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'"), R.id.ll_allStatus, "field 'll_AllStatus'");
    // Here the field name and the id differ: ivDaiShou is filled from iv_huodao. The quoted
    // description names the field, so a lookup failure points at ivDaiShou rather than the id.
    target.ivDaiShou = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
    target.tvDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
    target.tvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
    target.llYouhui = finder.castView(finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'"), R.id.ll_youhui, "field 'llYouhui'");
    // The returned unbinder is the only handle for releasing these references.
    return binding;
  }

  /**
   * Hook for subclasses; the default returns an unbinder over the given target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound holder until unbind, then forgets it.
   */
  protected static class InnerUnbinder<T extends AdvanceOrderAdapter.ViewHolder> implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call on the same unbinder throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, because the protected overload needs the
      // holder.
      unbind(target);
      target = null;
    }

    /**
     * Resets to null exactly the fields assigned in bind, so the holder no longer keeps the row's
     * views reachable.
     */
    protected void unbind(T target) {
      target.tvLabelNewUser = null;
      target.tvContact = null;
      target.tvMobile = null;
      target.tvAddr = null;
      target.tvDistance = null;
      target.tvSendTime = null;
      target.llProduct = null;
      target.tvCancel = null;
      target.tvReceive = null;
      target.tvIncome = null;
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvNote = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.ivCall = null;
      target.ivAddress = null;
      target.llExtend = null;
      target.llProductInfo = null;
      target.iv_extend = null;
      target.tvExtendStatus = null;
      target.tvPayType = null;
      target.llDistance = null;
      target.tvAddress = null;
      target.tvOrderStatusLabel = null;
      target.tvUserStatus = null;
      target.ll_AllStatus = null;
      target.ivDaiShou = null;
      target.tvDayNum = null;
      target.tvOrderTimes = null;
      target.llYouhui = null;
    }
  }
}

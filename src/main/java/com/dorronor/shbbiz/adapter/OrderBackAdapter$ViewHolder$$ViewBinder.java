/*
 * Binds the views of the first order row holder and clears them again later. bind looks up each
 * required view by resource id in source, casts it to the field's type and stores it on the
 * holder. It then returns an InnerUnbinder that keeps the holder. Calling unbind on that object
 * nulls the same fields once, and a second call throws. The field list in bind and in
 * InnerUnbinder.unbind must match, so adding or removing a view means editing both places.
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
 * T may be ViewHolder or a subclass of it. The direct field writes compile because the holder's
 * fields are package-private and this class is in the same package.
 */
public class OrderBackAdapter$ViewHolder$$ViewBinder<T extends com.dorronor.shbbiz.adapter.OrderBackAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws partway through, the fields
    // already written stay set and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field description when the id is not in source.
    // castView fails in the same way when the view is not of the field's type, so tv_label_newuser
    // has to be a TextView here.
    target.tvLabelNewUser = finder.castView(finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    // This id, like tv_order_num and tv_order_status_label below, is read from
    // com.kuaidian.waimaibiz.R rather than the imported R. Renaming it means changing it in the
    // resources that class is built from.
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
    // The field really is named iv_extend, so the description string and the unbind line use that
    // same spelling.
    target.iv_extend = finder.castView(finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
    target.tvExtendStatus = finder.castView(finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvBackTime = finder.castView(finder.findRequiredView(source, R.id.tv_back_time, "field 'tvBackTime'"), R.id.tv_back_time, "field 'tvBackTime'");
    target.tvBackReason = finder.castView(finder.findRequiredView(source, R.id.tv_back_reason, "field 'tvBackReason'"), R.id.tv_back_reason, "field 'tvBackReason'");
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvUserStatus = finder.castView(finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.llDistance = finder.castView(finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
    target.tvDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
    // The field is named ivDaiShou but it is found under R.id.iv_huodao. The lookup uses the id,
    // and only the error message uses the field name.
    target.ivDaiShou = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
    target.tvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
    // The adapter's ViewHolder constructor ignores this return value, so these fields stay bound
    // for the whole life of the holder.
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own InnerUnbinder subclass that also
   * clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.adapter.OrderBackAdapter.ViewHolder>
      implements Unbinder {
    /**
     * After unbind this is null, and it doubles as the "already cleared" flag.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Each unbinder may clear its bindings only once. A repeated call fails here instead of
      // dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first and then the reference is dropped. Reversing the two would
      // pass null to unbind(T).
      unbind(target);
      target = null;
    }

    /**
     * Overridable. A subclass should call super so that every field listed here still ends up
     * null.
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
      target.tvBackTime = null;
      target.tvBackReason = null;
      target.tvOrderStatusLabel = null;
      target.tvPayType = null;
      target.tvUserStatus = null;
      target.tvAddress = null;
      target.llDistance = null;
      target.tvDayNum = null;
      target.ivDaiShou = null;
      target.tvOrderTimes = null;
    }
  }
}

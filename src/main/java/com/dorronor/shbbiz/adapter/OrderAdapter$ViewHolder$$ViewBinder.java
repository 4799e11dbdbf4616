/*
 * Binds thirty-five views of an order list item to the fields of the order view holder and returns
 * an unbinder that nulls those same fields. The flow is fixed: bind assigns each field in turn
 * from the source, and the returned unbinder's first unbind call clears them all and forgets the
 * holder. Every lookup is required, so any absent id or wrong view type stops binding with an
 * exception. Most ids come from this app's R class, but three come from another package's R class,
 * so those views must exist there under the same names.
 */
package com.dorronor.shbbiz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * Works for the order holder or any subclass, touching only the fields declared on it.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups start, but it is returned only after all thirty-five
    // succeed; a failure partway leaves earlier fields filled and nothing to clear them with.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Field names do not always match ids here, for example tvLabelNewUser reads tv_label_newuser,
    // so search by id when renaming a layout view.
    target.tvLabelNewUser = finder.castView(finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    // tvCancel is resolved through the other package's R class, not this app's.
    target.tvCancel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'"), com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    // tvOrderNum likewise uses the other package's id tv_order_num.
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
    // Field names are used as they stand, underscores included; the quoted names in the messages
    // match them.
    target.iv_extend = finder.castView(finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
    target.tvExtendStatus = finder.castView(finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.llDistance = finder.castView(finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    // The order status label is the third field resolved through the other package's R class.
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvUserStatus = finder.castView(finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
    target.ll_AllStatus = finder.castView(finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'"), R.id.ll_allStatus, "field 'll_AllStatus'");
    // ivDaiShou is bound to the view with id iv_huodao, so the field and id names differ.
    target.ivDaiShou = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
    target.tvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
    target.llYouhui = finder.castView(finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'"), R.id.ll_youhui, "field 'llYouhui'");
    target.ivPriceDesc = finder.castView(finder.findRequiredView(source, R.id.iv_price_desc, "field 'ivPriceDesc'"), R.id.iv_price_desc, "field 'ivPriceDesc'");
    target.tvExpectedIncome = finder.castView(finder.findRequiredView(source, R.id.tv_expected_income, "field 'tvExpectedIncome'"), R.id.tv_expected_income, "field 'tvExpectedIncome'");
    // Returns the unbinder created at the start, now paired with a fully bound holder.
    return unbinder;
  }

  /**
   * Subclasses may override this to return an unbinder that also clears fields they add.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps one reference to the holder and drops it on the first unbind.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice raises an error, so callers must track whether they have already unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared only after unbind(T) returns, so a failure there leaves the
      // target set.
      this.target = null;
    }

    /**
     * Nulls the same thirty-five fields bind assigned, in the same order; a field added to bind
     * must be added here too or its view stays referenced.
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
      target.tvDayNum = null;
      target.ll_AllStatus = null;
      target.ivDaiShou = null;
      target.tvOrderTimes = null;
      target.llYouhui = null;
      target.ivPriceDesc = null;
      target.tvExpectedIncome = null;
    }
  }
}

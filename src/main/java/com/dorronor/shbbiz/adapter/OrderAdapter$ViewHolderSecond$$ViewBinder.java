/*
 * Binds twenty-three views of the second order item layout to the fields of its holder and returns
 * an unbinder that clears them again. bind fills the fields one by one from the source, and the
 * returned unbinder's first unbind nulls every one and drops the holder. All lookups are required,
 * so a missing id or a view of the wrong type fails during binding. Several field names differ
 * from their ids, and three ids come from another package's R class.
 */
package com.dorronor.shbbiz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * Accepts the second holder type or a subclass of it.
 */
public class OrderAdapter$ViewHolderSecond$$ViewBinder<T extends OrderAdapter.ViewHolderSecond> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first but returned only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // rlOrderHeaderTuikuan is the view with id cl_refund; tvRefundTime reads the generic id
    // tv_time.
    target.rlOrderHeaderTuikuan = finder.castView(finder.findRequiredView(source, R.id.cl_refund, "field 'rlOrderHeaderTuikuan'"), R.id.cl_refund, "field 'rlOrderHeaderTuikuan'");
    target.tvRefundTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvRefundTime'"), R.id.tv_time, "field 'tvRefundTime'");
    target.tvRefundText = finder.castView(finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundText'"), R.id.tv_refund_tip, "field 'tvRefundText'");
    // tvOrderDayNum takes the other package's tv_order_num, while tvOrderNum further down takes
    // tv_order_id, so the two names are not interchangeable.
    target.tvOrderDayNum = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderDayNum'"), com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderDayNum'");
    target.ivOrderType = finder.castView(finder.findRequiredView(source, R.id.iv_order_type, "field 'ivOrderType'"), R.id.iv_order_type, "field 'ivOrderType'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvName'"), R.id.tv_customer_name, "field 'tvName'");
    // The status label here reads tv_delivery_status, not the id used by the first order holder.
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tvOrderStatusLabel'"), R.id.tv_delivery_status, "field 'tvOrderStatusLabel'");
    target.tvReceiveAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvReceiveAddress'"), R.id.tv_address, "field 'tvReceiveAddress'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvDeliveryTiem = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
    target.tvExpand = finder.castView(finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'");
    target.llProductContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_container, "field 'llProductContainer'"), R.id.ll_goods_container, "field 'llProductContainer'");
    target.llPriceInfo = finder.castView(finder.findRequiredView(source, R.id.group_price_info, "field 'llPriceInfo'"), R.id.group_price_info, "field 'llPriceInfo'");
    target.tvDeliveryPrice = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    // tvOrderNum resolves through the other package's R class via tv_order_id.
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_id, "field 'tvOrderNum'"), com.kuaidian.waimaibiz.R.id.tv_order_id, "field 'tvOrderNum'");
    target.tvPlaceOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_order_time, "field 'tvPlaceOrderTime'");
    target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
    target.ivCallPhone = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'ivCallPhone'"), R.id.iv_call, "field 'ivCallPhone'");
    target.llOperationContainer = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.ll_btn_container, "field 'llOperationContainer'"), com.kuaidian.waimaibiz.R.id.ll_btn_container, "field 'llOperationContainer'");
    target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
    target.tvNewCustomerLabel = finder.castView(finder.findRequiredView(source, R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'"), R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
    target.groupGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.group_goods_info, "field 'groupGoodsInfo'"), R.id.group_goods_info, "field 'groupGoodsInfo'");
    target.tvGoodsCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
    // Reached only after all twenty-three fields are set.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder only until the first unbind.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolderSecond> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Stops a repeated unbind with an error instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared last, so a failure while nulling fields leaves the target in place.
      this.target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; keep both lists in step when adding or removing a
     * view.
     */
    protected void unbind(T target) {
      target.rlOrderHeaderTuikuan = null;
      target.tvRefundTime = null;
      target.tvRefundText = null;
      target.tvOrderDayNum = null;
      target.ivOrderType = null;
      target.tvName = null;
      target.tvOrderStatusLabel = null;
      target.tvReceiveAddress = null;
      target.tvPayType = null;
      target.tvDeliveryTiem = null;
      target.tvExpand = null;
      target.llProductContainer = null;
      target.llPriceInfo = null;
      target.tvDeliveryPrice = null;
      target.tvOrderNum = null;
      target.tvPlaceOrderTime = null;
      target.tvMark = null;
      target.ivCallPhone = null;
      target.llOperationContainer = null;
      target.ivLocation = null;
      target.tvNewCustomerLabel = null;
      target.groupGoodsInfo = null;
      target.tvGoodsCount = null;
    }
  }
}

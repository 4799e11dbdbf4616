/*
 * Binds the views of the second order row holder, the one the adapter uses for rows that are not
 * "waimai", and later clears them. bind finds each required view by id in source, casts it and
 * writes it to the matching field, then returns an InnerUnbinder that remembers the holder. That
 * unbinder's unbind nulls those fields and forgets the holder, and a second call throws
 * IllegalStateException. itemView is set by the holder's constructor, not here, so neither bind
 * nor unbind touches it.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * Works for ViewHolderSecond and its subclasses. It writes straight into the holder's
 * package-private fields, which is why it sits in the same package.
 */
public class OrderBackAdapter$ViewHolderSecond$$ViewBinder
    <T extends com.dorronor.shbbiz.adapter.OrderBackAdapter.ViewHolderSecond>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups start. A missing view makes bind throw, so the caller
    // gets no unbinder while earlier fields remain assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // rlOrderHeaderTuikuan has to be a RelativeLayout in the row layout. castView fails if
    // rl_order_header_tuikuan is any other view type.
    target.rlOrderHeaderTuikuan = finder.castView(finder.findRequiredView(source, R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'"), R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'");
    target.tvRefundTime = finder.castView(finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'"), R.id.tv_refund_time, "field 'tvRefundTime'");
    target.tvRefundText = finder.castView(finder.findRequiredView(source, R.id.tv_refund_text, "field 'tvRefundText'"), R.id.tv_refund_text, "field 'tvRefundText'");
    target.llOrderTitle = finder.castView(finder.findRequiredView(source, R.id.ll_order_title, "field 'llOrderTitle'"), R.id.ll_order_title, "field 'llOrderTitle'");
    target.tvOrderDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_day_num, "field 'tvOrderDayNum'"), R.id.tv_order_day_num, "field 'tvOrderDayNum'");
    target.tvOrderTypeTag = finder.castView(finder.findRequiredView(source, R.id.tv_order_type_tag, "field 'tvOrderTypeTag'"), R.id.tv_order_type_tag, "field 'tvOrderTypeTag'");
    // tvName, tvOrderStatusLabel and tvOrderNum take their ids from com.kuaidian.waimaibiz.R,
    // while every other view here uses the imported R.
    target.tvName = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_name, "field 'tvName'"), com.kuaidian.waimaibiz.R.id.tv_name, "field 'tvName'");
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), com.kuaidian.waimaibiz.R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.rlOrderAddressInfo = finder.castView(finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rlOrderAddressInfo'"), R.id.rl_order_address_info, "field 'rlOrderAddressInfo'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvReceiveAddress = finder.castView(finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'"), R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    // The field is spelled tvDeliveryTiem but is looked up by R.id.tv_delivery_time. Only the id
    // decides which view is found.
    target.tvDeliveryTiem = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
    target.llOrderProductInfo = finder.castView(finder.findRequiredView(source, R.id.ll_order_product_info, "field 'llOrderProductInfo'"), R.id.ll_order_product_info, "field 'llOrderProductInfo'");
    target.llExpandBtn = finder.castView(finder.findRequiredView(source, R.id.ll_expand_btn, "field 'llExpandBtn'"), R.id.ll_expand_btn, "field 'llExpandBtn'");
    target.tvExpandOrClose = finder.castView(finder.findRequiredView(source, R.id.tv_expand_or_close, "field 'tvExpandOrClose'"), R.id.tv_expand_or_close, "field 'tvExpandOrClose'");
    target.ivExpandOrClose = finder.castView(finder.findRequiredView(source, R.id.iv_expand_or_close, "field 'ivExpandOrClose'"), R.id.iv_expand_or_close, "field 'ivExpandOrClose'");
    target.llProductContainer = finder.castView(finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'"), R.id.ll_product_container, "field 'llProductContainer'");
    target.llPriceInfo = finder.castView(finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'"), R.id.ll_price_info, "field 'llPriceInfo'");
    target.tvDelivery_amount = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDelivery_amount'"), R.id.tv_delivery_amount, "field 'tvDelivery_amount'");
    target.tvTipAmount = finder.castView(finder.findRequiredView(source, R.id.tv_tip_amount, "field 'tvTipAmount'"), R.id.tv_tip_amount, "field 'tvTipAmount'");
    target.rlOrderInfo = finder.castView(finder.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo'"), R.id.rl_order_info, "field 'rlOrderInfo'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'"), com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvPlaceOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_place_order_time, "field 'tvPlaceOrderTime'");
    target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
    target.ivCallPhone = finder.castView(finder.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone'"), R.id.iv_call_phone, "field 'ivCallPhone'");
    // flOperation is the FrameLayout the adapter hides when an order has no operations.
    // llOperationContainer inside it receives the inflated buttons.
    target.flOperation = finder.castView(finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'"), R.id.fl_operation, "field 'flOperation'");
    target.llOperationContainer = finder.castView(finder.findRequiredView(source, R.id.ll_operation_container, "field 'llOperationContainer'"), R.id.ll_operation_container, "field 'llOperationContainer'");
    target.llTruePay = finder.castView(finder.findRequiredView(source, R.id.ll_true_pay, "field 'llTruePay'"), R.id.ll_true_pay, "field 'llTruePay'");
    target.tvTruePay = finder.castView(finder.findRequiredView(source, R.id.tv_true_pay, "field 'tvTruePay'"), R.id.tv_true_pay, "field 'tvTruePay'");
    target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
    // The adapter's ViewHolderSecond constructor ignores this result, so the bindings last as long
    // as the holder.
    return unbinder;
  }

  /**
   * Subclass binders can override this to supply an InnerUnbinder subclass that also clears their
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the holder between bind and unbind, and nulls it after clearing.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.adapter.OrderBackAdapter.ViewHolderSecond>
      implements Unbinder {
    /**
     * A null value means the bindings have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected so the same holder is never cleared twice through this object.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after unbind(T) has nulled the fields.
      target = null;
    }

    /**
     * Subclasses that override this should call super, or these fields stay bound.
     */
    protected void unbind(T target) {
      target.rlOrderHeaderTuikuan = null;
      target.tvRefundTime = null;
      target.tvRefundText = null;
      target.llOrderTitle = null;
      target.tvOrderDayNum = null;
      target.tvOrderTypeTag = null;
      target.tvName = null;
      target.tvOrderStatusLabel = null;
      target.rlOrderAddressInfo = null;
      target.tvDistance = null;
      target.tvReceiveAddress = null;
      target.tvPayType = null;
      target.tvDeliveryTiem = null;
      target.llOrderProductInfo = null;
      target.llExpandBtn = null;
      target.tvExpandOrClose = null;
      target.ivExpandOrClose = null;
      target.llProductContainer = null;
      target.llPriceInfo = null;
      target.tvDelivery_amount = null;
      target.tvTipAmount = null;
      target.rlOrderInfo = null;
      target.tvOrderNum = null;
      target.tvPlaceOrderTime = null;
      target.tvMark = null;
      target.ivCallPhone = null;
      target.flOperation = null;
      target.llOperationContainer = null;
      target.llTruePay = null;
      target.tvTruePay = null;
      target.ivLocation = null;
    }
  }
}

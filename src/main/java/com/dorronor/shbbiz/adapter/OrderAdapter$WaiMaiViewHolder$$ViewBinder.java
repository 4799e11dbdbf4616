/*
 * Binds the views of an order row to the fields of OrderAdapter.WaiMaiViewHolder and clears them
 * again through ButterKnife's Finder and Unbinder types. bind looks up each id in source, casts
 * the found view to the field's type, assigns it, and returns an InnerUnbinder built by
 * createUnbinder. That unbinder keeps the holder until its single allowed unbind call, which nulls
 * the same 36 fields bind set and then drops the holder. Fields must not be read before bind
 * returns, and unbind may run only once per bind.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

/**
 * The bound on T lets any subclass of WaiMaiViewHolder reuse this binder, since every field it
 * writes is declared on that holder type.
 */
public class OrderAdapter$WaiMaiViewHolder$$ViewBinder<T extends OrderAdapter.WaiMaiViewHolder> implements ViewBinder<T> {

    /**
     * Lookups run strictly in the order written. If a view is missing or has the wrong type, the
     * Finder call throws and stops the method. Fields assigned before that point stay set, and no
     * unbinder is returned to clear them.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and goes through the overridable
        // createUnbinder. A subclass can therefore return its own InnerUnbinder that also clears
        // extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One local is reused for every pair, so each castView must directly follow the
        // findRequiredView whose result it casts.
        View view;
        // This id comes from R in com.kuaidian.waimaibiz, while most others come from
        // com.dorronor.shbbiz.R. Each lookup must use the same R class on both lines of its pair, or
        // the id searched and the id reported in an error will differ.
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        // castView's return type is inferred from the field on the left, so the cast target
        // follows the field's declared type. Changing that type in the holder changes what the
        // view must be.
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        // The quoted text names the holder field, so an exception from either call tells which
        // field lacked its view.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvDeliveryTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_status, "field 'tvDeliveryStatus'");
        target.tvDeliveryStatus = finder.castView(view, com.dorronor.shbbiz.R.id.tv_delivery_status, "field 'tvDeliveryStatus'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_reply_text, "field 'tvReplyText'");
        target.tvReplyText = finder.castView(view, com.dorronor.shbbiz.R.id.tv_reply_text, "field 'tvReplyText'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_cui, "field 'llCui'");
        target.llCui = finder.castView(view, com.dorronor.shbbiz.R.id.ll_cui, "field 'llCui'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_refund_tip, "field 'tvRefundTip'");
        target.tvRefundTip = finder.castView(view, com.dorronor.shbbiz.R.id.tv_refund_tip, "field 'tvRefundTip'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.cl_refund, "field 'clRefund'");
        target.clRefund = finder.castView(view, com.dorronor.shbbiz.R.id.cl_refund, "field 'clRefund'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, com.dorronor.shbbiz.R.id.iv_call, "field 'ivCall'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_location, "field 'ivLocation'");
        target.ivLocation = finder.castView(view, com.dorronor.shbbiz.R.id.iv_location, "field 'ivLocation'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, com.dorronor.shbbiz.R.id.tv_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
        target.tvNewCustomerLabel = finder.castView(view, com.dorronor.shbbiz.R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
        // iv_order_type, tv_order_times and tv_address must exist in the same layout as every
        // other id here, because findRequiredView does not allow any of them to be absent.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_order_type, "field 'ivOrderType'");
        target.ivOrderType = finder.castView(view, com.dorronor.shbbiz.R.id.iv_order_type, "field 'ivOrderType'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_times, "field 'tvOrderTimes'");
        target.tvOrderTimes = finder.castView(view, com.dorronor.shbbiz.R.id.tv_order_times, "field 'tvOrderTimes'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivHuodao'");
        target.ivHuodao = finder.castView(view, com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivHuodao'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvGoodsCount = finder.castView(view, com.dorronor.shbbiz.R.id.tv_goods_count, "field 'tvGoodsCount'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_expand, "field 'tvExpand'");
        target.tvExpand = finder.castView(view, com.dorronor.shbbiz.R.id.tv_expand, "field 'tvExpand'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_goods_container, "field 'llGoodsContainer'");
        target.llGoodsContainer = finder.castView(view, com.dorronor.shbbiz.R.id.ll_goods_container, "field 'llGoodsContainer'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_package_price, "field 'tvPackagePrice'");
        target.tvPackagePrice = finder.castView(view, com.dorronor.shbbiz.R.id.tv_package_price, "field 'tvPackagePrice'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
        target.tvDeliveryPrice = finder.castView(view, com.dorronor.shbbiz.R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rl_delivery_price, "field 'rlDeliveryPrice'");
        target.rlDeliveryPrice = finder.castView(view, com.dorronor.shbbiz.R.id.rl_delivery_price, "field 'rlDeliveryPrice'");
        // llGoodsInfoContainer, tvPrice, llBtnContainer, tvOrderId and tvCancel are the fields
        // looked up with the unqualified R. All others use the fully qualified R class.
        view = finder.findRequiredView(source, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
        target.llGoodsInfoContainer = finder.castView(view, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tag1, "field 'tag1'");
        target.tag1 = finder.castView(view, com.dorronor.shbbiz.R.id.tag1, "field 'tag1'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_expect_income, "field 'ivExpectIncome'");
        target.ivExpectIncome = finder.castView(view, com.dorronor.shbbiz.R.id.iv_expect_income, "field 'ivExpectIncome'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'");
        target.tvMark = finder.castView(view, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'");
        view = finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'");
        target.llBtnContainer = finder.castView(view, R.id.ll_btn_container, "field 'llBtnContainer'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.cl_goods_info, "field 'clGoodsInfo'");
        target.clGoodsInfo = finder.castView(view, com.dorronor.shbbiz.R.id.cl_goods_info, "field 'clGoodsInfo'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_order_info, "field 'llOrderInfo'");
        target.llOrderInfo = finder.castView(view, com.dorronor.shbbiz.R.id.ll_order_info, "field 'llOrderInfo'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_discount_container, "field 'llDiscountContainer'");
        target.llDiscountContainer = finder.castView(view, com.dorronor.shbbiz.R.id.ll_discount_container, "field 'llDiscountContainer'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_receive, "field 'tvReceive'");
        target.tvReceive = finder.castView(view, com.dorronor.shbbiz.R.id.tv_receive, "field 'tvReceive'");
        // The caller must keep this unbinder. It is the only object here that later clears the
        // fields set above.
        return unbinder;
    }

    /**
     * This is the single creation point for the unbinder. An override must return an InnerUnbinder
     * for the same target, or unbind would clear a different holder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * The class is static, so it holds no reference to the binder, only to the holder it clears.
     */
    protected static class InnerUnbinder<T extends com.dorronor.shbbiz.adapter.OrderAdapter.WaiMaiViewHolder> implements Unbinder {
        /**
         * A null target marks bindings that have already been cleared. unbind sets it to null
         * after clearing.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // This guard makes a second unbind fail loudly instead of running unbind(T) with a
            // null holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The overridable unbind(T) runs while the holder is still referenced, so a subclass
            // can clear its own extra fields here.
            unbind(target);
            // Dropping the reference means this unbinder no longer keeps the holder or its views
            // reachable.
            target = null;
        }

        /**
         * This must clear exactly the fields bind assigns. A field added to bind but left out here
         * would keep its view after unbind.
         */
        protected void unbind(T target) {
            target.tvOrderNum = null;
            target.tvDeliveryTime = null;
            target.tvDeliveryStatus = null;
            target.tvReplyText = null;
            target.llCui = null;
            target.tvRefundTip = null;
            target.tvTime = null;
            target.clRefund = null;
            target.ivCall = null;
            target.ivLocation = null;
            target.tvCustomerName = null;
            target.tvNewCustomerLabel = null;
            target.ivOrderType = null;
            target.tvOrderTimes = null;
            target.tvAddress = null;
            target.ivHuodao = null;
            target.tvGoodsCount = null;
            target.tvExpand = null;
            target.llGoodsContainer = null;
            target.tvPackagePrice = null;
            target.tvDeliveryPrice = null;
            target.rlDeliveryPrice = null;
            target.llGoodsInfoContainer = null;
            target.tvPrice = null;
            target.tag1 = null;
            target.ivExpectIncome = null;
            target.tvMark = null;
            target.llBtnContainer = null;
            target.clGoodsInfo = null;
            target.tvOrderId = null;
            target.tvOrderTime = null;
            target.tvPayType = null;
            target.llOrderInfo = null;
            target.llDiscountContainer = null;
            target.tvCancel = null;
            // tvReceive is the last field bind assigns, so after this line every field set by bind
            // is null again.
            target.tvReceive = null;
        }
    }
}

/*
 * Connects each view field of OrderTakeAdapter.ViewHolder to a view inside a row, and returns an
 * object that later clears those fields again. bind looks up every required id in source and casts
 * the match to the field's declared type. It assigns the 21 fields in a fixed order. The returned
 * InnerUnbinder keeps the holder and, on its one allowed unbind call, nulls the same 21 fields.
 * The ViewHolder constructor reaches this code through ButterKnife.bind, so a holder is usable as
 * soon as it is constructed.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class OrderTakeAdapter$ViewHolder$$ViewBinder<T extends OrderTakeAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is only handed back after all lookups
        // succeed. If one required view is missing, the exception leaves bind and the caller never
        // receives an unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line has the same shape. findRequiredView finds the view by id in source and fails
        // if it is absent. castView converts it to the field's type and fails if the view has
        // another class. The quoted text only names the field in those error messages.
        target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
        // llProduct and the other ll fields get their LinearLayout type from the generic castView
        // call, so the lookup and cast calls are the same as for the TextView fields.
        target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
        target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvOrderNum = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'"), com.kuaidian.waimaibiz.R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvNote = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvPackagePrice = finder.castView(finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
        target.llPackagePrice = finder.castView(finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
        target.tvSendAmount = finder.castView(finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
        target.llSendAmount = finder.castView(finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
        target.tvFirstDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'"), R.id.tv_first_discount, "field 'tvFirstDiscount'");
        target.llFirstDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'"), R.id.ll_first_discount, "field 'llFirstDiscount'");
        target.tvRedPacketDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'"), R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
        target.llRedPacketDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'"), R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
        target.tvAbstractDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'"), R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
        target.llAbstractDiscount = finder.castView(finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'"), R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
        return unbinder;
    }

    /**
     * This is an overridable hook: a subclass can return its own InnerUnbinder that also clears
     * fields it added. The base version just wraps the target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind is called. The target being null is the only record that
     * the bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends OrderTakeAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the first call set target to null below. Callers must
            // unbind at most once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the holder and also makes any later unbind call fail
            // at the check above.
            target = null;
        }

        /**
         * Clears exactly the fields assigned in bind. When a field is added to or removed from
         * bind, this list must change with it, or a view stays referenced after unbinding.
         */
        protected void unbind(T target) {
            target.tvContact = null;
            target.tvMobile = null;
            target.tvAddr = null;
            target.tvDistance = null;
            target.tvSendTime = null;
            target.llProduct = null;
            target.tvReceive = null;
            target.tvIncome = null;
            target.tvOrderNum = null;
            target.tvOrderTime = null;
            target.tvNote = null;
            target.tvPackagePrice = null;
            target.llPackagePrice = null;
            target.tvSendAmount = null;
            target.llSendAmount = null;
            target.tvFirstDiscount = null;
            target.llFirstDiscount = null;
            target.tvRedPacketDiscount = null;
            target.llRedPacketDiscount = null;
            target.tvAbstractDiscount = null;
            target.llAbstractDiscount = null;
        }
    }
}

/*
 * Connects the views of CreateNewOrderActivity's layout to its fields and sends clicks and text
 * edits back to it through ButterKnife's Finder. bind looks up each required view by resource id
 * and casts it to the field's type. For views that carry a listener, it also keeps the view in an
 * InnerUnbinder and attaches either a debouncing click listener that calls onViewClicked or a
 * TextWatcher that forwards only onTextChanged. The returned unbinder later detaches those
 * listeners and nulls the target's fields, and it may run only once per bind. The title views use
 * ids from com.kuaidian.waimaibiz.R, while every other view uses com.dorronor.shbbiz.R.
 */
package com.dorronor.shbbiz.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class CreateNewOrderActivity$$ViewBinder<T extends CreateNewOrderActivity> implements ViewBinder<T> {

    /**
     * Keeps the target and every view that got a listener, so unbind can detach those listeners
     * even where the target has no field for the view.
     */
    protected static class InnerUnbinder<T extends CreateNewOrderActivity> implements Unbinder {
        View etTipAmountView;
        private T target;
        View titleBackView;
        View tvAddressListView;
        View tvCreateOrderView;
        View tvMarkView;
        View tvReceiveAddressView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second call fails fast
            // with IllegalStateException instead of touching views a second time.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Does the actual clearing and is protected so a subclass returned by an overridden
         * createUnbinder can extend it. Each listener is detached before its field is nulled, so
         * the views stop calling into the activity.
         */
        protected void unbind(T target) {
            this.titleBackView.setOnClickListener(null);
            target.titleBack = null;
            target.titleName = null;
            target.etReceivePhoneNum = null;
            target.etReceiveName = null;
            this.tvReceiveAddressView.setOnClickListener(null);
            target.tvReceiveAddress = null;
            target.tvDeliveryAmount = null;
            ((TextView) this.etTipAmountView).addTextChangedListener(null);
            target.etTipAmount = null;
            this.tvCreateOrderView.setOnClickListener(null);
            target.tvCreateOrder = null;
            target.tvBeiyongjin = null;
            target.multiStateView = null;
            this.tvMarkView.setOnClickListener(null);
            target.tvMark = null;
            target.etHouseNum = null;
            // tvAddressList is bound only for its click method, so there is no target field to
            // clear here.
            this.tvAddressListView.setOnClickListener(null);
        }
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description names both the field and the method because this view is both stored on
        // the target and wired to onViewClicked.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        unbinder.titleBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks across bound views, so a quick
        // double tap reaches onViewClicked once. Every click view here shares the single
        // dispatcher onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.etReceivePhoneNum = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'"), com.dorronor.shbbiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
        target.etReceiveName = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_receive_name, "field 'etReceiveName'"), com.dorronor.shbbiz.R.id.et_receive_name, "field 'etReceiveName'");
        View view2 = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
        target.tvReceiveAddress = (TextView) finder.castView(view2, com.dorronor.shbbiz.R.id.tv_receive_address, "field 'tvReceiveAddress'");
        unbinder.tvReceiveAddressView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDeliveryAmount = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'"), com.dorronor.shbbiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
        // The tip field is bound to the activity's onTextChanged, so every change to its text,
        // including setText calls made from code, recomputes the total.
        View view3 = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_tip_amount, "field 'etTipAmount' and method 'onTextChanged'");
        target.etTipAmount = (EditText) finder.castView(view3, com.dorronor.shbbiz.R.id.et_tip_amount, "field 'etTipAmount'");
        unbinder.etTipAmountView = view3;
        ((TextView) view3).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int start, int before, int count) {
                target.onTextChanged(p0, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        View view4 = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_create_order, "field 'tvCreateOrder' and method 'onViewClicked'");
        target.tvCreateOrder = (TextView) finder.castView(view4, com.dorronor.shbbiz.R.id.tv_create_order, "field 'tvCreateOrder'");
        unbinder.tvCreateOrderView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBeiyongjin = (TextView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'"), com.dorronor.shbbiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
        target.multiStateView = (SimpleMultiStateView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
        View view5 = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
        target.tvMark = (TextView) finder.castView(view5, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'");
        unbinder.tvMarkView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etHouseNum = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_house_num, "field 'etHouseNum'"), com.dorronor.shbbiz.R.id.et_house_num, "field 'etHouseNum'");
        // This view is looked up only for its click method and is not cast or stored on the
        // target.
        View view6 = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tvAddressList, "method 'onViewClicked'");
        unbinder.tvAddressListView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Factory hook so a subclass can supply its own InnerUnbinder subtype without rewriting bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}

/*
 * Binds the view fields of `WaimaiResumeActivity` to views looked up by id in a source, and sends
 * clicks on the back, cancel and confirm views to the target's `onClick`. `bind` finds each
 * required view, casts it to the field's type and stores it on the target. For the three clickable
 * views it also keeps the view in the returned unbinder. This lets `unbind` detach their listeners
 * after the target fields are cleared. The unbinder's `unbind` removes those listeners and sets
 * every bound field back to null, and a second call throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * `T` is bounded by the activity type, so the same binder also serves subclasses of
 * `WaimaiResumeActivity` that keep these fields.
 */
public class WaimaiResumeActivity$$ViewBinder<T extends WaimaiResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails instead of returning null when the id is absent from the source,
    // and the quoted description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept here as well as on the target because `unbind` nulls the target field
    // before it could be used to reach the view again.
    unbinder.ibBackView = view;
    // The debouncing listener drops extra clicks that come in quick succession, so one tap cannot
    // start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same `onClick`, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // `castView` casts the found view to the field's declared type, here `TextView`; a layout view
    // of another type fails with the given description.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRightText = finder.castView(finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'"), R.id.tv_right_text, "field 'tvRightText'");
    target.tvOrderVerifyCode = finder.castView(finder.findRequiredView(source, R.id.tv_order_verify_code, "field 'tvOrderVerifyCode'"), R.id.tv_order_verify_code, "field 'tvOrderVerifyCode'");
    target.tvOrderLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_label, "field 'tvOrderLabel'"), R.id.tv_order_label, "field 'tvOrderLabel'");
    // This id comes from `com.kuaidian.waimaibiz.R` rather than the app's own `R`, so the layout
    // must hold a view with that resource's id.
    target.tvOrderId = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_order_id, "field 'tvOrderId'"), com.kuaidian.waimaibiz.R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.cvOrderInfo = finder.castView(finder.findRequiredView(source, R.id.cv_order_info, "field 'cvOrderInfo'"), R.id.cv_order_info, "field 'cvOrderInfo'");
    target.tvCustomerName = finder.castView(finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'"), R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_customer_phone_num, "field 'tvCustomerPhoneNum'"), R.id.tv_customer_phone_num, "field 'tvCustomerPhoneNum'");
    target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
    target.cvCustomerInfo = finder.castView(finder.findRequiredView(source, R.id.cv_customer_info, "field 'cvCustomerInfo'"), R.id.cv_customer_info, "field 'cvCustomerInfo'");
    target.tvGoodsCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.llGoodsInfoContainer = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'"), com.kuaidian.waimaibiz.R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
    target.llPriceInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_price_info_container, "field 'llPriceInfoContainer'"), R.id.ll_price_info_container, "field 'llPriceInfoContainer'");
    target.cvGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.cv_goods_info, "field 'cvGoodsInfo'"), R.id.cv_goods_info, "field 'cvGoodsInfo'");
    target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvSettlementPrice = finder.castView(finder.findRequiredView(source, R.id.tv_settlement_price, "field 'tvSettlementPrice'"), R.id.tv_settlement_price, "field 'tvSettlementPrice'");
    target.cvPriceInfo = finder.castView(finder.findRequiredView(source, R.id.cv_price_info, "field 'cvPriceInfo'"), R.id.cv_price_info, "field 'cvPriceInfo'");
    // The cancel id also comes from `com.kuaidian.waimaibiz.R`, and the activity's `onClick`
    // switch matches against the same constant.
    view = finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBtnContainer = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.ll_btn_container, "field 'llBtnContainer'"), com.kuaidian.waimaibiz.R.id.ll_btn_container, "field 'llBtnContainer'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also releases extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, plus the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends WaimaiResumeActivity> implements Unbinder {
    private T target;

    /**
     * Set during `bind` only for the views that got a click listener.
     */
    View ibBackView;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbinding already ran, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook is called before the target reference is dropped, so overrides still receive the
      // live activity.
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that removes each stored listener through the unbinder's own view
     * reference, then nulls all 21 bound fields on the target.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvRightText = null;
      target.tvOrderVerifyCode = null;
      target.tvOrderLabel = null;
      target.tvOrderId = null;
      target.tvOrderTime = null;
      target.cvOrderInfo = null;
      target.tvCustomerName = null;
      target.tvCustomerPhoneNum = null;
      target.tvMark = null;
      target.cvCustomerInfo = null;
      target.tvGoodsCount = null;
      target.llGoodsInfoContainer = null;
      target.llPriceInfoContainer = null;
      target.cvGoodsInfo = null;
      target.tvTotalPrice = null;
      target.tvSettlementPrice = null;
      target.cvPriceInfo = null;
      // The listener is cleared through the stored view, since `target.tvCancel` is nulled on the
      // next line.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.llBtnContainer = null;
    }
  }
}

/*
 * Binds each view field of an OrderReceiveAdapter.ViewHolder to the view with the matching id
 * inside a row, and returns an Unbinder that later clears those same fields. bind looks up every
 * id through the Finder. Each view is required and is cast to its field's type, and the
 * InnerUnbinder made before the lookups is what comes back. The fields assigned in bind and the
 * fields nulled in InnerUnbinder.unbind must stay the same set, so a field added to the holder
 * needs a line in both places.
 */
package com.dorronor.shbbiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * T is bounded by the holder so a subclass of it can be bound by the same lookups. The fields
 * written here are package-private in ViewHolder, so this class has to live in the same package.
 */
public class OrderReceiveAdapter$ViewHolder$$ViewBinder<T extends OrderReceiveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws and this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The id is passed twice: once to find the view and once to castView. Either call can then
    // report a missing view or a wrong type together with the id and the field description given
    // as the last argument.
    target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
    target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
    // The id comes from the com.kuaidian.waimaibiz R class, not com.dorronor.shbbiz.R. The row layout
    // must contain a view with that id.
    target.tvCancel = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'"), com.kuaidian.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    // Like tvCancel, this id is read from the other package's R class rather than
    // com.dorronor.shbbiz.R.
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
   * This is a protected factory, so a subclass can supply its own InnerUnbinder, for example one
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderReceiveAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. It is set to null afterwards, which also marks
     * this unbinder as spent.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the holder and its views reachable.
      target = null;
    }

    /**
     * Must null exactly the fields bind assigned. A subclass overriding it can clear its own
     * fields as well.
     */
    protected void unbind(T target) {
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
      target.tvFirstDiscount = null;
      target.llFirstDiscount = null;
      target.tvRedPacketDiscount = null;
      target.llRedPacketDiscount = null;
      target.tvAbstractDiscount = null;
      target.llAbstractDiscount = null;
    }
  }
}

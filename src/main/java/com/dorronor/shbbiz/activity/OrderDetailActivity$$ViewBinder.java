/*
 * Looks up the activity's views by id, casts each one to the type of its field and stores it
 * there, and makes three of them (title_back, cl_order_status, iv_question) forward their clicks
 * to the activity's onClick. bind fills the fields and returns an InnerUnbinder that keeps those
 * three views. The unbinder's unbind detaches their listeners and sets the target's view fields
 * back to null. The target's view fields are usable only after bind has run, and unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.xdj.view.SimpleMultiStateView;

/**
 * The type parameter is bounded by OrderDetailActivity, so each `target.x = ...` assignment
 * compiles against T and a subclass of the activity can be bound with the same lookups. The view
 * fields must be non-private, because they are assigned directly from here.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found. Overriding createUnbinder lets a subclass return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // `view` is reused for each lookup that also gets a click listener, because that view object
    // has to be kept on the unbinder as well as stored in the field.
    View view;
    // findRequiredView does not return null for a missing id. The description string names the
    // field and the method, and it is what ButterKnife reports when the view is absent, so a
    // layout change that drops this id fails at bind time.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The unbinder keeps its own reference to this view, so unbind can clear the listener even
    // after the target's field has been reassigned or cleared.
    unbinder.titleBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been dispatched and re-enabled on the main thread. A fast double tap therefore runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click listeners call the same onClick, which tells the sources apart by view
        // id. A new clickable view needs a branch there as well as a listener here.
        target.onClick(p0);
      }
    });
    // Some ids come from com.dorronor.shbbiz.R and others from com.kuaidian.waimaibiz.R; each must
    // resolve to the same view the layout holds.
    target.leftIv = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.left_iv, "field 'leftIv'"), com.dorronor.shbbiz.R.id.left_iv, "field 'leftIv'");
    target.leftTv = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.left_tv, "field 'leftTv'"), com.dorronor.shbbiz.R.id.left_tv, "field 'leftTv'");
    // castView checks the found view against the field's declared type. Changing a widget's class
    // in the layout without changing the field makes bind fail here, not at the first use of the
    // field.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    target.rightSecondTv = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv'"), com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    target.llBottom = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'"), com.dorronor.shbbiz.R.id.ll_bottom, "field 'llBottom'");
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    // Second clickable view; same steps as title_back: find, cast, record on the unbinder, then
    // attach the debounced listener.
    view = finder.findRequiredView(source, R.id.cl_order_status, "field 'clOrderStatus' and method 'onClick'");
    target.clOrderStatus = finder.castView(view, R.id.cl_order_status, "field 'clOrderStatus'");
    unbinder.clOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodsCount = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_goods_count, "field 'tvGoodsCount'"), com.dorronor.shbbiz.R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.llGoodsInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'"), R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
    target.llPriceInfoContainer = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_price_info_container, "field 'llPriceInfoContainer'"), com.dorronor.shbbiz.R.id.ll_price_info_container, "field 'llPriceInfoContainer'");
    target.tvCustomerPay = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_customer_pay, "field 'tvCustomerPay'"), com.dorronor.shbbiz.R.id.tv_customer_pay, "field 'tvCustomerPay'");
    // Third and last clickable view. Its click opens the price description dialog in the activity.
    view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
    unbinder.ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpectIncome = finder.castView(finder.findRequiredView(source, R.id.tv_expect_income, "field 'tvExpectIncome'"), R.id.tv_expect_income, "field 'tvExpectIncome'");
    target.tvPayWay = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
    target.ivHuodao = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivHuodao'"), com.dorronor.shbbiz.R.id.iv_huodao, "field 'ivHuodao'");
    target.clGoodsPriceInfo = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.cl_goods_price_info, "field 'clGoodsPriceInfo'"), com.dorronor.shbbiz.R.id.cl_goods_price_info, "field 'clGoodsPriceInfo'");
    // The field is a ConstraintLayout Group, so one visibility call on it shows or hides every
    // view the Group references in the layout.
    target.groupReceiveInfo = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.group_receive_info, "field 'groupReceiveInfo'"), com.dorronor.shbbiz.R.id.group_receive_info, "field 'groupReceiveInfo'");
    target.tvReceivePersonName = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_receive_person_name, "field 'tvReceivePersonName'"), com.dorronor.shbbiz.R.id.tv_receive_person_name, "field 'tvReceivePersonName'");
    target.tvReceivePresonPhoneNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_receive_preson_phone_num, "field 'tvReceivePresonPhoneNum'"), com.dorronor.shbbiz.R.id.tv_receive_preson_phone_num, "field 'tvReceivePresonPhoneNum'");
    target.ivToMap = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_to_map, "field 'ivToMap'"), com.dorronor.shbbiz.R.id.iv_to_map, "field 'ivToMap'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_distance, "field 'tvDistance'"), com.dorronor.shbbiz.R.id.tv_distance, "field 'tvDistance'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'"), com.dorronor.shbbiz.R.id.tv_address, "field 'tvAddress'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvDeliveriedTime = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_deliveried_time, "field 'tvDeliveriedTime'"), com.dorronor.shbbiz.R.id.tv_deliveried_time, "field 'tvDeliveriedTime'");
    target.tvMark = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'"), com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'");
    target.clAddressInfo = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.cl_address_info, "field 'clAddressInfo'"), com.dorronor.shbbiz.R.id.cl_address_info, "field 'clAddressInfo'");
    target.tvDeliveryWay = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_way, "field 'tvDeliveryWay'"), com.dorronor.shbbiz.R.id.tv_delivery_way, "field 'tvDeliveryWay'");
    target.tvDeliveryPersonName = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_person_name, "field 'tvDeliveryPersonName'"), com.dorronor.shbbiz.R.id.tv_delivery_person_name, "field 'tvDeliveryPersonName'");
    target.tvDeliveryPresonPhoneNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_delivery_preson_phone_num, "field 'tvDeliveryPresonPhoneNum'"), com.dorronor.shbbiz.R.id.tv_delivery_preson_phone_num, "field 'tvDeliveryPresonPhoneNum'");
    target.clDeliveryWay = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.cl_delivery_way, "field 'clDeliveryWay'"), com.dorronor.shbbiz.R.id.cl_delivery_way, "field 'clDeliveryWay'");
    // Field name and id differ here (refreshLayout and refresh); renaming either one means editing
    // both the lookup id and the error description.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'"), com.dorronor.shbbiz.R.id.refresh, "field 'refreshLayout'");
    target.ivCustomerCall = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_customer_call, "field 'ivCustomerCall'"), com.dorronor.shbbiz.R.id.iv_customer_call, "field 'ivCustomerCall'");
    target.multiStateView = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    target.layout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.layout, "field 'layout'"), com.dorronor.shbbiz.R.id.layout, "field 'layout'");
    target.tag8 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tag8, "field 'tag8'"), com.dorronor.shbbiz.R.id.tag8, "field 'tag8'");
    target.tag5 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tag5, "field 'tag5'"), com.dorronor.shbbiz.R.id.tag5, "field 'tag5'");
    target.tv_tag11 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_tag11, "field 'tv_tag11'"), com.dorronor.shbbiz.R.id.tv_tag11, "field 'tv_tag11'");
    target.tv_customer_pay1 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_customer_pay1, "field 'tv_customer_pay1'"), com.dorronor.shbbiz.R.id.tv_customer_pay1, "field 'tv_customer_pay1'");
    // peidetailList and peilogList are bound as plain RecyclerViews; their layout managers and
    // adapters are attached later in the activity's onCreate, after bind has returned.
    target.peidetailList = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peidetailList, "field 'peidetailList'"), com.dorronor.shbbiz.R.id.peidetailList, "field 'peidetailList'");
    target.peilogList = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peilogList, "field 'peilogList'"), com.dorronor.shbbiz.R.id.peilogList, "field 'peilogList'");
    target.peisong_layout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisong_layout, "field 'peisong_layout'"), com.dorronor.shbbiz.R.id.peisong_layout, "field 'peisong_layout'");
    target.zhuangtai_layout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.zhuangtai_layout, "field 'zhuangtai_layout'"), com.dorronor.shbbiz.R.id.zhuangtai_layout, "field 'zhuangtai_layout'");
    target.peiname_layout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peiname_layout, "field 'peiname_layout'"), com.dorronor.shbbiz.R.id.peiname_layout, "field 'peiname_layout'");
    target.peisongcancal = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisongcancal, "field 'peisongcancal'"), com.dorronor.shbbiz.R.id.peisongcancal, "field 'peisongcancal'");
    target.peisong_log = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisong_log, "field 'peisong_log'"), com.dorronor.shbbiz.R.id.peisong_log, "field 'peisong_log'");
    target.peisong_status = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisong_status, "field 'peisong_status'"), com.dorronor.shbbiz.R.id.peisong_status, "field 'peisong_status'");
    target.peisong_name = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisong_name, "field 'peisong_name'"), com.dorronor.shbbiz.R.id.peisong_name, "field 'peisong_name'");
    target.peisong_phone = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisong_phone, "field 'peisong_phone'"), com.dorronor.shbbiz.R.id.peisong_phone, "field 'peisong_phone'");
    target.peisongtotal_layout = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.peisongtotal_layout, "field 'peisongtotal_layout'"), com.dorronor.shbbiz.R.id.peisongtotal_layout, "field 'peisongtotal_layout'");
    // The returned unbinder is the only object that can undo these bindings. The three recorded
    // views are set on it above before it is returned.
    return unbinder;
  }

  /**
   * Factory hook used once per bind call. It must return an unbinder for the same target that bind
   * is filling.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views that received click listeners. bind writes
   * the package-private view fields directly.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Set by bind; read only by unbind to remove the click listener.
     */
    View titleBackView;

    View clOrderStatusView;

    View ivQuestionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind: after the first call the field is null and any further
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference last means the unbinder no longer keeps the activity reachable once
      // its fields are cleared.
      this.target = null;
    }

    /**
     * Overridable step that does the actual clearing; unbind() calls it exactly once, with the
     * non-null target.
     */
    protected void unbind(T target) {
      // Each listener's anonymous class captures `target`, so the listener is removed before the
      // fields are nulled. Otherwise the view would still reach the activity through it.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.leftIv = null;
      target.leftTv = null;
      target.titleName = null;
      target.rightTv = null;
      target.rightSecondTv = null;
      target.rightIv = null;
      target.llBottom = null;
      target.tvOrderNum = null;
      target.tvOrderStatusLabel = null;
      clOrderStatusView.setOnClickListener(null);
      target.clOrderStatus = null;
      target.tvGoodsCount = null;
      target.tvOrderId = null;
      target.llGoodsInfoContainer = null;
      target.llPriceInfoContainer = null;
      target.tvCustomerPay = null;
      ivQuestionView.setOnClickListener(null);
      target.ivQuestion = null;
      target.tvExpectIncome = null;
      target.tvPayWay = null;
      target.ivHuodao = null;
      target.clGoodsPriceInfo = null;
      target.groupReceiveInfo = null;
      target.tvReceivePersonName = null;
      target.tvReceivePresonPhoneNum = null;
      target.ivToMap = null;
      target.tvDistance = null;
      target.tvAddress = null;
      target.tvOrderTime = null;
      target.tvDeliveriedTime = null;
      target.tvMark = null;
      target.clAddressInfo = null;
      target.tvDeliveryWay = null;
      target.tvDeliveryPersonName = null;
      target.tvDeliveryPresonPhoneNum = null;
      target.clDeliveryWay = null;
      target.refreshLayout = null;
      target.ivCustomerCall = null;
      target.multiStateView = null;
      target.layout = null;
      target.tag8 = null;
      target.tag5 = null;
      target.tv_tag11 = null;
      target.tv_customer_pay1 = null;
      target.peidetailList = null;
      target.peilogList = null;
      target.peisong_layout = null;
      target.zhuangtai_layout = null;
      target.peiname_layout = null;
      target.peisongcancal = null;
      target.peisong_log = null;
      target.peisong_status = null;
      target.peisong_name = null;
      target.peisong_phone = null;
      target.peisongtotal_layout = null;
    }
  }
}

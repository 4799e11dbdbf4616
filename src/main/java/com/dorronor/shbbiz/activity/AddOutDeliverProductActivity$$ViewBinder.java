/*
 * Connects AddOutDeliverProductActivity's layout to the activity. bind finds each view by id,
 * casts it into the matching activity field, and sends taps on eleven of them to the single
 * target.onClick(View), which tells them apart by id. The returned InnerUnbinder keeps those
 * eleven clickable views, because two of them, title_back and rl_system_select, have no activity
 * field. Its unbind later removes every listener and nulls every field. bind runs once, after the
 * layout is set, and unbind at most once after that.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

/**
 * Writes the activity's fields directly, so those fields must stay non-private and in this
 * package. T lets a subclass of the activity reuse this binder.
 */
public class AddOutDeliverProductActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.AddOutDeliverProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Mixes the com.kuaidian.waimaibiz R with com.dorronor.shbbiz R ids. onClick must compare against
    // the same id values for title_back and the other ids bound here.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, com.dorronor.shbbiz.R.id.iv_add_photo, "field 'ivAddPhoto'");
    // Kept on the unbinder so unbind can remove this listener without going through the activity
    // field, which unbind also nulls.
    unbinder.ivAddPhotoView = view;
    // Every listener here forwards to the same target.onClick. ButterKnife's debouncing base class
    // ignores further clicks until a re-enable it posts to the main thread has run, so a rapid
    // double tap on any of these views produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, com.dorronor.shbbiz.R.id.et_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_selected_classify, "field 'tvSelectedClassify'");
    target.tvSelectedClassify = finder.castView(view, com.dorronor.shbbiz.R.id.tv_selected_classify, "field 'tvSelectedClassify'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
    target.rlProductSelect = finder.castView(view, com.dorronor.shbbiz.R.id.rl_product_select, "field 'rlProductSelect'");
    unbinder.rlProductSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
    target.tbOnsaleSelect = finder.castView(view, com.dorronor.shbbiz.R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
    view = finder.findRequiredView(source, R.id.et_ku_cun, "field 'etKuCun'");
    target.etKuCun = finder.castView(view, R.id.et_ku_cun, "field 'etKuCun'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_line_num, "field 'etLineNum'");
    target.etLineNum = finder.castView(view, com.dorronor.shbbiz.R.id.et_line_num, "field 'etLineNum'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_sale_price, "field 'etSalePrice'");
    target.etSalePrice = finder.castView(view, com.dorronor.shbbiz.R.id.et_sale_price, "field 'etSalePrice'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, com.dorronor.shbbiz.R.id.et_group_price, "field 'etGroupPrice'");
    // right_tv is stored under a different field name, titleRight, and its view is kept as
    // rightTvView for unbinding.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_ku, "field 'llKu'");
    target.llKu = finder.castView(view, com.dorronor.shbbiz.R.id.ll_ku, "field 'llKu'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_sale_type, "field 'tvSaleType'");
    target.tvSaleType = finder.castView(view, com.dorronor.shbbiz.R.id.tv_sale_type, "field 'tvSaleType'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
    target.llSaleType = finder.castView(view, com.dorronor.shbbiz.R.id.ll_sale_type, "field 'llSaleType'");
    unbinder.llSaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_system_name, "field 'tvSystemName'");
    target.tvSystemName = finder.castView(view, com.dorronor.shbbiz.R.id.tv_system_name, "field 'tvSystemName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_goods_desc, "field 'etGoodsDesc'");
    target.etGoodsDesc = finder.castView(view, com.dorronor.shbbiz.R.id.et_goods_desc, "field 'etGoodsDesc'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
    target.tvCustomerStore = finder.castView(view, com.dorronor.shbbiz.R.id.tv_customer_store, "field 'tvCustomerStore'");
    unbinder.tvCustomerStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both stock-type views route to onClick, where tapping one disables it and enables the other.
    // That enabled state is how the activity records the chosen stock type.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
    target.tvInfinityStore = finder.castView(view, com.dorronor.shbbiz.R.id.tv_infinity_store, "field 'tvInfinityStore'");
    unbinder.tvInfinityStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_confirm's tap is what starts the create or update request in the activity.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, com.dorronor.shbbiz.R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_must_select, "field 'tbMustSelect'");
    target.tbMustSelect = finder.castView(view, com.dorronor.shbbiz.R.id.tb_must_select, "field 'tbMustSelect'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_hot_select, "field 'tbHotSelect'");
    target.tbHotSelect = finder.castView(view, com.dorronor.shbbiz.R.id.tb_hot_select, "field 'tbHotSelect'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_recommend, "field 'tbRecommend'");
    target.tbRecommend = finder.castView(view, com.dorronor.shbbiz.R.id.tb_recommend, "field 'tbRecommend'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = finder.castView(view, com.dorronor.shbbiz.R.id.ll_price, "field 'llPrice'");
    unbinder.llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_package_price, "field 'llPackagePrice' and method 'onClick'");
    target.llPackagePrice = finder.castView(view, com.dorronor.shbbiz.R.id.ll_package_price, "field 'llPackagePrice'");
    unbinder.llPackagePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only. No activity field receives title_back or rl_system_select, so the
    // unbinder's references are the only ones kept for clearing their listeners.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rl_system_select, "method 'onClick'");
    unbinder.rlSystemSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned to the caller of ButterKnife.bind. That caller must keep it to call unbind, because
    // nothing else holds the views that carry listeners.
    return unbinder;
  }

  /**
   * The single place the unbinder is built. A subclass binder can override it to return an
   * InnerUnbinder subclass that adds cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind. Views bound only as fields are not
   * stored here, because nulling the field is all their cleanup needs.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.AddOutDeliverProductActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how a repeated unbind is detected.
     */
    private T target;

    View ivAddPhotoView;

    View rlProductSelectView;

    View rightTvView;

    View llSaleTypeView;

    View tvCustomerStoreView;

    View tvInfinityStoreView;

    View btConfirmView;

    View llPriceView;

    View llPackagePriceView;

    View titleBackView;

    View rlSystemSelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of running unbind(T) on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the hook, so the hook still receives the activity. After this the
      // unbinder no longer references the activity.
      target = null;
    }

    /**
     * Mirrors bind in the same order, removing each listener from its stored view and nulling each
     * field. After this the activity's view fields are null, so activity code must not read them
     * once bindings are cleared.
     */
    protected void unbind(T target) {
      target.titleName = null;
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.tvSelectedClassify = null;
      rlProductSelectView.setOnClickListener(null);
      target.rlProductSelect = null;
      target.tbOnsaleSelect = null;
      target.etKuCun = null;
      target.etLineNum = null;
      target.etSalePrice = null;
      target.etGroupPrice = null;
      rightTvView.setOnClickListener(null);
      target.titleRight = null;
      target.llKu = null;
      target.tvSaleType = null;
      llSaleTypeView.setOnClickListener(null);
      target.llSaleType = null;
      target.tvSystemName = null;
      target.etGoodsDesc = null;
      tvCustomerStoreView.setOnClickListener(null);
      target.tvCustomerStore = null;
      tvInfinityStoreView.setOnClickListener(null);
      target.tvInfinityStore = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.tbMustSelect = null;
      target.tbHotSelect = null;
      target.tbRecommend = null;
      llPriceView.setOnClickListener(null);
      target.llPrice = null;
      llPackagePriceView.setOnClickListener(null);
      target.llPackagePrice = null;
      // These two views have no activity field, so only their listeners are cleared.
      titleBackView.setOnClickListener(null);
      rlSystemSelectView.setOnClickListener(null);
    }
  }
}

/*
 * Binds the views and click handlers of ShopBasicInfoActivity through ButterKnife. bind looks up
 * each required view in source, casts it into the matching field of the target, and sends clicks
 * on six views to target.onClick through a DebouncingOnClickListener. Each view that gets a
 * listener is also kept in an InnerUnbinder, which bind returns. Calling unbind on that object
 * nulls the target's fields and removes those listeners, and a second call throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.RoundImageView;
import com.kuaidian.waimaibiz.R;

public class ShopBasicInfoActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.ShopBasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be stored in it as soon as it is
    // bound; createUnbinder is the hook a subclass overrides to return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message built from the quoted description when the id is
    // absent from source, and castView converts the view to the field's declared type. title_name
    // and title_back come from the imported R class, while the other ids come from
    // com.dorronor.shbbiz.R, as in the activity's annotations.
    target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_shop_name, "field 'tvShopName'"), com.dorronor.shbbiz.R.id.tv_shop_name, "field 'tvShopName'");
    target.ivShopTag = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_shop_tag, "field 'ivShopTag'"), com.dorronor.shbbiz.R.id.iv_shop_tag, "field 'ivShopTag'");
    target.tvServiceMobile = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_service_mobile, "field 'tvServiceMobile'"), com.dorronor.shbbiz.R.id.tv_service_mobile, "field 'tvServiceMobile'");
    // tvSystemName is bound to tv_shop_cate and tvShopAddress to et_shop_address; the activity's
    // annotations pair them the same way.
    target.tvSystemName = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_shop_cate, "field 'tvSystemName'"), com.dorronor.shbbiz.R.id.tv_shop_cate, "field 'tvSystemName'");
    target.tvShopAddress = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_shop_address, "field 'tvShopAddress'"), com.dorronor.shbbiz.R.id.et_shop_address, "field 'tvShopAddress'");
    target.tvPayType = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'"), com.dorronor.shbbiz.R.id.tv_pay_type, "field 'tvPayType'");
    target.tvSendTime = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_time, "field 'tvSendTime'"), com.dorronor.shbbiz.R.id.tv_send_time, "field 'tvSendTime'");
    target.etDeclare = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_declare, "field 'etDeclare'"), com.dorronor.shbbiz.R.id.et_declare, "field 'etDeclare'");
    target.tbZiti = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_ziti, "field 'tbZiti'"), com.dorronor.shbbiz.R.id.tb_ziti, "field 'tbZiti'");
    target.tbZeroZiti = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_zero_ziti, "field 'tbZeroZiti'"), com.dorronor.shbbiz.R.id.tb_zero_ziti, "field 'tbZeroZiti'");
    target.tvOrderTime = finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.shbbiz.R.id.tv_order_time, "field 'tvOrderTime'");
    // One local is reused for every clickable view. Each view is stored in its own unbinder field
    // before its listener is set, so that unbind can later clear that listener.
    View view;
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_order_time, "field 'llOrderTime' and method 'onClick'");
    target.llOrderTime = finder.castView(view, com.dorronor.shbbiz.R.id.ll_order_time, "field 'llOrderTime'");
    unbinder.view2131296882 = view;
    // DebouncingOnClickListener forwards a click to doClick and drops further clicks until it
    // re-enables, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.zhuxiao, "field 'zhuxiao' and method 'onClick'");
    target.zhuxiao = finder.castView(view, com.dorronor.shbbiz.R.id.zhuxiao, "field 'zhuxiao'");
    unbinder.view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_commit, title_back, ll_pay_type and ll_send_time have no field in the target; they are
    // looked up only so that the listener can be attached.
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_commit, "method 'onClick'");
    unbinder.view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_pay_type, "method 'onClick'");
    unbinder.view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_send_time, "method 'onClick'");
    unbinder.view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Create the unbinder object. Override to create a subclass. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder. Override for more advanced unbinding needs. */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.ShopBasicInfoActivity> implements Unbinder {
    /**
     * Set to null by the first unbind call, so its null value marks bindings that are already
     * cleared.
     */
    private T target;

    View view2131296882;
    View view2131297814;
    View view2131296369;
    View view2131297373;
    View view2131296885;
    View view2131296913;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading the field into a local and nulling it after the work makes a repeated unbind throw
      // instead of touching the activity again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The listeners capture the target, so clearing them on the stored views drops the views' hold
     * on the activity along with the field references.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      target.tvServiceMobile = null;
      target.tvSystemName = null;
      target.tvShopAddress = null;
      target.tvPayType = null;
      target.tvSendTime = null;
      target.etDeclare = null;
      target.tbZiti = null;
      target.tbZeroZiti = null;
      target.tvOrderTime = null;
      view2131296882.setOnClickListener(null);
      target.llOrderTime = null;
      view2131297814.setOnClickListener(null);
      target.zhuxiao = null;
      view2131296369.setOnClickListener(null);
      view2131297373.setOnClickListener(null);
      view2131296885.setOnClickListener(null);
      view2131296913.setOnClickListener(null);
    }
  }
}

/*
 * Connects a MineFragment's widget fields and handlers to the views found in a given source, and
 * returns an Unbinder that later undoes the link. bind looks up each id through the Finder, casts
 * the view to the field's type and assigns it. For views that also carry a handler, it installs a
 * listener that forwards to target.onClick or target.onCheckChanged, and it records that view on
 * the InnerUnbinder. The unbinder holds the target until unbind, which nulls the fields and
 * detaches the recorded listeners; a second unbind throws. createUnbinder is the overridable hook
 * that supplies the unbinder before any view is bound.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception carrying this description when the id is absent
    // from the source, so every view listed here must exist in the layout or binding stops.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'");
    target.ivMessageShow = finder.castView(view, R.id.iv_message_show, "field 'ivMessageShow'");
    // This view is both a field and a click target, which is why its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClick'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // Kept on the unbinder because the target field is nulled on unbind, and the listener must
    // still be reachable to be detached.
    unbinder.tvStatusView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    target.tbAutoReceive = finder.castView(view, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    view = finder.findRequiredView(source, R.id.tb_shoudong_receive, "field 'tbShoudongReceive'");
    target.tbShoudongReceive = finder.castView(view, R.id.tb_shoudong_receive, "field 'tbShoudongReceive'");
    view = finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'");
    target.tbSet = finder.castView(view, R.id.tb_set, "field 'tbSet'");
    // The listener below is set through a CompoundButton cast, so the view with this id must be a
    // CompoundButton or binding throws a ClassCastException.
    view = finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'");
    target.tbScreenLongLight = finder.castView(view, R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    unbinder.tbScreenLongLightView = view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.l_protocol, "field 'lProtocol' and method 'onClick'");
    target.lProtocol = finder.castView(view, R.id.l_protocol, "field 'lProtocol'");
    unbinder.lProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yinsi, "field 'lYinsi' and method 'onClick'");
    target.lYinsi = finder.castView(view, R.id.l_yinsi, "field 'lYinsi'");
    unbinder.lYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings install no listener and are not recorded on the unbinder; unbind just
    // nulls the field.
    view = finder.findRequiredView(source, R.id.dianchi, "field 'dianchi'");
    target.dianchi = finder.castView(view, R.id.dianchi, "field 'dianchi'");
    view = finder.findRequiredView(source, R.id.houtai, "field 'houtai'");
    target.houtai = finder.castView(view, R.id.houtai, "field 'houtai'");
    view = finder.findRequiredView(source, R.id.tb_xiaoxi, "field 'tb_xiaoxi'");
    target.tb_xiaoxi = finder.castView(view, R.id.tb_xiaoxi, "field 'tb_xiaoxi'");
    view = finder.findRequiredView(source, R.id.tb_xiaoxi_xitong, "field 'tb_xiaoxi_xitong'");
    target.tb_xiaoxi_xitong = finder.castView(view, R.id.tb_xiaoxi_xitong, "field 'tb_xiaoxi_xitong'");
    view = finder.findRequiredView(source, R.id.kaiqitext1, "field 'kaiqitext1'");
    target.kaiqitext1 = finder.castView(view, R.id.kaiqitext1, "field 'kaiqitext1'");
    view = finder.findRequiredView(source, R.id.kaiqitext2, "field 'kaiqitext2'");
    target.kaiqitext2 = finder.castView(view, R.id.kaiqitext2, "field 'kaiqitext2'");
    // Click-only views have no field on the target, so the unbinder's reference is the only one
    // kept for later detaching.
    view = finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    unbinder.llBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    unbinder.llPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    unbinder.llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    unbinder.llUseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    unbinder.llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    unbinder.btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    unbinder.llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overriding this lets a subclass supply its own InnerUnbinder, for example one that clears more
   * state in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.fragment.MineFragment> implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
     */
    private T target;

    View tvStatusView;

    View tbScreenLongLightView;

    View lProtocolView;

    View lYinsiView;

    View llBaseInfoView;

    View llPrintSetView;

    View llMyMessageView;

    View llUseDescView;

    View llVersionView;

    View btBackView;

    View llPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind twice is treated as a caller error rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if clearing throws, the target stays set.
      this.target = null;
    }

    /**
     * Each listener is detached through the view recorded during bind, because some of those views
     * have no target field and the others have their field nulled here.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      tvStatusView.setOnClickListener(null);
      target.tvStatus = null;
      target.tbAutoReceive = null;
      target.tbShoudongReceive = null;
      target.tbSet = null;
      ((android.widget.CompoundButton) tbScreenLongLightView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      lProtocolView.setOnClickListener(null);
      target.lProtocol = null;
      lYinsiView.setOnClickListener(null);
      target.lYinsi = null;
      target.dianchi = null;
      target.houtai = null;
      target.tb_xiaoxi = null;
      target.tb_xiaoxi_xitong = null;
      target.kaiqitext1 = null;
      target.kaiqitext2 = null;
      // The remaining views were bound for clicks only, so removing the listener is all there is
      // to undo.
      llBaseInfoView.setOnClickListener(null);
      llPrintSetView.setOnClickListener(null);
      llMyMessageView.setOnClickListener(null);
      llUseDescView.setOnClickListener(null);
      llVersionView.setOnClickListener(null);
      btBackView.setOnClickListener(null);
      llPhoneView.setOnClickListener(null);
    }
  }
}

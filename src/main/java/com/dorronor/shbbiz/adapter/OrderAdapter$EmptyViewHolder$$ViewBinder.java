/*
 * Looks up twelve views of the empty-order item layout and stores each one in a field of the
 * empty-state holder, then hands back an unbinder that clears those fields. bind must run first,
 * and its returned unbinder is the only handle that can later clear the fields. Each lookup is
 * required, so a layout missing any of these ids fails at bind time rather than leaving a null
 * field behind.
 */
package com.dorronor.shbbiz.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * The type bound lets subclasses of the empty holder reuse this binder, since only the declared
 * fields are touched.
 */
public class OrderAdapter$EmptyViewHolder$$ViewBinder<T extends OrderAdapter.EmptyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a lookup throws, the fields already assigned
    // stay set and this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field text is only used in the error raised when the id is absent or the view
    // cannot be cast to the field's type.
    target.btReload = finder.castView(finder.findRequiredView(source, R.id.bt_reload, "field 'btReload'"), R.id.bt_reload, "field 'btReload'");
    target.ivAutoReceiveOrder = finder.castView(finder.findRequiredView(source, R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'"), R.id.iv_auto_receive_order, "field 'ivAutoReceiveOrder'");
    target.ivPrintTag = finder.castView(finder.findRequiredView(source, R.id.iv_print_tag, "field 'ivPrintTag'"), R.id.iv_print_tag, "field 'ivPrintTag'");
    target.tvVoiceIgnore = finder.castView(finder.findRequiredView(source, R.id.tv_voice_ignore, "field 'tvVoiceIgnore'"), R.id.tv_voice_ignore, "field 'tvVoiceIgnore'");
    target.tvPrintSetting = finder.castView(finder.findRequiredView(source, R.id.tv_print_setting, "field 'tvPrintSetting'"), R.id.tv_print_setting, "field 'tvPrintSetting'");
    target.tvPrintIgnore = finder.castView(finder.findRequiredView(source, R.id.tv_print_ignore, "field 'tvPrintIgnore'"), R.id.tv_print_ignore, "field 'tvPrintIgnore'");
    target.tvPushIgnore = finder.castView(finder.findRequiredView(source, R.id.tv_push_ignore, "field 'tvPushIgnore'"), R.id.tv_push_ignore, "field 'tvPushIgnore'");
    target.tvPushSetting = finder.castView(finder.findRequiredView(source, R.id.tv_push_setting, "field 'tvPushSetting'"), R.id.tv_push_setting, "field 'tvPushSetting'");
    target.clPush = finder.castView(finder.findRequiredView(source, R.id.cl_push, "field 'clPush'"), R.id.cl_push, "field 'clPush'");
    target.clPrint = finder.castView(finder.findRequiredView(source, R.id.cl_print, "field 'clPrint'"), R.id.cl_print, "field 'clPrint'");
    target.clVoice = finder.castView(finder.findRequiredView(source, R.id.cl_voice, "field 'clVoice'"), R.id.cl_voice, "field 'clVoice'");
    target.cvSetting = finder.castView(finder.findRequiredView(source, R.id.cv_setting, "field 'cvSetting'"), R.id.cv_setting, "field 'cvSetting'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can supply its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind, so it keeps the holder reachable no longer than
   * needed.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.EmptyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after its fields are nulled, so an exception inside unbind(T) leaves
      // a later retry possible.
      this.target = null;
    }

    protected void unbind(T target) {
      target.btReload = null;
      target.ivAutoReceiveOrder = null;
      target.ivPrintTag = null;
      target.tvVoiceIgnore = null;
      target.tvPrintSetting = null;
      target.tvPrintIgnore = null;
      target.tvPushIgnore = null;
      target.tvPushSetting = null;
      target.clPush = null;
      target.clPrint = null;
      target.clVoice = null;
      target.cvSetting = null;
    }
  }
}

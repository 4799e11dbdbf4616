/*
 * Finds CropActivity's crop view and its two image buttons in the source by resource id and casts
 * each one into the matching field of the target. It returns an InnerUnbinder that later clears
 * those fields. Each lookup passes a field description so that a missing view can be reported by
 * name.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;
import com.steelkiwi.cropiwa.CropIwaView;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ciCrop = finder.castView(finder.findRequiredView(source, R.id.ci_crop, "field 'ciCrop'"), R.id.ci_crop, "field 'ciCrop'");
    target.ivBack = finder.castView(finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.iv_back, "field 'ivBack'"), com.kuaidian.waimaibiz.R.id.iv_back, "field 'ivBack'");
    target.ivDone = finder.castView(finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'"), R.id.iv_done, "field 'ivDone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CropActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is set to null after the first call, so a second call
      // throws rather than touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields need resetting here, because bind attaches no listeners for this screen.
     */
    protected void unbind(T target) {
      target.ciCrop = null;
      target.ivBack = null;
      target.ivDone = null;
    }
  }
}

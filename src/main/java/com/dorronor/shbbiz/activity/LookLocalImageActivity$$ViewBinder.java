/*
 * Connects a LookLocalImageActivity's pager field to the view with id look_img_pager and returns
 * an Unbinder that clears it. bind creates the unbinder, then looks up the required view in
 * source, casts it and writes it into the target's field; the unbinder holds the target only until
 * its first unbind.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class LookLocalImageActivity$$ViewBinder<T extends LookLocalImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LookLocalImageActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.lookImgPager = finder.castView(finder.<View>findRequiredView(source, R.id.look_img_pager, "field 'lookImgPager'"), R.id.look_img_pager, "field 'lookImgPager'");
    return unbinder;
  }

  protected LookLocalImageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LookLocalImageActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookLocalImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After one unbind the stored target is null, so a repeated call throws here instead of
      // running the field clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.lookImgPager = null;
    }
  }
}

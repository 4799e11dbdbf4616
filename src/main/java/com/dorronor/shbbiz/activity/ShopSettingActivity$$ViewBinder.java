/*
 * Binds ShopSettingActivity's views and click handlers. bind looks up each required view in
 * source, casts six TextViews into the target's fields (tvPush among them), and sends clicks on
 * seven views to target.onClick through debouncing listeners. Each clickable view is also stored
 * in an InnerUnbinder. Its unbind later nulls the target's fields and detaches those listeners.
 * The unbinder can run only once; a second unbind throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
    // subclass that clears extra bindings.
    ShopSettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure; castView then casts to the field's declared type.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvIdentityStatus = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_identity_status, "field 'tvIdentityStatus'"), com.dorronor.shbbiz.R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvBusinessStatus = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_business_status, "field 'tvBusinessStatus'"), com.dorronor.shbbiz.R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvCateringStatus = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_catering_status, "field 'tvCateringStatus'"), com.dorronor.shbbiz.R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvAlbum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_album, "field 'tvAlbum'"), com.dorronor.shbbiz.R.id.tv_album, "field 'tvAlbum'");
    View view;
    // tv_push is both a field and a click target, so the one view found here is cast into the
    // field and also kept for removing its listener later.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_push, "field 'tvPush' and method 'onClick'");
    target.tvPush = finder.castView(view, com.dorronor.shbbiz.R.id.tv_push, "field 'tvPush'");
    unbinder.pushView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back is only a click target, not a field; the unbinder keeps it solely so its listener
    // can be removed.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_verify_identity, "method 'onClick'");
    unbinder.verifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_business_license, "method 'onClick'");
    unbinder.businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_catering_license, "method 'onClick'");
    unbinder.cateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_album, "method 'onClick'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_bulletin, "method 'onClick'");
    unbinder.bulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only object that holds these views for later listener removal.
    return unbinder;
  }

  protected ShopSettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShopSettingActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and every view that got a listener, since those views are not all
   * reachable from target fields.
   */
  protected static class InnerUnbinder<T extends ShopSettingActivity> implements Unbinder {
    private T target;

    View pushView;

    View titleBackView;

    View verifyIdentityView;

    View businessLicenseView;

    View cateringLicenseView;

    View albumView;

    View bulletinView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading into a local and nulling the field after unbinding makes this one-shot: a second
      // call sees null and throws IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this overload to clear more bindings; listeners are removed through
     * the stored views, not through target fields, because those fields are being nulled.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvIdentityStatus = null;
      target.tvBusinessStatus = null;
      target.tvCateringStatus = null;
      target.tvAlbum = null;
      pushView.setOnClickListener(null);
      target.tvPush = null;
      titleBackView.setOnClickListener(null);
      verifyIdentityView.setOnClickListener(null);
      businessLicenseView.setOnClickListener(null);
      cateringLicenseView.setOnClickListener(null);
      albumView.setOnClickListener(null);
      bulletinView.setOnClickListener(null);
    }
  }
}

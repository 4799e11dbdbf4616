/*
 * Binds ShopingActivity's views. bind casts the title and phone TextViews and the password
 * ClearEditText into the target, then sends clicks on the back and login views to target.onClick
 * through debouncing listeners. The unbinder keeps those two clickable views so it can null the
 * fields and detach the listeners. Unbinding works once; a second call throws
 * IllegalStateException.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.ClearEditText;
import com.kuaidian.waimaibiz.R;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ShopingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvLoginPhone = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_login_phone, "field 'tvLoginPhone'"), com.dorronor.shbbiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
    // castView here checks against ClearEditText, the declared type of etLoginUserPwd, so the
    // layout view must be that widget.
    target.etLoginUserPwd = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), com.dorronor.shbbiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_login, "method 'onClick'");
    // The login button is not a field; it is stored only so its listener can be removed on unbind.
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ShopingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShopingActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Nulling target after unbind is what makes a repeated unbind throw instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The listeners are removed through the stored views because neither clickable view is kept in
     * a target field.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvLoginPhone = null;
      target.etLoginUserPwd = null;
      titleBackView.setOnClickListener(null);
      loginView.setOnClickListener(null);
    }
  }
}

/*
 * Connects a ForgetPasswordActivity to its layout. bind finds each required view by id and casts
 * the ones that have fields into the activity. Clicks on the obtain-code, back and confirm views
 * go to the activity's onClick, which switches on the view id. The returned InnerUnbinder keeps
 * those three views so unbind can remove their listeners and null every field, and it works only
 * once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each findRequiredView call fails with its description string when the id is missing from the
    // layout.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etUserPhone = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_user_phone, "field 'etUserPhone'"), com.dorronor.shbbiz.R.id.et_user_phone, "field 'etUserPhone'");
    target.etVerifyCode = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_verify_code, "field 'etVerifyCode'"), com.dorronor.shbbiz.R.id.et_verify_code, "field 'etVerifyCode'");
    View view;
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, com.dorronor.shbbiz.R.id.bt_obtain_code, "field 'btObtainCode'");
    // The clickable views are kept on the unbinder because unbind must still reach them after the
    // activity fields are cleared, and two of them have no field at all.
    unbinder.obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginUserPwd = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), com.dorronor.shbbiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    // The back and confirm views are bound only to onClick, so no activity field holds them.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View obtainCodeView;

    View backView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling it a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The title and the three edit texts have no listener to remove, so only their fields are
     * nulled.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etUserPhone = null;
      target.etVerifyCode = null;
      obtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      backView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}

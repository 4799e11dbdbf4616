/*
 * Wires a UnitSelectDialog's name label, two divider views, cancel and confirm buttons and option
 * wheel for Butter Knife. It sends both buttons' clicks to the dialog's onViewClicked. The
 * returned InnerUnbinder keeps the two clickable views so unbind can clear their listeners before
 * nulling every bound field.
 */
package com.dorronor.shbbiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.pickerview.lib.WheelView;
import com.kuaidian.waimaibiz.R;

public class UnitSelectDialog$$ViewBinder<T extends UnitSelectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // tv_name and tv_cancel resolve through the imported R while the other ids use
    // com.dorronor.shbbiz.R. Each id must be present in the layout, or findRequiredView fails with
    // the quoted text.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.divider1, "field 'divider1'");
    // The dividers are plain View fields, so the found view is stored without castView.
    target.divider1 = view;
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // doClick forwards to onViewClicked, which picks cancel or confirm by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, com.dorronor.shbbiz.R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the wheel here; UnitSelectDialog.initView sets one after binding.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.wv_option, "field 'wvOption'");
    target.wvOption = finder.castView(view, com.dorronor.shbbiz.R.id.wv_option, "field 'wvOption'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UnitSelectDialog> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first clear, so any second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvName = null;
      target.divider1 = null;
      target.divider2 = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.wvOption = null;
    }
  }
}

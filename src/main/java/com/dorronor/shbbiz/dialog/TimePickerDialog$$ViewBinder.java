/*
 * Wires a TimePickerDialog's views for Butter Knife. bind looks up the cancel and confirm text
 * views and the four wheel views in the source and stores them on the dialog's fields. It sends
 * both text views' clicks to the dialog's onViewClicked. It returns an InnerUnbinder that keeps
 * the two clickable views, so unbind can detach their listeners and then null every bound field.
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

public class TimePickerDialog$$ViewBinder<T extends TimePickerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when no view carries the id, so the
    // message names the field or method that lacked its view.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm id comes from com.dorronor.shbbiz.R while cancel comes from the imported R; each
    // must match an id in the inflated layout.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, com.dorronor.shbbiz.R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheels get no listener here; TimePickerDialog.initView attaches its own selection
    // listeners after binding has filled these fields.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.wv_hour1, "field 'wvHour1'");
    target.wvHour1 = finder.castView(view, com.dorronor.shbbiz.R.id.wv_hour1, "field 'wvHour1'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.wv_minute1, "field 'wvMinute1'");
    target.wvMinute1 = finder.castView(view, com.dorronor.shbbiz.R.id.wv_minute1, "field 'wvMinute1'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.wv_hour2, "field 'wvHour2'");
    target.wvHour2 = finder.castView(view, com.dorronor.shbbiz.R.id.wv_hour2, "field 'wvHour2'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.wv_minute2, "field 'wvMinute2'");
    target.wvMinute2 = finder.castView(view, com.dorronor.shbbiz.R.id.wv_minute2, "field 'wvMinute2'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TimePickerDialog> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can still reach these views to clear their listeners while it nulls the
     * dialog's fields.
     */
    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first clear, so any second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.wvHour1 = null;
      target.wvMinute1 = null;
      target.wvHour2 = null;
      target.wvMinute2 = null;
    }
  }
}

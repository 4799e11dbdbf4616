/*
 * Binds the printer-settings screen's views to BluPrintSetActivity. Two labels are looked up and
 * cast onto the activity's fields. Three clickable views each get a debounced listener that
 * forwards to the activity's single onClick, which tells them apart by view id. The returned
 * InnerUnbinder holds the target and the click-only views so unbind can clear the fields and
 * listeners later. bind needs the layout already inflated, because findRequiredView throws when a
 * view is missing.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class BluPrintSetActivity$$ViewBinder<T extends BluPrintSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass of this binder can supply its own InnerUnbinder
    // subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.<View>findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.printerNum = finder.castView(finder.<View>findRequiredView(source, com.dorronor.shbbiz.R.id.printer_num, "field 'printerNum'"), com.dorronor.shbbiz.R.id.printer_num, "field 'printerNum'");
    // Views bound only for clicks have no field on the activity, so they are kept on the unbinder
    // for listener removal.
    unbinder.titleBack = finder.<View>findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap on plus or minus counts
    // once.
    unbinder.titleBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.printerSub = finder.<View>findRequiredView(source, com.dorronor.shbbiz.R.id.printer_sub, "method 'onClick'");
    unbinder.printerSub.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.printerAdd = finder.<View>findRequiredView(source, com.dorronor.shbbiz.R.id.printer_add, "method 'onClick'");
    unbinder.printerAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BluPrintSetActivity> implements Unbinder {
    private T target;

    View titleBack;

    View printerSub;

    View printerAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, and nulling the target afterwards is what makes that check work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The three views are dereferenced without null checks, so this relies on bind having
     * finished.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.printerNum = null;

      titleBack.setOnClickListener(null);
      printerSub.setOnClickListener(null);
      printerAdd.setOnClickListener(null);
    }
  }
}

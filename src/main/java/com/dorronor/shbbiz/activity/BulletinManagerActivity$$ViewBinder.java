/*
 * Wires the announcement-edit screen's views to BulletinManagerActivity. The title label and the
 * edit box are cast onto the activity's fields. The edit box, back button and commit button each
 * get a debounced listener that forwards to the activity's onClick. The edit box is looked up once
 * and serves both as a field and as a click source, so its view is also saved on the unbinder.
 * unbind clears the fields and listeners and may run only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class BulletinManagerActivity$$ViewBinder<T extends BulletinManagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.<View>findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    // One lookup serves both the field binding and the click binding. The description names both,
    // so a missing-view error covers each use.
    view = finder.<View>findRequiredView(source, com.dorronor.shbbiz.R.id.et_declare, "field 'etDeclare' and method 'onClick'");
    target.etDeclare = finder.castView(view, com.dorronor.shbbiz.R.id.et_declare, "field 'etDeclare'");
    // Saved separately so unbind can still remove the listener after the activity's etDeclare
    // field is nulled.
    unbinder.etDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.titleBack = finder.<View>findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btCommit = finder.<View>findRequiredView(source, com.dorronor.shbbiz.R.id.bt_commit, "method 'onClick'");
    unbinder.btCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BulletinManagerActivity> implements Unbinder {
    private T target;

    View etDeclareView;

    View titleBack;

    View btCommit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind twice throws; the target is nulled only after the fields and listeners are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The saved views are dereferenced directly, so this assumes bind completed for all three.
     */
    protected void unbind(T target) {
      target.titleName = null;

      etDeclareView.setOnClickListener(null);
      target.etDeclare = null;
      titleBack.setOnClickListener(null);
      btCommit.setOnClickListener(null);
    }
  }
}

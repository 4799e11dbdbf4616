/*
 * Binds EditorSendTimeActivity's views with the ButterKnife library. bind looks up three text
 * fields by id and stores them on the activity, then attaches click listeners to four views that
 * all forward to the activity's single onClick. The views that carry only listeners are kept in an
 * InnerUnbinder, which bind returns so that unbind can later clear the activity's fields and
 * detach those listeners. Every lookup is required, so bind must run after the layout is set.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class EditorSendTimeActivity$$ViewBinder<T extends EditorSendTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the listener-only views below can be recorded on it as they
    // are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error carrying the given description if the id is missing from
    // source, so a layout lacking any of these views fails here rather than later.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Each click passes through the debouncing listener before reaching onClick, which chooses the
    // action by view id.
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.btKeepView = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_keep, "method 'onClick'");
    unbinder.btKeepView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.llStartTimeView = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_start_time, "method 'onClick'");
    unbinder.llStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.llEndTimeView = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_end_time, "method 'onClick'");
    unbinder.llEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditorSendTimeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btKeepView;

    View llStartTimeView;

    View llEndTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvStartTime = null;
      target.tvEndTime = null;

      titleBackView.setOnClickListener(null);
      btKeepView.setOnClickListener(null);
      llStartTimeView.setOnClickListener(null);
      llEndTimeView.setOnClickListener(null);
    }
  }
}

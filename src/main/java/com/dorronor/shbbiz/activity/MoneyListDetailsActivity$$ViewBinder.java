/*
 * Connects a MoneyListDetailsActivity to its layout. bind looks up each required view by id, casts
 * it into the matching activity field, and wires the back button to the activity's onClick. The
 * returned InnerUnbinder keeps that button so unbind can later detach its listener and clear the
 * fields. bind must run after the layout is set, and unbind succeeds only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class MoneyListDetailsActivity$$ViewBinder<T extends MoneyListDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back button view can be stored on it while its listener
    // is attached.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent and uses the description string in its
    // message, so a layout missing any of these views fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, com.dorronor.shbbiz.R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, com.dorronor.shbbiz.R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.dorronor.shbbiz.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.castView(view, com.dorronor.shbbiz.R.id.tv_notes, "field 'tvNotes'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewBinding.titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press of the back button reaches
    // the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoneyListDetailsActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the first call, so a second call finds null and throws instead of
     * touching a released activity.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every view field that bind set and removes the back button's listener, since that
     * anonymous listener holds a reference to the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvNotes = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
    }
  }
}

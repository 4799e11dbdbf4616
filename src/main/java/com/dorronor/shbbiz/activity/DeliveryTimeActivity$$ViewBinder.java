/*
 * Binds a DeliveryTimeActivity's view fields and click handlers from a source view tree, and
 * returns an object that undoes the binding. Each id is looked up through the Finder with a
 * description string, cast to the field's type and assigned to the target. Three views (add_time,
 * title_back and bt_commit) get a listener that forwards every click to target.onViewClicked,
 * which tells them apart by id. Those views are also recorded on the returned InnerUnbinder so
 * their listeners can be detached later. bind must run before the activity reads its view fields,
 * and unbind may run only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class DeliveryTimeActivity$$ViewBinder<T extends DeliveryTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.llAllPeriod = (LinearLayout) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_all_period, "field 'llAllPeriod'"), com.dorronor.shbbiz.R.id.ll_all_period, "field 'llAllPeriod'");
    target.multiStateView = (SimpleMultiStateView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.shbbiz.R.id.multi_state_view, "field 'multiStateView'");
    // One lookup serves both the addTime field and the click handler, so the description names
    // both uses and a missing view reports both.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.add_time, "field 'addTime' and method 'onViewClicked'");
    target.addTime = (Button) finder.castView(view, com.dorronor.shbbiz.R.id.add_time, "field 'addTime'");
    // Kept so that unbind can clear this view's listener after the addTime field has been nulled.
    unbinder.view2131296325 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbCustomTime = (ToggleButton) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tb_custom_time, "field 'tbCustomTime'"), com.dorronor.shbbiz.R.id.tb_custom_time, "field 'tbCustomTime'");
    target.tvMark = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'"), com.dorronor.shbbiz.R.id.tv_mark, "field 'tvMark'");
    // title_back gets only a click handler and no field, so the unbinder's reference is the only
    // one kept.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    unbinder.view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_commit, "method 'onViewClicked'");
    unbinder.view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and the three views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends DeliveryTimeActivity> implements Unbinder {
    private T target;

    View view2131296325;

    View view2131297373;

    View view2131296369;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set by bind and removes all three click listeners, so the views no longer
     * call back into the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llAllPeriod = null;
      target.multiStateView = null;
      view2131296325.setOnClickListener(null);
      target.addTime = null;
      target.tbCustomTime = null;
      target.tvMark = null;
      view2131297373.setOnClickListener(null);
      view2131296369.setOnClickListener(null);
    }
  }
}

/*
 * Binds the AddOrModifyClassify screen's views to its fields and sends clicks on eight of them to
 * the target's single onViewClicked method. It returns an unbinder that later undoes both steps.
 * bind looks up each required view in the source and casts it into the matching target field. For
 * the clickable views it also records the view on the InnerUnbinder and attaches a debouncing
 * listener. Ids come from two different R classes, so each id must exist in the layout under the R
 * class used for it.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

// Generated code from Butter Knife. Do not modify!
public class AddOrModifyClassify$$ViewBinder<T extends com.dorronor.shbbiz.activity.AddOrModifyClassify> implements ViewBinder<T> {
  /**
   * The third argument to each findRequiredView call names the field and method. Butter Knife uses
   * that text in the error it raises when the id is missing from the layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept on the unbinder as well as on the target, so its listener can still be
    // removed without going through the target's field.
    unbinder.titleBackView = view;
    // The debouncing listener ignores further clicks until the main thread posts its reset, so a
    // fast double tap reaches onViewClicked only once. onViewClicked then tells the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler are not recorded on the unbinder, because
    // there is no listener to clear for them.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_classfy_name, "field 'etClassfyName'");
    target.etClassfyName = finder.castView(view, com.dorronor.shbbiz.R.id.et_classfy_name, "field 'etClassfyName'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_sort_num, "field 'etSortNum'");
    target.etSortNum = finder.castView(view, com.dorronor.shbbiz.R.id.et_sort_num, "field 'etSortNum'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_custom_display, "field 'tvCustomDisplay' and method 'onViewClicked'");
    target.tvCustomDisplay = finder.castView(view, com.dorronor.shbbiz.R.id.tv_custom_display, "field 'tvCustomDisplay'");
    unbinder.tvCustomDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_no_display, "field 'tvNoDisplay' and method 'onViewClicked'");
    target.tvNoDisplay = finder.castView(view, com.dorronor.shbbiz.R.id.tv_no_display, "field 'tvNoDisplay'");
    unbinder.tvNoDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_all_display, "field 'tvAllDisplay' and method 'onViewClicked'");
    target.tvAllDisplay = finder.castView(view, com.dorronor.shbbiz.R.id.tv_all_display, "field 'tvAllDisplay'");
    unbinder.tvAllDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name bt_save differs in style from the unbinder's btSaveView. unbind uses
    // btSaveView to clear the listener and bt_save to clear the field.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = finder.castView(view, com.dorronor.shbbiz.R.id.bt_save, "field 'bt_save'");
    unbinder.btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.textView17, "field 'textView17'");
    target.textView17 = finder.castView(view, com.dorronor.shbbiz.R.id.textView17, "field 'textView17'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.constraintLayout, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, com.dorronor.shbbiz.R.id.constraintLayout, "field 'constraintLayout'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    return unbinder;
  }

  /**
   * Each bind call gets its own unbinder, which holds a reference to that target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, along with the eight views that were given click
   * listeners.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.AddOrModifyClassify> implements Unbinder {
    private T target;

    View titleBackView;

    View rightTvView;

    View tvCustomDisplayView;

    View tvNoDisplayView;

    View tvAllDisplayView;

    View tvStartTimeView;

    View tvEndTimeView;

    View btSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target already null and throws, so each unbinder can be used only once.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the field reset, and that is what makes the null check above
      // detect a repeated call.
      target = null;
    }

    /**
     * Each clickable view has its listener removed through the stored view before the matching
     * field is nulled. All thirteen fields bound in bind are set back to null here.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.etClassfyName = null;
      target.etSortNum = null;
      tvCustomDisplayView.setOnClickListener(null);
      target.tvCustomDisplay = null;
      tvNoDisplayView.setOnClickListener(null);
      target.tvNoDisplay = null;
      tvAllDisplayView.setOnClickListener(null);
      target.tvAllDisplay = null;
      tvStartTimeView.setOnClickListener(null);
      target.tvStartTime = null;
      tvEndTimeView.setOnClickListener(null);
      target.tvEndTime = null;
      btSaveView.setOnClickListener(null);
      target.bt_save = null;
      target.textView17 = null;
      target.constraintLayout = null;
      target.titleName = null;
    }
  }
}

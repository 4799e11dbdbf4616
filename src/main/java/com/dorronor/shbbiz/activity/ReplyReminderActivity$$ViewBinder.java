/*
 * Binds the reply-reminder screen's views into the activity's fields. It routes taps on the back
 * icon and the keep button to the activity's onClick, then returns an unbinder that undoes both.
 * bind looks up each required view in the source through the Finder and casts it to the field's
 * type. It stores the two clickable views in the unbinder so their listeners can be removed later.
 * Unbinding works once: the unbinder drops its target after the first call and throws on any later
 * call.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class ReplyReminderActivity$$ViewBinder<T extends ReplyReminderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, so its description names both; the
    // description is the text used in the error when the view is absent.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.rbOne = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rb_one, "field 'rbOne'"), com.dorronor.shbbiz.R.id.rb_one, "field 'rbOne'");
    target.rbTwo = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rb_two, "field 'rbTwo'"), com.dorronor.shbbiz.R.id.rb_two, "field 'rbTwo'");
    target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.radio_group, "field 'radioGroup'"), com.dorronor.shbbiz.R.id.radio_group, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = (Button) finder.castView(view, com.dorronor.shbbiz.R.id.bt_keep, "field 'btKeep'");
    // Kept here because unbind must remove this listener after the activity's field has been
    // cleared.
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reply box is bound last; the activity's radio listener writes preset texts into it.
    target.etReplyContent = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_reply_content, "field 'etReplyContent'"), com.dorronor.shbbiz.R.id.et_reply_content, "field 'etReplyContent'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; null afterwards marks the bindings as released.
     */
    private T target;

    View titleBackView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view stored in the unbinder, not through the activity's
     * field, so this works whatever the field now holds.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }
  }
}

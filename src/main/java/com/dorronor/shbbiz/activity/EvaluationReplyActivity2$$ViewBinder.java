/*
 * Binds the reply screen's views into the fields of an EvaluationReplyActivity2 and later clears
 * them. bind looks up each view by id in the source through the Finder, casts it to the field's
 * type and assigns it, then returns an unbinder that holds the target. Unbinding nulls the same
 * sixteen fields and drops the target, so the unbinder can be used only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

/**
 * Binder for one activity type; T lets a subclass of EvaluationReplyActivity2 reuse the same field
 * assignments.
 */
public class EvaluationReplyActivity2$$ViewBinder<T extends EvaluationReplyActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target it will later clear; it is returned
    // only after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout has no view with this id, and the quoted field text
    // names the field in that error. castView then checks that the view really is the field's
    // type, so a layout mismatch fails here in bind rather than later in the activity.
    target.ibBack = ((android.widget.ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'"), R.id.ib_back, "field 'ibBack'"));
    target.tvTitle = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'"));
    target.tvRightText = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'"), R.id.tv_right_text, "field 'tvRightText'"));
    target.ivHead = ((android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'"));
    target.tvName = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.tv_name, "field 'tvName'"), com.kuaidian.waimaibiz.R.id.tv_name, "field 'tvName'"));
    target.rbStar = ((androidx.appcompat.widget.AppCompatRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'"), R.id.rb_star, "field 'rbStar'"));
    target.tvEvaluation = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'"), R.id.tv_evaluation, "field 'tvEvaluation'"));
    target.rvPicture = ((androidx.recyclerview.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'"), R.id.rv_picture, "field 'rvPicture'"));
    target.tvTime = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'"));
    target.etReply = ((android.widget.EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_reply, "field 'etReply'"), R.id.et_reply, "field 'etReply'"));
    target.tvTextCount = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'"), R.id.tv_text_count, "field 'tvTextCount'"));
    target.btConfirm = ((android.widget.Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'"), R.id.bt_confirm, "field 'btConfirm'"));
    target.nsvList = ((androidx.core.widget.NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nsv_list, "field 'nsvList'"), R.id.nsv_list, "field 'nsvList'"));
    target.msvMultiple = ((me.xdj.view.SimpleMultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.msv_multiple, "field 'msvMultiple'"), R.id.msv_multiple, "field 'msvMultiple'"));
    target.contentContainer = ((androidx.constraintlayout.widget.ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'"), R.id.content_container, "field 'contentContainer'"));
    target.tag1 = ((android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'"));
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @SuppressWarnings("WeakerAccess")
  protected static class InnerUnbinder<T extends EvaluationReplyActivity2> implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity reachable after it has
      // been cleared.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the two lists must change together;
     * subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.ibBack = null;
      target.tvTitle = null;
      target.tvRightText = null;
      target.ivHead = null;
      target.tvName = null;
      target.rbStar = null;
      target.tvEvaluation = null;
      target.rvPicture = null;
      target.tvTime = null;
      target.etReply = null;
      target.tvTextCount = null;
      target.btConfirm = null;
      target.nsvList = null;
      target.msvMultiple = null;
      target.contentContainer = null;
      target.tag1 = null;
    }
  }
}

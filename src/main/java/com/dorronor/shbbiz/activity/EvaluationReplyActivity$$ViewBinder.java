/*
 * Binds EvaluationReplyActivity's views with the ButterKnife library. bind finds each required
 * view by id, casts it to its field type and assigns it to the activity, then wires the confirm
 * button and the back view to the activity's onClick. The confirm button is both a field and a
 * click target, so one lookup serves both. The InnerUnbinder keeps both clickable views so unbind
 * can detach their listeners after nulling the fields, and unbind can be called only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.GridViewForScrollView;
import com.kuaidian.waimaibiz.R;

public class EvaluationReplyActivity$$ViewBinder<T extends EvaluationReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's type and uses the description in the
    // error when they disagree, so a layout whose view has another class fails at bind time.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.ivHead = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_head, "field 'ivHead'"), com.dorronor.shbbiz.R.id.iv_head, "field 'ivHead'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_mobile, "field 'tvMobile'"), com.dorronor.shbbiz.R.id.tv_mobile, "field 'tvMobile'");
    target.rbStar = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.rb_star, "field 'rbStar'"), com.dorronor.shbbiz.R.id.rb_star, "field 'rbStar'");
    target.tvEvaContent = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_eva_content, "field 'tvEvaContent'"), com.dorronor.shbbiz.R.id.tv_eva_content, "field 'tvEvaContent'");
    target.gvPhoto = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.gv_photo, "field 'gvPhoto'"), com.dorronor.shbbiz.R.id.gv_photo, "field 'gvPhoto'");
    target.tvEvaTime = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_eva_time, "field 'tvEvaTime'"), com.dorronor.shbbiz.R.id.tv_eva_time, "field 'tvEvaTime'");
    target.etReplyContent = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_reply_content, "field 'etReplyContent'"), com.dorronor.shbbiz.R.id.et_reply_content, "field 'etReplyContent'");
    // The confirm view is looked up once and reused both for the btConfirm field and for its
    // listener, which is why its description names both the field and the method.
    View view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, com.dorronor.shbbiz.R.id.bt_confirm, "field 'btConfirm'");
    // Kept on the unbinder so unbind can still reach this view to detach its listener, independent
    // of the activity's btConfirm field.
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_tip, "field 'tvTip'"), com.dorronor.shbbiz.R.id.tv_tip, "field 'tvTip'");
    target.l_dafen = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.l_dafen, "field 'l_dafen'"), com.dorronor.shbbiz.R.id.l_dafen, "field 'l_dafen'");
    target.reply_b = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.reply_b, "field 'reply_b'"), com.dorronor.shbbiz.R.id.reply_b, "field 'reply_b'");
    target.reply_b1 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.reply_b1, "field 'reply_b1'"), com.dorronor.shbbiz.R.id.reply_b1, "field 'reply_b1'");
    target.replycontext = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.replycontext, "field 'replycontext'"), com.dorronor.shbbiz.R.id.replycontext, "field 'replycontext'");
    target.replytime = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.replytime, "field 'replytime'"), com.dorronor.shbbiz.R.id.replytime, "field 'replytime'");
    // The back view has no field on the activity, so only the unbinder holds it.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends EvaluationReplyActivity> implements Unbinder {
    private T target;

    View btConfirmView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing twice is an error: target is set to null after the first pass and checked here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.ivHead = null;
      target.tvMobile = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.etReplyContent = null;
      // The listener is removed through the unbinder's own reference, since the activity's field
      // for the same view is nulled on the next line.
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.tvTip = null;
      target.l_dafen = null;
      target.reply_b = null;
      target.reply_b1 = null;
      target.replycontext = null;
      target.replytime = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

/*
 * Wires the views of the activity to its fields and click handling, and gives back an object that
 * undoes that wiring. bind looks up each view by id in source and casts it through the finder. It
 * assigns the view to the matching field on target. For the five clickable views (back, the two
 * hours rows, the advance-order row and the submit button) it also stores the view on the unbinder
 * and attaches a click listener that forwards to target.onViewClicked. InnerUnbinder later clears
 * those listeners and nulls every field, and it allows this only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class NewYingyeActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.NewYingyeActivity> implements ViewBinder<T> {
  /**
   * The quoted description given with each lookup and cast is the text the finder uses to name the
   * field when a required view is missing or has the wrong type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creates the unbinder before any lookup so that each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup, so a clickable view has to be copied to the
    // unbinder right after its lookup, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.shopicon, "field 'shopicon'");
    target.shopicon = (ImageView) finder.castView(view, R.id.shopicon, "field 'shopicon'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    // Keeps its own reference so unbind can remove the listener from this view after the target's
    // field has been nulled.
    unbinder.backView = view;
    // The debouncing listener suppresses rapid repeat clicks. All five listeners call the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity's switch sees this view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopname, "field 'shopname'");
    target.shopname = (TextView) finder.castView(view, R.id.shopname, "field 'shopname'");
    view = finder.findRequiredView(source, R.id.yingyeiconse, "field 'yingyeiconse'");
    target.yingyeiconse = (ImageView) finder.castView(view, R.id.yingyeiconse, "field 'yingyeiconse'");
    view = finder.findRequiredView(source, R.id.yingyestatusse, "field 'yingyestatusse'");
    target.yingyestatusse = (TextView) finder.castView(view, R.id.yingyestatusse, "field 'yingyestatusse'");
    view = finder.findRequiredView(source, R.id.yingyestatussede, "field 'yingyestatussede'");
    target.yingyestatussede = (TextView) finder.castView(view, R.id.yingyestatussede, "field 'yingyestatussede'");
    view = finder.findRequiredView(source, R.id.yingyerilayout, "field 'yingyerilayout' and method 'onViewClicked'");
    target.yingyerilayout = (RelativeLayout) finder.castView(view, R.id.yingyerilayout, "field 'yingyerilayout'");
    unbinder.yingyerilayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yingyeridata, "field 'yingyeridata'");
    target.yingyeridata = (TextView) finder.castView(view, R.id.yingyeridata, "field 'yingyeridata'");
    view = finder.findRequiredView(source, R.id.yingyetimelayout, "field 'yingyetimelayout' and method 'onViewClicked'");
    target.yingyetimelayout = (RelativeLayout) finder.castView(view, R.id.yingyetimelayout, "field 'yingyetimelayout'");
    unbinder.yingyetimelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yingyetimedata, "field 'yingyetimedata'");
    target.yingyetimedata = (TextView) finder.castView(view, R.id.yingyetimedata, "field 'yingyetimedata'");
    view = finder.findRequiredView(source, R.id.yudinglayout, "field 'yudinglayout' and method 'onViewClicked'");
    target.yudinglayout = (RelativeLayout) finder.castView(view, R.id.yudinglayout, "field 'yudinglayout'");
    unbinder.yudinglayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yingdingdata, "field 'yingdingdata'");
    target.yingdingdata = (TextView) finder.castView(view, R.id.yingdingdata, "field 'yingdingdata'");
    view = finder.findRequiredView(source, R.id.subyingye, "field 'subyingye' and method 'onViewClicked'");
    target.subyingye = (Button) finder.castView(view, R.id.subyingye, "field 'subyingye'");
    unbinder.subyingyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yingyese, "field 'yingyese'");
    target.yingyese = (LinearLayout) finder.castView(view, R.id.yingyese, "field 'yingyese'");
    // The caller needs this returned object to release the bindings later; nothing else here keeps
    // it.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass of this binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the five views that carry click listeners, so they can be detached
   * regardless of the target's field state.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.NewYingyeActivity> implements Unbinder {
    private T target;

    View backView;

    View yingyerilayoutView;

    View yingyetimelayoutView;

    View yudinglayoutView;

    View subyingyeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // an already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Uses the stored view references, not the target's fields, to remove listeners. Each listener
     * is cleared before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.shopicon = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.shopname = null;
      target.yingyeiconse = null;
      target.yingyestatusse = null;
      target.yingyestatussede = null;
      yingyerilayoutView.setOnClickListener(null);
      target.yingyerilayout = null;
      target.yingyeridata = null;
      yingyetimelayoutView.setOnClickListener(null);
      target.yingyetimelayout = null;
      target.yingyetimedata = null;
      yudinglayoutView.setOnClickListener(null);
      target.yudinglayout = null;
      target.yingdingdata = null;
      subyingyeView.setOnClickListener(null);
      target.subyingye = null;
      target.yingyese = null;
    }
  }
}

/*
 * Binds the scan screen's title text and scanner view into the activity's fields. It routes taps
 * on the back icon and the manual-entry text to the activity's onClick. The two clickable views
 * are not fields of the activity, so the unbinder keeps them in order to remove their listeners
 * later. Unbinding works once; any later call throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.kuaidian.waimaibiz.R;

public class ScanOrderActivity$$ViewBinder<T extends ScanOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.zxingview = (ZXingView) finder.castView((View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.zxingview, "field 'zxingview'"), com.dorronor.shbbiz.R.id.zxingview, "field 'zxingview'");
    View view;
    // This view has no field; it is looked up only to attach the click handler, so the description
    // names just the method.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // Debounced, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also looked up only for its click handler; its tap opens the manual code entry.
    view = (View) finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_input, "method 'onClick'");
    unbinder.tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanOrderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvInputView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes any later unbind throw instead of running again.
      target = null;
    }

    /**
     * Fields are set to null and listeners are removed through the views held here, since the
     * activity has no references to them.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.zxingview = null;
      titleBackView.setOnClickListener(null);
      tvInputView.setOnClickListener(null);
    }
  }
}

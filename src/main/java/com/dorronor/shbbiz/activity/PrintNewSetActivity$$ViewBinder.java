/*
 * Connects PrintNewSetActivity's views to its fields through ButterKnife. bind looks up each
 * required view by id, casts it into the matching target field, and gives the back button a
 * debounced click listener that forwards to target.onClick. It returns an InnerUnbinder that keeps
 * the back button view so that unbind can remove that listener and null all four fields. Each
 * unbinder can be unbound only once.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class PrintNewSetActivity$$ViewBinder<T extends PrintNewSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout, and the description string becomes
    // part of that error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept here so that unbind can detach its listener after target.titleBack has been
    // nulled.
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.lvBlu = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_blu, "field 'lvBlu'"), com.dorronor.shbbiz.R.id.lv_blu, "field 'lvBlu'");
    target.lvCloud = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lv_cloud, "field 'lvCloud'"), com.dorronor.shbbiz.R.id.lv_cloud, "field 'lvCloud'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own unbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrintNewSetActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first because it holds a reference to the target activity.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.lvBlu = null;
      target.lvCloud = null;
    }
  }
}

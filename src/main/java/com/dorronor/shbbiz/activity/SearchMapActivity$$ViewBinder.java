/*
 * Binds the views of a SearchMapActivity to its annotated fields and routes clicks on two of them
 * to the activity, then returns an unbinder that undoes this. bind looks up each view by id
 * through the Finder, casts it into the matching target field, and attaches debouncing click
 * listeners that call target.onClick. The two clickable views are kept in the InnerUnbinder so
 * their listeners can be removed later. unbind may be called only once, because the target
 * reference is cleared after the first call.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.widget.ClearEditText;

public class SearchMapActivity$$ViewBinder<T extends com.dorronor.shbbiz.activity.SearchMapActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The search view is held in a local because it is used three times: as a field value, as a
    // click source, and as the view whose listener the unbinder must later remove.
    view = finder.findRequiredView(source, R.id.title_search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.title_search_tv, "field 'mSearchTv'");
    unbinder.titleSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'mSearchEt'"), R.id.search_view, "field 'mSearchEt'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.listView2 = finder.castView(finder.findRequiredView(source, R.id.listView2, "field 'listView2'"), R.id.listView2, "field 'listView2'");
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.map, "field 'mapView'"), R.id.map, "field 'mapView'");
    target.listView1 = finder.castView(finder.findRequiredView(source, R.id.listView1, "field 'listView1'"), R.id.listView1, "field 'listView1'");
    target.maplinear = finder.castView(finder.findRequiredView(source, R.id.maplinear, "field 'maplinear'"), R.id.maplinear, "field 'maplinear'");
    // The back view has no field on the target, so the unbinder's reference is the only place it
    // is kept.
    view = finder.findRequiredView(source, com.kuaidian.waimaibiz.R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra bindings of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.activity.SearchMapActivity> implements Unbinder {
    private T target;

    View titleSearchTvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the listeners from both saved views and nulls every bound field, so the activity
     * holds no view references after unbinding; it is reached only through unbind(), which has
     * checked that target is non-null.
     */
    protected void unbind(T target) {
      titleSearchTvView.setOnClickListener(null);
      target.mSearchTv = null;
      target.mSearchEt = null;
      target.title = null;
      target.listView2 = null;
      target.mapView = null;
      target.listView1 = null;
      target.maplinear = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

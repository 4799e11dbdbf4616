/*
 * Binds the fragment's views by id into its fields and sends clicks on the refresh button and the
 * no-data panel to the fragment's onClick. bind looks up each required view, casts it and stores
 * it on the target. It keeps only the two clickable views in an InnerUnbinder, so their listeners
 * can be removed later. unbind clears those listeners and all four fields, then drops the target,
 * so a second unbind throws.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AdvanceOrderFragment$$ViewBinder<T extends com.dorronor.shbbiz.fragment.AdvanceOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when this id is not in
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh' and method 'onClick'");
    target.btRefresh = (Button) finder.castView(view, R.id.bt_refresh, "field 'btRefresh'");
    unbinder.btRefreshView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onClick'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    unbinder.llNoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh layout get no listener, so the unbinder does not need to keep their
    // views.
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.fragment.AdvanceOrderFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so that unbind can detach the click listener set in bind.
     */
    View btRefreshView;

    View llNoDataView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target marks these bindings as cleared for the guard above.
      this.target = null;
    }

    protected void unbind(T target) {
      btRefreshView.setOnClickListener(null);
      target.btRefresh = null;
      llNoDataView.setOnClickListener(null);
      target.llNoData = null;
      target.listView = null;
      target.refreshLayout = null;
    }
  }
}

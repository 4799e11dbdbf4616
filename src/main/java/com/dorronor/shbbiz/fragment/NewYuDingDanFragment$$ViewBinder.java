package com.dorronor.shbbiz.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.shbbiz.R;

/**
 * Binds the tab strip and pager of NewYuDingDanFragment; both ids are required in
 * fragment_new_yudingdan, otherwise binding throws.
 */
public class NewYuDingDanFragment$$ViewBinder<T extends com.dorronor.shbbiz.fragment.NewYuDingDanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewPage = finder.castView(finder.findRequiredView(source, R.id.view_page, "field 'viewPage'"), R.id.view_page, "field 'viewPage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind; a second unbind throws because the target has already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbbiz.fragment.NewYuDingDanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the fields are cleared; no listeners were set by this binder, so nothing else needs
     * removal.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.viewPage = null;
    }
  }
}

/*
 * Connects PrintSettingActivity's annotated fields to its layout views and undoes those links
 * later. bind() finds each view by id, casts it to the field's type and assigns it, and sends
 * debounced clicks on the back button to onViewClicked. It returns an InnerUnbinder that keeps the
 * back view, so unbind can remove that listener and null every bound field.
 */
package com.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class PrintSettingActivity$$ViewBinder<T extends PrintSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field in that error. The view is kept so that unbind can reach it after the field
    // is cleared.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // A DebouncingOnClickListener drops a click that comes right after another one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rvBle = finder.castView(finder.findRequiredView(source, R.id.rv_ble, "field 'rvBle'"), R.id.rv_ble, "field 'rvBle'");
    target.rvCloud = finder.castView(finder.findRequiredView(source, R.id.rv_cloud, "field 'rvCloud'"), R.id.rv_cloud, "field 'rvCloud'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrintSettingActivity> implements Unbinder {
    private T target;

    /**
     * Holds the back button itself, because target.ibBack is nulled during unbind while its
     * listener still has to be removed.
     */
    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() call throws, since the target is nulled once the first call has cleared
      // the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.rvBle = null;
      target.rvCloud = null;
      target.tvPhone = null;
    }
  }
}

/*
 * Holds the two views of list_item_emtpy_layout, an ImageView tag1 and a TextView tag2, and offers
 * static factories that inflate the layout or bind an existing view to it. It declares no bindable
 * variables, so after creation the binding only gives typed access to these two views.
 */
package com.dorronor.shbbiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;

public abstract class ListItemEmtpyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tag1;

  @NonNull
  public final TextView tag2;

  /**
   * The views are assigned once here and stay final for the life of the binding.
   */
  protected ListItemEmtpyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tag1, TextView tag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tag1 = tag1;
    this.tag2 = tag2;
  }

  @NonNull
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every overload produces the same layout.
    return ViewDataBinding.<ListItemEmtpyLayoutBinding>inflateInternal(inflater, R.layout.list_item_emtpy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a hierarchy.
    return ViewDataBinding.<ListItemEmtpyLayoutBinding>inflateInternal(inflater, R.layout.list_item_emtpy_layout, null, false, component);
  }

  public static ListItemEmtpyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEmtpyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_emtpy_layout.
    return (ListItemEmtpyLayoutBinding)bind(component, view, R.layout.list_item_emtpy_layout);
  }
}

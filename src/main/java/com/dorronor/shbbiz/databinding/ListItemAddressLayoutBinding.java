/*
 * Declares the views and the bindable AddressInfoBean for list_item_address_layout, and offers
 * static factories that inflate or bind that layout and return a concrete binding. The views come
 * in once through the constructor and are kept as final fields. setItem is abstract, so the
 * concrete subclass decides how the item reaches the views.
 */
package com.dorronor.shbbiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.AddressInfoBean;

public abstract class ListItemAddressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final View vDivider;

  /**
   * Holds the address currently bound, or null. setItem sets it and getItem reads it back.
   */
  @Bindable
  protected AddressInfoBean mItem;

  protected ListItemAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvDelete, TextView tvEdit, TextView tvName, TextView tvPhoneNum,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhoneNum = tvPhoneNum;
    this.vDivider = vDivider;
  }

  public abstract void setItem(@Nullable AddressInfoBean item);

  @Nullable
  public AddressInfoBean getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the parent is used
    // only to supply layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressLayoutBinding>inflateInternal(inflater, R.layout.list_item_address_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ListItemAddressLayoutBinding>inflateInternal(inflater, R.layout.list_item_address_layout, null, false, component);
  }

  public static ListItemAddressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast assumes the view came from
    // list_item_address_layout.
    return (ListItemAddressLayoutBinding)bind(component, view, R.layout.list_item_address_layout);
  }
}

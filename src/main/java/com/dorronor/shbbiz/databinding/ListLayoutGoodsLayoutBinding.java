/*
 * Exposes the views of list_layout_goods_layout as final typed fields and holds two bindable
 * values, a GoodsInfoBean item and an Integer show type, for a concrete subclass to push into
 * those views. All the static inflate and bind factories resolve to the same layout, and the
 * constructor stores each view once. Both setters are abstract, while the getters return the
 * stored values.
 */
package com.dorronor.shbbiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.GoodsInfoBean;
import com.dorronor.shbbiz.widget.RoundImageNewView;

public abstract class ListLayoutGoodsLayoutBinding extends ViewDataBinding {
  /**
   * The Barrier and the two Guidelines are ConstraintLayout positioning helpers, kept as fields
   * like the visible views.
   */
  @NonNull
  public final Barrier barrierBtn;

  @NonNull
  public final View divider1;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RoundImageNewView ivGoodsPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView ivSort;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvKucun;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvShangJia;

  @NonNull
  public final ImageView tvTop;

  @NonNull
  public final TextView tvXiajia;

  @NonNull
  public final TextView tvXiajiaTag;

  /**
   * The current goods item, null until setItemData stores one. getItemData returns it as stored.
   */
  @Bindable
  protected GoodsInfoBean mItemData;

  /**
   * A boxed Integer, so it can be null when no show type has been set.
   */
  @Bindable
  protected Integer mShowType;

  /**
   * The views are passed in the same order as the fields are declared, and each is assigned
   * exactly once.
   */
  protected ListLayoutGoodsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierBtn, View divider1, Guideline guideline1,
      Guideline guideline2, RoundImageNewView ivGoodsPic, ImageView ivSelect, TextView ivSort,
      TextView tvDiscountPrice, TextView tvEdit, TextView tvGoodsName, TextView tvKucun,
      TextView tvPrice, TextView tvSales, TextView tvShangJia, ImageView tvTop, TextView tvXiajia,
      TextView tvXiajiaTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBtn = barrierBtn;
    this.divider1 = divider1;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivGoodsPic = ivGoodsPic;
    this.ivSelect = ivSelect;
    this.ivSort = ivSort;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvEdit = tvEdit;
    this.tvGoodsName = tvGoodsName;
    this.tvKucun = tvKucun;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvShangJia = tvShangJia;
    this.tvTop = tvTop;
    this.tvXiajia = tvXiajia;
    this.tvXiajiaTag = tvXiajiaTag;
  }

  /**
   * Left abstract, so the implementing subclass decides how the item reaches the views.
   */
  public abstract void setItemData(@Nullable GoodsInfoBean itemData);

  @Nullable
  public GoodsInfoBean getItemData() {
    return mItemData;
  }

  /**
   * Left abstract for the same reason as setItemData.
   */
  public abstract void setShowType(@Nullable Integer showType);

  @Nullable
  public Integer getShowType() {
    return mShowType;
  }

  @NonNull
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListLayoutGoodsLayoutBinding>inflateInternal(inflater, R.layout.list_layout_goods_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ListLayoutGoodsLayoutBinding>inflateInternal(inflater, R.layout.list_layout_goods_layout, null, false, component);
  }

  public static ListLayoutGoodsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLayoutGoodsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_layout_goods_layout.
    return (ListLayoutGoodsLayoutBinding)bind(component, view, R.layout.list_layout_goods_layout);
  }
}

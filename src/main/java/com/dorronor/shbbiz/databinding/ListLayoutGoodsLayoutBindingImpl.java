/*
 * Binds one goods list row to a GoodsInfoBean and an Integer display mode. Setters and observed
 * property changes OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, recomputes only the values whose inputs changed, and writes them to the
 * views. Bit 0x1 marks a new item, 0x2 a new mode, 0x4 an item property with field id 8, and 0x8 a
 * full invalidation. Combined masks gate each block: 0x9 is item or all, 0xa is mode or all, 0xb
 * is item, mode or all, and 0xd is item, field 8 or all.
 */
package com.dorronor.shbbiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorronor.shbbiz.R;

public class ListLayoutGoodsLayoutBindingImpl extends ListLayoutGoodsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get indexes 16 to 19 of the bindings
        // array, after the tagged views at 0 to 15. The private constructor casts those slots to
        // the guidelines, barrier and divider.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.guideline2, 17);
        sViewsWithIds.put(R.id.barrierBtn, 18);
        sViewsWithIds.put(R.id.divider1, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Starts as all ones, so any check made before the constructor's invalidateAll already sees
     * pending bindings; invalidateAll then narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListLayoutGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array with one entry per tagged or id'd view;
        // the private constructor then picks each view out of that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ListLayoutGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only itemData, at local id 0, is
        // observed.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[18]
                , (android.view.View) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (com.dorronor.shbbiz.widget.RoundImageNewView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.ivGoodsPic.setTag(null);
        this.ivSelect.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDiscountPrice.setTag(null);
        this.tvEdit.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvKucun.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSales.setTag(null);
        this.tvShangJia.setTag(null);
        this.tvTop.setTag(null);
        this.tvXiajia.setTag(null);
        this.tvXiajiaTag.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even if no variable is ever
        // set. With a null showType, every mode-specific view starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell that the variable isn't declared in
        // this layout. A value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 6 = itemData, 9 = showType
        if (6 == variableId) {
            setItemData((com.dorronor.shbbiz.model.GoodsInfoBean) variable);
        }
        else if (9 == variableId) {
            setShowType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.dorronor.shbbiz.model.GoodsInfoBean ItemData) {
        // Registers the bean as local field 0, so its property-change notifications reach
        // onFieldChange case 0.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        // 0x1 makes executeBindings re-read every item property, not just the one that changed.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowType(@Nullable java.lang.Integer ShowType) {
        // showType isn't observed. Only a new call here sets 0x2 and refreshes the mode-dependent
        // visibilities.
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((com.dorronor.shbbiz.model.GoodsInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(com.dorronor.shbbiz.model.GoodsInfoBean ItemData, int fieldId) {
        // Field id 0 marks the whole item dirty (0x1). Field id 8 sets only 0x4, which in
        // executeBindings re-runs just the tvKucun text. Any other field id returns false, and
        // nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during the rebind sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorronor.shbbiz.model.GoodsInfoBean itemData = mItemData;
        java.lang.Integer showType = mShowType;

        java.lang.String tvSalesAndroidStringStringItemDataSales = null;
        java.lang.String tvKucunAndroidStringStringItemDataSales_sku = null;
        java.lang.String itemDataSales = null;
        java.lang.String itemDataSale_sku = null;
        java.lang.String itemDataPhoto = null;
        java.lang.String itemDataPrice = null;
        java.lang.String itemDataDiscount_price = null;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataIs_onsale = null;
        boolean isSelected = false;
        boolean itemDataIsOnsale = false;
        boolean itemDataNotOnsale = false;
        int tvXiajiaTagVisibility = 0;
        int showTypeValue = 0;
        boolean showTypeIs18 = false;
        boolean showTypeIs19 = false;
        boolean showTypeIs20 = false;
        int showType20Visibility = 0;
        int showType19Visibility = 0;
        int showType18Visibility = 0;
        boolean showShangJia = false;
        boolean showXiajia = false;
        int tvShangJiaVisibility = 0;
        int tvXiajiaVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {


            // These item values are skipped when only field 8 changed. A null itemData leaves
            // is_onsale null; TextUtils.equals(null, "1") is false, so tvXiajiaTag ends up
            // VISIBLE.
            if ((dirtyFlags & 0x9L) != 0) {

                if (itemData != null) {
                    // read itemData.is_onsale
                    itemDataIs_onsale = itemData.getIs_onsale();
                    // read itemData.selected
                    isSelected = itemData.isSelected();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.price
                    itemDataPrice = itemData.getPrice();
                    // read itemData.discount_price
                    itemDataDiscount_price = itemData.getDiscount_price();
                    // read itemData.sales
                    itemDataSales = itemData.getSales();
                    // read itemData.photo
                    itemDataPhoto = itemData.getPhoto();
                }


                // read TextUtils.equals(itemData.is_onsale, "1")
                itemDataIsOnsale = android.text.TextUtils.equals(itemDataIs_onsale, "1");
                // read tvSales.getResources().getString(R.string.sales_format, itemData.sales)
                tvSalesAndroidStringStringItemDataSales = ((tvSales.getResources()).getString(R.string.sales_format, itemDataSales));
                // read !(TextUtils.equals(itemData.is_onsale, "1"))
                itemDataNotOnsale = !itemDataIsOnsale;
            // The 0x40000 and 0x80000 bits only record which branch was taken; no mask tested
            // later includes them.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemDataNotOnsale) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read !(TextUtils.equals(itemData.is_onsale, "1")) ? View.VISIBLE : View.GONE
                tvXiajiaTagVisibility = ((itemDataNotOnsale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Runs for any 0xd change, including field id 8 on its own, so the tvKucun text
                // refreshes without rebinding the rest of the row.
                if (itemData != null) {
                    // read itemData.sale_sku
                    itemDataSale_sku = itemData.getSale_sku();
                }

                // read tvKucun.getResources().getString(R.string.kucun_format, itemData.sale_sku)
                tvKucunAndroidStringStringItemDataSales_sku = ((tvKucun.getResources()).getString(R.string.kucun_format, itemDataSale_sku));
        }
        // safeUnbox turns a null showType into 0. Zero matches none of 18, 19 or 20, so every
        // mode-specific view ends up GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read safeUnbox(showType)
                showTypeValue = androidx.databinding.ViewDataBinding.safeUnbox(showType);
            // Mode 20 shows ivSort, tvTop and mboundView3; mode 19 shows ivSelect and mboundView4.
            if ((dirtyFlags & 0xaL) != 0) {

                    // read (safeUnbox(showType)) == (20)
                    showTypeIs20 = (showTypeValue) == (20);
                    // read (safeUnbox(showType)) == (19)
                    showTypeIs19 = (showTypeValue) == (19);
                if((dirtyFlags & 0xaL) != 0) {
                    if(showTypeIs20) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(showTypeIs19) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ((safeUnbox(showType)) == (20)) ? View.VISIBLE : View.GONE
                    showType20Visibility = ((showTypeIs20) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ((safeUnbox(showType)) == (19)) ? View.VISIBLE : View.GONE
                    showType19Visibility = ((showTypeIs19) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read (safeUnbox(showType)) == (18)
                showTypeIs18 = (showTypeValue) == (18);
            // showTypeIs18 is computed under 0xb rather than 0xa because the shelf buttons also
            // depend on it whenever the item changes.
            if((dirtyFlags & 0xbL) != 0) {
                if(showTypeIs18) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(showTypeIs18) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // tvEdit is visible only in mode 18.
            if ((dirtyFlags & 0xaL) != 0) {

                    // read ((safeUnbox(showType)) == (18)) ? View.VISIBLE : View.GONE
                    showType18Visibility = ((showTypeIs18) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // flags 0x80 / 0x8000 are set above when showType == 18
        if ((dirtyFlags & 0x8080L) != 0) {

                // is_onsale is read again here because an update that sets only 0x2 skips the item
                // block above, yet showShangJia and showXiajia still need the value.
                if (itemData != null) {
                    // read itemData.is_onsale
                    itemDataIs_onsale = itemData.getIs_onsale();
                }


                // read TextUtils.equals(itemData.is_onsale, "1")
                itemDataIsOnsale = android.text.TextUtils.equals(itemDataIs_onsale, "1");
            // Outside mode 18, itemDataNotOnsale keeps its earlier value; showShangJia ignores it
            // there because it is false anyway.
            if ((dirtyFlags & 0x80L) != 0) {

                    // read !(TextUtils.equals(itemData.is_onsale, "1"))
                    itemDataNotOnsale = !itemDataIsOnsale;
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemDataNotOnsale) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        // Example: showType 18 with is_onsale "1" gives showXiajia true and showShangJia false, so
        // tvXiajia is VISIBLE and tvShangJia is GONE. An is_onsale of "0" or null flips the two,
        // and any other mode hides both.
        if ((dirtyFlags & 0xbL) != 0) {

                // read ((safeUnbox(showType)) == (18)) ? !(TextUtils.equals(itemData.is_onsale, "1")) : false
                showShangJia = ((showTypeIs18) ? (itemDataNotOnsale) : (false));
                // read ((safeUnbox(showType)) == (18)) ? TextUtils.equals(itemData.is_onsale, "1") : false
                showXiajia = ((showTypeIs18) ? (itemDataIsOnsale) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(showShangJia) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(showXiajia) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                tvShangJiaVisibility = ((showShangJia) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                tvXiajiaVisibility = ((showXiajia) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each group of view writes uses the same mask that computed its values, so views whose
        // inputs didn't change are left untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            com.dorronor.shbbiz.utils.DatabindingAdapter.loadImage(this.ivGoodsPic, itemDataPhoto);
            com.dorronor.shbbiz.utils.DatabindingAdapter.setSelected(this.ivSelect, isSelected);
            com.dorronor.shbbiz.utils.DatabindingAdapter.setPrice(this.tvDiscountPrice, itemDataDiscount_price, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataTitle);
            com.dorronor.shbbiz.utils.DatabindingAdapter.setPrice(this.tvPrice, itemDataPrice, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, tvSalesAndroidStringStringItemDataSales);
            this.tvXiajiaTag.setVisibility(tvXiajiaTagVisibility);
        }
        // mboundView3 and mboundView4 are the unnamed LinearLayouts at indexes 3 and 4; they
        // follow the mode 20 and mode 19 visibility.
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivSelect.setVisibility(showType19Visibility);
            this.ivSort.setVisibility(showType20Visibility);
            this.mboundView3.setVisibility(showType20Visibility);
            this.mboundView4.setVisibility(showType19Visibility);
            this.tvEdit.setVisibility(showType18Visibility);
            this.tvTop.setVisibility(showType20Visibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKucun, tvKucunAndroidStringStringItemDataSales_sku);
        }
        // Uses 0xb because the shelf buttons depend on both the item and showType.
        if ((dirtyFlags & 0xbL) != 0) {

            this.tvShangJia.setVisibility(tvShangJiaVisibility);
            this.tvXiajia.setVisibility(tvXiajiaVisibility);
        }
    }
}

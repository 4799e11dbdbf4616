/*
 * Keeps one spec-editing row in two-way sync with a SpecificationInfoBean and a Boolean enable
 * flag. setSpec and setEnable store the value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and pushes only the affected
 * values into the views. Text the user types into the five EditTexts flows back through the
 * inverse listeners into the bean's setters. Change notifications from the bean arrive through
 * onFieldChange, which marks either the whole spec or only its sale_sku bit dirty, and every read
 * or write of the flags happens under the instance lock.
 */
package com.dorronor.shbbiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.shbbiz.R;

public class ItemSpecManagerLayoutBindingImpl extends ItemSpecManagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are reached by id, not by binding tag, and are mapped to slots 10 to 21 of
        // the bindings array. Slots 1 to 9 hold views found through their binding tags, which the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.divider2, 11);
        sViewsWithIds.put(R.id.divider3, 12);
        sViewsWithIds.put(R.id.divider4, 13);
        sViewsWithIds.put(R.id.divider5, 14);
        sViewsWithIds.put(R.id.tag1, 15);
        sViewsWithIds.put(R.id.tag2, 16);
        sViewsWithIds.put(R.id.tag3, 17);
        sViewsWithIds.put(R.id.tag11, 18);
        sViewsWithIds.put(R.id.tag4, 19);
        sViewsWithIds.put(R.id.tag9, 20);
        sViewsWithIds.put(R.id.tag5, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCurrentStockandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user changes etCurrentStock's text and copies it into spec.setSale_sku.
        // When no spec is bound nothing is written, so the edit only changes the view.
        @Override
        public void onChange() {
            // Inverse of spec.sale_sku
            //         is spec.setSale_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCurrentStock);
            // localize variables for thread safety
            // spec
            com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
            // spec != null
            boolean specJavaLangObjectNull = false;

            specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {

                spec.setSale_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etMaxStock, writing to setMax_sku. The watcher that calls it is attached in
     * executeBindings only on a full invalidation (bit 0x8).
     */
    private InverseBindingListener etMaxStockandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.max_sku
            //         is spec.setMax_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMaxStock);
            // localize variables for thread safety
            // spec
            com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
            // spec != null
            boolean specJavaLangObjectNull = false;

            specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {

                spec.setMax_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etName, writing to setSpec_name, and skipped while no spec is bound.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.spec_name
            //         is spec.setSpec_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // spec
            com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
            // spec != null
            boolean specJavaLangObjectNull = false;

            specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {

                spec.setSpec_name(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etPackagePrice, writing to setPackage_price.
     */
    private InverseBindingListener etPackagePriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.package_price
            //         is spec.setPackage_price((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackagePrice);
            // localize variables for thread safety
            // spec
            com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
            // spec != null
            boolean specJavaLangObjectNull = false;

            specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {

                spec.setPackage_price(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etPrice, writing to setPrice.
     */
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.price
            //         is spec.setPrice((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            // spec
            com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
            // spec != null
            boolean specJavaLangObjectNull = false;

            specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {

                spec.setPrice(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End inverse listeners

    // change mask
    private   long mDirtyFlags = 0xffffffffffffffffL;
    // = end change mask
    // ViewDataBinding constructors
    public ItemSpecManagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 22-slot array, indices 0 to 21, which
        // matches the highest index, 21, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemSpecManagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setSpec uses for the
        // bean (local field 0). Each cast takes one view from its slot in the bindings array.
        super(bindingComponent, root, 1
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , (EditText) bindings[8]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (Group) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The binding tags on the tagged views are reset to null once they have been mapped.
        // setRootTag then ties this binding to the root view.
        this.etCurrentStock.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.groupPackagePrice.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDelete.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvZhiMan.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, so the first pass sets the text, enabled state and
        // visibility and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough because every bind mask (0xa,
                // 0x9, 0xd and 0x8) contains it. This also replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setEnable and 11 goes to setSpec. A value of the wrong type for
        // either id throws ClassCastException at the cast. An unknown id returns false and changes
        // no state.
        if (3 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setSpec((com.dorronor.shbbiz.model.SpecificationInfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        // Only bit 0x2 is set, so the next pass updates the enabled state and visibility but does
        // not reread any spec string.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSpec(@Nullable com.dorronor.shbbiz.model.SpecificationInfoBean Spec) {
        // updateRegistration(0, ...) moves the change listener from the previous bean to this one,
        // so the bean's notifications later arrive in onFieldChange with localFieldId 0. Passing
        // null drops the registration.
        updateRegistration(0, Spec);
        this.mSpec = Spec;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread all five spec strings, since masks 0x9 and 0xd
            // both contain it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so every other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSpec((com.dorronor.shbbiz.model.SpecificationInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpec(com.dorronor.shbbiz.model.SpecificationInfoBean Spec, int fieldId) {
        // Field id 0 is the whole-object notification and marks the entire spec dirty (0x1). Field
        // id 8 marks only bit 0x4, which the flag mapping names sale_sku, so only etCurrentStock's
        // text is rebound. Returning true makes the base class request a rebind, and any other
        // property id is ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enable = mEnable;
        int enableViewVISIBLEViewGONE = 0;
        com.dorronor.shbbiz.model.SpecificationInfoBean spec = mSpec;
        java.lang.String specPackagePrice = null;
        java.lang.String specMaxSku = null;
        java.lang.String specSpecName = null;
        java.lang.String specSaleSku = null;
        java.lang.String specPrice = null;
        boolean enableSafeUnboxEnable = false;

        // Mask 0xa means enable changed (0x2) or a full invalidation (0x8). safeUnbox turns a null
        // enable into false, so null disables the fields and hides groupPackagePrice and tvDelete.
        // Example: after setEnable(true) the flags are 0x2. Since 0x2 & 0xa is non-zero, enable
        // reads true and visibility becomes VISIBLE. Since 0x2 & 0x9 and 0x2 & 0xd are both zero,
        // no spec string is reread.
        if ((dirtyFlags & 0xaL) != 0) {

                // read enable.safeUnbox()
                enableSafeUnboxEnable = androidx.databinding.ViewDataBinding.safeUnbox(enable);
            if((dirtyFlags & 0xaL) != 0) {
                if(enableSafeUnboxEnable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read enable ? View.VISIBLE : View.GONE
            enableViewVISIBLEViewGONE = ((enableSafeUnboxEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x9 means the spec was replaced (0x1) or a full invalidation (0x8). sale_sku is
        // read separately because it also has its own bit. With a null spec the four strings stay
        // null, so their fields are cleared.
        if ((dirtyFlags & 0x9L) != 0) {

                if (spec != null) {
                    // read spec.package_price
                    specPackagePrice = spec.getPackage_price();
                    // read spec.max_sku
                    specMaxSku = spec.getMax_sku();
                    // read spec.spec_name
                    specSpecName = spec.getSpec_name();
                    // read spec.price
                    specPrice = spec.getPrice();
                }
        }
        // Mask 0xd adds the sale_sku bit 0x4. A sale_sku notification from the bean (field id 8)
        // therefore rereads only this one value.
        if ((dirtyFlags & 0xdL) != 0) {

                if (spec != null) {
                    // read spec.sale_sku
                    specSaleSku = spec.getSale_sku();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // tvGuQing and tvZhiMan are only enabled or disabled and never hidden. Only
            // groupPackagePrice and tvDelete change visibility.
            this.etCurrentStock.setEnabled(enableSafeUnboxEnable);
            this.etMaxStock.setEnabled(enableSafeUnboxEnable);
            this.etName.setEnabled(enableSafeUnboxEnable);
            this.etPackagePrice.setEnabled(enableSafeUnboxEnable);
            this.etPrice.setEnabled(enableSafeUnboxEnable);
            this.groupPackagePrice.setVisibility(enableViewVISIBLEViewGONE);
            this.tvDelete.setVisibility(enableViewVISIBLEViewGONE);
            this.tvGuQing.setEnabled(enableSafeUnboxEnable);
            this.tvZhiMan.setEnabled(enableSafeUnboxEnable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text. This keeps an edit that was just written back through the inverse
            // listener from being reset in the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCurrentStock, specSaleSku);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watchers are attached only on a full invalidation (0x8). Each forwards text
            // changes to its inverse listener, which reads mSpec at call time, so replacing the
            // spec does not need new watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // These four fields are bound only for bits 0x1 or 0x8. A sale_sku-only notification
            // (0x4) leaves them untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMaxStock, specMaxSku);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, specSpecName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackagePrice, specPackagePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, specPrice);
        }
    }
    /* flag mapping
        flag 0 (0x1L): spec
        flag 1 (0x2L): enable
        flag 2 (0x4L): spec.sale_sku
        flag 3 (0x8L): null
        flag 4 (0x10L): enable is false
        flag 5 (0x20L): enable is true
    flag mapping end*/
}

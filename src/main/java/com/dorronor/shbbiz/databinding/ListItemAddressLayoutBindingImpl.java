/*
 * Pushes an AddressInfoBean's contact, mobile and addr-plus-house text into three TextViews of the
 * address row. setItem registers the bean as observed, stores it and sets a dirty bit.
 * executeBindings copies and clears the bits, reads the four strings and sets the text. A
 * whole-object change notification from the bean marks the item dirty again, so the row refreshes.
 */
package com.dorronor.shbbiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.AddressInfoBean;

public class ListItemAddressLayoutBindingImpl extends ListItemAddressLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 hold views reached by id. Slots 1 to 3 are found through binding tags, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.tvDelete, 5);
        sViewsWithIds.put(R.id.tvEdit, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // change mask
    private   long mDirtyFlags = 0xffffffffffffffffL;
    // = end change mask
    // ViewDataBinding constructors

    public ListItemAddressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, cover the root, the three tagged text views and the three
        // id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemAddressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvPhoneNum.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces a full pass, because the only bind mask, 0x3, contains it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 5 is the only one accepted. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setItem((AddressInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AddressInfoBean Item) {
        // Local field 0 now observes this bean. With a null item the registration is dropped,
        // every getter read is skipped and each string stays null.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AddressInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(AddressInfoBean Item, int fieldId) {
        // Only field id 0, the whole-object notification, triggers a rebind. A notification for a
        // single property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setItem call made during this
            // pass queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringFormatTvAddressTextAddrItemHouse = null;
        String itemAddr = null;
        String itemContact = null;
        String itemMobile = null;
        AddressInfoBean item = mItem;
        java.lang.String itemHouse = null;

        // The address text is addr followed directly by house with no separator: addr "A" and
        // house "12" give "A12". String concatenation renders a null part as the text null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.addr
                itemAddr = (item != null) ? item.getAddr() : null;
                // read item.contact
                itemContact = (item != null) ? item.getContact() : null;
                // read item.house
                itemHouse = (item != null) ? item.getHouse() : null;
                // read item.mobile
                itemMobile = (item != null) ? item.getMobile() : null;

                // read item.addr + item.house
                stringFormatTvAddressTextAddrItemHouse = ((itemAddr)
                + (itemHouse));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three setText calls happen together, because item replacement and full
            // invalidation share the mask 0x3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, stringFormatTvAddressTextAddrItemHouse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNum, itemMobile);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

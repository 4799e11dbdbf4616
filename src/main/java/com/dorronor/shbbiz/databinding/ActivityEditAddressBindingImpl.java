/*
 * Implements the edit-address binding: it maps the inflated views into a 16-slot array and stores
 * them in the base-class fields. It copies an AddressInfoBean's house, contact, mobile and addr
 * into the three edit fields and the address label, and shows the delete button only when addr_id
 * is non-null. mDirtyFlags records what changed (0x1 for the bean, 0x2 for a full invalidation)
 * under a lock on this; setters and observer callbacks set bits and request a rebind, and
 * executeBindings later consumes them. Four InverseBindingListener fields carry text changes in
 * those views back into the bean, and executeBindings installs them as text watchers when the 0x2
 * bit is set.
 */
package com.dorronor.shbbiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.AddressInfoBean;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the views that have no binding expression their slots 6 through 15 in the bindings
        // array; slots 0 to 5 hold the root and the five views that carry expressions, which
        // mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.v_bg1, 7);
        sViewsWithIds.put(R.id.v_bg2, 8);
        sViewsWithIds.put(R.id.v_bg3, 9);
        sViewsWithIds.put(R.id.v_bg4, 10);
        sViewsWithIds.put(R.id.tag1, 11);
        sViewsWithIds.put(R.id.tag2, 12);
        sViewsWithIds.put(R.id.tag3, 13);
        sViewsWithIds.put(R.id.tag4, 14);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.btSave, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects, matching the single slot 0 that setAddressInfo
        // registers; the slots are cast in the base constructor's parameter order, so btDelete is
        // slot 5, btSave 15, etHouseNum 1, etName 4, etPhoneNum 3 and tvAddress 2.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        // mapBindings has already used these tags to find the views, so clearing them frees getTag
        // on these views.
        this.btDelete.setTag(null);
        this.etHouseNum.setTag(null);
        this.etName.setTag(null);
        this.etPhoneNum.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        // Stores this binding on the root view, so bind or DataBindingUtil.getBinding on that view
        // can return it.
        setRootTag(root);
        // Marks a full invalidation, so the first executeBindings both fills the views and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in; a pending 0x1 is still covered because
        // executeBindings tests its 0x3 mask, which includes 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; there are no child bindings
            // to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id for addressInfo, and any other id returns false to tell the caller
        // this layout has no such variable; a value of the wrong type for id 1 throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setAddressInfo((com.dorronor.shbbiz.model.AddressInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddressInfo(@Nullable AddressInfoBean AddressInfo) {
        // Moves observation from the previous bean to this one in slot 0, so the changes it
        // reports arrive in onFieldChange with localFieldId 0; a null bean only drops the old
        // registration.
        updateRegistration(0, AddressInfo);
        this.mAddressInfo = AddressInfo;
        synchronized(this) {
            // Sets the bean bit under the same lock that executeBindings holds while it reads and
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding itself, using id 1 for addressInfo again; this does
        // not touch the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, the bean; other slots return false, and
            // only a true result makes the runtime rebind.
            case 0 :
                return onChangeAddressInfo((AddressInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressInfo(AddressInfoBean AddressInfo, int fieldId) {
        // fieldId 0 is the whole-object change id, and only it marks the bean dirty; a
        // notification naming a single property returns false, leaves the flags unchanged and
        // causes no rebind.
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
        // Copies and clears the flags inside the lock, so a change that arrives while the views
        // are being updated sets fresh bits and leads to another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressInfoMobile = null;
        java.lang.String addressInfoAddr_id = null;
        java.lang.String addressInfoHouse = null;
        java.lang.String addressInfoContact = null;
        java.lang.String addressInfoAddr = null;
        int addressInfoAddrIdJavaLangObjectNullViewVisibleViewGone = 0;
        // The bean is read once into a local, so every value below comes from the same object even
        // if setAddressInfo runs meanwhile.
        com.dorronor.shbbiz.model.AddressInfoBean addressInfo = mAddressInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null and each text view is given null;
                // addr_id decides the button, so a non-null addr_id such as "7" gives
                // View.VISIBLE, while null gives View.GONE.
                if (addressInfo != null) {
                    // read addressInfo.mobile
                    addressInfoMobile = addressInfo.getMobile();
                    // read addressInfo.addr_id
                    addressInfoAddr_id = addressInfo.getAddr_id();
                    // read addressInfo.house
                    addressInfoHouse = addressInfo.getHouse();
                    // read addressInfo.contact
                    addressInfoContact = addressInfo.getContact();
                    // read addressInfo.addr
                    addressInfoAddr = addressInfo.getAddr();
                }


                // read addressInfo.addr_id != null
                addressInfoAddrIdJavaLangObjectNullViewVisibleViewGone = (addressInfoAddr_id != null) ? View.VISIBLE : View.GONE;
        }
        // Runs on a bean change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            this.btDelete.setVisibility(addressInfoAddrIdJavaLangObjectNullViewVisibleViewGone);
            // TextViewBindingAdapter.setText skips the write when the text already matches, which
            // avoids resetting a field whose edit has just been copied into the bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHouseNum, addressInfoHouse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, addressInfoContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, addressInfoMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressInfoAddr);
        }
        // Only a full invalidation installs the watchers; a later bean change reuses the watchers
        // already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null and only the inverse listener is passed,
            // so each text change in the field is forwarded to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHouseNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHouseNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAddressandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressInfo
        flag 1 (0x2L): null
    flag mapping end*/
    private InverseBindingListener etHouseNumandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the current text of etHouseNum and writes it to the bean's house; the other three
        // listeners follow the same pattern for contact, mobile and addr.
        @Override
        public void onChange() {
            // Inverse of addressInfo.house
            //         is addressInfo.setHouse((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHouseNum);
            // localize variables for thread safety
            // addressInfo
            com.dorronor.shbbiz.model.AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;



            // With no bean set, the typed text is not stored anywhere.
            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {




                // The bean was read into a local, so a concurrent setAddressInfo cannot make it
                // null between the check and this call.
                addressInfo.setHouse(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies etName's text into contact, in the same way as the house listener.
        @Override
        public void onChange() {
            // Inverse of addressInfo.contact
            //         is addressInfo.setContact((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // addressInfo
            com.dorronor.shbbiz.model.AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;



            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {




                addressInfo.setContact(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etPhoneNumandroidTextAttrChanged = new InverseBindingListener() {
        // Copies etPhoneNum's text into mobile; no format or length check is made here.
        @Override
        public void onChange() {
            // Inverse of addressInfo.mobile
            //         is addressInfo.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNum);
            // localize variables for thread safety
            // addressInfo
            com.dorronor.shbbiz.model.AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;



            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {




                addressInfo.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener tvAddressandroidTextAttrChanged = new InverseBindingListener() {
        // tvAddress is a TextView, not an EditText, yet it gets the same watcher, so text set on
        // it by code, including executeBindings, is written back into addr.
        @Override
        public void onChange() {
            // Inverse of addressInfo.addr
            //         is addressInfo.setAddr((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvAddress);
            // localize variables for thread safety
            // addressInfo
            com.dorronor.shbbiz.model.AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;



            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {




                addressInfo.setAddr(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}

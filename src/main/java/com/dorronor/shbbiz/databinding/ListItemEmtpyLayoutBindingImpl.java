/*
 * Binds the empty-row layout, a root LinearLayout holding one ImageView and one TextView. The
 * public constructor maps the inflated view tree into a three-slot array and passes slots 1 and 2
 * to the parent binding. It keeps slot 0 as the root and then marks everything dirty. The layout
 * has no variables or observed fields. A rebind therefore does nothing but clear the dirty mask,
 * after which hasPendingBindings reports false until invalidateAll runs again.
 */
package com.dorronor.shbbiz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;

/**
 * The empty row of the goods list: an image and a text with no expressions, so nothing is ever
 * rebound.
 */
public class ListItemEmtpyLayoutBindingImpl extends ListItemEmtpyLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both views are found by id in slots 1 and 2; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.tag1, 1);
        sViewsWithIds.put(R.id.tag2, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // change mask
    private   long mDirtyFlags = 0xffffffffffffffffL;
    // = end change mask
    // ViewDataBinding constructors

    public ListItemEmtpyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the view array: the root plus the two children found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemEmtpyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent binding that no observable fields are tracked for this layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Runs in the constructor, so the first rebind is scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout. Any nonzero mask means a rebind
                // is still pending.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the mask is the whole rebind, since no view takes a value from data.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

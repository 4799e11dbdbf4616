/*
 * Ties the item_spec_manager_layout layout to Java code by keeping final references to its input
 * fields, labels and dividers. It also declares two bindable variables, a spec and an enable flag,
 * whose setters a subclass supplies. Instances come from the inflate overloads, which inflate the
 * layout resource, or from bind on a view inflated from it. Each overload reaches a
 * ViewDataBinding helper with the given or the default binding component.
 */
package com.dorronor.shbbiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.SpecificationInfoBean;

/**
 * The getters only read the protected fields, which stay null until something stores a value; the
 * abstract setters are where a subclass does the rest.
 */
public abstract class ItemSpecManagerLayoutBinding extends ViewDataBinding {

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    public final EditText etCurrentStock;

    public final EditText etMaxStock;

    public final EditText etName;

    public final EditText etPackagePrice;

    public final EditText etPrice;

    /**
     * Hiding this Group hides every view it references together; a member's own visibility set
     * directly can be overridden by the group.
     */
    public final Group groupPackagePrice;

    public final TextView tag1;

    public final TextView tag11;

    public final TextView tag2;

    public final TextView tag3;

    public final TextView tag4;

    public final TextView tag5;

    public final TextView tag9;

    public final TextView tvDelete;

    public final TextView tvGuQing;

    public final TextView tvZhiMan;

    @Bindable
    protected SpecificationInfoBean mSpec;

    /**
     * Boxed Boolean, so getEnable() can return null; unboxing it into a boolean before a value is
     * stored throws NullPointerException.
     */
    @Bindable
    protected Boolean mEnable;

    /**
     * _localFieldCount sizes ViewDataBinding's observer slots for observable local fields. The
     * remaining arguments are stored as given, and because several share View, EditText or
     * TextView, an argument-order slip in a subclass call compiles but binds the wrong views.
     */
    protected ItemSpecManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider1,
            View divider2, View divider3, View divider4, View divider5, EditText etCurrentStock, EditText etMaxStock,
            EditText etName, EditText etPackagePrice, EditText etPrice, Group groupPackagePrice, TextView tag1,
            TextView tag11, TextView tag2, TextView tag3, TextView tag4, TextView tag5, TextView tag9,
            TextView tvDelete, TextView tvGuQing, TextView tvZhiMan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.etCurrentStock = etCurrentStock;
        this.etMaxStock = etMaxStock;
        this.etName = etName;
        this.etPackagePrice = etPackagePrice;
        this.etPrice = etPrice;
        this.groupPackagePrice = groupPackagePrice;
        this.tag1 = tag1;
        this.tag11 = tag11;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
        this.tag5 = tag5;
        this.tag9 = tag9;
        this.tvDelete = tvDelete;
        this.tvGuQing = tvGuQing;
        this.tvZhiMan = tvZhiMan;
    }

    public abstract void setSpec(SpecificationInfoBean spec);

    public SpecificationInfoBean getSpec() {
        return mSpec;
    }

    public abstract void setEnable(Boolean enable);

    public Boolean getEnable() {
        return mEnable;
    }

    /**
     * The default component is null unless one was registered. attachToRoot true adds the row to
     * root; false uses root only for layout params, as a list adapter usually needs.
     */
    @NonNull
    public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSpecManagerLayoutBinding>inflateInternal(inflater, R.layout.item_spec_manager_layout, root, attachToRoot, component);
    }

    /**
     * A null parent leaves the row's top-level layout_ attributes unresolved, so set layout params
     * when adding the view.
     */
    @NonNull
    public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSpecManagerLayoutBinding>inflateInternal(inflater, R.layout.item_spec_manager_layout, null, false, component);
    }

    public static ItemSpecManagerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSpecManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only because the layout id is this binding's own, so the view passed
        // in must come from it.
        return (ItemSpecManagerLayoutBinding)bind(component, view, R.layout.item_spec_manager_layout);
    }
}

/*
 * Ties the activity_goods_detail layout to Java code by keeping a final reference to each view the
 * layout exposes and declaring three bindable variables: goods info, an enable flag and a single
 * spec. A concrete subclass supplies the setters for those variables. Callers get an instance from
 * an inflate overload, which inflates the layout resource, or from bind, which wraps a view
 * already inflated from it. Every overload ends in a ViewDataBinding helper, using either the
 * component passed in or the default one. After creation, callers set the variables and reach
 * views through the public fields.
 */
package com.dorronor.shbbiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.GoodsDetailsBean;
import com.dorronor.shbbiz.model.SpecificationInfoBean;

/**
 * Abstract because the three setters are left to a subclass. The getters here only return the
 * protected fields, so those fields stay null until something assigns them, and any work beyond
 * storing a value belongs to the subclass's setter.
 */
public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {

    /**
     * A Barrier takes its position from the outermost edge of the views it references, so it
     * shifts when those views change size or become gone.
     */
    public final Barrier barrierAttr;

    public final Barrier barrierSpec;

    public final View bg1;

    public final View bg3;

    public final View bg4;

    public final View bg5;

    public final CheckBox cb1;

    public final CheckBox cb2;

    public final CheckBox cb3;

    public final CheckBox cb4;

    public final CheckBox cb5;

    public final CheckBox cb6;

    public final CheckBox cb7;

    public final ConstraintLayout clSingleSpec;

    public final View divider1;

    public final View divider10;

    public final View divider12;

    public final View divider13;

    public final View divider14;

    public final View divider15;

    public final View divider16;

    public final View divider17;

    public final View divider18;

    public final View divider19;

    public final View divider2;

    public final View divider20;

    public final View divider21;

    public final View divider22;

    public final View divider23;

    public final View divider24;

    public final View divider25;

    public final View divider26;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    public final View divider7;

    public final View divider8;

    public final View divider9;

    /**
     * These EditText fields hold text only, so any number read from them has to be parsed by the
     * caller, and the empty-text case has to be handled there too.
     */
    public final EditText etCurrentStock;

    public final EditText etDiscountReduce;

    public final EditText etKuCun;

    public final EditText etMaxStock;

    public final EditText etName;

    public final EditText etPackagePrice;

    public final EditText etPrice;

    public final EditText etQuota;

    public final EditText etSort;

    /**
     * Setting visibility on a ConstraintLayout Group applies it to every view the group
     * references, so changing one member's visibility directly can be overridden by the group on
     * the next layout pass.
     */
    public final Group groupDiscount;

    public final Group groupIsShowDiscount;

    public final Group groupZhiMan;

    public final ImageView ivGoodsPic;

    public final ImageView ivQuestion;

    public final LinearLayout layout;

    public final LinearLayout layoutQuotaNum;

    public final LinearLayout llAttrContainer;

    public final LinearLayout llSpecContainer;

    /**
     * A RadioGroup keeps at most one of its direct RadioButton children checked; checking one
     * unchecks the rest, and getCheckedRadioButtonId returns -1 when none is checked.
     */
    public final RadioGroup radioGroup;

    public final RadioButton rbJianjia;

    public final RadioButton rbZhekou;

    public final TextView tag1;

    public final TextView tag10;

    public final TextView tag11;

    public final TextView tag12;

    public final TextView tag13;

    public final TextView tag14;

    public final TextView tag15;

    public final TextView tag16;

    public final TextView tag17;

    public final TextView tag19;

    public final TextView tag2;

    public final TextView tag20;

    public final TextView tag21;

    public final TextView tag22;

    public final TextView tag23;

    public final TextView tag24;

    public final TextView tag3;

    public final TextView tag30;

    public final TextView tag4;

    public final TextView tag5;

    public final TextView tag6;

    public final TextView tag7;

    public final TextView tag8;

    public final TextView tag9;

    /**
     * Each ToggleButton keeps its own checked state, read with isChecked and changed with
     * setChecked; setChecked also notifies any listener attached to the button.
     */
    public final ToggleButton tbDiscount;

    public final ToggleButton tbHot;

    public final ToggleButton tbMust;

    public final ToggleButton tbQuota;

    public final ToggleButton tbRecommend;

    public final ToggleButton tbZhiMan;

    public final View title;

    public final TextView tvAddAttr;

    public final TextView tvAddMultiple;

    public final TextView tvCate;

    public final TextView tvCount;

    public final TextView tvDelete;

    public final TextView tvDiscountReduce;

    public final TextView tvEndTime;

    public final TextView tvGuQing;

    public final TextView tvManagerAttr;

    public final TextView tvManagerSpec;

    public final TextView tvStartTime;

    public final TextView tvUnit;

    public final TextView tvZhiMan;

    public final TextView tvZhiManTime;

    @Bindable
    protected GoodsDetailsBean mGoodsInfo;

    /**
     * Boxed Boolean rather than boolean, so it can be null; unboxing getEnable() into a boolean
     * before a value is stored throws NullPointerException.
     */
    @Bindable
    protected Boolean mEnable;

    @Bindable
    protected SpecificationInfoBean mSingleSpec;

    /**
     * _localFieldCount goes to ViewDataBinding, which keeps one observer slot per observable local
     * field. Every other argument is stored unchanged. Many arguments share a type such as View or
     * TextView, so swapping two in a subclass call would still compile but wire the wrong views to
     * the fields.
     */
    protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrierAttr, Barrier barrierSpec, View bg1, View bg3, View bg4, View bg5, CheckBox cb1,
            CheckBox cb2, CheckBox cb3, CheckBox cb4, CheckBox cb5, CheckBox cb6, CheckBox cb7,
            ConstraintLayout clSingleSpec, View divider1, View divider10, View divider12, View divider13,
            View divider14, View divider15, View divider16, View divider17, View divider18, View divider19,
            View divider2, View divider20, View divider21, View divider22, View divider23, View divider24,
            View divider25, View divider26, View divider3, View divider4, View divider5, View divider7,
            View divider8, View divider9, EditText etCurrentStock, EditText etDiscountReduce, EditText etKuCun,
            EditText etMaxStock, EditText etName, EditText etPackagePrice, EditText etPrice, EditText etQuota,
            EditText etSort, Group groupDiscount, Group groupIsShowDiscount, Group groupZhiMan, ImageView ivGoodsPic,
            ImageView ivQuestion, LinearLayout layout, LinearLayout layoutQuotaNum, LinearLayout llAttrContainer,
            LinearLayout llSpecContainer, RadioGroup radioGroup, RadioButton rbJianjia, RadioButton rbZhekou,
            TextView tag1, TextView tag10, TextView tag11, TextView tag12, TextView tag13, TextView tag14,
            TextView tag15, TextView tag16, TextView tag17, TextView tag19, TextView tag2, TextView tag20,
            TextView tag21, TextView tag22, TextView tag23, TextView tag24, TextView tag3, TextView tag30,
            TextView tag4, TextView tag5, TextView tag6, TextView tag7, TextView tag8, TextView tag9,
            ToggleButton tbDiscount, ToggleButton tbHot, ToggleButton tbMust, ToggleButton tbQuota,
            ToggleButton tbRecommend, ToggleButton tbZhiMan, View title, TextView tvAddAttr, TextView tvAddMultiple,
            TextView tvCate, TextView tvCount, TextView tvDelete, TextView tvDiscountReduce, TextView tvEndTime,
            TextView tvGuQing, TextView tvManagerAttr, TextView tvManagerSpec, TextView tvStartTime, TextView tvUnit,
            TextView tvZhiMan, TextView tvZhiManTime) {
        // Java requires the super call first, and each final field below is assigned exactly once
        // after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierAttr = barrierAttr;
        this.barrierSpec = barrierSpec;
        this.bg1 = bg1;
        this.bg3 = bg3;
        this.bg4 = bg4;
        this.bg5 = bg5;
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.cb4 = cb4;
        this.cb5 = cb5;
        this.cb6 = cb6;
        this.cb7 = cb7;
        this.clSingleSpec = clSingleSpec;
        this.divider1 = divider1;
        this.divider10 = divider10;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.divider14 = divider14;
        this.divider15 = divider15;
        this.divider16 = divider16;
        this.divider17 = divider17;
        this.divider18 = divider18;
        this.divider19 = divider19;
        this.divider2 = divider2;
        this.divider20 = divider20;
        this.divider21 = divider21;
        this.divider22 = divider22;
        this.divider23 = divider23;
        this.divider24 = divider24;
        this.divider25 = divider25;
        this.divider26 = divider26;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.etCurrentStock = etCurrentStock;
        this.etDiscountReduce = etDiscountReduce;
        this.etKuCun = etKuCun;
        this.etMaxStock = etMaxStock;
        this.etName = etName;
        this.etPackagePrice = etPackagePrice;
        this.etPrice = etPrice;
        this.etQuota = etQuota;
        this.etSort = etSort;
        this.groupDiscount = groupDiscount;
        this.groupIsShowDiscount = groupIsShowDiscount;
        this.groupZhiMan = groupZhiMan;
        this.ivGoodsPic = ivGoodsPic;
        this.ivQuestion = ivQuestion;
        this.layout = layout;
        this.layoutQuotaNum = layoutQuotaNum;
        this.llAttrContainer = llAttrContainer;
        this.llSpecContainer = llSpecContainer;
        this.radioGroup = radioGroup;
        this.rbJianjia = rbJianjia;
        this.rbZhekou = rbZhekou;
        this.tag1 = tag1;
        this.tag10 = tag10;
        this.tag11 = tag11;
        this.tag12 = tag12;
        this.tag13 = tag13;
        this.tag14 = tag14;
        this.tag15 = tag15;
        this.tag16 = tag16;
        this.tag17 = tag17;
        this.tag19 = tag19;
        this.tag2 = tag2;
        this.tag20 = tag20;
        this.tag21 = tag21;
        this.tag22 = tag22;
        this.tag23 = tag23;
        this.tag24 = tag24;
        this.tag3 = tag3;
        this.tag30 = tag30;
        this.tag4 = tag4;
        this.tag5 = tag5;
        this.tag6 = tag6;
        this.tag7 = tag7;
        this.tag8 = tag8;
        this.tag9 = tag9;
        this.tbDiscount = tbDiscount;
        this.tbHot = tbHot;
        this.tbMust = tbMust;
        this.tbQuota = tbQuota;
        this.tbRecommend = tbRecommend;
        this.tbZhiMan = tbZhiMan;
        this.title = title;
        this.tvAddAttr = tvAddAttr;
        this.tvAddMultiple = tvAddMultiple;
        this.tvCate = tvCate;
        this.tvCount = tvCount;
        this.tvDelete = tvDelete;
        this.tvDiscountReduce = tvDiscountReduce;
        this.tvEndTime = tvEndTime;
        this.tvGuQing = tvGuQing;
        this.tvManagerAttr = tvManagerAttr;
        this.tvManagerSpec = tvManagerSpec;
        this.tvStartTime = tvStartTime;
        this.tvUnit = tvUnit;
        this.tvZhiMan = tvZhiMan;
        this.tvZhiManTime = tvZhiManTime;
    }

    /**
     * A subclass implements this setter; getGoodsInfo only reads mGoodsInfo, so it reflects this
     * call only if the implementation writes that field.
     */
    public abstract void setGoodsInfo(GoodsDetailsBean goodsInfo);

    public GoodsDetailsBean getGoodsInfo() {
        return mGoodsInfo;
    }

    public abstract void setEnable(Boolean enable);

    /**
     * May return null, as noted on mEnable, so compare with Boolean.TRUE.equals(...) instead of
     * unboxing.
     */
    public Boolean getEnable() {
        return mEnable;
    }

    public abstract void setSingleSpec(SpecificationInfoBean singleSpec);

    public SpecificationInfoBean getSingleSpec() {
        return mSingleSpec;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was registered
     * with setDefaultComponent. With attachToRoot true the inflated layout is added to root; with
     * false, root only supplies layout parameters for the layout's top view.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the given layout id and returns the binding for it. The type
     * parameter fixes the return type, so the id must stay R.layout.activity_goods_detail or the
     * result will not be this class.
     */
    @NonNull
    @Deprecated
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout is inflated unattached and the top view's layout_ attributes have
     * no parent to resolve against, so layout params must be set when the root view is added
     * somewhere.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_goods_detail without inflating it again, using
     * the default component as in inflate.
     */
    public static ActivityGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind returns the base ViewDataBinding for the given layout id. The cast holds
        // only because that id is this binding's own layout and the view passed in came from it.
        return (ActivityGoodsDetailBinding)bind(component, view, R.layout.activity_goods_detail);
    }
}

/*
 * Binds a goods-detail form to three variables: an enable flag, a single-spec bean and a
 * goods-details bean. Their values go into text fields, toggles, radio buttons and visibilities,
 * and text typed into the fields goes back into the beans. Setters and bean change callbacks only
 * OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the view groups whose bits are set. Both beans
 * are watched through observable slots 0 and 1, so their field notifications reach onFieldChange.
 * Nine InverseBindingListener fields are attached as text watchers on a full rebind and write
 * edited text into whichever bean is current when the edit happens.
 */
package com.dorronor.shbbiz.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.AttributeInfoBean;
import com.dorronor.shbbiz.model.GoodsDetailsBean;
import com.dorronor.shbbiz.model.SpecificationInfoBean;
import com.dorronor.shbbiz.model.SubCateInfoBean;
import com.dorronor.shbbiz.model.ZhekouInfoBean;
import com.dorronor.shbbiz.utils.DatabindingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field except the four mboundView ones comes from the parent binding class, which
 * receives them through the long super call in the private constructor.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout resource ids to slots in the 108-entry bindings array that mapBindings fills, so
     * each view listed here is found by its id. The constructor reads the array by these same
     * indexes, so an index here must match the widget type cast applied to that slot there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 36);
        sViewsWithIds.put(R.id.tag1, 37);
        sViewsWithIds.put(R.id.divider1, 38);
        sViewsWithIds.put(R.id.divider2, 39);
        sViewsWithIds.put(R.id.divider3, 40);
        sViewsWithIds.put(R.id.divider4, 41);
        sViewsWithIds.put(R.id.divider5, 42);
        sViewsWithIds.put(R.id.bg1, 43);
        sViewsWithIds.put(R.id.tag2, 44);
        sViewsWithIds.put(R.id.tag3, 45);
        sViewsWithIds.put(R.id.tag4, 46);
        sViewsWithIds.put(R.id.tag5, 47);
        sViewsWithIds.put(R.id.tag6, 48);
        sViewsWithIds.put(R.id.tag7, 49);
        sViewsWithIds.put(R.id.divider7, 50);
        sViewsWithIds.put(R.id.divider8, 51);
        sViewsWithIds.put(R.id.divider9, 52);
        sViewsWithIds.put(R.id.divider10, 53);
        sViewsWithIds.put(R.id.tag8, 54);
        sViewsWithIds.put(R.id.tag9, 55);
        sViewsWithIds.put(R.id.tag10, 56);
        sViewsWithIds.put(R.id.tag11, 57);
        sViewsWithIds.put(R.id.tag12, 58);
        sViewsWithIds.put(R.id.tag13, 59);
        sViewsWithIds.put(R.id.bg5, 60);
        sViewsWithIds.put(R.id.tag14, 61);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.ivQuestion, 62);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.bg3, 63);
        sViewsWithIds.put(R.id.tag15, 64);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.group_zhi_man, 65);
        sViewsWithIds.put(R.id.tag16, 66);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.tvManagerSpec, 67);
        sViewsWithIds.put(R.id.barrierSpec, 68);
        sViewsWithIds.put(R.id.tag17, 69);
        sViewsWithIds.put(R.id.barrierAttr, 70);
        sViewsWithIds.put(R.id.divider12, 71);
        sViewsWithIds.put(R.id.divider13, 72);
        sViewsWithIds.put(R.id.divider14, 73);
        sViewsWithIds.put(R.id.divider15, 74);
        sViewsWithIds.put(R.id.divider16, 75);
        sViewsWithIds.put(R.id.divider17, 76);
        sViewsWithIds.put(R.id.divider18, 77);
        sViewsWithIds.put(R.id.divider19, 78);
        sViewsWithIds.put(R.id.divider20, 79);
        sViewsWithIds.put(R.id.divider21, 80);
        sViewsWithIds.put(R.id.divider22, 81);
        sViewsWithIds.put(R.id.divider23, 82);
        sViewsWithIds.put(R.id.divider24, 83);
        sViewsWithIds.put(R.id.divider25, 84);
        sViewsWithIds.put(R.id.divider26, 85);
        sViewsWithIds.put(R.id.tag30, 86);
        sViewsWithIds.put(R.id.bg4, 87);
        sViewsWithIds.put(R.id.tag19, 88);
        sViewsWithIds.put(R.id.tag20, 89);
        sViewsWithIds.put(R.id.tag21, 90);
        sViewsWithIds.put(R.id.tag22, 91);
        sViewsWithIds.put(R.id.tag23, 92);
        sViewsWithIds.put(R.id.tag24, 93);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb1, 94);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb2, 95);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb3, 96);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb4, 97);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb5, 98);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb6, 99);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.cb7, 100);
        sViewsWithIds.put(R.id.layout, 101);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.layout_quota_num, 102);
        sViewsWithIds.put(R.id.radio_group, 103);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.tv_discount_reduce, 104);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.group_discount, 105);
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.group_is_show_discount, 106);
        // Slot 107 is the highest, which is why mapBindings is asked for an array of 108 entries.
        sViewsWithIds.put(com.kuaidian.waimaibiz.R.id.tvDelete, 107);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * These views carry bindings but are held only in this class. mboundView0 is the root layout.
     * The Group at slot 10 is shown only while enable is true.
     */
    private final Group mboundView10;
    /**
     * mboundView18 and mboundView21 are the opposite of mboundView10: they are visible only while
     * enable is false.
     */
    private final TextView mboundView18;
    private final TextView mboundView21;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCurrentStockandroidTextAttrChanged = new InverseBindingListener() {
        // Runs through the text watcher on etCurrentStock after its text changes, and stores the
        // current text as the single spec's sale_sku. When mSingleSpec is null the edit is dropped
        // and is not kept for a spec set later.
        @Override
        public void onChange() {
            // Inverse of singleSpec.sale_sku
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCurrentStock);
            // localize variables for thread safety
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecNotNull = (singleSpec) != (null);
            if (singleSpecNotNull) {
                singleSpec.setSale_sku(callbackArg_0);
            }
        }
    };
    /**
     * Stores etKuCun's text in goodsInfo.zhekou.every_sale_sku. Both goodsInfo and its zhekou must
     * be non-null; if either is missing, the typed text stays only in the view.
     */
    private InverseBindingListener etKuCunandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.zhekou.every_sale_sku
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etKuCun);
            // localize variables for thread safety
            GoodsDetailsBean goodsInfo = mGoodsInfo;
            boolean goodsInfoNotNull = (goodsInfo) != (null);
            if (goodsInfoNotNull) {
                ZhekouInfoBean zhekou = goodsInfo.getZhekou();
                boolean zhekouNotNull = (zhekou) != (null);
                if (zhekouNotNull) {
                    zhekou.setEvery_sale_sku(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores etMaxStock's text as singleSpec.max_sku, following the same null rule as the sale_sku
     * listener.
     */
    private InverseBindingListener etMaxStockandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.max_sku
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etMaxStock);
            // localize variables for thread safety
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecNotNull = (singleSpec) != (null);
            if (singleSpecNotNull) {
                singleSpec.setMax_sku(callbackArg_0);
            }
        }
    };
    /**
     * Stores etName's text as goodsInfo.title; nothing is written while mGoodsInfo is null.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            GoodsDetailsBean goodsInfo = mGoodsInfo;
            boolean goodsInfoNotNull = (goodsInfo) != (null);
            if (goodsInfoNotNull) {
                goodsInfo.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Stores etPackagePrice's text as singleSpec.package_price, dropping it when no spec is set.
     */
    private InverseBindingListener etPackagePriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.package_price
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackagePrice);
            // localize variables for thread safety
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecNotNull = (singleSpec) != (null);
            if (singleSpecNotNull) {
                singleSpec.setPackage_price(callbackArg_0);
            }
        }
    };
    /**
     * Stores etPrice's text as singleSpec.price, dropping it when no spec is set.
     */
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.price
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecNotNull = (singleSpec) != (null);
            if (singleSpecNotNull) {
                singleSpec.setPrice(callbackArg_0);
            }
        }
    };
    /**
     * Stores etQuota's text in goodsInfo.zhekou.quota under the same two null checks as the
     * etKuCun listener.
     */
    private InverseBindingListener etQuotaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.zhekou.quota
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etQuota);
            // localize variables for thread safety
            GoodsDetailsBean goodsInfo = mGoodsInfo;
            boolean goodsInfoNotNull = (goodsInfo) != (null);
            if (goodsInfoNotNull) {
                ZhekouInfoBean zhekou = goodsInfo.getZhekou();
                boolean zhekouNotNull = (zhekou) != (null);
                if (zhekouNotNull) {
                    zhekou.setQuota(callbackArg_0);
                }
            }
        }
    };
    /**
     * Stores etSort's text as goodsInfo.orderby, dropping it when no goods bean is set.
     */
    private InverseBindingListener etSortandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.orderby
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSort);
            // localize variables for thread safety
            GoodsDetailsBean goodsInfo = mGoodsInfo;
            boolean goodsInfoNotNull = (goodsInfo) != (null);
            if (goodsInfoNotNull) {
                goodsInfo.setOrderby(callbackArg_0);
            }
        }
    };
    /**
     * Stores tvUnit's text as goodsInfo.unit. Because the watcher reacts to any text change, this
     * also runs when the unit is set in code, not only when it is typed.
     */
    private InverseBindingListener tvUnitandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.unit
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit);
            // localize variables for thread safety
            GoodsDetailsBean goodsInfo = mGoodsInfo;
            boolean goodsInfoNotNull = (goodsInfo) != (null);
            if (goodsInfoNotNull) {
                goodsInfo.setUnit(callbackArg_0);
            }
        }
    };

    /**
     * Lets mapBindings walk the tree under root and fill a 108-slot array, using binding tags and
     * the sViewsWithIds table. The array is then handed to the private constructor.
     */
    public ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the updateRegistration indexes 0 and 1
        // used by the two bean setters. Each cast must agree with the widget actually found at
        // that slot, or binding creation fails with a ClassCastException.
        super(bindingComponent, root, 2, (Barrier) bindings[70], (Barrier) bindings[68], (View) bindings[43],
                (View) bindings[63], (View) bindings[87], (View) bindings[60], (CheckBox) bindings[94],
                (CheckBox) bindings[95], (CheckBox) bindings[96], (CheckBox) bindings[97], (CheckBox) bindings[98],
                (CheckBox) bindings[99], (CheckBox) bindings[100], (ConstraintLayout) bindings[7], (View) bindings[38],
                (View) bindings[53], (View) bindings[71], (View) bindings[72], (View) bindings[73], (View) bindings[74],
                (View) bindings[75], (View) bindings[76], (View) bindings[77], (View) bindings[78], (View) bindings[39],
                (View) bindings[79], (View) bindings[80], (View) bindings[81], (View) bindings[82], (View) bindings[83],
                (View) bindings[84], (View) bindings[85], (View) bindings[40], (View) bindings[41], (View) bindings[42],
                (View) bindings[50], (View) bindings[51], (View) bindings[52], (EditText) bindings[13],
                (EditText) bindings[35], (EditText) bindings[32], (EditText) bindings[14], (EditText) bindings[3],
                (EditText) bindings[9], (EditText) bindings[8], (EditText) bindings[31], (EditText) bindings[6],
                (Group) bindings[105], (Group) bindings[106], (Group) bindings[65], (ImageView) bindings[1],
                (ImageView) bindings[62], (LinearLayout) bindings[101], (LinearLayout) bindings[102],
                (LinearLayout) bindings[22], (LinearLayout) bindings[19], (RadioGroup) bindings[103],
                (RadioButton) bindings[34], (RadioButton) bindings[33], (TextView) bindings[37],
                (TextView) bindings[56], (TextView) bindings[57], (TextView) bindings[58], (TextView) bindings[59],
                (TextView) bindings[61], (TextView) bindings[64], (TextView) bindings[66], (TextView) bindings[69],
                (TextView) bindings[88], (TextView) bindings[44], (TextView) bindings[89], (TextView) bindings[90],
                (TextView) bindings[91], (TextView) bindings[92], (TextView) bindings[93], (TextView) bindings[45],
                (TextView) bindings[86], (TextView) bindings[46], (TextView) bindings[47], (TextView) bindings[48],
                (TextView) bindings[49], (TextView) bindings[54], (TextView) bindings[55], (ToggleButton) bindings[27],
                (ToggleButton) bindings[25], (ToggleButton) bindings[24], (ToggleButton) bindings[30],
                (ToggleButton) bindings[26], (ToggleButton) bindings[15], (View) bindings[36], (TextView) bindings[20],
                (TextView) bindings[17], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[107],
                (TextView) bindings[104], (TextView) bindings[29], (TextView) bindings[12], (TextView) bindings[23],
                (TextView) bindings[67], (TextView) bindings[28], (TextView) bindings[5], (TextView) bindings[11],
                (TextView) bindings[16]);
        // The layout tags that were used to locate these views are cleared, which frees each
        // view's tag for other use once the views are held in fields.
        this.clSingleSpec.setTag(null);
        this.etCurrentStock.setTag(null);
        this.etDiscountReduce.setTag(null);
        this.etKuCun.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.etQuota.setTag(null);
        this.etSort.setTag(null);
        this.ivGoodsPic.setTag(null);
        this.llAttrContainer.setTag(null);
        this.llSpecContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.rbJianjia.setTag(null);
        this.rbZhekou.setTag(null);
        this.tbDiscount.setTag(null);
        this.tbHot.setTag(null);
        this.tbMust.setTag(null);
        this.tbQuota.setTag(null);
        this.tbRecommend.setTag(null);
        this.tbZhiMan.setTag(null);
        this.tvAddAttr.setTag(null);
        this.tvAddMultiple.setTag(null);
        this.tvCate.setTag(null);
        this.tvCount.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvManagerAttr.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvUnit.setTag(null);
        this.tvZhiMan.setTag(null);
        this.tvZhiManTime.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass, which sets every view and attaches the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed, with 0x100. Every refresh mask in executeBindings
        // includes this bit, so a full pass touches every view. This call from the constructor
        // also overwrites the field's all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true between any setter, bean notification or invalidateAll and the next
        // executeBindings, which zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter: 3 is enable, 10 the single spec and 4 the
        // goods info, the same ids the setters pass to notifyPropertyChanged. An object of the
        // wrong type for a known id throws ClassCastException. Unknown ids return false and change
        // nothing.
        if (3 == variableId) {
            setEnable((Boolean) variable);
        }
        else if (10 == variableId) {
            setSingleSpec((SpecificationInfoBean) variable);
        }
        else if (4 == variableId) {
            setGoodsInfo((GoodsDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnable(Boolean Enable) {
        // Enable is a plain Boolean, not an observable, so only this setter can mark bit 0x4. A
        // null value is bound as false.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSingleSpec(SpecificationInfoBean SingleSpec) {
        // updateRegistration moves the slot 0 change listener from the previous spec to this one,
        // so only the current spec's notifications reach onFieldChange. Bit 0x1 rereads every
        // single-spec field.
        updateRegistration(0, SingleSpec);
        this.mSingleSpec = SingleSpec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(GoodsDetailsBean GoodsInfo) {
        // Slot 1 does the same for the goods bean. Bit 0x2 rereads every goodsInfo-driven view in
        // one pass, including all the zhekou values.
        updateRegistration(1, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a bean notification by the slot the bean was registered under. True means a
        // dirty bit was set and the caller should schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSingleSpec((SpecificationInfoBean) object, fieldId);
            case 1 :
                return onChangeGoodsInfo((GoodsDetailsBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingleSpec(SpecificationInfoBean SingleSpec, int fieldId) {
        // Field id 0 is the whole-object notification and sets the same bit as replacing the spec.
        // Field id 8 sets 0x8, which refreshes only etCurrentStock through mask 0x109. Other field
        // ids return false, so single-field notifications for price, package_price or max_sku are
        // not redrawn until the spec is replaced or notifies as a whole.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(GoodsDetailsBean GoodsInfo, int fieldId) {
        // Field ids map to narrower bits: 7 to 0x10 (photo, mask 0x112), 2 to 0x20 (category text,
        // mask 0x122), 12 to 0x40 (spec list views, mask 0x142) and 13 to 0x80 (attribute views,
        // mask 0x182). Values read only under 0x102, such as title, unit, the toggles or the
        // zhekou fields, refresh only on a whole-object change or a new bean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and causes another pass, instead of being wiped by the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals after the lock is released, and every view write
        // below uses these snapshots even if a setter runs meanwhile.
        Boolean enable = mEnable;
        SpecificationInfoBean singleSpec = mSingleSpec;
        GoodsDetailsBean goodsInfo = mGoodsInfo;

        boolean safeUnboxEnable = false;
        int enableVisibleGone = 0;
        int enableGoneVisible = 0;
        // Mask 0x104 means enable changed or a full rebind. safeUnbox maps null to false, so
        // Enable == null gives enableVisibleGone = GONE and enableGoneVisible = VISIBLE, the same
        // as false.
        if ((dirtyFlags & 0x104L) != 0) {
            safeUnboxEnable = ViewDataBinding.safeUnbox(enable);
            if (safeUnboxEnable) {
                    // Bits above 0x100 are set only on the local copy to record which branch was
                    // taken; they are never written back to mDirtyFlags.
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x4000000L;
            } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x2000000L;
            }
            enableVisibleGone = safeUnboxEnable ? View.VISIBLE : View.GONE;
            enableGoneVisible = safeUnboxEnable ? View.GONE : View.VISIBLE;
        }

        String singleSpecSaleSku = null;
        String singleSpecPrice = null;
        String singleSpecPackagePrice = null;
        String singleSpecMaxSku = null;
        // Mask 0x109 also covers bit 0x8. A sale_sku notification therefore rereads sale_sku
        // alone, while the other three spec strings stay null and are not written, because their
        // block needs 0x101.
        if ((dirtyFlags & 0x109L) != 0) {
                if (singleSpec != null) {
                        // read singleSpec.sale_sku
                        singleSpecSaleSku = singleSpec.getSale_sku();
                }
                if ((dirtyFlags & 0x101L) != 0 && singleSpec != null) {
                        singleSpecPackagePrice = singleSpec.getPackage_price();
                        singleSpecPrice = singleSpec.getPrice();
                        singleSpecMaxSku = singleSpec.getMax_sku();
                }
        }

        int specDataSize = 0;
        String goodsInfoUnit = null;
        String goodsInfoTitle = null;
        ArrayList<SubCateInfoBean> goodsInfoCateData = null;
        String zhekouLtime = null;
        String zhekouStime = null;
        boolean isDiscountChecked = false;
        boolean zhekouChecked = false;
        String goodsInfoPhotoImg = null;
        boolean zhiManChecked = false;
        boolean recommendChecked = false;
        boolean quotaChecked = false;
        int clSingleSpecVisibility = 0;
        String zhekouEverySaleSku = null;
        boolean mustChecked = false;
        boolean specDataNull = false;
        String goodsInfoOrderby = null;
        boolean specificationNull = false;
        ArrayList<AttributeInfoBean> goodsInfoSpecification = null;
        boolean hotChecked = false;
        String zhekouDiscountValue = null;
        String zhekouQuota = null;
        boolean jianjiaChecked = false;
        // Mask 0x1f2 is any goodsInfo bit plus the full-rebind bit. Each read inside has its own
        // narrower mask, so a single-field notification touches only its own views.
        if ((dirtyFlags & 0x1f2L) != 0) {
            // read goodsInfo.cate_data
            if ((dirtyFlags & 0x122L) != 0 && goodsInfo != null) {
                    goodsInfoCateData = goodsInfo.getCate_data();
            }
            // read goodsInfo.specification
            if ((dirtyFlags & 0x182L) != 0) {
                if (goodsInfo != null) {
                        goodsInfoSpecification = goodsInfo.getSpecification();
                }
                // A null list sets 0x40000 and a non-null list sets 0x20000. Only 0x20000 allows
                // the emptiness test further down to call size().
                specificationNull = (goodsInfoSpecification) == (null);
                if (specificationNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {
                String goodsInfoIsMust = null;
                String goodsInfoIsTuijian = null;
                ZhekouInfoBean goodsInfoZhekou = null;
                String goodsInfoIsReset = null;
                String goodsInfoIsHot = null;
                String goodsInfoIsdiscount = null;
                if (goodsInfo != null) {
                        goodsInfoIsMust = goodsInfo.getIs_must();
                        goodsInfoIsTuijian = goodsInfo.getIs_tuijian();
                        goodsInfoOrderby = goodsInfo.getOrderby();
                        goodsInfoZhekou = goodsInfo.getZhekou();
                        goodsInfoIsReset = goodsInfo.getIs_reset();
                        goodsInfoUnit = goodsInfo.getUnit();
                        goodsInfoIsHot = goodsInfo.getIs_hot();
                        goodsInfoIsdiscount = goodsInfo.getIsdiscount();
                        goodsInfoTitle = goodsInfo.getTitle();
                }
                // Flags stored as strings count as checked only when exactly "1"; null, "0" or
                // anything else leaves the toggle unchecked. TextUtils.equals accepts nulls, so a
                // missing goodsInfo just gives all false.
                mustChecked = TextUtils.equals(goodsInfoIsMust, "1");
                recommendChecked = TextUtils.equals(goodsInfoIsTuijian, "1");
                zhiManChecked = TextUtils.equals(goodsInfoIsReset, "1");
                hotChecked = TextUtils.equals(goodsInfoIsHot, "1");
                isDiscountChecked = TextUtils.equals(goodsInfoIsdiscount, "1");
                String zhekouDiscountType = null;
                // If zhekou is null, all six of its strings stay null. The discount value,
                // quantity, quota and both time fields are then bound to null text.
                if (goodsInfoZhekou != null) {
                        zhekouDiscountType = goodsInfoZhekou.getDiscount_type();
                        zhekouEverySaleSku = goodsInfoZhekou.getEvery_sale_sku();
                        zhekouDiscountValue = goodsInfoZhekou.getDiscount_value();
                        zhekouLtime = goodsInfoZhekou.getLtime();
                        zhekouStime = goodsInfoZhekou.getStime();
                        zhekouQuota = goodsInfoZhekou.getQuota();
                }
                // A discount_type of "0" checks rbZhekou and "1" checks rbJianjia; any other
                // value, including null, leaves both radio buttons unchecked.
                zhekouChecked = TextUtils.equals(zhekouDiscountType, "0");
                jianjiaChecked = TextUtils.equals(zhekouDiscountType, "1");
                // tbQuota is on for every quota except "0". For example, "5" or "" gives true, and
                // so does null, which includes the case where zhekou itself is missing.
                quotaChecked = !TextUtils.equals(zhekouQuota, "0");
            }
            // read goodsInfo.photo_img
            if ((dirtyFlags & 0x112L) != 0 && goodsInfo != null) {
                    goodsInfoPhotoImg = goodsInfo.getPhoto_img();
            }
            // read goodsInfo.spec_data
            if ((dirtyFlags & 0x142L) != 0) {
                List<SpecificationInfoBean> goodsInfoSpecData = null;
                if (goodsInfo != null) {
                        goodsInfoSpecData = goodsInfo.getSpec_data();
                }
                // Example: a spec_data of three entries gives specDataSize 3, so clSingleSpec is
                // GONE. One entry gives 1, and an empty or null list gives 0; all of these leave
                // it VISIBLE.
                specDataSize = (goodsInfoSpecData) != null ? goodsInfoSpecData.size() : 0;
                specDataNull = (goodsInfoSpecData) == (null);
                if (specDataNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                boolean multipleSpecs = specDataSize > 1;
                if (multipleSpecs) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // the single spec form is hidden once more than one spec exists
                clSingleSpecVisibility = multipleSpecs ? View.GONE : View.VISIBLE;
            }
        }

        // These two tests can only be true when the list was non-null (bits 0x200000 and 0x20000),
        // so size() is never called on null. The null cases are handled below, where specDataNull
        // and specificationNull force the empty result.
        boolean specDataEmpty = (dirtyFlags & 0x200000L) != 0 && specDataSize == 0;
        boolean specificationEmpty = (dirtyFlags & 0x20000L) != 0
                && ((goodsInfoSpecification) != null ? goodsInfoSpecification.size() : 0) == 0;

        int llAttrContainerVisibility = 0;
        int tvAddAttrVisibility = 0;
        if ((dirtyFlags & 0x182L) != 0) {
            // Example: a null specification forces specificationEmpty true, so llAttrContainer is
            // GONE and tvAddAttr VISIBLE. A list of two attributes shows the container and hides
            // the add button.
            if (specificationNull) {
                    specificationEmpty = true;
            }
            if (specificationEmpty) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
            }
            llAttrContainerVisibility = specificationEmpty ? View.GONE : View.VISIBLE;
            tvAddAttrVisibility = specificationEmpty ? View.VISIBLE : View.GONE;
        }
        int tvAddMultipleVisibility = 0;
        int llSpecContainerVisibility = 0;
        if ((dirtyFlags & 0x142L) != 0) {
            // Null and empty spec_data are treated alike: tvAddMultiple shows and llSpecContainer
            // hides. With exactly one spec, both clSingleSpec and llSpecContainer are visible,
            // since the single-spec form hides only above one entry.
            if (specDataNull) {
                    specDataEmpty = true;
            }
            if (specDataEmpty) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
            }
            tvAddMultipleVisibility = specDataEmpty ? View.VISIBLE : View.GONE;
            llSpecContainerVisibility = specDataEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x142L) != 0) {
            // All three spec-related visibilities are written under the same mask from the same
            // specDataSize, so they always reflect one reading of the list.
            this.clSingleSpec.setVisibility(clSingleSpecVisibility);
            this.llSpecContainer.setVisibility(llSpecContainerVisibility);
            this.tvAddMultiple.setVisibility(tvAddMultipleVisibility);
        }
        // The enable flag controls editability of most inputs. etQuota, etKuCun,
        // etDiscountReduce and the discount toggles other than tbZhiMan are not switched here.
        if ((dirtyFlags & 0x104L) != 0) {
            this.etCurrentStock.setEnabled(safeUnboxEnable);
            this.etMaxStock.setEnabled(safeUnboxEnable);
            this.etName.setEnabled(safeUnboxEnable);
            this.etPackagePrice.setEnabled(safeUnboxEnable);
            this.etPrice.setEnabled(safeUnboxEnable);
            this.etSort.setEnabled(safeUnboxEnable);
            // The goods picture is switched through clickability rather than the enabled state, so
            // it stays drawn normally when disabled.
            this.ivGoodsPic.setClickable(safeUnboxEnable);
            // mboundView10 and tvManagerAttr appear only in the enabled state, while mboundView18
            // and mboundView21 take their place in the disabled state.
            this.mboundView10.setVisibility(enableVisibleGone);
            this.mboundView18.setVisibility(enableGoneVisible);
            this.mboundView21.setVisibility(enableGoneVisible);
            this.tbZhiMan.setEnabled(safeUnboxEnable);
            this.tvAddAttr.setEnabled(safeUnboxEnable);
            this.tvAddMultiple.setEnabled(safeUnboxEnable);
            this.tvCate.setEnabled(safeUnboxEnable);
            this.tvCount.setEnabled(safeUnboxEnable);
            this.tvEndTime.setEnabled(safeUnboxEnable);
            this.tvGuQing.setEnabled(safeUnboxEnable);
            this.tvManagerAttr.setEnabled(safeUnboxEnable);
            this.tvManagerAttr.setVisibility(enableVisibleGone);
            this.tvStartTime.setEnabled(safeUnboxEnable);
            this.tvUnit.setEnabled(safeUnboxEnable);
            this.tvZhiMan.setEnabled(safeUnboxEnable);
            this.tvZhiManTime.setEnabled(safeUnboxEnable);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // Runs for bit 0x8 as well, so a sale_sku notification refreshes this field without
            // rewriting the other spec fields.
            TextViewBindingAdapter.setText(this.etCurrentStock, singleSpecSaleSku);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers are attached only when bit 0x100 is set, as after invalidateAll, and are
            // not reattached by the setters. The listeners read mSingleSpec and mGoodsInfo at
            // change time, so they follow bean replacements without being rebuilt.
            TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etKuCun, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etKuCunandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etQuota, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etQuotaandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSort, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSortandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvUnit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvUnitandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // A goodsInfo-level rebind rewrites every text field and toggle from the bean.
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // a value that came from typing is not pushed back into the field.
            TextViewBindingAdapter.setText(this.etDiscountReduce, zhekouDiscountValue);
            TextViewBindingAdapter.setText(this.etKuCun, zhekouEverySaleSku);
            TextViewBindingAdapter.setText(this.etName, goodsInfoTitle);
            TextViewBindingAdapter.setText(this.etQuota, zhekouQuota);
            TextViewBindingAdapter.setText(this.etSort, goodsInfoOrderby);
            CompoundButtonBindingAdapter.setChecked(this.rbJianjia, jianjiaChecked);
            CompoundButtonBindingAdapter.setChecked(this.rbZhekou, zhekouChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbDiscount, isDiscountChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbHot, hotChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbMust, mustChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbQuota, quotaChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbRecommend, recommendChecked);
            CompoundButtonBindingAdapter.setChecked(this.tbZhiMan, zhiManChecked);
            TextViewBindingAdapter.setText(this.tvEndTime, zhekouLtime);
            TextViewBindingAdapter.setText(this.tvStartTime, zhekouStime);
            TextViewBindingAdapter.setText(this.tvUnit, goodsInfoUnit);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Only mask 0x101 reaches these three fields. They update on a new or wholly changed
            // spec, but not on a sale_sku notification.
            TextViewBindingAdapter.setText(this.etMaxStock, singleSpecMaxSku);
            TextViewBindingAdapter.setText(this.etPackagePrice, singleSpecPackagePrice);
            TextViewBindingAdapter.setText(this.etPrice, singleSpecPrice);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // loadImage is called with a null path when goodsInfo is null, and on every full
            // rebind even if the photo is unchanged.
            DatabindingAdapter.loadImage(this.ivGoodsPic, goodsInfoPhotoImg);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.llAttrContainer.setVisibility(llAttrContainerVisibility);
            this.tvAddAttr.setVisibility(tvAddAttrVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // formatCateList receives the cate_data list as stored, or null when goodsInfo is
            // null, and fills tvCate from it. Field id 2 notifications reach this call through bit
            // 0x20 without rereading any other goods field.
            DatabindingAdapter.formatCateList(this.tvCate, goodsInfoCateData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

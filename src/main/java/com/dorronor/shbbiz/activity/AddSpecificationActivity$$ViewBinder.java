/*
 * Wires the specification screen's views to its fields and click handling, and undoes that wiring
 * later. bind looks up each view by id, stores it on the activity, and sends every click to the
 * activity's single onClick(View). It also records each clickable view on an InnerUnbinder, so
 * unbind can detach those listeners and null the fields. Title ids come from the
 * com.kuaidian.waimaibiz R class and the form ids from com.dorronor.shbbiz, so the activity's
 * switch must use the same R class for each id.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class AddSpecificationActivity$$ViewBinder<T extends AddSpecificationActivity>
    implements ViewBinder<T>
{

    public AddSpecificationActivity$$ViewBinder()
    {
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object obj)
    {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found; unbind later relies on all five of these views being set.
        InnerUnbinder<T> innerunbinder = createUnbinder(target);
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView fails if the view is not a TextView, so a layout mismatch shows up at bind
        // time rather than as a null field.
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        View view = (View)finder.findRequiredView(obj, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = (TextView)finder.castView(view, R.id.right_tv, "field 'titleRight'");
        innerunbinder.titleRightView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the finish button
        // does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
        target.ivAddPhoto = (ImageView)finder.castView(view, com.dorronor.shbbiz.R.id.iv_add_photo, "field 'ivAddPhoto'");
        innerunbinder.ivAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The four edit fields take no click handler, so they are not recorded on the unbinder.
        target.etProductName = (EditText)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.ed_product_name, "field 'etProductName'"), com.dorronor.shbbiz.R.id.ed_product_name, "field 'etProductName'");
        target.etKuNum = (EditText)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.et_ku_num, "field 'etKuNum'"), com.dorronor.shbbiz.R.id.et_ku_num, "field 'etKuNum'");
        target.etPrice = (EditText)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.et_price, "field 'etPrice'"), com.dorronor.shbbiz.R.id.et_price, "field 'etPrice'");
        target.etGroupPrice = (EditText)finder.castView((View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.et_group_price, "field 'etGroupPrice'"), com.dorronor.shbbiz.R.id.et_group_price, "field 'etGroupPrice'");
        view = (View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
        target.tvCustomerStore = (TextView)finder.castView(view, com.dorronor.shbbiz.R.id.tv_customer_store, "field 'tvCustomerStore'");
        innerunbinder.tvCustomerStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
        target.tvInfinityStore = (TextView)finder.castView(view, com.dorronor.shbbiz.R.id.tv_infinity_store, "field 'tvInfinityStore'");
        innerunbinder.tvInfinityStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The back button has no field on the activity, so the view is kept only on the unbinder,
        // where unbind can remove its listener.
        view = (View)finder.findRequiredView(obj, R.id.title_back, "method 'onClick'");
        innerunbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        return innerunbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subtype while reusing
     * bind.
     */
    protected InnerUnbinder<T> createUnbinder(T addspecificationactivity)
    {
        return new InnerUnbinder<>(addspecificationactivity);
    }

    /**
     * Holds the clicked views separately from the activity's fields, because the back view has no
     * activity field and would otherwise be unreachable at unbind time.
     */
    protected static class InnerUnbinder<T extends AddSpecificationActivity> implements Unbinder
    {

        View ivAddPhotoView;
        View titleBackView;
        View titleRightView;
        View tvCustomerStoreView;
        View tvInfinityStoreView;
        private T target;

        protected InnerUnbinder(T addspecificationactivity)
        {
            this.target = addspecificationactivity;
        }

        @Override
        public final void unbind()
        {
            // A null target means unbind already ran, so a second call throws instead of touching
            // the cleared activity again.
            T addspecificationactivity = this.target;
            if (addspecificationactivity == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(addspecificationactivity);
            // Clearing the target after the field cleanup is what makes any later unbind call fail
            // the check above.
            this.target = null;
        }

        /**
         * Each listener is removed before its field is nulled, mirroring bind; this assumes bind
         * filled all five views, otherwise the setOnClickListener(null) calls would throw.
         */
        protected void unbind(T addspecificationactivity)
        {
            addspecificationactivity.titleName = null;
            titleRightView.setOnClickListener(null);
            addspecificationactivity.titleRight = null;
            ivAddPhotoView.setOnClickListener(null);
            addspecificationactivity.ivAddPhoto = null;
            addspecificationactivity.etProductName = null;
            addspecificationactivity.etKuNum = null;
            addspecificationactivity.etPrice = null;
            addspecificationactivity.etGroupPrice = null;
            tvCustomerStoreView.setOnClickListener(null);
            addspecificationactivity.tvCustomerStore = null;
            tvInfinityStoreView.setOnClickListener(null);
            addspecificationactivity.tvInfinityStore = null;
            titleBackView.setOnClickListener(null);
        }
    }

}

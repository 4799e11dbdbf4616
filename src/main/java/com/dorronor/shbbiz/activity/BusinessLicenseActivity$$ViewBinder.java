/*
 * Connects a BusinessLicenseActivity to its layout. bind fills six view fields and gives three
 * views debounced click listeners, all of which call onClick. fL_add_my_photo and bt_keep are both
 * stored in a field and clickable, so a single lookup serves both roles, while title_back is
 * clickable only. Each lookup is required, so a missing id makes bind fail. The InnerUnbinder
 * remembers the three clickable views so that unbind can clear their listeners along with the
 * fields, and it refuses a second call.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so that clickable views can be recorded in it as they are found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_business_num, "field 'etBusinessNum'");
        target.etBusinessNum = finder.castView(view, com.dorronor.shbbiz.R.id.et_business_num, "field 'etBusinessNum'");
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
        target.ivMyPhoto = finder.castView(view, com.dorronor.shbbiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
        // The description covers both the field and the method, because this view fills a field
        // and also gets a listener.
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
        target.fLAddMyPhoto = finder.castView(view, com.dorronor.shbbiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
        // The view is also kept in the unbinder, so its listener can be removed even after the
        // activity field has been nulled.
        unbinder.fLAddMyPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
        target.btKeep = finder.castView(view, com.dorronor.shbbiz.R.id.bt_keep, "field 'btKeep'");
        unbinder.btKeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.et_id_company, "field 'etIdCompany'");
        target.etIdCompany = finder.castView(view, com.dorronor.shbbiz.R.id.et_id_company, "field 'etIdCompany'");
        // title_back is looked up in the imported R rather than com.dorronor.shbbiz.R. It is only
        // used for clicks.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }
    /**
     * This is an overridable factory, so a subclass binder can supply an unbinder that tracks more
     * views.
     */
    protected InnerUnbinder<T> createUnbinder(T target ) {
        return new InnerUnbinder<T>(target);
    }
    protected static class InnerUnbinder<T extends BusinessLicenseActivity> implements Unbinder {
        private T target;
        View fLAddMyPhotoView;
        View btKeepView;
        View titleBackView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind()  {
            // A null target means this unbinder was already used, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target after the work is done arms the check above.
            target = null;
        }

        /**
         * Nulls all six view fields, then detaches the three listeners, each of which captures
         * target.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.etBusinessNum = null;
            target.ivMyPhoto = null;
            target.fLAddMyPhoto = null;
            target.btKeep = null;
            target.etIdCompany = null;

            fLAddMyPhotoView.setOnClickListener(null);
            btKeepView.setOnClickListener(null);
            titleBackView.setOnClickListener(null);
        }
    }
}

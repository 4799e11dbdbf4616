/*
 * Binds ProtocolActivity's title, web content and two buttons, and sends both buttons' clicks to
 * the activity's onClick. bind returns an InnerUnbinder that holds the two button views. Its
 * unbind may run once, removing both listeners and nulling all four fields, and a second call
 * throws.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Views without click handlers are looked up and cast in one step. castView throws if the
        // found view is not of the field's type, here TextView or WebView.
        target.pTitle = finder.castView(finder.findRequiredView(source, R.id.p_title, "field 'pTitle'"), R.id.p_title, "field 'pTitle'");
        target.pContent = finder.castView(finder.findRequiredView(source, R.id.p_content, "field 'pContent'"), R.id.p_content, "field 'pContent'");
        View view;
        view = finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onClick'");
        target.bConfirm = finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
        // Keeping the view here lets unbind clear its listener after the activity field has been
        // nulled.
        unbinder.bConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel' and method 'onClick'");
        target.bCancel = finder.castView(view, R.id.b_cancel, "field 'bCancel'");
        unbinder.bCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {

        private T target;

        View bConfirmView;

        View bCancelView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed before its field is nulled, in the same order that bind set
         * them.
         */
        protected void unbind(T target) {
            target.pTitle = null;
            target.pContent = null;
            bConfirmView.setOnClickListener(null);
            target.bConfirm = null;
            bCancelView.setOnClickListener(null);
            target.bCancel = null;
        }
    }
}

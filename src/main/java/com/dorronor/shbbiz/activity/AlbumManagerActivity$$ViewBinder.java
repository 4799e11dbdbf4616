/*
 * Wires the album-management screen's title field and three clickable rows: back, and the two
 * album entries. Every click goes to the activity's onClick(View), which switches on the view id.
 * The InnerUnbinder keeps each clickable view so unbind can remove its listener; only titleName is
 * an activity field to clear.
 */
package com.dorronor.shbbiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kuaidian.waimaibiz.R;

public class AlbumManagerActivity$$ViewBinder<T extends AlbumManagerActivity>
    implements ViewBinder<T>
{

    public AlbumManagerActivity$$ViewBinder()
    {
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object obj)
    {
        InnerUnbinder<T> innerunbinder = createUnbinder(target);
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // The three clickable views have no activity fields, so each is stored only on the
        // unbinder for later listener removal.
        View view = (View)finder.findRequiredView(obj, R.id.title_back, "method 'onClick'");
        innerunbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // Both album rows share the same handler; the activity tells them apart by id.
        view = (View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.ll_evi_album, "method 'onClick'");
        innerunbinder.llEviAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = (View)finder.findRequiredView(obj, com.dorronor.shbbiz.R.id.ll_product_album, "method 'onClick'");
        innerunbinder.llProductAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        return innerunbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T albummanageractivity)
    {
        return new InnerUnbinder<>(albummanageractivity);
    }

    protected static class InnerUnbinder<T extends AlbumManagerActivity> implements Unbinder
    {

        View llEviAlbumView;
        View llProductAlbumView;
        View titleBackView;
        private T target;

        protected InnerUnbinder(T albummanageractivity)
        {
            this.target = albummanageractivity;
        }

        @Override
        public final void unbind()
        {
            // A null target means unbind already ran, so a second call throws
            // IllegalStateException.
            T albummanageractivity = this.target;
            if (albummanageractivity == null)
            {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(albummanageractivity);
            this.target = null;
        }

        /**
         * Assumes bind set all three views; removing each listener drops that view's reference to
         * the activity.
         */
        protected void unbind(T albummanageractivity)
        {
            albummanageractivity.titleName = null;
            titleBackView.setOnClickListener(null);
            llEviAlbumView.setOnClickListener(null);
            llProductAlbumView.setOnClickListener(null);
        }
    }

}

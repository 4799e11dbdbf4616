/* Stand-in for MultiStateView's SimpleMultiStateView (not served by any registry): a MultiStateView set up from the msv_* XML attributes
 * (state layouts and first state). */
package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        this(context, null);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute ids are read from the app's generated R: me.xdj.view.R cannot pin attr ids.
        TypedArray a = context.obtainStyledAttributes(attrs, com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView);
        int contentLayout = a.getResourceId(com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView_msv_contentView, 0);
        setStateLayout(STATE_LOADING, a.getResourceId(com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView_msv_loadingView, 0));
        setStateLayout(STATE_EMPTY, a.getResourceId(com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView_msv_emptyView, 0));
        setStateLayout(STATE_FAIL, a.getResourceId(com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView_msv_failView, 0));
        int state = a.getInt(com.dorronor.shbbiz.R.styleable.msv_SimpleMultiStateView_msv_viewState, STATE_CONTENT);
        a.recycle();
        if (contentLayout != 0) {
            LayoutInflater.from(context).inflate(contentLayout, this, true);
        }
        setViewState(state);
    }
}

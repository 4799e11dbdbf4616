/* Stand-in for TwinklingRefreshLayout's SinaRefreshView (not served by any registry): a header line of text with an arrow icon. */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends TextView implements IHeaderView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding / 2);
        setText("正在刷新...");
    }

    public void setArrowResource(int resId) {
        // The arrow is a fixed icon here; in the library it turns over once the pull passes its
        // threshold.
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public View getView() {
        return this;
    }
}

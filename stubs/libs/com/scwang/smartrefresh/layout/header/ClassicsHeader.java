/* Stand-in for SmartRefreshLayout's ClassicsHeader (not served by any registry): a header line of text shown while refreshing. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // One fixed text; the library's header changes its text with the pull state.
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}

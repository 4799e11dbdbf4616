/* Stand-in for SmartRefreshLayout's ClassicsFooter (not served by any registry): a footer line of text shown while more items load. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // One fixed text; the library's footer changes its text with the pull state.
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}

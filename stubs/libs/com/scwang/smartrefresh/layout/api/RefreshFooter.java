/* Stand-in for SmartRefreshLayout's RefreshFooter (not served by any registry): the view shown at the bottom while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}

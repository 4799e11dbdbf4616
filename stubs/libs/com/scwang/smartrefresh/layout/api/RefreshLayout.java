/* Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry): the layout as handed to the refresh/load-more listeners. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}

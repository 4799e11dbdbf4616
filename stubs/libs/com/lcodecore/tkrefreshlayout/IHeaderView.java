/* Stand-in for TwinklingRefreshLayout's IHeaderView (not served by any registry): the view shown at the top while refreshing. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();
}

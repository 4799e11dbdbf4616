/* Stand-in for TwinklingRefreshLayout's IBottomView (not served by any registry): the view shown at the bottom while loading more. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}

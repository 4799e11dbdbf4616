package com.renbevan.mapwrapper.map;

import android.view.View;

/**
 * Description: Marker信息窗口的View
 */
public interface WWInfoWindowAdapter {

    /**
     * Called each time the marker's info window is shown, with a new wrapper of the marker.
     */
    View getInfoWindow(WWMarker marker);
}

/* Stand-in for the AMap 3D map SDK's CameraUpdateFactory: builds the camera updates the app uses. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, position.zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        // The zoom is not clamped here; the SDK holds it to the map's range.
        return new CameraUpdate(null, zoom);
    }
}

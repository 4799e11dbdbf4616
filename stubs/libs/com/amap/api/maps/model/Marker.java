/* Stand-in for the AMap 3D map SDK's Marker: a handle for a marker the AMap stand-in neither keeps nor draws, so its calls do nothing. */
package com.amap.api.maps.model;

public final class Marker {

    public void setMarkerOptions(MarkerOptions options) {
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void remove() {
    }
}

/*
 * Wraps an AMap marker so map code can hand it out as a vendor-neutral WWMarker; the wrapped
 * reference is fixed at construction.
 */
package com.renbevan.mapwrapper.map;

import com.amap.api.maps.model.Marker;

/**
 * Description: 高德地图的Marker
 */
public class GaodeMarker implements WWMarker {

    private final Marker marker;

    public GaodeMarker(Marker marker) {
        this.marker = marker;
    }
}

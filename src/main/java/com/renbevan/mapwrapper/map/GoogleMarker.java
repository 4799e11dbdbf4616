/*
 * Wraps a Google Maps marker so it can be passed around as a vendor-neutral WWMarker, holding the
 * same marker for its whole life.
 */
package com.renbevan.mapwrapper.map;

import com.google.android.gms.maps.model.Marker;

/**
 * Description: Google Map的Marker
 */
public class GoogleMarker implements WWMarker {

    private final Marker marker;

    public GoogleMarker(Marker marker) {
        this.marker = marker;
    }
}

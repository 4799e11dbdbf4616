package com.renbevan.mapwrapper.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Description: Google Map的Marker
 */
public class GoogleMarker implements WWMarker {

    private final Marker marker;

    public GoogleMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public WWLatLng getPosition() {
        LatLng latLng = marker.getPosition();
        return new WWLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public String getSnippet() {
        return marker.getSnippet();
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @Override
    public void remove() {
        marker.remove();
    }
}

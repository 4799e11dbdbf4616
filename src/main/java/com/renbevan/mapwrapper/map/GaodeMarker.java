package com.renbevan.mapwrapper.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Description: 高德地图的Marker
 */
public class GaodeMarker implements WWMarker {

    private final Marker marker;

    public GaodeMarker(Marker marker) {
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

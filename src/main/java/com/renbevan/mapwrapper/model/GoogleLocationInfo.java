/*
 * Builds a WWLocationInfo either from a Google Places result or from an explicit error code and
 * message; the error form leaves the coordinates at 0.0 and the address null.
 */
package com.renbevan.mapwrapper.model;

import com.google.android.gms.location.places.Place;

/**
 * Description: Google定位结果
 */
public class GoogleLocationInfo extends WWLocationInfo {

    /**
     * The place nearest to the device counts as its position.
     */
    public GoogleLocationInfo(Place place) {
        this.errorCode = 0;
        this.latitude = place.getLatLng().latitude;
        this.longitude = place.getLatLng().longitude;
        this.address = place.getAddress().toString();
    }

    public GoogleLocationInfo(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}

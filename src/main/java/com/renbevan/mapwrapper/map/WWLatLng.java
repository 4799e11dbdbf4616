/*
 * Immutable latitude and longitude pair, in degrees, that callers pass to either map backend
 * without conversion.
 */
package com.renbevan.mapwrapper.map;

/**
 * Description: 经纬度(高德/Google通用)
 */
public class WWLatLng {
    public final double latitude;
    public final double longitude;

    public WWLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

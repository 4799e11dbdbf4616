/*
 * Receives the outcome of one reverse geocoding request as a WWGeoResult.
 */
package com.renbevan.mapwrapper.location;

/**
 * Description: 逆地理编码结果回调
 */
public interface OnGeocodeResultListener {

    void onGeocodeResult(WWGeoResult result);
}

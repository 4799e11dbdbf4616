/*
 * Adapts an AMap location result to WWLocationInfo by copying its error code, error text,
 * coordinates and address into the shared fields, in one step at construction.
 */
package com.renbevan.mapwrapper.model;

import com.amap.api.location.AMapLocation;

/**
 * Description: 高德定位结果
 */
public class GaoDeLocationInfo extends WWLocationInfo {

    /**
     * AMap's error code is kept as is: 0 is a fix, anything else a failure.
     */
    public GaoDeLocationInfo(AMapLocation location) {
        this.errorCode = location.getErrorCode();
        this.errorInfo = location.getErrorInfo();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.address = location.getAddress();
    }
}

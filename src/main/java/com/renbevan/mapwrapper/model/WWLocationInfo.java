/*
 * Common location result read through getters. Subclasses fill the protected fields in their
 * constructors and nothing sets them afterwards. Callers check getErrorCode before trusting the
 * coordinates, which stay 0.0 on failures that set none.
 */
package com.renbevan.mapwrapper.model;

/**
 * Description: 定位结果(高德/Google通用)
 */
public abstract class WWLocationInfo {

    /**
     * 0 means a position was found; any other value is the vendor's failure code and errorInfo
     * says why.
     */
    protected int errorCode;
    protected String errorInfo;
    protected double latitude;
    protected double longitude;
    protected String address;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * Carries either a found address or a failure from reverse geocoding. The first constructor copies
 * the formatted address and city from an amap RegeocodeResult and sets errorCode 0; the second
 * records a failure code and message.
 */
package com.renbevan.mapwrapper.location;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Description: 逆地理编码结果
 */
public class WWGeoResult {

    /**
     * 0 means an address was found; any other value is the vendor's failure code.
     */
    private int errorCode;
    private String message;
    private String address;
    private String city;

    /**
     * Expects a result whose getRegeocodeAddress is not null; message stays null on this path.
     */
    public WWGeoResult(RegeocodeResult regeocodeResult) {
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        this.errorCode = 0;
        this.address = regeocodeAddress.getFormatAddress();
        this.city = regeocodeAddress.getCity();
    }

    /**
     * address and city stay null here, so getErrorCode should be checked before they are used.
     */
    public WWGeoResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}

/* Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String city;
    private final String district;
    private final String street;

    RegeocodeAddress(String city, String district, String street) {
        this.city = city;
        this.district = district;
        this.street = street;
    }

    /** City, district and street address in one line, e.g. 合肥市蜀山区长江西路88号. */
    public String getFormatAddress() {
        return city + district + street;
    }

    public String getCity() {
        return city;
    }
}

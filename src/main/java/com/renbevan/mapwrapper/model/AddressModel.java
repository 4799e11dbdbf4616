/*
 * Serializable bean holding a chosen address's text and coordinates, so it can travel in an Intent
 * or Bundle; until the setters run, the address is null and both coordinates are 0.0.
 */
package com.renbevan.mapwrapper.model;

import java.io.Serializable;

/**
 * Description: 选择的地址(文字和坐标)
 */
public class AddressModel implements Serializable {

    private String address;
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

/*
 * Holds one sender address as plain strings: the contact, the phone, the address text with its
 * house detail, and the coordinates. It extends BaseObservable so data binding layouts can bind to
 * it. It implements Serializable so the whole bean can be written into an Intent or Bundle.
 */
package com.dorronor.shbbiz.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A saved sender address of the shop, bound in the address list and edit layouts and handed back
 * to CreateNewOrderActivity as the "addressInfo" extra. The bindings only listen for whole-bean
 * changes, so the setters do not notify.
 */
public class AddressInfoBean extends BaseObservable implements Serializable {

    /**
     * Null for an address that is not saved yet; the edit layout hides its delete button then.
     */
    private String addr_id;
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    /**
     * Latitude and longitude are kept as the text received, and nothing here parses them or checks
     * their range; code that needs numbers must parse them itself.
     */
    private String lat;
    private String lng;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}

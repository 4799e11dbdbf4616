/*
 * Reads the unit and stock-reset-time reply, which is not wrapped in BaseResponse, so ApiService
 * declares it as its own reply type. Its fields have no setters or constructor, so only
 * reflection-based JSON parsing fills them.
 */
package com.dorronor.shbbiz.model;

import java.util.ArrayList;

/**
 * Reply of biz/common/get_unit_and_stetime: the units and the daily stock reset times a product
 * can be given. Unlike the other replies its payload comes under "items".
 */
public class GoodsUnitAndTimeResponse {

    /**
     * error : 0
     * items : {"unit":[...],"settime":[...]}
     */

    private String error;
    private ItemBean items;

    public String getError() {
        return error;
    }

    public ItemBean getItems() {
        return items;
    }

    public static class ItemBean {
        private ArrayList<String> unit;
        private ArrayList<String> settime;

        public ArrayList<String> getUnit() {
            return unit;
        }

        public ArrayList<String> getSettime() {
            return settime;
        }
    }
}

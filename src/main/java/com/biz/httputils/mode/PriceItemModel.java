/*
 * key and val are read-only and come only from parsing, while colorStr can also be set afterwards
 * through setColorStr; the format of its text is left to the callers.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A key/value row of an order's price breakdown, with the colour it is shown in.
 */
public class PriceItemModel implements Serializable {
    private String key;
    private String val;
    private String colorStr;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
}

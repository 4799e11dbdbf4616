/*
 * A parsed wrapper; getItems returns the field itself, or null when the payload had no list.
 */
package com.common.pojo;

import java.util.ArrayList;

/**
 * The cloud printer list {items:[...]}.
 */
public class CloudPrintItems {
    private ArrayList<CloudPrintBean> items;

    public ArrayList<CloudPrintBean> getItems() {
        return items;
    }
}

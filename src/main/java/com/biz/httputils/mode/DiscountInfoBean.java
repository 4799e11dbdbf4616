/*
 * Title and amount are read-only, and amount stays a string, so any arithmetic needs parsing
 * first.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One discount line of an order.
 */
public class DiscountInfoBean implements Serializable {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}

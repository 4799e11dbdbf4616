/*
 * Public fields with no accessors; products holds BasketInfo lines, and every other value,
 * including the amount and times, stays a string.
 */
package com.dorronor.shbbiz.model;

import com.biz.httputils.mode.BasketInfo;

import java.util.List;

/**
 * A dine-in order as printed on the receipt.
 */
public class TangShiOrderDetailBean {
    public String order_id;
    public String day_num;
    public String dateline;
    public String pei_type;
    public String online_pay;
    public String intro;
    public String amount;
    public List<BasketInfo> products;
}

/*
 * Public, serializable order fields kept as strings, plus freightInfo, a list of DiscountInfoBean
 * rows that may be null.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The order summary of a verified order.
 */
public class Order implements Serializable {
    public String order_id;
    public String contact;
    public String mobile;
    public String amount;
    public String total_price;
    public String intro;
    public String dateline;
    public String spend_number;
    public List<DiscountInfoBean> freightInfo;
}

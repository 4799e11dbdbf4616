/*
 * Public string fields of one product line; numbers and prices stay as text and are never parsed
 * or checked here.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A product line of an order basket.
 */
public class ProductInfo implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
    public String product_prices;
    public String product_oldprices;
    public String huodong_id;
    public String huangou_id;
}

/*
 * Three public string fields; unlike ProductInfo, this class is not serializable.
 */
package com.biz.httputils.mode;

/**
 * A product row of an order's product list.
 */
public class ProductList {
    public String product_name;
    public String product_number;
    public String product_price;
}

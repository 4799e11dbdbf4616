/*
 * Records one product's rating within an order: the product id, the name shown and the rating
 * code, all fixed at construction. The rating stays a string, so any check for a good rating
 * compares text with "1" rather than a number.
 */
package com.dorronor.shbbiz.model;

/**
 * One product of an evaluated order with the customer's rating of it ("1" is a good rating).
 */
public class PingjiaModel {
    private String product_id;
    private String product_name;
    private String product_pingjia;

    public PingjiaModel(String product_id, String product_name, String product_pingjia) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_pingjia = product_pingjia;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_pingjia() {
        return product_pingjia;
    }
}

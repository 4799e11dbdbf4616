/*
 * The id field is private with no getter, so only reflection-based parsing can set or read it.
 */
package com.dorronor.shbbiz.model;

/**
 * Data of a product create or edit reply: the id of the saved product.
 */
public class ProductIdBean {
    private String product_id;
}

/*
 * Public string fields only; the quantity and price stay as text, to be formatted or parsed by
 * whoever shows them.
 */
package com.dorronor.shbbiz.model;

/**
 * One product line of an order (name, quantity, unit price), as listed by CommonAdapter.
 */
public class Product {
    public String product_name;
    public String product_number;
    public String product_price;
}

/*
 * A read-only, serializable holder of one basket: its title and product lines, plus single-product
 * fields kept alongside them.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * One basket of an order: its title and products.
 */
public class BasketInfo implements Serializable {
    private String basket_title;
    /**
     * The product lines of this basket; the field has no default, so it is null when the payload
     * lacks it.
     */
    private List<ProductInfo> product;
    private String product_id;
    private String product_name;
    private String pingjia;

    public String getBasket_title() {
        return basket_title;
    }

    public List<ProductInfo> getProduct() {
        return product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPingjia() {
        return pingjia;
    }
}

/*
 * A plain Serializable pair of a category id and its title, both strings;
 * DatabindingAdapter.formatCateList joins the titles of a list of these for display.
 */
package com.dorronor.shbbiz.model;

import java.io.Serializable;

/**
 * A category a product belongs to, an element of the product's cate_data.
 */
public class SubCateInfoBean implements Serializable {

    /**
     * cate_id : 2
     * title : 子分类
     */

    private String cate_id;
    private String title;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

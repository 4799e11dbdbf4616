/*
 * Models a two-level category tree for the product manager. A top category has its own product
 * list and a list of sub-categories, and each sub-category carries a parent id and its own product
 * list. Both levels reuse GoodsInfoBean, so a product list reads the same at either level. Getters
 * return the stored lists and setters keep the given ones, so changes on either side show through.
 * Everything is Serializable, so a whole category with its products can be passed in one piece.
 */
package com.dorronor.shbbiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * One product category of the product manager list, with the category's own products and its
 * sub-categories (each with their products).
 */
public class GoodsManagerItemsBean implements Serializable {

    /**
     * cate_id, title, product : [...]
     * childrens : [{"cate_id","parent_id","title","product":[...]}]
     */

    private String cate_id;
    private String title;
    /**
     * Only this category's own products; the products of its sub-categories are held in each
     * SubCateGoodsBean's own list.
     */
    private List<GoodsInfoBean> product;
    private List<SubCateGoodsBean> childrens;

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

    public List<GoodsInfoBean> getProduct() {
        return product;
    }

    public void setProduct(List<GoodsInfoBean> product) {
        this.product = product;
    }

    /**
     * The list itself is returned, so the manager screen can insert a tab for the parent's own
     * products into it.
     */
    public List<SubCateGoodsBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<SubCateGoodsBean> childrens) {
        this.childrens = childrens;
    }

    /**
     * A sub-category has the same fields as the outer class plus parent_id, but no children list,
     * so the tree never goes deeper than two levels.
     */
    public static class SubCateGoodsBean implements Serializable {
        private String cate_id;
        private String parent_id;
        private String title;
        private List<GoodsInfoBean> product;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GoodsInfoBean> getProduct() {
            return product;
        }

        public void setProduct(List<GoodsInfoBean> product) {
            this.product = product;
        }
    }
}

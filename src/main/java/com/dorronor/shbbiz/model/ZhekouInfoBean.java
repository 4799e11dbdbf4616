/*
 * Holds a product's discount rule as the strings sent and received, with plain getters and
 * setters. discount_type decides how discount_value is read: either as a rate or as an amount
 * taken off the price. The rule applies on the days listed in period_weeks between stime and
 * ltime. Nothing here checks their format or that stime comes before ltime.
 */
package com.dorronor.shbbiz.model;

import java.io.Serializable;

/**
 * The discount settings of a product (GoodsDetailsBean.zhekou): a rate or a price cut, on which
 * week days and hours, with its own stock and a per-order quota.
 */
public class ZhekouInfoBean implements Serializable {

    /**
     * "0" is a discount rate (折扣), "1" a price cut (减价).
     */
    private String discount_type;
    /**
     * Its meaning depends on discount_type, and it is kept as text, so callers must parse it
     * before doing any arithmetic.
     */
    private String discount_value;
    /**
     * Week day digits, "0" for Sunday, for example "1,2,3,".
     */
    private String period_weeks;
    private String stime;
    private String ltime;
    private String every_sale_sku;
    /**
     * "0" means no quota.
     */
    private String quota;

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public String getPeriod_weeks() {
        return period_weeks;
    }

    public void setPeriod_weeks(String period_weeks) {
        this.period_weeks = period_weeks;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getLtime() {
        return ltime;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }

    public String getEvery_sale_sku() {
        return every_sale_sku;
    }

    public void setEvery_sale_sku(String every_sale_sku) {
        this.every_sale_sku = every_sale_sku;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }
}

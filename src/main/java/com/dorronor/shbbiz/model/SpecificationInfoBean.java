/*
 * Describes one product specification as text fields for its id, name, prices and stock. sale_sku
 * is observable through data binding, and toJson turns a subset of the fields into a JSONObject.
 */
package com.dorronor.shbbiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Serializable so it can travel inside GoodsInfoBean.spec_data when a product is serialized.
 */
public class SpecificationInfoBean extends BaseObservable implements Serializable {

    /**
     * spec_id : 3
     * product_id : 8
     * price : 300.00
     * package_price : 0.00
     * spec_name : 大份
     * spec_photo :
     * sale_sku : 49
     * sale_count : 51
     * sale_type : 0
     * max_sku : 0
     */


    private String spec_id;
    private String product_id;
    private String price;
    private String package_price;
    private String spec_name;
    private String spec_photo;
    private String sale_sku;
    private String sale_count;
    private String sale_type;
    private String max_sku;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Uses the same property id 8 as GoodsInfoBean.setSale_sku. Assigning before notifying
        // lets bound views read the new stock value.
        notifyPropertyChanged(8);
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    /**
     * The spec as sent in the product's "spec" array when the product is saved.
     */
    public JSONObject toJson() {
        // Writes six of the ten fields; product_id, spec_photo, sale_count and sale_type are left
        // out of the output.
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key rather than storing null, so any
            // field still unset simply has no entry in the result.
            jsonObject.put("spec_id", spec_id);
            jsonObject.put("spec_name", spec_name);
            jsonObject.put("price", price);
            jsonObject.put("package_price", package_price);
            jsonObject.put("sale_sku", sale_sku);
            jsonObject.put("max_sku", max_sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}

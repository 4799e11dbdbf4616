/*
 * Holds one product as a data-binding bean. Almost every field is a String kept exactly as
 * received, so prices such as "100.00" and flags such as "1" need parsing or a string comparison
 * before use. Five setters (specification, spec_data, photo_img, cate_data, sale_sku) call
 * notifyPropertyChanged so bound views refresh, while every other setter only assigns. The nested
 * lists carry SubCateInfoBean, SpecificationInfoBean and AttributeInfoBean items, and Java
 * serialization of an instance needs those element types to be serializable as well.
 */
package com.dorronor.shbbiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseObservable for the change notifications and implements Serializable so a whole
 * product, lists included, can be written with Java serialization.
 */
public class GoodsInfoBean extends BaseObservable implements Serializable {

    /**
     * cate_id : 2
     * title : 哈根达斯6
     * price : 100.00
     * package_price : 99.00
     * sales : 23
     * sale_type : 1
     * sale_sku : 105
     * sale_count : 39
     * intro : 都是哈根达斯哦，明白吗？
     * orderby : 0
     * dateline : 1577797520
     * cat_id : 1
     * is_hot : 1
     * is_onsale : 1
     * cate_data : [{"cate_id":"2","title":"子分类"}]
     */
    private boolean isSelected;

    /**
     * Starts at 0 and is read and written only through getShowType and setShowType. It does not
     * appear in the sample payload above.
     */
    private int showType;

    private String product_id;
    private String cate_id;
    private String title;
    private String photo;
    /**
     * Prices stay text, so "100.00" and "100" are unequal as strings. Parse them before doing
     * arithmetic or comparing amounts.
     */
    private String price;
    private String package_price;
    private String sales;
    private String sale_type;
    private String sale_sku;
    private String sale_count;
    private String intro;
    private String orderby;
    private String dateline;
    private String cat_id;
    /**
     * Flags such as is_hot and is_onsale hold strings like "1" in the sample, so tests must use
     * equals on text rather than boolean checks. Null means the value was never set.
     */
    private String is_hot;
    private String is_onsale;
    private String unit;
    private String is_must;
    /**
     * Declared as ArrayList, so setCate_data accepts only an ArrayList. The sample shows each
     * entry with its own cate_id and title.
     */
    private ArrayList<SubCateInfoBean> cate_data;
    private String is_tuijian;
    private String reset_time;
    private String is_reset;
    private String is_spec;
    private String spec;
    private String closed;
    private String business_id;
    private String area_id;
    private String shop_id;
    private String max_sku;
    private String is_coudan;
    /**
     * spec_data is typed List while specification below is ArrayList, so only spec_data accepts
     * other List implementations.
     */
    private List<SpecificationInfoBean>  spec_data;
    private ArrayList<AttributeInfoBean> specification;
    private String reset_time_format;
    private String isdiscount;
    private String discount_price;

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getIsdiscount() {
        return isdiscount;
    }

    public void setIsdiscount(String isdiscount) {
        this.isdiscount = isdiscount;
    }

    public String getReset_time_format() {
        return reset_time_format;
    }

    public void setReset_time_format(String reset_time_format) {
        this.reset_time_format = reset_time_format;
    }

    @Bindable
    public ArrayList<AttributeInfoBean> getSpecification() {
        return specification;
    }

    @Bindable
    public void setSpecification(ArrayList<AttributeInfoBean> specification) {
        this.specification = specification;
        // Notifies only the listeners registered for this one property id, not all properties as
        // notifyChange would. The field is assigned first so that a listener re-reading the getter
        // sees the new list.
        notifyPropertyChanged(13);
    }

    @Bindable
    public List<SpecificationInfoBean> getSpec_data() {
        return spec_data;
    }

    @Bindable
    public void setSpec_data(List<SpecificationInfoBean> spec_data) {
        this.spec_data = spec_data;
        // Same pattern with its own id: the field is set before notifying, so a re-read getter
        // returns the new list.
        notifyPropertyChanged(12);
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(String is_reset) {
        this.is_reset = is_reset;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    public String getIs_coudan() {
        return is_coudan;
    }

    public void setIs_coudan(String is_coudan) {
        this.is_coudan = is_coudan;
    }

    @Bindable
    public String getPhoto_img() {
        return photo_img;
    }

    @Bindable
    public void setPhoto_img(String photo_img) {
        this.photo_img = photo_img;
        // Notification follows the assignment so bound image views read the new value. photo and
        // photo_img are separate fields, and only this one notifies.
        notifyPropertyChanged(7);
    }

    /**
     * Declared among the accessors but behaves like every other private field, and stays null
     * until set.
     */
    private String photo_img;

    @Bindable
    public ArrayList<SubCateInfoBean> getCate_data() {
        return cate_data;
    }

    @Bindable
    public void setCate_data(ArrayList<SubCateInfoBean> cate_data) {
        this.cate_data = cate_data;
        // Replacing the list notifies, but adding to or removing from the same ArrayList in place
        // does not. Bound views therefore see in-place edits only after this setter runs again.
        notifyPropertyChanged(2);
    }




    /**
     * The selection flag is not observable: setSelected changes it without any notification, so a
     * bound view needs a separate refresh to show the change.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Uses the same id 8 as SpecificationInfoBean.setSale_sku, so a binding expression reading
        // sale_sku reacts the same way on either bean.
        notifyPropertyChanged(8);
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(String is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }
}

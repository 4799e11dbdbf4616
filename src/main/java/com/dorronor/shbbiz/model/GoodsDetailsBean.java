/*
 * Data-binding model for one product's details, holding the record's values as strings plus two
 * local flags and nested lists of sub-categories, specifications and attributes. It extends
 * BaseObservable so that five properties, specification, spec_data, photo_img, cate_data and
 * sale_sku, notify bound views from their setters; every other setter just stores the value and no
 * bound view refreshes. It is Serializable, so it can be written whole, provided every nested bean
 * type it holds is serializable too.
 */
package com.dorronor.shbbiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dorronor.shbbiz.BR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The suppressed inspections are IDE warnings only and change nothing at run time.
 */
@SuppressWarnings({"CanBeFinal", "SpellCheckingInspection"})
public class GoodsDetailsBean extends BaseObservable implements Serializable {

    /**
     * product_id : 1
     * cat_id : 5
     * title : 商家置顶菜品优惠商家置顶菜品优惠
     * photo : /data/upload/shop/store/product/720/5537988f9e.png
     * price : 0.00
     * package_price : 0.00
     * sales : 88
     * sale_sku : 1
     * intro : 商家置顶菜品优惠
     * orderby : 1
     * dateline : 1551059326
     * is_hot : 0
     * is_onsale : 2
     * unit : 斤
     * is_must : 1
     * is_coudan : 1
     * max_sku : 7
     */
    private boolean isSelected;
    // showType and isSelected are not in the sample record above; they start as 0 and false.
    private int showType;
    private String shop_id;
    private String area_id;
    private String business_id;
    private String closed;
    private String spec;
    private String is_spec;
    private String is_reset;
    private String reset_time;
    private String max_sku;
    private String product_id;
    // cat_id and cate_id are separate fields; setting one leaves the other unchanged.
    private String cat_id;
    private String title;
    private String photo;
    // Numbers such as price 0.00, sales and max_sku are stored as strings, so callers must parse
    // them before doing arithmetic.
    private String price;
    // img and videos start as "0" rather than null, so getImg and getVideos return "0" until set.
    private String img = "0";
    private String videos = "0";
    private String package_price;
    private String sales;
    private String sale_sku;
    private String intro;
    private String orderby;
    private String dateline;
    private String is_hot;
    private String is_onsale;
    private String unit;
    private String is_must;
    private String is_coudan;
    private String is_tuijian;
    private String cate_id;
    private String photo_img;
    private String reset_time_format;
    // cate_data and specification are declared as ArrayList while spec_data is a List; each setter
    // takes its field's declared type.
    private ArrayList<SubCateInfoBean> cate_data;
    private List<SpecificationInfoBean> spec_data;
    private ArrayList<AttributeInfoBean> specification;
    private String sale_count;
    // For serialization to succeed ZhekouInfoBean and the list element types must also be
    // Serializable, otherwise writing the object throws NotSerializableException.
    private ZhekouInfoBean zhekou;
    private String isdiscount;
    private String sale_type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getIsdiscount() {
        return isdiscount;
    }

    public void setIsdiscount(String isdiscount) {
        this.isdiscount = isdiscount;
    }

    public ZhekouInfoBean getZhekou() {
        return zhekou;
    }

    public void setZhekou(ZhekouInfoBean zhekou) {
        this.zhekou = zhekou;
    }

    public String getReset_time_format() {
        return reset_time_format;
    }

    public void setReset_time_format(String reset_time_format) {
        this.reset_time_format = reset_time_format;
    }

    // @Bindable on the getter makes data binding generate BR.specification, the id the setter
    // notifies with.
    @Bindable
    public ArrayList<AttributeInfoBean> getSpecification() {
        return specification;
    }

    @Bindable
    public void setSpecification(ArrayList<AttributeInfoBean> specification) {
        this.specification = specification;
        // Stores the list reference and then notifies; changing the list in place later sends no
        // notification, so call the setter again to refresh bound views.
        notifyPropertyChanged(BR.specification);
    }

    @Bindable
    public List<SpecificationInfoBean> getSpec_data() {
        return spec_data;
    }

    @Bindable
    public void setSpec_data(List<SpecificationInfoBean> spec_data) {
        this.spec_data = spec_data;
        // Same pattern as setSpecification: only replacing the list notifies.
        notifyPropertyChanged(BR.spec_data);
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
        // Only photo_img notifies; setPhoto changes the photo field without telling bound views.
        notifyPropertyChanged(BR.photo_img);
    }

    @Bindable
    public ArrayList<SubCateInfoBean> getCate_data() {
        return cate_data;
    }

    @Bindable
    public void setCate_data(ArrayList<SubCateInfoBean> cate_data) {
        this.cate_data = cate_data;
        notifyPropertyChanged(BR.cate_data);
    }

    // Named isSelected and setSelected, so under JavaBeans naming the property is selected.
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

    // No code here combines price and package_price; each getter returns its own stored text.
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
        // sale_sku is the only count that notifies; setSale_count and setSales store silently.
        notifyPropertyChanged(BR.sale_sku);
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
        // Kept as text: comparing two orderby strings directly puts 10 before 9, so parse them
        // before sorting numerically.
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

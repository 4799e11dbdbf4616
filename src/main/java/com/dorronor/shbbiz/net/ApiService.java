/*
 * Declares the shop API calls for Retrofit with RxJava, each returning a Flowable that emits the
 * parsed reply. Most calls take the JSON body as data and the API path as API. The default methods
 * fill in a fixed path, so callers need not know it. The unit-and-time call sends no data field
 * and is parsed into its own reply type instead of a BaseResponse.
 */
package com.dorronor.shbbiz.net;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.GoodsDetailsBean;
import com.dorronor.shbbiz.model.GoodsUnitAndTimeResponse;
import com.dorronor.shbbiz.model.ProductIdBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit calls to the shop API. Every call is a form post to api.php carrying the API path and
 * the JSON data, like the requests of HttpRequestUtil; RetrofitClient adds the shared client fields.
 * Calls with a fixed path pass it on through a default method.
 */
public interface ApiService {

    //商品详情（外卖或堂食）
    @FormUrlEncoded
    @POST("api.php")
    Flowable<BaseResponse<GoodsDetailsBean>> requestProductDetail(@Field("data") String data, @Field("API") String api);

    //商品编辑页面获取单位和固定时间段
    @FormUrlEncoded
    @POST("api.php")
    Flowable<GoodsUnitAndTimeResponse> requestGoodsUnitAndTime(@Field("API") String api);

    /**
     * Retrofit runs a default method as written rather than turning it into a request; this one
     * fills in Api.API_PRODUCT_UNIT, so callers just subscribe.
     */
    default Flowable<GoodsUnitAndTimeResponse> requestGoodsUnitAndTime() {
        return requestGoodsUnitAndTime(Api.API_PRODUCT_UNIT);
    }

    //创建或编辑商品
    @FormUrlEncoded
    @POST("api.php")
    Flowable<BaseResponse<ProductIdBean>> requestCreateOrEditGoods(@Field("data") String data, @Field("API") String api);

    //删除商品
    @FormUrlEncoded
    @POST("api.php")
    Flowable<BaseResponse<String>> requestDeleteGoods(@Field("data") String data, @Field("API") String api);

    /**
     * The same delete request with Api.API_PRODUCT_DELETE filled in; data is passed on as given.
     */
    default Flowable<BaseResponse<String>> requestDeleteGoods(String data) {
        return requestDeleteGoods(data, Api.API_PRODUCT_DELETE);
    }

    //评论详情
    @FormUrlEncoded
    @POST("api.php")
    Flowable<BaseResponse<Data>> requestCommentDetail(@Field("data") String data, @Field("API") String api);

    //评论回复
    @FormUrlEncoded
    @POST("api.php")
    Flowable<BaseResponse<Data>> requestReplyComment(@Field("data") String data, @Field("API") String api);
}

/*
 * Holds the app's server settings and endpoint paths as static members, read wherever requests are
 * made; the payment presenter, for one, sends its request to API_IMPRESS. The endpoint constants
 * are relative paths with no leading slash, mostly under biz/, and some share one path, such as
 * API_ORDER_LIST and API_WAI_MAI_ORDER_LIST, so editing one leaves the other as it was. BASE_URL
 * is fixed once when the class loads, from two system properties. The web page addresses start
 * null and are filled by appInfo, so code reading them must run after that call, and every
 * non-final field can be reassigned by any caller.
 */
package com.dorronor.shbbiz.model;

public class Api {
    /**
     * These three are compile-time constants, so classes that use them keep the literal inlined
     * and must be recompiled if one changes here.
     */
    public static final String CLIENT_API = "BIZ";
    public static final String CLIENT_VER = "1.0";
    public static final String CLIENT_OS = "ANDROID";
    /**
     * Non-final and empty at start; no code in this class assigns TOKEN or UPLOAD_TOKEN.
     */
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    public static final String CITY_ID = "0551";//合肥
    // The server is a setting: the system properties api.host and api.scheme, defaults as written.
    public static String BASE_URL_NOHTTP = System.getProperty("api.host", "merchant-api.example");
    public static String SCHEME = System.getProperty("api.scheme", "https://");
    /**
     * Computed once during class initialisation: the system properties must be set before Api is
     * first used, and reassigning SCHEME or BASE_URL_NOHTTP later leaves BASE_URL unchanged.
     */
    public static String BASE_URL = SCHEME + BASE_URL_NOHTTP + "/api.php";

    /**
     * IDENTIFY and RECONCILIATION stay null until appInfo runs; REGISTRATION_ID is not assigned
     * anywhere in this class.
     */
    public static String IDENTIFY;
    public static String RECONCILIATION;
    public static String REGISTRATION_ID;

    /**
     * 对账
     */
    public static String RECONCILIATIONCARD;

    //外卖订单列表
    public static final String API_ORDER_LIST = "biz/waimai/order/items";
    //外卖订单列表
    public static final String API_WAI_MAI_ORDER_LIST = "biz/waimai/order/items";
    //外卖订单配送
    public static final String API_WAI_MAI_ORDER_BEGIN_DELIVERY = "biz/waimai/order/pei";
    //外卖订单取消
    public static final String API_WAI_MAI_ORDER_CANCEL = "biz/waimai/order/cancel";
    //外卖订单向后台申请配送
    public static final String API_WAI_MAI_ORDER_APPLY_DELIVERY = "biz/waimai/order/apply_delivery";
    //外卖订单已送达
    public static final String API_WAI_MAI_ORDER_DELIVERED = "biz/waimai/order/delivered";
    //外卖订单取得核销码
    public static final String API_WAI_MAI_ORDER_VERIFY_CODE = "biz/quan/get";
    //外卖订单申请退款
    public static final String API_WAI_MAI_ORDER_REFUND = "biz/waimai/order/refund";
    //外卖预定订单接单
    public static final String API_WAI_MAI_ORDER_YU_DING = "biz/waimai/order/yuding";
    //外卖订单接单
    public static final String API_WAI_MAI_ORDER_RECEIVE = "biz/waimai/order/jiedan";
    //外卖订单拒绝退款
    public static final String API_WAI_MAI_ORDER_REFUSE_REFUND = "biz/waimai/order/refund_refused";
    //历史外卖订单列表
    public static final String API_HISTORY_ORDER_LIST = "biz/order/items";
    //外卖分类列表
    public static final String API_GET_CLASSIFY_LIST = "biz/waimai/product/cate/all";
    //外卖创建分类
    public static final String API_POST_CLASSIFY_CREATE = "biz/waimai/product/cate/create";
    //删除外卖分类
    public static final String API_POST_CLASSIFY_DELETE = "biz/waimai/product/cate/delete";
    //更改外卖分类名称
    public static final String API_POST_CLASSIFY_UPDATE = "biz/waimai/product/cate/update";
    //商家基本信息
    public static final String API_BASIC_SHOP_INFO = "biz/shop/shop/index";
    //评论详情
    public static final String API_COMMENT_DETAIL = "biz/waimai/comment/detail";
    //评论回复
    public static final String API_COMMENT_REPLY = "biz/waimai/comment/reply";
    //外卖商品创建
    public static final String API_POST_PRODUCT_CREATE = "biz/waimai/product/product/create";
    //外卖删除商品
    public static final String API_POST_PRODUCT_DELETE = "biz/waimai/product/delete";
    //外卖修改商品
    public static final String API_POST_PRODUCT_UPDATE = "biz/waimai/product/product/update";
    //外卖商品估清
    public static final String API_GUQING_GOODS = "biz/waimai/product/product/reset";
    //更改商品状态
    public static final String API_CHANGE_GOODS_STATUS = "biz/product/product/batch_status";
    //批量设置库存
    public static final String API_SET_GOODS_STOCK = "biz/product/product/batch_stock";
    //商品编辑页面获取单位和固定时间段
    public static final String API_PRODUCT_UNIT = "biz/common/get_unit_and_stetime";
    //商品详情
    public static final String API_PRODUCT_DETAIL = "biz/product/product/detail";
    //提交商品修改
    public static final String API_PRODUCT_EDIT = "biz/product/product/edit";
    //上传图片
    public static final String API_UPLOAD_PHOTO = "biz/product/product/upload_product_img";
    //获取商品分类列表
    public static final String API_GOODS_MANAGER_LIST = "biz/product/product/get_product_cate";
    //获取商品列表
    public static final String API_GOODS_LIST = "biz/product/product/items";
    //创建商品
    public static final String API_PRODUCT_CREATE = "biz/product/product/create";
    //删除商品
    public static final String API_PRODUCT_DELETE = "biz/product/product/delete";
    //创建分类
    public static final String API_CATE_CREATE = "biz/product/cate/create";
    //获取商品分类列表
    public static final String API_CATE_ITEMS = "biz/product/cate/items";
    //更新商品分类
    public static final String API_CATE_EDIT = "biz/product/cate/edit";
    //删除商品分类
    public static final String API_CATE_DELETE = "biz/product/cate/delete";
    //产品分类排序
    public static final String API_CATE_SORT = "biz/product/cate/sort";
    //产品排序
    public static final String API_SORT_GOODS = "biz/product/product/sort";
    //获取getTime
    public static final String API_GET_TIME = "biz/common/getTime";
    //设置折扣商品
    public static final String API_SET_DISCOUNT = "client/waimai/502/product/set_discount_product";
    /**
     * Holds the same path as API_UPDATE_PS_TIME; the two are separate constants, so editing one
     * does not change the other.
     */
    public static final String API_YUE_CHONGZHI = "biz/shop/shop/update_ps_time";
    //支付
    public static final String API_IMPRESS = "biz/payment/deliver";
    //绑定手机号
    public static final String API_REGIST = "biz/account/setmobile";

    /**
     * 三方订单
     * */
    //订单列表
    public static final String API_SAN_FANG_ORDER_LIST = "biz/other/order/items";
    //商家详细地址
    public static final String API_SANFANG_ADDRESS_LIST = "biz/shop/addr/items";
    //创建地址
    public static final String API_SANFANG_CREATE_ADDRESS = "biz/shop/addr/create";
    //删除地址
    public static final String API_SANFANG_DELETE_ADDRESS = "biz/shop/addr/del";
    //编辑地址
    public static final String API_SANFANG_EDIT_ADDRESS = "biz/shop/addr/edit";
    //接单
    public static final String API_SANFANG_ORDER_ACCEPT = "biz/other/order/jiedan";
    //修改配送时间
    public static final String API_UPDATE_PS_TIME = "biz/shop/shop/update_ps_time";
    //修改预约天数
    public static final String API_UPDATE_YY_DAY = "biz/shop/shop/update_yuyue_day";
    //订单取消
    public static final String API_SANFANG_ORDER_CANCLE = "biz/other/order/cancel";
    //商家端-同意退款
    public static final String API_SANFANG_ORDER_AGREE_REFUND= "biz/other/order/agree";
    //商家端-拒绝退款
    public static final String API_SANFANG_ORDER_DISAGREE_REFUND = "biz/other/order/refuse";
    //商家端订单详情
    public static final String API_SANFANG_ORDER_DETAIL = "biz/other/order/detail";
    //商家端发单
    public static final String API_SANFANG_ORDER_GENERATE = "biz/other/order/fadan";
    //商家上门取货，确认取货完成
    public static final String API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE = "biz/other/order/setconfirm";
    //申请配送
    public static final String API_SANFANG_ORDER_APPLY_DELIVERY = "biz/other/order/setpei";
    //取消配送
    public static final String API_SANFANG_ORDER_CANCLE_DELIVERY = "biz/other/order/cancelpei";
    //增加配送费
    public static final String API_SANFANG_ORDER_ADD_TIP = "biz/other/order/addtip";
    //商家端备注
    public static final String API_SANFANG_ORDER_MARKS = "biz/other/order/intro";
    //获取商家提供的配送员最低配送费
    public static final String API_SANFANG_ORDER_GET_DELIVERY_AMOUNT = "biz/other/order/get_minpei";
    //更新预约时间段
    public static final String API_UPDATE_YY_PEITIME = "biz/shop/shop/update_yy_peitime";
    //获取商铺信息
    public static final String API_SHOP_INFO = "biz/shop/shop/info";
    //获取商铺营业时间接口
    public static final String API_GET_BUSINESS = "biz/shop/shop/get_business";

    /**
     * 堂食
     * */
    //商品分类
    public static final String API_TANG_SHI_CATE_LIST = "biz/dinein/product/get_product_cate";
    //商品列表
    public static final String API_TANG_SHI_PRODUCT_SEARCH = "biz/dinein/product/items";
    //商品详情
    public static final String API_TANG_SHI_PRODUCT_DETAIL = "biz/dinein/product/detail";
    //商品编辑
    public static final String API_TANG_SHI_PRODUCT_EDIT = "biz/dinein/product/edit";
    //（批量）商品上下架
    public static final String API_TANG_SHI_PRODUCT_STATUS_CHANGE = "biz/dinein/product/batch_status";
    //（批量）商品估清
    public static final String API_TANG_SHI_PRODUCT_GU_QING = "biz/dinein/product/batch_reset";
    //设置库存
    public static final String API_TANG_SHI_PRODUCT_STOCK_CHANGE = "biz/dinein/product/batch_stock";
    //堂食订单列表
    public static final String API_TANG_SHI_ORDER_LIST = "biz/dinein/order/items";
    //堂食订单接单
    public static final String API_TANG_SHI_ORDER_RECEIVE = "biz/dinein/order/jiedan";
    //堂食订单取消
    public static final String API_TANG_SHI_ORDER_CANCEL = "biz/dinein/order/cancel";
    //堂食订单支付
    public static final String API_TANG_SHI_ORDER_PAY = "biz/dinein/order/setpay";
    //堂食订单详情
    public static final String API_TANG_SHI_ORDER_DETAIL = "biz/dinein/order/detail";

    /**
     * 图片上传地址
     */
    public static final String BASE_PIC_URL = "";

    /**
     * Unlike api_get_protocol, request_citys is not final and can be reassigned by any caller.
     */
    public static String request_citys = "magic/citys";
    public static final String api_get_protocol = "magic/privacy";
    /**
     * protocol, privacy_policy and privacy_protocol start null and are not set in this class.
     */
    public static String protocol;
    public static String privacy_policy;

    public static String privacy_protocol;


    /**
     * Each holds its own name as its value; neither is final.
     */
    public static String GAODE = "GAODE";
    public static String GOOGLE = "GOOGLE";


    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public Api() {
    }

    /**
     * Builds five page addresses by appending fixed paths to wmbizurl with no separator added, so
     * wmbizurl should not end in a slash. Example: wmbizurl X gives IDENTIFY X/webview/index and
     * RECONCILIATION X/webview/bills/bills. A null wmbizurl yields strings beginning with the text
     * null, and each call overwrites all five.
     */
    public static void appInfo(String siteurl, String wmbizurl, String attachurl) {

        IDENTIFY = wmbizurl + "/webview/index";
        RECONCILIATION = wmbizurl + "/webview/bills/bills";
        // Same path as RECONCILIATION with /card added.
        RECONCILIATIONCARD = wmbizurl + "/webview/bills/bills/card";
        ACTIVITYCENTER = wmbizurl + "/webview/huodong/index";
        DISTRIBUTIONCOOPERATION = wmbizurl + "/webview/hezuo";
    }

    /**
     * Declared after appInfo, which is fine for static fields; like the other page addresses it is
     * null until appInfo has run.
     */
    public static String ACTIVITYCENTER;
    public static String DISTRIBUTIONCOOPERATION;
}

/*
 * Serves as one broad response payload whose public fields cover orders, payment parameters,
 * delivery status, shop settings, counters, printing and app-update data together; which fields a
 * given response fills depends on the request. Nested Serializable classes hold the structured
 * parts: delivery status, channels and logs, the courier in StaffModel, and the pre-order texts
 * and working hours. Almost every scalar is a String, so codes such as pay_status, order_status or
 * is_verify are compared as text like "1", not as numbers.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Under Java serialization, each non-null field's class must also be Serializable, or
 * ObjectOutputStream throws NotSerializableException when writing a Data.
 */
public class Data implements Serializable {

    /**
     * This is Data.PeisongStatusInfo, a separate type from the identically shaped
     * Item.PeisongStatusInfo, so a value cannot be assigned from one to the other without copying
     * field by field.
     */
    public PeisongStatusInfo peisong_status_info;//配送信息
    public List<PeisongChannel> peisong_channel;//配送渠道
    public List<PeisongLogs> peisong_logs;//配送日志

    /**
     * Each entry is one delivery log line made of its text and its time.
     */
    public static class PeisongLogs implements Serializable{

        //日志内容
        public String intro;
        //日志时间
        public String dateline;
    }

    //配送渠道信息
    public static class PeisongChannel implements Serializable{
        //渠道名称
        public String channel_name;
        //期望送达时间
        public String expect_time;
        //配送费
        public String expect_amount;
        //第三方订单id
        public String peisong_id;
    }

    /**
     * 配送标准信息
     */
    public static class PeisongStatusInfo implements Serializable{

        //配送渠道名
        public String channel_name;
        //配送规则说明
        public String rule_description;
        //配送状态说明，发单、已接单、已完成等
        public String status_intro;
        //骑手姓名
        public String operator_name;
        //骑手电话
        public String operator_phone;
        //取消订单按钮配置
        public String cancel_button;
    }


    public String discount_youhui;
    public String privacy_policy;
    public String coupon;//优惠券金额
    public String order_youhui;
    public String amount;//实付
    public String money;
    public String day_num;//收货码
    public Verify verify;
    public String addr;//订单地址
    public String first_youhui;//首单优惠
    public String peicard_youhui;//配送优惠
    public String	prepayId	;//微信支付预支付凭证
    public String	is_verify	;//0非核销1已核销
    public String	nonceStr	;//随机字符串
    public String	packageValue	; //订单用户标记packageValue = Sign=WXPay
    public String	timeStamp	;//时间戳
    public String	partnerId	;//账号
    public String redirect_url;//支付后跳转地址
    public String sign;//微信支付加密
    public String	appId	;//应用
    public String	pay_status	;//支付状态，1为已支付，0为未支付，3已反款
    public String	order_status_label	;
    public String	intro	;//商户信息
    public String	pay_code	;
    public String	refund_status	;// 申请退款状态0未申请，1在申请中，2退款成功 ,3后台拒绝申请,4商家不拒绝退款(用户未争取（2小时内）)
    // ,5后台拒绝后用户重新申请(12小时内操作),6超过2次退款重新申请(不允许操作用户重新申请退款)
    public String	comment_id	;//评论ID
    public String	juli	;//距离你的位置
    public String	order_id	;
    public String	order_status	;// 1待支付2已支付等待发货或配送3配送员已领取4配送员配送中5配送员请别人代领6已配送7待发货
    public String	dateline	;//时间戳
    public String score;
    public String msg;
    public String tsumsg_count;
    public String neworders;//新订单数
    public String today_order;//今日订单数
    public String house;//号码
    public String contact;//收货人
    public String	is_new	;
    public String	attachurl	;
    public String	is_ziti	;
    public Order order;
    public String log_link;
    /**
     * The element type differs between similar fields: product holds ProductInfo, while
     * product_list and products hold BasketInfo.
     */
    public List<ProductInfo> product;//点餐记录--线下
    public List<DiscountInfoBean> youhui;
    public String	odrmsg_count;
    public String complete_count;
    public String cancel_count;
    public String cui_count;
    public String	today_amount;
    public String	total_count;
    public String	total_price;
    public String	content;
    public String	url;
    public String img;//图片

    public String shop_title;
    public String	shop_id	;
    public Custom custom;
    public String	cover	;//门店头像
    public String	title	;//门店名称
    public List<String> photo_list;//订单评论图片集合
    public String face;//用户头像
    public StaffModel staff;//服务人员
    public List<String> bank_list;
    public Bank	my_bank	;
    public String hongbao;//红包金额
    public String hongbao_package_amount;//可用红包金额
    public String  huangou_youhui ;
    public List<Item> items;//菜单列表
    public String	sms_code	;
    public String	token	;
    /**
     * A list of rows, each row itself a list of PriceItemModel entries; Item.yuji_info has the
     * same nested shape.
     */
    public List<List<PriceItemModel>> infos;
    public Logs log;//下单日志
    public List<BasketInfo> product_list;//点单记录--线下
    //门店 status（0=未营业，1=营业中）
    public String	status;
    public Waimai waimai;
    public List<BasketInfo> products;

    public String	lat	;
    public String	lng	;
    public String freight;
    public List<PeiTime> yy_peitime;//适合时间
    public String	is_push	;//是否推送消息1是-1否

    public String qiang_order_url;
    public String qiang_bills_url;
    public JobTime jobtime;
    public Bgtexts bg_texts;
    public String	is_daofu	;//对外-允许货到付款 1允许,2不允许
    public  ArrayList<String> refuse;
    public ArrayList<String> marks;//标签
    public Member	member;//已担保的
    /**
     * Flags keyed by name; HashMap.get returns null for a key the response did not include, so
     * callers need a null check before comparing.
     */
    public HashMap<String, String> show_btn;
    public String printmobile;//自助下单的收款手机号
    public String printtype;//自助下单的收款类型
    public String reply	;//售后单的投诉信息
    public String reply_time	;//投诉时间

    //    -----------销售额----------------
    public HashMap<String, String> count_obj;

    //-------------点餐纸类型---
    public String auto_print;
    public String print_type;//云打印类型
    public String apk_biz_download;//商户端版本下载地址
    public String apk_biz_force_update;//是否强制更新
    public String apk_biz_packname;//包名
    public String apk_biz_version;//商户版本号
     /**
      * Three log fields use three element types: peisong_logs holds nested PeisongLogs, log a
      * single Logs, and logs a list of OrderLogs.
      */
     public List<OrderLogs> logs;//更新的订单状态
     public String wmbizurl;
    public String manadd;
    public String mobile2;
    public String pei_type; //=0 预约订单
    public String pei_time_label;
    public String video;

//手机区号
    public String area_phone;
    public String dine_intro_link;
    public String mz_title;

    /**
     * Like its siblings this class implements Serializable, so a Data whose staff is set can be
     * serialized.
     */
    public static class StaffModel implements Serializable {
        /**
         * Unlike the other nested classes, its fields are private and reached only through the
         * getters and setters below.
         */
        private String mobile2;
        private String staff_id;
        //配送人员姓名
        private String name;
        //配送人员电话
        private String mobile;
        //'配送员纬度'
        private String lat;
        //'配送员经度'
        private String lng;

        public String getMobile2() {
            return mobile2;
        }

        public void setMobile2(String mobile2) {
            this.mobile2 = mobile2;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }


    //　预约字段----------------------------------------------------
    public static class Bgtexts implements Serializable {
        /**
         * Bgtexts keeps its own freight and is_ziti strings, separate from the outer Data.freight
         * and Data.is_ziti fields.
         */
        public ArrayList<String>bgHuodongs;
        public String freight;
        public String minPrice;
        public String is_ziti;
    }

    public static class JobTime implements Serializable {
        /**
         * JobTime's yuyue_day is separate from the outer Data.yuyue_day field declared further
         * down.
         */
        public String job_day;
        public String yuyue_day;
        public String yingye_time;

    }

    public String	cate_id;
    //-------------跑腿---------------
    public String	delcare	;//申明
    public String	product_name	;
    public String pei_time;
    public String yuji_price;
    public String cate_str	;
    public String yuyue_day;
    public String yy_status;//0未过期预约，1：已过期
    public String have_dinein;
    public String p_order_id;//支付订单ID有值才表示已支付
    public String pijmsg_count;
    public String tres;

    public String apk_biz_intro;
    public String card_amount;
    public String choujiang_amount;
    public String code;
    /**
     * Uses Comment, whose equals compares only staff_id.
     */
    public Comment comment_info;
    public String father;
    public String huodong_type;
    public String info;
    public String jpush;
    public String logo;
    public String min_pei;
    public String mobile;
    public String online_pay;
    public String open_daofu;
    public String package_price;
    public String pei_amount;
    public String phone;
    public String photo;
    public String privacy_protocol;
    public String privacy_protocol_content;
    public String protocol;
    public String reduce_freight;
    public String shareImg;
    public String siteurl;
    public String sysmsg_count;
    public String tip;
    public String tmpl_type;
    public String zero_ziti;

}

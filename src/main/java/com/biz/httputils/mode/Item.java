/*
 * Serves as one generic list element for many screens: orders, categories, products, messages,
 * cities and comments all reuse the same public fields. Nested classes repeat delivery status and
 * channel shapes and describe city children. equals treats two items as the same order when their
 * order id, payment fields, refund status and staff all match.
 */
package com.biz.httputils.mode;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Item implements Serializable {
    /**
     * Elements are ClassifyModel, so each carries its own selected and is_check state.
     */
    public ArrayList<ClassifyModel> cate_list;
    public String	count_order	;//订单数
    public String	is_read	;//是否已读
    public String uid;
    public String	plat_id	;//客户平台
    public String	day	;//时间
    public  String	is_must	;// 1必点
    public List<ProductInfo> product;//购物车, 订单商品
    public List<BasketInfo> products;//购物车对象
    public HashMap<String, String> show_btn;
    public String	orderby	;
    public String	show_type	;
    public String	is_tuijian	;//是否已经推荐 1是-1否
    public String	title	;//信息标题
    public String	content	;
    public String	lng	;

    public String	hongbao	;//红包
    public String	freight	;//外卖费用
    public String	huodong_type	;//外卖活动图标

    public SettingTimeModel settime;


    /**
     * The only field given an initial value here; it starts false for a new instance.
     */
    public boolean isExtend = false;
    public String	cat_id	;
    public String	order_id	;//
    public String	cat_name	;
    /**
     * The staff member is stored as a Comment, and the equals below compares it through
     * Comment.equals, which looks at staff_id only.
     */
    public Comment staff;

    public String	comment_id	;//评论ID
    public String	shop_amount	;//
    public String	juli	;
    public String	contact	;
    public String photo;
    public String addr;
    public String house;
    public String total_price	;
    public String	dateline	;
    public String	cate_name	;
    public String	cate_id	;
    public String order_youhui;
    public String amount;
    public String pei_amount;
    public String	status	;
    public String	pei_time	;
    public String	face	;
    public String first_youhui;
    public List<CityChildBean> children;
    public String	refund_status	;
    public String	parent_id	;
    public String	pay_code	;
    public String	sales	;
    public String	online_pay	;

    public String	order_status_label	;
    public String	yuji_price	;//预约金额
    public String reply;
    public Member member;
    public List<Childrens> childrens;
    public String	manadd	;//1确认地址（门店维度）
    public String	distributor_id	;//分配人ID
    public String	desk	;//桌号
    public String bizorder_status;

    /**
     * Item.PeisongStatusInfo is its own type, not interchangeable with Data.PeisongStatusInfo
     * despite identical fields.
     */
    public PeisongStatusInfo	peisong_status_info	;//配送/订单信息
    public List<PeisongChannel> peisong_channel;//配送渠道

    public String score	;
    public String	province_name	;
    public String	province_id	;
    /**
     * A list of rows of PriceItemModel, the same nesting as Data.infos.
     */
    public List<List<PriceItemModel>>	yuji_info	;
    public String	people_number	;
    public String msg_id;
    public String	is_new	;//是否未读1未读2已读
    public String	pei_type	;
    public RefundInfo	refund_info	;

    public String	nickname		;
    public String unit;
    public String	price		   	;
    public String	tip		   	;

    public String auto_paotui;
    public String coupon;
    public String cui_count;
    public String day_num;
    public String from;
    public String intro;
    public String is_hot;
    public String is_onsale;
    public String lat;
    public String log_id;
    public String mobile;
    public String money;
    public String order_status;
    public String p_order_id;
    public String package_price;
    public String pay_status;
    public String pei_time_label;
    public String photo_id;
    public List<String> photo_list;
    public String platecost;
    public String product_id;
    public String reply_time;
    public String sale_count;
    public String sale_sku;
    public String sale_type;
    public String spec_id;
    public String spec_name;
    public String spec_photo;
    public List<DiscountInfoBean> youhui;

    public static class PeisongStatusInfo implements Serializable {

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


    //配送渠道信息
    public static class PeisongChannel implements Serializable {
        //渠道名称
        public String channel_name;
        //期望送达时间
        public String expect_time;
        //配送费
        public String expect_amount;
        //第三方订单id
        public String peisong_id;
    }



    public String	staffnum; //配送员数量

    public	Comment comment_info;


    /**
     * One child city entry, an id and a name as strings.
     */
    public static class CityChildBean implements Serializable {
         public String city_id;
         public String city_name;

    }
    /**
     * The cast sits outside the try, so a non-Item argument throws ClassCastException to the
     * caller; a null argument casts without error and then fails inside the try, giving false.
     */
    @Override
    public boolean equals(Object obj) {
        //判断订单
        Item otherItem=(Item)obj;
        try {
            // These log calls run the same comparisons before the return, so a null order_id,
            // online_pay, p_order_id, refund_status or staff on this object throws here and ends
            // in the catch.
            Log.e("TAG", "equals: "+(order_id.equals(otherItem.order_id)));
            Log.e("TAG", "equals: "+(online_pay.equals(otherItem.online_pay)));
            Log.e("TAG", "equals: "+(p_order_id.equals(otherItem.p_order_id)));
            Log.e("TAG", "equals: "+(refund_status.equals(otherItem.refund_status)));
            Log.e("TAG", "equals: "+(staff.equals(otherItem.staff)));
            // Items are equal only when all four strings match and the staffs share a staff_id.
            // For example, both with order_id "1001" but refund_status "0" and "1" gives false. A
            // null field on the other item makes String.equals return false without throwing.
            return order_id.equals(otherItem.order_id)&&online_pay.equals(otherItem.online_pay)&& p_order_id.equals(otherItem.p_order_id)
                    &&refund_status.equals(otherItem.refund_status)&&
                    staff.equals(otherItem.staff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught above, so any such failure counts as not
        // equal.
        return false;
    }
}

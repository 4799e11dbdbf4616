/*
 * Turns an order's string codes into one of the int STATUS_ constants defined here. Those codes
 * are order_status, refund_status, pei_type, comment info and reminder count. result takes raw
 * fields plus a Comment. The two results overloads first branch on a list type and then test Item
 * or Data fields. Each method returns its first matching check, so check order decides overlapping
 * cases, and anything unmatched becomes STATUS_NO. Integer.parseInt throws NumberFormatException
 * when a tested field is not numeric.
 */
package com.dorronor.shbbiz.utils;

import android.text.TextUtils;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;

/**
 * 功能描述：订单状态
 */

public class JudgeOrderStatus {

    /**
     * 待退款
     */
    public final static int STATUS_WILL_REFUND = 101;
    /**
     * 取消订单待退款
     */
    public final static int STATUS_CANCEL__REFUND = 102;
    /**
     * return 已退款
     */
    public final static int STATUS_REFUNDED = 103;
    /**
     * return 已取消
     */
    public final static int STATUS_CANCEL = 104;
    /**
     * 待接单
     */
    public final static int STATUS_RECEIVE = 105;
    /**
     * 配送完成未评价状已回复
     */
    public final static int STATUS_COMPLETE_REPLY = 106;
    /**
     * 配送完成未评价（未回复)
     */
    public final static int STATUS_WILL_REPLY = 107;
    /**
     * 配送中待评价
     */
    public final static int STATUS_WILL_COMMENT = 108;
    /**
     * 商户配送一半状态
     */
    public final static int STATUS_WILL_COMPLETE_SEND = 111;
    /**
     * 商户配送完状态
     */
    public final static int STATUS_START_SEND = 110;
    /**
     * 商户普通订单完成配送
     */
    public final static int STATUS_SEND_COMPLETED = 112;//普通订单

    /**
     * 开始派送
     */
    public final static int STATUS_STAFF_START_SEND = 113;
    /**
     * 取件
     */
    public final static int STATUS_TAKE = 114;
    /**
     * 完成配送一半
     */
    public final static int STATUS_STAFF_WILL_COMPLETE_SEND = 115;
    /**
     * 取消
     */
    public final static int STATUS_NO = 116;

    /**
     * 已催单未回复
     */
    public final static int STATUS_REMINDERS_REPLY = 117;

    /**
     * 已催单已回复
     */
    public final static int STATUS_REMINDERS_ISREPLY = 118;


    /**
     * 待退款删除等判断
     *
     * @param orderStatus
     * @param refundStatus
     * @param pei_type
     * @return
     */
    public static int result(String orderStatus, String refundStatus, Comment info, String pei_type) {
        // Unpaid and cancelled orders are checked before pei_type, so these two states win over
        // every later rule.
        if ("0".equals(orderStatus)) { //还未支付
            return STATUS_RECEIVE;
        }
        if ("-1".equals(orderStatus)) {//已取消
            return STATUS_CANCEL;
        }
        // For pei_type "0", only order statuses 1 to 4 return here; any other status, such as "8",
        // falls through to the comment and refund checks.
        if ("0".equals(pei_type)) {//已支付,商会状态与配送状态
            if ("1".equals(orderStatus) || "2".equals(orderStatus)) {//商户已接单，部分配送
                return STATUS_START_SEND;
            } else if ("3".equals(orderStatus)) {//商户已接单，部分配送
                return STATUS_WILL_COMPLETE_SEND;
            } else if ("4".equals(orderStatus)) {//配送均已完成
                return STATUS_SEND_COMPLETED;
            }
        } else if ("1".equals(pei_type)) {
            // pei_type "1" returns STATUS_NO at once, so comment and refund data are never looked
            // at for it.
            return STATUS_NO;
        } else if ("3".equals(pei_type)) {
            // Statuses 1 to 7 count as taken; for example "5" gives STATUS_TAKE, while "8" or "-2"
            // fall through to the later checks.
            if (Integer.parseInt(orderStatus) > 0 && Integer.parseInt(orderStatus) < 8) { //商户自配送
                return STATUS_TAKE;
            }
        }
        if (null != info) {
            // Only order status "8" can reach a comment state. A non-empty reply wins first, then
            // a positive comment_id with an empty reply, then a comment_id of "0". comment_id is
            // parsed only when the status is "8" and the reply is empty.
            if (("8").equals(orderStatus) && !TextUtils.isEmpty(info.reply)) {//已评价已回复
                return STATUS_COMPLETE_REPLY;
            } else if (("8").equals(orderStatus) && Integer.parseInt(info.comment_id) > 0 && TextUtils.isEmpty(info.reply)) {
                // 已评价未回复
                return STATUS_WILL_REPLY;
            } else if (("8").equals(orderStatus) && "0".equals(info.comment_id)) {//未评价
                return STATUS_WILL_COMMENT;
            }
        }
        if (!"0".equals(orderStatus)) {
            // A refund status of "1" means pending. A refund status of "2" means refunded, and so
            // does "3", but only with order status "-2". For example, refund "3" with order "5"
            // ends as STATUS_NO.
            if ("1".equals(refundStatus)) {
                //待退款
                return STATUS_WILL_REFUND;
            } else if ("2".equals(refundStatus) || ("3".equals(refundStatus) && orderStatus.equals("-2"))) {
                //返回已退款
                return STATUS_REFUNDED;
            }
        }
        return STATUS_NO;
    }


    /**
     * type selects which rule set applies, as listed below; types 6 and any other value get
     * STATUS_NO.
     */
    public static int results(int type, Item items) {
        //type=1待支付，type=2待接单 type=3待派送，type=4催单，type=5退单，type=6历史，type=7待评价 type=8已取消
        switch (type) {
            case 2:  //待接单
                // Any pei_type other than "0" returns STATUS_NO here. A "0" order whose status is
                // outside 1 to 4 reaches the STATUS_NO after this block.
                if ("0".equals(items.pei_type)) { //已支付,商会状态
                    if ("1".equals(items.order_status) || "2".equals(items.order_status)) {//商户部分接单，部分配送
                        return STATUS_START_SEND;
                    } else if ("3".equals(items.order_status)) {//商户已接单，部分配送
                        return STATUS_WILL_COMPLETE_SEND;
                    } else if ("4".equals(items.order_status)) {//配送均已完成
                        return STATUS_SEND_COMPLETED;
                    }
                } else {
                    return STATUS_NO;
                }
                return STATUS_NO;
            case 3:  //待派送
                // Only pei_type "3" with an order status from 1 to 7 counts as taken; everything
                // else in this list is STATUS_NO.
                if ("3".equals(items.pei_type)) { // 商户自配送状态
                    if (Integer.parseInt(items.order_status) > 0 && Integer.parseInt(items.order_status) < 8) { //商户自配送
                        return STATUS_TAKE;
                    }
                    return STATUS_NO;
                } else {
                    return STATUS_NO;
                }
            case 5: //退款历史
                if (!"0".equals(items.order_status)) {
                    // Unlike result, a refund status of "-1" or "3" here always gives
                    // STATUS_CANCEL__REFUND, whatever the order status is.
                    if ("1".equals(items.refund_status)) {
                        //待退款
                        return STATUS_WILL_REFUND;
                    } else if ("-1".equals(items.refund_status) || "3".equals(items.refund_status)) {
                        //取消订单
                        return STATUS_CANCEL__REFUND;
                    } else if ("2".equals(items.refund_status)) {
                        //已退款
                        return STATUS_REFUNDED;
                    }
                }
                return STATUS_NO;
            case 7://待评价  --》 已评价 未回复  已评价回复

                // If there is no comment_info, or no branch matches, the break falls to the final
                // STATUS_NO.
                if (null != items.comment_info) {
                    if (("8").equals(items.order_status) && !TextUtils.isEmpty(items.comment_info.reply)) {//已评价已回复
                        return STATUS_COMPLETE_REPLY;
                    } else if (("8").equals(items.order_status) && Integer.parseInt(items.comment_info.comment_id) > 0 && TextUtils.isEmpty(items.comment_info.reply)) {
                        // 已评价未回复
                        return STATUS_WILL_REPLY;
                    } else if (("8").equals(items.order_status) && "0".equals(items.comment_info.comment_id)) {//未评价
                        return STATUS_WILL_COMMENT;
                    }
                }
                break;
            case 1:  //待支付
                // Only order status "0" is marked; any other status breaks to STATUS_NO.
                if ("0".equals(items.order_status)) {
                    return STATUS_RECEIVE;
                }
                break;
            case 8: //订单历史
                // Cancelled is tested before refunded, so an order with status "-1" never reports
                // STATUS_REFUNDED.
                if ("-1".equals(items.order_status)) {
                    return STATUS_CANCEL;
                } else if ("2".equals(items.refund_status) || ("3".equals(items.refund_status) && items.order_status.equals("-2"))) {
                    return STATUS_REFUNDED;
                } else {
                    return STATUS_NO;
                }
            case 4: //催单
                // A reply_time of length 0 or 1 counts as not replied, so "" or "0" gives
                // STATUS_REMINDERS_REPLY; a count of 0 gives STATUS_NO.
                if (Integer.parseInt(items.cui_count) > 0) { //已催单
                    if (items.reply_time.length() > 1) { //已回复
                        return STATUS_REMINDERS_ISREPLY;
                    } else {
                        return STATUS_REMINDERS_REPLY; //未回复
                    }
                }
                return STATUS_NO;
        }
        return STATUS_NO;
    }


    /**
     * Types 1, 2, 3 and 7 share one chain. It checks unpaid, then pei_type "0", then pei_type "3",
     * then comments. Unlike the Item overload, a failed pei_type test here falls through to the
     * comment checks instead of returning STATUS_NO.
     */
    public static int results(int type, Data info) {
        //type=1待接单，type=2待派送
        if (type == 1 || type == 2 || type == 3 || type == 7) {
            if ("0".equals(info.order_status)) { //还未支付
                return STATUS_RECEIVE;
            }
            if ("0".equals(info.pei_type)) { //已支付,商会状态
                if ("1".equals(info.order_status) || "2".equals(info.order_status)) {//商户部分接单，部分配送
                    return STATUS_START_SEND;
                } else if ("3".equals(info.order_status)) {//商户已接单，部分配送
                    return STATUS_WILL_COMPLETE_SEND;
                } else if ("4".equals(info.order_status)) {//配送均已完成
                    return STATUS_SEND_COMPLETED;
                }
            }
            // Status "0" has already returned above, so the parse here only sees paid orders; 1 to
            // 7 give STATUS_TAKE.
            if ("3".equals(info.pei_type)) { //已支付,商会状态
                if (Integer.parseInt(info.order_status) > 0 && Integer.parseInt(info.order_status) < 8) { //商户自配送
                    return STATUS_TAKE;
                }
            }
            if (null != info.comment_info) {
                if (("8").equals(info.order_status) && !TextUtils.isEmpty(info.comment_info.reply)) {//已评价已回复
                    return STATUS_COMPLETE_REPLY;
                } else if (("8").equals(info.order_status) && Integer.parseInt(info.comment_info.comment_id) > 0 && TextUtils.isEmpty(info.comment_info.reply)) {
                    // 已评价未回复
                    return STATUS_WILL_REPLY;
                } else if (("8").equals(info.order_status) && "0".equals(info.comment_info.comment_id)) {//未评价
                    return STATUS_WILL_COMMENT;
                }
            }
        } else if (type == 4) { //催单
            // The same reminder rule as the Item overload: a positive cui_count plus a reply_time
            // longer than one character means replied.
            if (Integer.parseInt(info.cui_count) > 0) { //已催单
                if (info.reply_time.length() > 1) { //已回复
                    return STATUS_REMINDERS_ISREPLY;
                } else {
                    return STATUS_REMINDERS_REPLY; //未回复
                }
            }
        } else if (type == 5) { //退款历史
            // Refund mapping matches the Item overload: "1" pending, "-1" or "3" cancel-refund,
            // "2" refunded.
            if (!"0".equals(info.order_status)) {
                if ("1".equals(info.refund_status)) {
                    return STATUS_WILL_REFUND;
                } else if ("-1".equals(info.refund_status) || "3".equals(info.refund_status)) {
                    return STATUS_CANCEL__REFUND;//取消订单
                } else if ("2".equals(info.refund_status)) { //已退款
                    return STATUS_REFUNDED;
                }
            }
        } else if (type == 8) {
            // Cancelled is tested first; refunded needs refund "2", or refund "3" together with
            // order status "-2".
            if ("-1".equals(info.order_status)) {
                return STATUS_CANCEL;
            } else if ("2".equals(info.refund_status) || ("3".equals(info.refund_status) && info.order_status.equals("-2"))) {
                return STATUS_REFUNDED;
            }
        }
        // Reached by every unmatched type and field combination.
        return STATUS_NO;
    }


}

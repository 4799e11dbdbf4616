/*
 * Plain JUnit tests, with no Android runner, cover the static JudgeOrderStatus mapping. result()
 * takes four order values and a Comment, while results() takes a list or detail type with an Item
 * or a Data. Each case pins one combination to the status constant it must give. The four result()
 * arguments are passed positionally as strings, so their expected order is fixed by these calls.
 */
package com.dorronor.shbbiz.utils;

import static org.junit.Assert.assertEquals;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;

import org.junit.Test;

/**
 * The order states the order lists and the detail screen show.
 */
public class JudgeOrderStatusTest {

    private static Comment comment(String commentId, String reply) {
        Comment comment = new Comment();
        comment.comment_id = commentId;
        comment.reply = reply;
        return comment;
    }

    @Test
    public void resultCheckPaymentAndCancelBeforeDeliveryType() {
        // The first argument decides these two cases, whatever the fourth argument is.
        assertEquals(JudgeOrderStatus.STATUS_RECEIVE, JudgeOrderStatus.result("0", "1", null, "1"));
        assertEquals(JudgeOrderStatus.STATUS_CANCEL, JudgeOrderStatus.result("-1", "2", null, "0"));
    }

    @Test
    public void resultFollowsTheDeliveryType() {
        assertEquals(JudgeOrderStatus.STATUS_START_SEND, JudgeOrderStatus.result("2", "0", null, "0"));
        assertEquals(JudgeOrderStatus.STATUS_WILL_COMPLETE_SEND, JudgeOrderStatus.result("3", "0", null, "0"));
        assertEquals(JudgeOrderStatus.STATUS_SEND_COMPLETED, JudgeOrderStatus.result("4", "0", null, "0"));
        // platform delivery never reaches the comment or refund checks
        assertEquals(JudgeOrderStatus.STATUS_NO, JudgeOrderStatus.result("8", "1", comment("0", ""), "1"));
        assertEquals(JudgeOrderStatus.STATUS_TAKE, JudgeOrderStatus.result("7", "0", null, "3"));
    }

    @Test
    public void resultOfAFinishedOrderFollowsItsComment() {
        // With comment_id "5", the reply text chooses between replied and waiting for a reply.
        // With comment_id "0", the order waits for a comment even when reply is null.
        assertEquals(JudgeOrderStatus.STATUS_COMPLETE_REPLY, JudgeOrderStatus.result("8", "0", comment("5", "thanks"), "3"));
        assertEquals(JudgeOrderStatus.STATUS_WILL_REPLY, JudgeOrderStatus.result("8", "0", comment("5", ""), "3"));
        assertEquals(JudgeOrderStatus.STATUS_WILL_COMMENT, JudgeOrderStatus.result("8", "0", comment("0", null), "3"));
    }

    @Test
    public void resultOfARefund() {
        assertEquals(JudgeOrderStatus.STATUS_WILL_REFUND, JudgeOrderStatus.result("5", "1", null, "2"));
        assertEquals(JudgeOrderStatus.STATUS_REFUNDED, JudgeOrderStatus.result("-2", "3", null, "2"));
        // The same first argument "5" gives STATUS_NO once the second argument is "3", so the
        // refund check depends on both.
        assertEquals(JudgeOrderStatus.STATUS_NO, JudgeOrderStatus.result("5", "3", null, "2"));
    }

    @Test
    public void listTabsUseOnlyTheirOwnFields() {
        // One Item feeds several tabs, and each answer must not be disturbed by the fields the
        // other tabs read. Type 4 switches between its two reminder states only on whether
        // reply_time is empty.
        Item item = new Item();
        item.pei_type = "0";
        item.order_status = "3";
        item.refund_status = "-1";
        item.cui_count = "2";
        item.reply_time = "1700000000";
        assertEquals(JudgeOrderStatus.STATUS_WILL_COMPLETE_SEND, JudgeOrderStatus.results(2, item));
        assertEquals(JudgeOrderStatus.STATUS_NO, JudgeOrderStatus.results(3, item));
        assertEquals(JudgeOrderStatus.STATUS_CANCEL__REFUND, JudgeOrderStatus.results(5, item));
        assertEquals(JudgeOrderStatus.STATUS_REMINDERS_ISREPLY, JudgeOrderStatus.results(4, item));
        item.reply_time = "";
        assertEquals(JudgeOrderStatus.STATUS_REMINDERS_REPLY, JudgeOrderStatus.results(4, item));
        // A type that is not a list tab, such as 9, gives STATUS_NO.
        assertEquals(JudgeOrderStatus.STATUS_NO, JudgeOrderStatus.results(9, item));
    }

    @Test
    public void detailTypesShareOneCascade() {
        Data data = new Data();
        data.pei_type = "3";
        data.order_status = "5";
        // type 2 is the list's "to accept" tab, which would answer STATUS_NO for self delivery
        assertEquals(JudgeOrderStatus.STATUS_TAKE, JudgeOrderStatus.results(2, data));
        data.order_status = "-1";
        assertEquals(JudgeOrderStatus.STATUS_CANCEL, JudgeOrderStatus.results(8, data));
    }
}

/*
 * Robolectric tests cover SanfangOrderStatusHolder, which needs the application Context. An order
 * is built with order() and passed to updateData(), then the holder's current status and
 * operations are read back. status() makes a fresh holder per case, so no state from an earlier
 * order carries into the next. The button test instead reuses one holder, to check that a second
 * update replaces the first.
 */
package com.dorronor.shbbiz.utils;

import static org.junit.Assert.assertEquals;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The state and buttons of a third-party order.
 */
@RunWith(AppTestRunner.class)
public class SanfangOrderStatusHolderTest {

    private static Item order(String orderStatus, String onlinePay, String pOrderId, String refundStatus, String staffId) {
        Item item = new Item();
        item.order_id = "1";
        item.order_status = orderStatus;
        item.online_pay = onlinePay;
        item.p_order_id = pOrderId;
        item.refund_status = refundStatus;
        // staff is set only when a staff id is given. Most cases leave it null, and the holder
        // must still give their expected state.
        if (staffId != null) {
            item.staff = new Comment();
            item.staff.staff_id = staffId;
        }
        return item;
    }

    private static int status(Item item) {
        SanfangOrderStatusHolder holder = new SanfangOrderStatusHolder(RuntimeEnvironment.getApplication());
        holder.updateData(item);
        return holder.getCurrentStatus();
    }

    @Test
    public void statusFollowsOrderPaymentDeliveryAndRefund() {
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_CANCLE, status(order("-1", "1", "0", "1", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_WAITING_RECEIVE, status(order("0", "1", "0", "0", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_NOT_DELIVERY, status(order("2", "1", "0", "0", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU, status(order("2", "0", "0", "0", null)));
        // With p_order_id "7" instead of "0", the staff_id string alone separates the zero-staff
        // and have-staff states: "0" versus "3".
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF, status(order("2", "1", "7", "0", "0")));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF, status(order("2", "1", "7", "0", "3")));
        // refund_status "1" decides this state over the staff split, and the same refund with
        // order_status "3" gives a different state.
        assertEquals(SanfangOrderStatusHolder.STATUS_USER_APPLY_REFUND, status(order("2", "1", "7", "1", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND, status(order("3", "1", "7", "1", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_NORMAL_DELIVERY_COMPLETE, status(order("4", "1", "7", "0", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_COMPLETE, status(order("8", "1", "7", "2", null)));
        assertEquals(SanfangOrderStatusHolder.STATUS_ORDER_REFUSE_REFUND, status(order("3", "1", "7", "-1", null)));
    }

    @Test
    public void buttonsComeFromTheFlagsInDisplayOrder() {
        Item item = order("2", "1", "0", "0", null);
        item.show_btn = new HashMap<>();
        // HashMap iteration order is not defined, so the expected cancel, accept, refuse order
        // must come from the holder itself. addtip set to "0" gives no operation.
        item.show_btn.put("refuse", "1");
        item.show_btn.put("jiedan", "1");
        item.show_btn.put("cancel", "1");
        item.show_btn.put("addtip", "0");
        SanfangOrderStatusHolder holder = new SanfangOrderStatusHolder(RuntimeEnvironment.getApplication());
        holder.updateData(item);
        List<Integer> texts = new ArrayList<>();
        for (SanfangOrderStatusHolder.OrderOperation operation : holder.getOperations()) {
            texts.add(operation.operationTextRes);
        }
        List<Integer> expected = new ArrayList<>();
        expected.add(R.string.取消订单);
        expected.add(R.string.接单);
        expected.add(R.string.拒绝退款);
        assertEquals(expected, texts);

        Item none = order("2", "1", "0", "0", null);
        none.order_id = "2";
        // A second Item with a different order_id and no show_btn must leave no operations from
        // the first. updateData must therefore rebuild the list rather than add to it.
        holder.updateData(none);
        assertEquals(0, holder.getOperations().size());
    }
}

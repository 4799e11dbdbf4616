/*
 * Tests SendOrderListActivity and the screens it opens, using JobSupport helpers to click, tap by
 * text, follow started activities and hand results back. Every check reads the server data's
 * "other_orders" entries by "order_id" through field(). waitUntil bridges the asynchronous answers
 * between a click and the changed data. setUp logs in before each test, and the card and refund
 * tests narrow the data with keep before the list opens.
 */
package com.dorronor.shbbiz.sanfang;

import static com.dorronor.shbbiz.JobSupport.click;
import static com.dorronor.shbbiz.JobSupport.keep;
import static com.dorronor.shbbiz.JobSupport.login;
import static com.dorronor.shbbiz.JobSupport.next;
import static com.dorronor.shbbiz.JobSupport.result;
import static com.dorronor.shbbiz.JobSupport.set;
import static com.dorronor.shbbiz.JobSupport.tap;
import static com.dorronor.shbbiz.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AddressListActivity;
import com.dorronor.shbbiz.activity.CreateNewOrderActivity;
import com.dorronor.shbbiz.activity.MarkActivity;
import com.dorronor.shbbiz.activity.SendOrderListActivity;
import com.dorronor.shbbiz.activity.ThreeOrderDetailActivity;
import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S1-S4: the delivery orders the shop sends itself, from 发单列表. */
@RunWith(AppTestRunner.class)
public class SendOrderJobsTest {
    @Before
    public void setUp() {
        login();
    }

    /**
     * Reads one key of the "other_orders" entry with that order id, as JobSupport.field returns
     * it.
     */
    private static String field(String orderId, String key) {
        return JobSupport.field("other_orders", "order_id", orderId, key);
    }

    private SendOrderListActivity open() {
        return Robolectric.buildActivity(SendOrderListActivity.class).setup().get();
    }

    @Test
    public void newOrderWithSavedAddressRemarkAndTipShowsInTheDeliveringList() {
        SendOrderListActivity list = open();
        click(list.findViewById(R.id.ivAddOrder));
        CreateNewOrderActivity form = next(list, CreateNewOrderActivity.class);
        TextView deposit = form.findViewById(R.id.tv_beiyongjin);
        // Before any tip, the deposit reads "6.0元".
        waitUntil(() -> "6.0元".equals(deposit.getText().toString()));

        click(form.findViewById(R.id.tv_create_order));
        // Submitting the empty form shows "请将信息填写完整！" rather than creating an order.
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.tvAddressList));
        AddressListActivity saved = next(form, AddressListActivity.class);
        tap(saved, "陈女士");
        // The chosen address is passed back to the form the way the system returns an activity
        // result.
        result(form, saved);
        click(form.findViewById(R.id.tv_mark));
        MarkActivity mark = next(form, MarkActivity.class);
        ((TextView) mark.findViewById(R.id.et_mark)).setText("请尽快送达");
        click(mark.findViewById(R.id.tv_confirm));
        result(form, mark);
        ((TextView) form.findViewById(R.id.et_tip_amount)).setText("3");
        // The typed tip of 3 takes the deposit from 6.0 to "9.0元".
        assertEquals("9.0元", deposit.getText().toString());

        click(form.findViewById(R.id.tv_create_order));
        waitUntil(form::isFinishing);
        // The new order is expected under id "115", carrying the saved contact, address, note and
        // tip, with "order_status" "2".
        assertEquals("陈女士", field("115", "contact"));
        assertEquals("合肥市包河区马鞍山路88号1单元502", field("115", "addr"));
        assertEquals("请尽快送达", field("115", "intro"));
        assertEquals("3", field("115", "tip"));
        assertEquals("2", field("115", "order_status"));
        // The finished form's result goes back to the list, which then shows ivWaiteDelivery.
        result(list, form);
        waitUntil(() -> list.findViewById(R.id.ivWaiteDelivery).isShown());
    }

    @Test
    public void cardActionsMoveTheOrderThroughItsStates() {
        keep("other_orders", "order_id", "101");
        SendOrderListActivity list = open();
        tap(list, "接单");
        // 接单 sets "order_status" to "2"; the card then sits under tvWaiteDelivery.
        waitUntil(() -> "2".equals(field("101", "order_status")));
        click(list.findViewById(R.id.tvWaiteDelivery));
        tap(list, "申请配送");
        // 申请配送 replaces the "0" in "p_order_id"; 取消配送 later sets it back to "0".
        waitUntil(() -> !"0".equals(field("101", "p_order_id")));
        tap(list, "追加小费");
        Dialog tip = ShadowDialog.getLatestDialog();
        ((TextView) tip.findViewById(R.id.et_msg)).setText("3");
        click(tip.findViewById(R.id.tv_confirm));
        // The tip typed in the dialog becomes the order's "tip".
        waitUntil(() -> "3".equals(field("101", "tip")));
        tap(list, "取消配送");
        waitUntil(() -> "0".equals(field("101", "p_order_id")));
        tap(list, "确认送达");
        // 确认送达 ends with "order_status" "4".
        waitUntil(() -> "4".equals(field("101", "order_status")));
    }

    @Test
    public void refundsAreAgreedOrRefusedAndAStaleButtonIsRefused() {
        keep("other_orders", "order_id", "102", "107", "109");
        SendOrderListActivity list = open();
        // The card must be showing 接单 before the data changes under it.
        waitUntil(() -> JobSupport.text(list, "接单") != null);
        // The customer cancels while the card still offers 接单: the stand-in refuses it.
        set("other_orders", "order_id", "102", "order_status", "-1");
        tap(list, "接单");
        waitUntil(() -> ShadowToast.showedToast("订单当前状态不能进行此操作"));

        click(list.findViewById(R.id.tvWaiteDelivery));
        tap(list, "同意退款");
        // Agreeing to 109's refund sets "refund_status" "2" and "order_status" "-1", and its card
        // leaves the list.
        waitUntil(() -> "2".equals(field("109", "refund_status")));
        assertEquals("-1", field("109", "order_status"));
        waitUntil(() -> JobSupport.text(list, "单号：109") == null);
        tap(list, "拒绝退款");
        // Refusing 107's refund sets "refund_status" "-1" and keeps "order_status" "2".
        waitUntil(() -> "-1".equals(field("107", "refund_status")));
        assertEquals("2", field("107", "order_status"));
    }

    @Test
    public void detailShowsTheOrderAndSavesTheMerchantNote() {
        Activity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                ThreeOrderDetailActivity.buildIntent("106", open())).setup().get();
        TextView staff = detail.findViewById(R.id.tv_staff);
        // Waiting for the staff line shows the order's detail has loaded before the note is
        // edited.
        waitUntil(() -> staff.getText().toString().startsWith("骑手小王"));
        click(detail.findViewById(R.id.tv_mark));
        MarkActivity mark = next(detail, MarkActivity.class);
        ((TextView) mark.findViewById(R.id.et_mark)).setText("到店后电话联系");
        click(mark.findViewById(R.id.tv_confirm));
        result(detail, mark);
        TextView note = detail.findViewById(R.id.tv_mark);
        waitUntil(() -> "到店后电话联系".equals(note.getText().toString()));
        // The note shows on the detail and is saved as the order's "intro".
        assertEquals("到店后电话联系", field("106", "intro"));
    }
}

/*
 * Runs the order tabs against the server's orders. Each test opens MainActivity on the orders tab,
 * switches to a page by clicking its tab, waits for a card, and presses its buttons through their
 * show_btn tags. It then waits until the server's order shows the change, such as status 0 → 1 on
 * accept, 1 → 2 → 3 → 8 through delivery, and -1 with a reason on reject. The badge counts move
 * with each change: an accept takes new from 10 to 9 and to-deliver from 10 to 11.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.ReflectActivity;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.activity.ReplyReminderActivity;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 待处理 lists of the orders tab (O1) and what their cards' buttons do (O2, O3, O5, O6, O8, O12, E3). */
@RunWith(AppTestRunner.class)
public class WaiMaiOrderListTest extends OrderScreens {

    @Test
    public void listsShowTheirOrdersWithCountsAndPages() {
        MainActivity main = openOrders();
        assertEquals("10", text(main, R.id.tv_receive_num)); // with the seed's 2 new dine-in orders
        assertEquals("10", text(main, R.id.tv_send_order_num)); // and its accepted unpaid one
        assertEquals("2", text(main, R.id.tv_take_order_num));
        assertEquals("2", text(main, R.id.tv_reminder_order_num));
        assertEquals("2", text(main, R.id.tv_back_order_num));
        View newOrders = page(main, 0).getView();
        card(newOrders, "2026100101");
        // The first page shows 5 cards.
        assertEquals(5, cards(newOrders));
        // a pull up at the end of the list loads the next page
        View refresh = newOrders.findViewById(R.id.srlRefresh);
        // One gesture drags from y 900 up to y 100 within 60 ms; all three events share down time
        // t.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        // 2026100153 is only on the second page, and its arrival makes 10 cards.
        card(newOrders, "2026100153");
        assertEquals(10, cards(newOrders));

        // The pickup tab is clicked first, which brings page 2 forward.
        main.findViewById(R.id.ll_take_order).performClick();
        View pickup = page(main, 2).getView();
        card(pickup, "2026100121");
        card(pickup, "2026100122");
        assertEquals(2, cards(pickup));
    }

    @Test
    public void acceptMovesTheOrderToTheNextListAndAScheduledOneAsksFirst() {
        MainActivity main = openOrders();
        View newOrders = page(main, 0).getView();
        tap(card(newOrders, "2026100101"), "jiedan");
        waitFor("the accept", () -> "1".equals(status("2026100101")));
        waitFor("the new count", () -> "9".equals(text(main, R.id.tv_receive_num)));
        assertEquals("11", text(main, R.id.tv_send_order_num));
        // The card leaves the new list only after the list reloads, so this waits rather than
        // checking once.
        waitFor("the card to go", () -> cardOrNull(newOrders.findViewById(R.id.rvList), "2026100101") == null);
        main.findViewById(R.id.ll_send_order).performClick();
        card(page(main, 1).getView(), "2026100101");

        tap(card(newOrders, "2026100103"), "jiedan");
        // 2026100103 is a scheduled order, so the accept asks first, and its status stays "0"
        // until the positive button is pressed.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("预计送达时间"));
        assertEquals("0", status("2026100103"));
        tapInDialog(R.id.positiveButton);
        waitFor("the scheduled accept", () -> "1".equals(status("2026100103")));
    }

    @Test
    public void rejectAsksForAReason() {
        MainActivity main = openOrders();
        tap(card(page(main, 0).getView(), "2026100102"), "cancel");
        // The dialog's positive button opens the reason screen; reason 1 is the one saved as
        // cancel_reason.
        tapInDialog(R.id.positive);
        pickReason(main, 1);
        waitFor("the cancel", () -> "-1".equals(status("2026100102")));
        assertEquals("店铺太忙", field("2026100102", "cancel_reason"));
    }

    @Test
    public void deliveryStepsMoveTheOrderOn() {
        MainActivity main = openOrders();
        main.findViewById(R.id.ll_send_order).performClick();
        View toDeliver = page(main, 1).getView();
        tap(card(toDeliver, "2026100111"), "makeProduct");
        waitFor("meal ready", () -> "2".equals(status("2026100111")));
        tap(card(toDeliver, "2026100112"), "setpei");
        waitFor("delivery started", () -> "3".equals(status("2026100112")));
        // The delivered button appears only once the list has reloaded with status 3.
        waitFor("the delivered button", () -> card(toDeliver, "2026100112").findViewWithTag("delivered") != null);
        tap(card(toDeliver, "2026100112"), "delivered");
        waitFor("delivered", () -> "8".equals(status("2026100112")));
        waitFor("the card to go", () -> cardOrNull(toDeliver.findViewById(R.id.rvList), "2026100112") == null);
    }

    @Test
    public void refundIsAgreedWithAnAmountOrRefusedWithAReply() {
        MainActivity main = openOrders();
        main.findViewById(R.id.ll_back_order).performClick();
        View refunds = page(main, 4).getView();
        View card = card(refunds, "2026100141");
        card.findViewById(R.id.cl_refund).performClick();
        ReflectActivity reflect = next(ReflectActivity.class);
        // The detail screen shows the refund's reason and text, and its time is the request's
        // dateline formatted with the same pattern the app uses.
        assertEquals("商品少送", text(reflect, R.id.tv_reflect));
        assertEquals("少了一份番茄蛋汤", text(reflect, R.id.tv_content));
        String asked = Utils.convertDate(str(order("2026100141").getAsJsonObject("refund_info"), "dateline"), "yyyy-MM-dd HH:mm:ss");
        assertEquals("the refund request's own time", asked, text(reflect, R.id.tv_dateline));

        tap(card, "agree");
        tapInDialog(R.id.positive);
        ((EditText) dialog().findViewById(R.id.et_content)).setText("99");
        tapInDialog(R.id.tv_confirm);
        // 99 is over the 33 allowed, so the amount is refused with a toast and the order is
        // unchanged.
        waitFor("the refusal of too much", () -> "退款金额不能超过33元".equals(ShadowToast.getTextOfLatestToast()));
        // The card is found again because the list may have been rebuilt since the first try.
        tap(card(refunds, "2026100141"), "agree");
        tapInDialog(R.id.positive);
        ((EditText) dialog().findViewById(R.id.et_content)).setText("6");
        tapInDialog(R.id.tv_confirm);
        waitFor("the refund", () -> "2".equals(field("2026100141", "refund_status")));
        assertEquals("6", field("2026100141", "refund_amount"));

        tap(card(refunds, "2026100142"), "refuse");
        ((EditText) dialog().findViewById(R.id.et_content)).setText("商品已拆封");
        tapInDialog(R.id.tv_confirm);
        waitFor("the refusal", () -> "3".equals(field("2026100142", "refund_status")));
        assertEquals("商品已拆封", field("2026100142", "refund_reply"));
        // Both refunds have been handled, so the refund badge drops to 0.
        waitFor("the refund count", () -> "0".equals(text(main, R.id.tv_back_order_num)));
    }

    @Test
    public void urgeIsRepliedWithAPresetOrTypedText() {
        MainActivity main = openOrders();
        main.findViewById(R.id.ll_reminder_order).performClick();
        View urged = page(main, 3).getView();
        tap(card(urged, "2026100106"), "replyCui");
        ReplyReminderActivity reply = next(ReplyReminderActivity.class);
        // rb_two picks a preset reply whose text is saved as reply.
        reply.findViewById(R.id.rb_two).performClick();
        reply.findViewById(R.id.bt_keep).performClick();
        waitFor("the reply", () -> !field("2026100106", "reply_time").isEmpty());
        assertEquals("不好意思，马上送到", field("2026100106", "reply"));
        waitFor("the reply screen to close", reply::isFinishing);

        tap(card(urged, "2026100131"), "replyCui");
        ReplyReminderActivity typed = next(ReplyReminderActivity.class);
        typed.findViewById(R.id.bt_keep).performClick();
        // An empty typed reply is refused on the phone with no request.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the main looper run so ButterKnife accepts the next click on the same button.
        idle();
        ((EditText) typed.findViewById(R.id.et_reply_content)).setText("骑手已出发");
        typed.findViewById(R.id.bt_keep).performClick();
        waitFor("the typed reply", () -> "骑手已出发".equals(field("2026100131", "reply")));
    }
}

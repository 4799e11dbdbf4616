/*
 * Checks the order detail screen, the card actions that reach the customer, and courier requests,
 * all against the test server's orders. openDetail opens a card from a main-screen page and waits
 * until the detail shows either its button bar or a status label, so callers get a loaded screen.
 * Actions are found by tag in the button bar, then the test waits for the server's order status to
 * change and for the screen to redraw. Dial and payment intents are read from Robolectric's queue
 * of started activities.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An order's detail (O10), reaching the customer (O11) and the couriers of an order (O4, O7). */
@RunWith(AppTestRunner.class)
public class OrderDetailTest extends OrderScreens {

    private OrderDetailActivity openDetail(MainActivity main, int page, String orderId) {
        card(page(main, page).getView(), orderId).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Either condition counts as loaded, since not every state needs the button bar.
        waitFor("the detail", () -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE
                || text(detail, R.id.tv_order_status_label).length() > 0);
        return detail;
    }

    @Test
    public void detailShowsGoodsPricesLogsAndTheButtonsOfItsState() {
        MainActivity main = openOrders();
        OrderDetailActivity detail = openDetail(main, 0, "2026100101");
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("宫保鸡丁饭") && shown.contains("柠檬茶") && shown.contains("番茄蛋汤"));
        assertEquals("待接单", text(detail, R.id.tv_order_status_label));
        detail.findViewById(R.id.iv_question).performClick();
        String prices = texts(dialog().getWindow().getDecorView());
        // The price dialog must show the discount rule, the expected income and its amount of
        // 28.5.
        assertTrue(prices, prices.contains("满30减5") && prices.contains("预计收入") && prices.contains("28.5"));
        dialog().dismiss();

        ViewGroup bottom = detail.findViewById(R.id.ll_bottom);
        tap(bottom, "jiedan");
        // After jiedan the server's status is 1, and the bar then holds makeProduct instead of
        // jiedan.
        waitFor("the accept", () -> "1".equals(status("2026100101")));
        waitFor("the next buttons", () -> bottom.findViewWithTag("makeProduct") != null);
        assertNull(bottom.findViewWithTag("jiedan"));
        RecyclerView logs = detail.findViewById(R.id.peilogList);
        waitFor("the log", () -> logs.getAdapter().getItemCount() > 0);
        tap(bottom, "makeProduct");
        waitFor("the second log", () -> logs.getAdapter().getItemCount() >= 2);
        // Two actions must give exactly two log rows, so each reload replaces the list rather than
        // appending to it.
        assertEquals("each load shows the order's logs once", 2, logs.getAdapter().getItemCount());
    }

    @Test
    public void callDialsTheCustomerAndCopyTakesTheReceiver() {
        MainActivity main = openOrders();
        View card = card(page(main, 0).getView(), "2026100101");
        card.findViewById(R.id.iv_call).performClick();
        dialog().findViewById(R.id.bt_call_customer).performClick();
        // The dial intent is taken from the queue of started activities, and its tel: URI must
        // carry the order's phone.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        card.findViewById(R.id.iv_fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the receiver's address, name and phone joined by commas.
        assertEquals("合肥市蜀山区长江西路100号3栋502,王先生,13900000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void callingACourierHandsThePaymentPageToThePhone() {
        MainActivity main = openOrders();
        main.findViewById(R.id.ll_send_order).performClick();
        View call = card(page(main, 1).getView(), "2026100112").findViewById(R.id.hujiaoqishoutext);
        assertTrue(call.isShown());
        call.performClick();
        Intent[] pay = new Intent[1];
        // The one-slot array keeps the intent taken inside the lambda, since a lambda can't assign
        // a local; the wait ends once any activity has been started.
        waitFor("the payment page", () -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, pay[0].getAction());
        Uri page = pay[0].getData();
        // The payment page is opened as an ACTION_VIEW intent whose query names the order and the
        // amount.
        assertEquals("/pay/wxpay.html", page.getPath());
        assertEquals("2026100112", page.getQueryParameter("order_id"));
        assertEquals("6", page.getQueryParameter("amount"));

        OrderDetailActivity detail = openDetail(main, 1, "2026100115");
        RecyclerView channels = detail.findViewById(R.id.peidetailList);
        waitFor("the channels", () -> channels.getAdapter().getItemCount() == 2);
        // The list has no size in the test, so it is measured and laid out by hand, which makes
        // its second row exist to be clicked.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 2000);
        channels.getChildAt(1).performClick();
        waitFor("the channel's payment page", () -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("9", pay[0].getData().getQueryParameter("amount"));
        // The second channel's page carries its own amount and peisong_id.
        assertEquals("2", pay[0].getData().getQueryParameter("peisong_id"));
    }

    @Test
    public void aRequestedCourierIsCancelled() {
        MainActivity main = openOrders();
        main.findViewById(R.id.ll_send_order).performClick();
        View card = card(page(main, 1).getView(), "2026100114");
        assertTrue(card.findViewById(R.id.quxiaoqishoutext).isShown());
        card.findViewById(R.id.quxiaoqishoutext).performClick();
        tapInDialog(R.id.positive);
        // A cancelled courier leaves the order's channel_name empty on the server, and the toast
        // then confirms success.
        waitFor("the cancel", () -> str(order("2026100114").getAsJsonObject("peisong_status_info"), "channel_name").isEmpty());
        waitFor("the toast", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Covers order history and search, one day's finished orders, reservations and the auto-acceptance
 * switch, using screens and server lookups that OrderScreens provides. Tests open a screen and
 * wait for cards loaded from the server. They tap buttons found by tag or text, then wait until
 * the server's order or shop record shows the new status. The day test takes its day from an
 * order's dateline in the default zone and counts which finished orders fall on it, so the
 * expected total follows the data. Local helpers read the shop record, find a pager page and read
 * a row's text.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AdvanceOrderActivity;
import com.dorronor.shbbiz.activity.AdvanceOrderDetailActivity;
import com.dorronor.shbbiz.activity.EvaluationReplyActivity;
import com.dorronor.shbbiz.activity.FilterActivity;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.OrderDateSearch;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.activity.OrderSearchActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;
import com.dorronor.shbbiz.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/** History and search (O13), one day's finished orders (O14), reservations (Y1, Y2) and auto acceptance (O15). */
@RunWith(AppTestRunner.class)
public class HistoryAndAdvanceTest extends OrderScreens {

    /**
     * Reads the server's shop object by reflection and through text, so a value comes back as a
     * plain string, and a missing or null key comes back as "".
     */
    private String shop(String key) {
        try {
            return str(com.google.gson.JsonParser.parseString(State.class.getMethod("shop").invoke(state).toString()).getAsJsonObject(), key);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void historyListsAllOrdersAndSearchFindsOneByNumber() {
        MainActivity main = openOrders();
        main.findViewById(R.id.lishidan).performClick();
        // History is reached by position: the second child fragment of the first top-level
        // fragment.
        Fragment history = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        // The count is taken after this card is found, so it sees the loaded page.
        card(history.getView(), "2026100101");
        assertEquals(5, cards(history.getView()));
        // a card's button opens the detail that carries it
        tap(card(history.getView(), "2026100101"), "jiedan");
        assertEquals("2026100101", next(OrderDetailActivity.class).getIntent().getStringExtra("orderId"));

        main.findViewById(R.id.sousuo).performClick();
        OrderSearchActivity search = next(OrderSearchActivity.class);
        // Searching with an empty field only shows a toast and lists nothing.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("100162");
        search.findViewById(R.id.tv_search).performClick();
        View root = search.getWindow().getDecorView();
        card(root, "2026100162");
        assertEquals(1, cards(root));
        tap(card(root, "2026100162"), "replyComment");
        assertEquals(str(order("2026100162").getAsJsonObject("comment_info"), "comment_id"),
                next(EvaluationReplyActivity.class).getIntent().getStringExtra("comment_id"));
    }

    @Test
    public void historyLoadMoreThatFailedAsksForTheSamePageAgain() {
        // six orders: a page of five and a second page of one
        JobSupport.keep("orders", "order_id", "2026100101", "2026100121", "2026100122", "2026100142", "2026100153", "2026100161");
        MainActivity main = openOrders();
        main.findViewById(R.id.lishidan).performClick();
        View history = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1).getView();
        card(history, "2026100101");
        waitFor("the first page", () -> cards(history) == 5);
        View refresh = history.findViewById(R.id.srlRefresh);
        // The server is unreachable only around the failing pull, and the finally block restores
        // it, so a failure here can't leave later tests offline.
        AppTestRunner.server().setReachable(false);
        try {
            pullUp(refresh);
            // loadingMore is the refresh layout's private flag, read by reflection; once it is
            // false, the failed request has ended and a new pull is accepted.
            waitFor("the failed load", () -> !(Boolean) ReflectionHelpers.getField(refresh, "loadingMore"));
        } finally {
            AppTestRunner.server().setReachable(true);
        }
        // The retry must end with six cards, the five from the first page plus the one on the
        // second.
        pullUp(refresh);
        waitFor("the second page", () -> cards(history) == 6);
    }

    private static void pullUp(View refresh) {
        // A down, a move 800 pixels up and an up, all with the same down time t, form one upward
        // drag on the refresh layout.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void aDayShowsItsCompletedAndCancelledOrdersWithTotals() {
        // The day comes from the refunded order's dateline, in epoch seconds and the default zone,
        // so the picker and the count below use the same calendar day.
        LocalDate day = Instant.ofEpochSecond(Long.parseLong(field("2026100142", "dateline"))).atZone(ZoneId.systemDefault()).toLocalDate();
        FilterActivity filter = open(FilterActivity.class, null);
        ((DatePicker) filter.findViewById(R.id.date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        filter.findViewById(R.id.tv_confirm).performClick();
        OrderDateSearch search = next(OrderDateSearch.class);
        assertEquals(day.toString(), text(search, R.id.title_name));
        TabLayout tabs = search.findViewById(R.id.tableLayout);
        // The tab title gains a count in parentheses only once the totals have arrived.
        waitFor("the totals", () -> String.valueOf(tabs.getTabAt(0).getText()).contains("("));
        ListView completed = pageOf(search.findViewById(R.id.viewPager), 0).findViewById(R.id.list_view);
        waitFor("the completed orders", () -> completed.getAdapter() != null && completed.getAdapter().getCount() > 0);
        // done counts the four finished orders whose dateline falls on that day; if two of them
        // share it, the tab must read 已完成(2).
        int done = 0;
        for (String id : new String[]{"2026100142", "2026100161", "2026100162", "2026100163"}) {
            LocalDate finished = Instant.ofEpochSecond(Long.parseLong(field(id, "dateline"))).atZone(ZoneId.systemDefault()).toLocalDate();
            if (finished.equals(day)) done++;
        }
        assertEquals("已完成(" + done + ")", String.valueOf(tabs.getTabAt(0).getText()));
        // the refunded order's banner shows when the refund was asked for
        String asked = Utils.convertDate(str(order("2026100142").getAsJsonObject("refund_info"), "dateline"), "MM-dd HH:mm:ss");
        waitFor("the refund's own time on its order", () -> {
            for (int i = 0; i < completed.getAdapter().getCount(); i++) {
                // Rows are built straight from the adapter, since the list may not have laid out
                // every row.
                View row = completed.getAdapter().getView(i, null, completed);
                if (text(row, R.id.tv_order_id).endsWith("2026100142")) return asked.equals(text(row, R.id.tv_time));
            }
            return false;
        });
    }

    @Test
    public void reservationsByDayAndOneIsHandled() {
        MainActivity main = openOrders();
        main.findViewById(R.id.right_second_tv).performClick();
        AdvanceOrderActivity advance = next(AdvanceOrderActivity.class);
        ViewPager pager = advance.findViewById(R.id.view_page);
        // Page 0 lists all four reservations, page 1 the one due soon, and page 3 the next day's.
        View all = pageOf(pager, 0);
        card(all, "2026100152");
        assertEquals(4, cards(all));
        // Passing false switches pages without animation, so the page is current at once.
        pager.setCurrentItem(1, false);
        View soon = pageOf(pager, 1);
        card(soon, "2026100151");
        assertEquals(1, cards(soon));
        pager.setCurrentItem(3, false);
        View tomorrow = pageOf(pager, 3);
        card(tomorrow, "2026100152");

        // one reservation: its detail, meal out, then cancel
        card(tomorrow, "2026100152").performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View bottom = detail.findViewById(R.id.ll_bottom);
        waitFor("the buttons", () -> bottom.findViewWithTag("makeProduct") != null);
        tap(bottom, "makeProduct");
        // After makeProduct, the server's status is 2, and the button bar swaps makeProduct for
        // cancel.
        waitFor("meal out", () -> "2".equals(status("2026100152")));
        waitFor("the next buttons", () -> bottom.findViewWithTag("makeProduct") == null && bottom.findViewWithTag("cancel") != null);
        tap(bottom, "cancel");
        // Cancelling asks for confirmation and then a reason; the first reason is picked, and the
        // status becomes -1.
        tapInDialog(R.id.positive);
        pickReason(detail, 0);
        waitFor("the cancel", () -> "-1".equals(status("2026100152")));
    }

    @Test
    public void aReservationGoesOutFromItsOwnDetail() {
        // The reservation detail is opened directly, with order_id and type extras, rather than
        // from the list.
        AdvanceOrderDetailActivity advance = open(AdvanceOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AdvanceOrderDetailActivity.class).putExtra("order_id", "2026100151").putExtra("type", 6));
        waitFor("the reservation", () -> "2026100151".equals(text(advance, R.id.tv_oder_num)));
        advance.findViewById(R.id.tv_two).performClick();
        // tv_two sends the meal out: the server shows status 2, the screen finishes, and it starts
        // the regular order detail.
        waitFor("meal out", () -> "2".equals(status("2026100151")) && advance.isFinishing());
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor("the order in the detail", () -> text(detail, R.id.tv_order_status_label).length() > 0);
    }

    @Test
    public void theOlderReservationDetailAbandonsItWithoutAReason() {
        AdvanceOrderDetailActivity detail = open(AdvanceOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AdvanceOrderDetailActivity.class).putExtra("order_id", "2026100152").putExtra("type", 6));
        // tv_one cancels straight away, with no reason dialog, then the regular order detail is
        // started.
        detail.findViewById(R.id.tv_one).performClick();
        waitFor("the cancel", () -> "-1".equals(status("2026100152")) && detail.isFinishing());
        next(OrderDetailActivity.class);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A missing view reads as "", so waits on its text keep waiting instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    private static View pageOf(ViewPager pager, int index) {
        // The page's view exists only after the pager has created it, hence the wait.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor("page " + index, () -> page.getView() != null);
        return page.getView();
    }

    @Test
    public void autoAcceptanceIsKeptOnTheBackend() {
        MainActivity main = openOrders();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // the tab's shop info sets the switch from the stored mode when it lands, so it lands first
        waitFor("the shop's info", () -> "示例小厨".equals(text(main, R.id.tv_shop_name)));
        // Turning the switch on is saved to the server's shop record.
        main.findViewById(R.id.tb_auto_receive).performClick();
        waitFor("auto acceptance on", () -> "1".equals(shop("printtype")));
        main.findViewById(R.id.tv_tab_order).performClick();
        View newOrders = page(main, 0).getView();
        card(newOrders, "2026100101");
        View toggle = newOrders.findViewById(R.id.iv_auto_receive_order);
        // The new-orders toggle shows the server's setting as selected after the tab switch.
        assertTrue(toggle.isSelected());
        toggle.performClick();
        // Clicking the toggle turns auto acceptance off, and the test waits until the shop record
        // shows both values.
        waitFor("auto acceptance off", () -> "0".equals(shop("auto_print")) && "1".equals(shop("print_type")));
    }
}

/*
 * Checks the message manager screen. Its tabs carry each message type's unread count, opening an
 * unread message marks it read in the server state and in its row, and the mine tab's badge on the
 * main screen clears once nothing is unread. Helpers read the tab titles, switch the pager to a
 * page and wait for its list, and look up a message's stored is_read flag. Two tests cover a read
 * request that fails while the server is unreachable and one whose answer comes after the screen
 * was destroyed.
 */
package com.dorronor.shbbiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.MessageAdapter;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** G1: the messages by type with the unread count of each, marking them read, and the mine tab's badge. */
@RunWith(AppTestRunner.class)
public class MessagesTest extends ScreenTestSupport {

    /**
     * Joins the tab titles with commas so the whole tab row can be compared as one string; a tab
     * with nothing unread shows its title without the bracketed count.
     */
    private static String tabs(MessageManagerActivity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.tableLayout.getTabCount(); i++) titles.add(String.valueOf(screen.tableLayout.getTabAt(i).getText()));
        return String.join(",", titles);
    }

    /** The list of the message page shown, once loaded. */
    private static ListView page(MessageManagerActivity screen, int index) {
        screen.viewPager.setCurrentItem(index);
        // Takes the fragment by pager index, which relies on the fragment manager listing
        // fragments in page order.
        ListView list = screen.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.list_view);
        // Waits for at least one row, so this helper only suits pages that have messages.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Reads the flag from the server state rather than the screen, so it shows what the read
     * request stored; an unknown id fails the test.
     */
    private String isRead(String msgId) {
        for (JsonElement e : state.list("messages")) {
            if (msgId.equals(e.getAsJsonObject().get("msg_id").getAsString())) return e.getAsJsonObject().get("is_read").getAsString();
        }
        throw new AssertionError("no message " + msgId);
    }

    @Test
    public void eachTypeWithItsUnreadCountAndReadingOne() throws Exception {
        MessageManagerActivity screen = open(MessageManagerActivity.class, new Intent());
        waitFor(() -> tabs(screen).equals("订单消息(2),评价消息(1),投诉消息(1),系统消息(1)"));
        ListView orders = page(screen, 0);
        assertEquals("新订单", rows(orders, R.id.tv_title).get(0));
        assertEquals(View.VISIBLE, orders.getAdapter().getView(0, null, orders).findViewById(R.id.iv_read_point).getVisibility());
        // Clicking an unread message sends the read request; the order tab's count drops from 2 to
        // 1 and the row's read point becomes invisible.
        clickRow(orders, 0);
        waitFor(() -> tabs(screen).equals("订单消息(1),评价消息(1),投诉消息(1),系统消息(1)"));
        assertEquals("1", isRead("8"));
        assertEquals(View.INVISIBLE, orders.getAdapter().getView(0, null, orders).findViewById(R.id.iv_read_point).getVisibility());

        ListView complaints = page(screen, 2);
        assertEquals("顾客投诉", rows(complaints, R.id.tv_title).get(0));
        clickRow(complaints, 0);
        // The complaints tab had one unread message, so reading it removes the bracketed count
        // entirely rather than showing zero.
        waitFor(() -> tabs(screen).equals("订单消息(1),评价消息(1),投诉消息,系统消息(1)"));
    }

    @Test
    public void aReadThatFailsTakesItsSpinnerAway() {
        MessageManagerActivity screen = open(MessageManagerActivity.class, new Intent());
        ListView orders = page(screen, 0);
        // With the server unreachable the read call fails; the finally block restores reachability
        // so later tests are not left offline.
        AppTestRunner.server().setReachable(false);
        try {
            clickRow(orders, 0);
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            // The loading dialog must close on failure as well as on success.
            waitFor(() -> !spinner.isShowing());
        } finally {
            AppTestRunner.server().setReachable(true);
        }
        // The failed read leaves the stored flag at unread.
        assertEquals("0", isRead("8"));
    }

    @Test
    public void aReadThatLandsAfterTheScreenClosedIsDropped() {
        // Built through a controller so the test can destroy the activity itself while the read is
        // still in flight.
        ActivityController<MessageManagerActivity> controller = Robolectric.buildActivity(MessageManagerActivity.class, new Intent()).setup();
        ListView reviews = page(controller.get(), 1);
        Item message = (Item) reviews.getAdapter().getItem(0);
        assertEquals("0", message.is_read);
        clickRow(reviews, 0);
        // Destroyed before the looper idles, so the answer arrives after the screen is gone.
        controller.pause().stop().destroy();
        // The held item is checked instead of the screen, because the screen is destroyed by now.
        waitFor(() -> "1".equals(message.is_read));
    }

    @Test
    public void theMineTabsBadgeGoesWhenEveryMessageIsRead() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_mine).performClick();
        View badge = main.get().findViewById(R.id.iv_message_show);
        // The seed state has unread messages, so the badge shows once the mine tab has loaded.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Flushes queued work, such as a debounced click's re-enabling, before the next click.
        waitFor(() -> true);
        main.get().findViewById(R.id.ll_my_message).performClick();
        MessageManagerActivity messages = openStarted(main.get());
        // Four pages, one for each message type, matching the four tabs.
        for (int type = 0; type < 4; type++) {
            ListView list = page(messages, type);
            MessageAdapter adapter = (MessageAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Only unread rows are clicked, and each click waits for its item to turn read
                // before moving on.
                if (!"0".equals(((Item) adapter.getItem(i)).is_read)) continue;
                Item message = (Item) adapter.getItem(i);
                clickRow(list, i);
                waitFor(() -> "1".equals(message.is_read));
            }
        }
        // Pausing and resuming the main screen is what the test relies on to refresh the badge.
        main.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}

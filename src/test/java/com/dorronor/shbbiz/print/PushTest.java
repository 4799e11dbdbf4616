/*
 * Tests how the app handles JPush broadcasts while MainActivity is running and on top of its task.
 * push() sends a broadcast built like a real notification and idles the main looper. The tests
 * then read what followed: a "print_reports" entry, a sound service carrying "soundName", a
 * dialog, or a MainActivity intent whose "type" extra chooses the order tab. setUp drains the
 * services MainActivity starts, so each sound check sees only what a push started. tearDown
 * destroys the screen.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static com.dorronor.shbbiz.print.Phone.find;
import static com.dorronor.shbbiz.print.Phone.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.biz.httputils.App;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * N1-N3: the push registration bound to the shop; each order push's report, dialog and sound; a notification opened
 * (or the dialog's "查看") lands on its order tab.
 */
@RunWith(AppTestRunner.class)
public class PushTest {
    private Application app;
    /**
     * Kept so tearDown can end the activity and tests can hand it new intents with newIntent.
     */
    private ActivityController<MainActivity> main;

    /** The screen goes, and with it its lists' answers and polls, before the next test logs in again. */
    @After
    public void tearDown() {
        // Reverses setup in lifecycle order.
        main.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        Phone.loggedIn();
        MyApplication.IsNullInintConfirmDialog();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // the app's own task is on top, as the phone reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.get().getComponentName();
        // The shadow ActivityManager reports a single task with MainActivity on top.
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Consumes every service intent queued so far, so soundStarted() only reads services
        // started by the pushes.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services MainActivity starts
        }
    }

    /**
     * The type and order id are spliced into the JSON unescaped, so they must contain no quote.
     * For example, push(action, "newOrder", "2026100101") sends
     * {"type":"newOrder","order_id":"2026100101","from":"waimai"} with MSG_ID "msg-2026100101".
     */
    private void push(String action, String type, String orderId) {
        app.sendBroadcast(new Intent(action)
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type + "\",\"order_id\":\"" + orderId + "\",\"from\":\"waimai\"}")
                .putExtra("cn.jpush.android.ALERT", "alert " + type)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "title " + type)
                .putExtra("cn.jpush.android.MSG_ID", "msg-" + orderId));
        // Idling lets the receiver run before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String soundStarted() {
        // Consumes only the next started service; it gives null when a push started none.
        Intent service = shadowOf(app).getNextStartedService();
        return service == null ? null : service.getStringExtra("soundName");
    }

    /** The pending orders' pager (new, to deliver, pickup, urged, refund) inside the order tab's pager. */
    private static ViewPager pendingPager(android.view.View view) {
        // The first ViewPager found depth-first with at least five pages is taken; a pager with
        // fewer pages, or with no adapter yet, is passed over and searched inside.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null && ((ViewPager) view).getAdapter().getCount() >= 5) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pendingPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theRegistrationIdIsBoundToTheLoggedInShopOnly() {
        // logged in as the login screen leaves it, just before the id arrives
        String token = state().issueToken("1");
        Api.TOKEN = token;
        App.getInstance().setTOKEN(token);
        // The REGISTRATION broadcast carries the new id while Api.TOKEN holds a valid token, so
        // the id must be bound to account "1".
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        await("the bind", () -> "reg-1".equals(State.str(state().account(), "register_id")));
        assertEquals("reg-1", App.getInstance().getRegistrationID());

        // Only Api.TOKEN is emptied; App's token is left as it was.
        Api.TOKEN = "";
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-2"));
        // Waiting for Api.REGISTRATION_ID to be "reg-2" shows the broadcast was handled. The extra
        // second of clock then gives any bind request time to arrive before the account is checked
        // for "reg-1".
        Phone.await("the broadcast", () -> "reg-2".equals(Api.REGISTRATION_ID));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("reg-1", State.str(state().account(), "register_id"));
    }

    @Test
    public void aNewOrderPushIsReportedAlertedRungAndItsViewButtonOpensTheNewOrders() {
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "newOrder", "2026100101");
        await("the receipt report", () -> find("print_reports", "order_id", "2026100101") != null);
        // The report's "jiguang_id" is the push's MSG_ID, "msg-" followed by the order id.
        assertEquals("msg-2026100101", find("print_reports", "order_id", "2026100101").get("jiguang_id").getAsString());
        assertEquals("newOrder.mp3", soundStarted());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title is the push's NOTIFICATION_CONTENT_TITLE, "title newOrder".
        assertEquals("title newOrder", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The positive button opens MainActivity with "type" 1.
        assertEquals(1, opened.getIntExtra("type", 0));
    }

    @Test
    public void eachPushTypeHasItsSoundAndOnlyOrdersAreReported() {
        // Pairs of push type and the expected sound file name; "autoOrder" and "newMsg" map to
        // lower-case file names.
        String[][] sounds = {{"cuiOrder", "cuiOrder.mp3"}, {"tuiOrder", "tuiOrder.mp3"}, {"yudingOrder", "yudingOrder.mp3"},
                {"cancelOrder", "cancelOrder.mp3"}, {"autoOrder", "autoorder.mp3"}, {"unjiedanOrder", "unjiedanOrder.mp3"},
                {"platagreeOrder", "platagreeOrder.mp3"}, {"sysagreeOrder", "sysagreeOrder.mp3"},
                {"autojiedanOrder", "autojiedanOrder.mp3"}, {"newMsg", "newmsg.mp3"}};
        for (String[] sound : sounds) {
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", sound[0], "0");
            assertEquals(sound[0], sound[1], soundStarted());
        }
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "somethingElse", "0");
        // An unknown type starts no sound service.
        assertNull(soundStarted());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // None of these pushes, all sent with order id "0", may leave a report, even after a
        // second of clock.
        assertTrue(state().list("print_reports").size() == 0);

        // an urged order's dialog leads to the urged orders
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cuiOrder", "2026100102");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The positive button on a "cuiOrder" dialog opens MainActivity with "type" 2.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void anOpenedNotificationIsNotReportedAlertedOrRungAgain() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "newOrder", "2026100101");
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
        assertNull(soundStarted());
        // Passes both when no dialog was ever made and when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(find("print_reports", "order_id", "2026100101"));
    }

    @Test
    public void anOpenedNotificationWithoutExtraFieldsOpensTheApp() {
        // Without the JSON extra there is no type, so MainActivity opens with no "type" extra at
        // all.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.ALERT", "alert")
                .putExtra("cn.jpush.android.MSG_ID", "msg-1"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("type"));
    }

    @Test
    public void anOpenedNotificationLandsOnItsOrderTab() {
        // Each pair is {expected "type" extra, expected page of the pending pager}, lined up with
        // types: "tuiOrder" gives 3 and page 4, "cuiOrder" gives 2 and page 3, "newOrder" gives 1
        // and page 0.
        int[][] tabs = {{3, 4}, {2, 3}, {1, 0}};
        String[] types = {"tuiOrder", "cuiOrder", "newOrder"};
        for (int i = 0; i < types.length; i++) {
            push("cn.jpush.android.intent.NOTIFICATION_OPENED", types[i], "0");
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(tabs[i][0], opened.getIntExtra("type", 0));
            // The opened intent is delivered to the running activity, as when it is brought back
            // to the front.
            main.newIntent(opened);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(types[i], tabs[i][1], pendingPager(main.get().getWindow().getDecorView()).getCurrentItem());
        }
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "yudingOrder", "0");
        main.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The "yudingOrder" case is checked on the outer view_page pager, which must show page 2.
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.view_page)).getCurrentItem());
    }
}

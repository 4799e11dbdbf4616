/*
 * Gives the order tests their common ground. Before each test it resets the test server's state,
 * logs in with a token for user "1", reopens ButterKnife clicks and sets the phone's clock to now.
 * After each test it drains answers still arriving, dismisses dialogs and tears down every screen
 * opened through open. Tests start screens with open or next, reach list pages with page and cards
 * with card or cardOrNull, and press tagged buttons with tap. They check the outcome on the server
 * through order, field and status, and waitFor polls for anything that depends on an answer. The
 * static opened list outlives each test instance, so closeScreens must empty it.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.fragment.OrderMangerFragment;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the order tests share: the seed with a logged-in token, the orders tab, its list pages and their cards. */
abstract class OrderScreens {
    /**
     * Set anew in logIn for each test; order locks on it so no answer changes the orders while
     * they are read.
     */
    State state;
    /** The screens a test opened, closed after it so that none of them still hears the bus. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // The state is restored before the token is issued, so the token belongs to the state the
        // test runs against.
        state = AppTestRunner.server().state();
        state.reset();
        // App requests carry this token from now on.
        App.getInstance().setTOKEN(state.issueToken("1"));
        // ButterKnife lets a click through again once the main looper runs; a test that ended before that leaves it shut
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // today on the phone's clock too (Robolectric's starts in 1970), as the day tabs and the date picker read it
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
    }

    @After
    public void closeScreens() {
        // answers still on their way arrive while their screens are there; dialogs go with their screens
        for (int i = 0; i < 15; i++) {
            // Real sleep gives the server's threads time to answer, and idleFor then delivers
            // their posts. Fifteen rounds give about 300 ms of real time and 300 ms of looper
            // time.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The shown-dialogs list can still hold dismissed dialogs, so only those still showing are
        // dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        // Newest first, so a screen started from another goes before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen already finished or stopped can throw on this full lifecycle walk;
                // destroy alone still releases it.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                opened.get(i).destroy();
            }
        }
        // The list is static, so without this the next test would tear down screens that no longer
        // exist.
        opened.clear();
        // the phone's clock back to Robolectric's start, as other tests expect
        org.robolectric.shadows.ShadowPausedSystemClock.reset();
    }

    /**
     * Runs what is due on the main looper now, without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the screen through create, start and resume, so it is visible and loaded when
     * returned; recording it lets closeScreens end it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The label names the condition in the failure message when it never comes true.
     */
    static void waitFor(String what, BooleanSupplier done) {
        JobSupport.waitUntil(what, done);
    }

    /** A copy of the stand-in's order (read through its text: the server's Gson is not the sandbox's), taken while no answer changes it. */
    JsonObject order(String id) {
        // The server's list is read by reflection, turned into text and parsed again, so the
        // JsonObject returned belongs to the test and is not the server's own object. The first
        // order whose order_id matches is returned, and an unknown id fails the test.
        try {
            String orders;
            synchronized (state) {
                orders = State.class.getMethod("list", String.class).invoke(state, "orders").toString();
            }
            for (JsonElement e : JsonParser.parseString(orders).getAsJsonArray()) {
                if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no order " + id);
    }

    /**
     * A missing key reads as an empty string rather than throwing. For example, reply_time stays
     * "" until the order has been replied to.
     */
    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    String field(String id, String key) {
        return str(order(id), key);
    }

    String status(String id) {
        return field(id, "order_status");
    }

    /** The app after login: MainActivity on the orders tab, its badges loaded. */
    MainActivity openOrders() {
        // No intent is passed, as a launch from the home screen. The receive badge leaving "0"
        // shows that the counts answer has arrived, so a shop whose new count is really 0 never
        // meets this condition.
        MainActivity main = open(MainActivity.class, null);
        waitFor("the badges", () -> !"0".equals(text(main, R.id.tv_receive_num)));
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Page i of the 待处理 pager (0 new .. 4 refund). */
    static Fragment page(FragmentActivity main, int i) {
        // Looks through each top-level fragment's children for the pager holder and returns its
        // i-th page. The test fails if the orders tab has not been built yet.
        for (Fragment total : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : total.getChildFragmentManager().getFragments()) {
                if (f instanceof OrderMangerFragment) return ((OrderMangerFragment) f).getmFragmentList().get(i);
            }
        }
        throw new AssertionError("no order pages");
    }

    /** The card of that order in the list under root, once the list shows it. */
    static View card(View root, String orderId) {
        // The one-slot array carries the match out of the lambda, and each poll lays the list out
        // again so that items which have just arrived become children.
        RecyclerView list = root.findViewById(R.id.rvList);
        View[] found = new View[1];
        waitFor("order " + orderId + " in the list", () -> (found[0] = cardOrNull(list, orderId)) != null);
        return found[0];
    }

    static View cardOrNull(RecyclerView list, String orderId) {
        // Exactly 1080 px wide and up to 100000 px tall, so RecyclerView lays out every item, not
        // just a screen's worth. The match uses endsWith because the shown number may carry a
        // prefix, and the first child that matches wins.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order_id);
            if (number != null && number.getText().toString().endsWith(orderId)) return list.getChildAt(i);
        }
        return null;
    }

    static int cards(View root) {
        RecyclerView list = root.findViewById(R.id.rvList);
        // Called only for its layout side effect; no number ends with "-", so nothing is returned.
        cardOrNull(list, "-");
        int n = 0;
        // Only children holding an order number count, so any row without one is left out.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_order_id) != null) n++;
        return n;
    }

    /** Taps the show_btn button with that key on a card or a screen. */
    static void tap(View parent, String key) {
        // The tag is compared by equals, and the first match in a depth-first walk is pressed; a
        // missing button fails the test with its key.
        View button = parent.findViewWithTag(key);
        assertNotNull("no button " + key, button);
        button.performClick();
    }

    static Dialog dialog() {
        // Returns the most recent dialog, so a test must call this after the tap that opened the
        // dialog it wants.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
    }

    /** Starts the screen the app asked for, as the phone would. */
    static <T extends Activity> T next(Class<T> type) {
        // Consumes the next started intent and opens it with that same intent, so the extras reach
        // the new screen. The test fails if nothing was started or a different class was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The reason screen the caller opened: the reason at index is picked and handed back. */
    static void pickReason(Activity caller, int index) {
        // The screen must have been started for a result. The list is laid out 2000 px tall so
        // every reason has a view. After confirm, the reason screen's result intent is delivered
        // to caller as RESULT_OK for its pending request. Index 1 picks the second reason.
        com.dorronor.shbbiz.activity.SelectReasonActivity reasons = next(com.dorronor.shbbiz.activity.SelectReasonActivity.class);
        RecyclerView list = reasons.findViewById(R.id.rv_reason);
        // The condition waits for exactly four reasons; any other count never satisfies it.
        waitFor("the reasons", () -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(index).performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
    }

    /** The texts shown under view, laid out first as a screen would. */
    static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return shownTexts(view);
    }

    private static String shownTexts(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden views are skipped, and each text ends with '|'. EditTexts and Buttons are
        // TextViews, so their text is included too.
        if (view instanceof TextView && view.isShown()) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }
}

/*
 * Static helpers for the job tests. login resets the test backend's State and sets the token
 * wherever the app reads it. field, set and keep read or rewrite one JSON list of that state by
 * item id. The wait methods run the main looper while real time passes for background threads. The
 * view helpers find shown text, click it, and follow started activities and their results.
 */
package com.dorronor.shbbiz;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** What the job tests share: the seed with a logged-in shop, the stand-in's lists, waiting for answers, finding views by text. */
public final class JobSupport {
    /**
     * Not instantiable; every member is static.
     */
    private JobSupport() {
    }

    /** Back to the seed, logged in as the seed shop. */
    public static State login() {
        State state = AppTestRunner.server().state();
        // Reset first, so the token issued next is the only one the backend knows for the seed.
        state.reset();
        // The token is set in both Api.TOKEN and the request layer's App, since each is read
        // separately.
        Api.TOKEN = state.issueToken("1");
        App.getInstance().setTOKEN(Api.TOKEN);
        // ButterKnife's clicks wait for a post that an earlier test's looper may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return state;
    }

    /** A field of the item with that id in a list of the stand-in's state ("" when absent, null without the item). */
    public static String field(String list, String idKey, String id, String key) {
        // Parses the list afresh on each call, so it sees changes made through set or keep and by
        // the app's own requests.
        JSONObject item = item(AppTestRunner.server().state().json(list), idKey, id);
        return item == null ? null : item.optString(key);
    }

    /** Changes a field of the item with that id in the stand-in's state. */
    public static void set(String list, String idKey, String id, String key, String value) {
        State state = AppTestRunner.server().state();
        try {
            // Reads, changes and writes back the whole list as one string; the id must exist,
            // since item returns null otherwise and put then fails on it.
            JSONArray items = new JSONArray(state.json(list));
            item(items, idKey, id).put(key, value);
            state.json(list, items.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps only the items with those ids in a list of the stand-in's state. */
    public static void keep(String list, String idKey, String... ids) {
        State state = AppTestRunner.server().state();
        try {
            // Kept items stay in their order; ids are compared as the strings optString returns,
            // so numeric ids must be passed as text.
            JSONArray items = new JSONArray(state.json(list));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                if (Arrays.asList(ids).contains(items.getJSONObject(i).optString(idKey))) kept.put(items.get(i));
            }
            state.json(list, kept.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject item(String list, String idKey, String id) {
        try {
            // JSON that does not parse means a broken fixture, so it is rethrown as an unchecked
            // exception.
            return item(new JSONArray(list), idKey, id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject item(JSONArray items, String idKey, String id) {
        for (int i = 0; i < items.length(); i++) {
            // Entries that are not objects are skipped, and the first match wins, so duplicate ids
            // resolve to the earliest entry.
            JSONObject item = items.optJSONObject(i);
            if (item != null && id.equals(item.optString(idKey))) return item;
        }
        return null;
    }

    /** Runs the main looper with the clock (layout passes, delayed posts) and lets the app's other threads answer until the condition holds, 10 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    /** The same, failing with what was waited for. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any looper work, so one that is already true returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idleFor advances the looper's clock by 20 ms and fires delayed posts that are due by
            // then, while the real sleep before it gives network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Runs the main looper with the clock first (what the screens left queued), then as waitUntil, 30 s at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // The looper runs first, so work the screen left queued is done before the first
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text is exactly that, or null. */
    public static TextView text(View root, String text) {
        // Depth-first, in child order; isShown skips views that are hidden themselves or sit under
        // a hidden parent.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text and clicks it (or the clickable view holding it). */
    public static void tap(Activity activity, String text) {
        // Waits first, then searches again for the view itself, since the lambda only reports that
        // one exists.
        waitUntil(() -> text(activity, text) != null);
        View view = text(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop above climbs to the nearest clickable ancestor and stops at the root, whose
        // parent is not a View, so text with no clickable holder clicks the root.
        click(view);
    }

    /** The activity the app started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // Built with the app's own intent so its extras reach the new activity, which is then
        // taken through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the child's result (setResult) back to the activity that started it. */
    public static void result(Activity from, Activity child) {
        // The intent passed only names the child's class; the result code and data come from what
        // the child set.
        shadowOf(from).receiveResult(new Intent(from, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

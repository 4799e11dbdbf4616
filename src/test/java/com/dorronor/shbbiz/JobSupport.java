package com.dorronor.shbbiz;

import static org.junit.Assert.assertTrue;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the job tests share: the seed with a logged-in shop, waiting for answers, finding views by text. */
public final class JobSupport {
    private JobSupport() {
    }

    /** Back to the seed, logged in as the seed shop. */
    public static State login() {
        State state = AppTestRunner.server().state();
        state.reset();
        Api.TOKEN = state.issueToken("1");
        App.getInstance().setTOKEN(Api.TOKEN);
        return state;
    }

    /** Idles the main looper (and the app's other threads) until the condition holds, 10 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first shown view whose text is exactly that, or null. */
    public static TextView text(View root, String text) {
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
        waitUntil(() -> text(activity, text) != null);
        View view = text(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the child's result (setResult) back to the activity that started it. */
    public static void result(Activity from, Activity child) {
        shadowOf(from).receiveResult(new Intent(from, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Keeps only the items of the seed list with those ids. */
    public static void keep(State state, String list, String key, String... ids) {
        java.util.List<String> kept = java.util.Arrays.asList(ids);
        java.util.Iterator<JsonElement> it = state.list(list).iterator();
        while (it.hasNext()) {
            if (!kept.contains(State.str(it.next().getAsJsonObject(), key))) it.remove();
        }
    }

    /** The seed list's item with that id field, live. */
    public static JsonObject find(State state, String list, String key, String id) {
        for (JsonElement e : state.list(list)) {
            if (id.equals(State.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }
}

/*
 * Gives each menu test a fresh logged-in session and helpers to drive and inspect screens under
 * Robolectric. logIn runs before every test. It empties Hawk, resets the shared server state and
 * puts one newly issued token everywhere the app reads it. The view helpers search the shown tree
 * by text and run the main looper after each tap, so posted work has finished before the next
 * step. The JSON helpers read the server's lists through reflection and a round trip through text,
 * so assertions work on plain Gson objects.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The seed, a logged-in shop, and waiting for the stand-in's answers; shared by the menu tests. */
public abstract class MenuTestBase {
    /**
     * The server's state for this test, set in logIn and read by list and by subclasses.
     */
    protected State state;

    @Before
    public void logIn() {
        // Hawk keeps its store across tests: no tab, draft or upload left from another test
        Hawk.deleteAll();
        // The server's state object outlives a single test, so it is reset before a token is
        // issued for user "1".
        state = AppTestRunner.server().state();
        state.reset();
        String token = state.issueToken("1");
        // The same token goes into both Api.TOKEN and the App instance, so whichever of them a
        // screen reads carries it.
        Api.TOKEN = token;
        App.getInstance().setTOKEN(token);
    }

    /** Runs the main looper until the condition holds (the OkHttp answers come on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // the clock moves on too, so a list laid out on the next frame is drawn
        JobSupport.idleUntil(condition);
    }

    /** The shown view with that text under root, or null. */
    protected static View withText(View root, String text) {
        // Hidden or gone subtrees are skipped whole, so text on a page that isn't shown can't be
        // tapped by mistake.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, not a substring, and the search is depth-first, so the
        // first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view and runs the looper (a bound click takes the next tap only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with that text (or its clickable parent) and runs the looper. */
    protected static void tap(View root, String text) {
        // The looper runs first so pending layouts and answers are drawn before the search starts.
        shadowOf(Looper.getMainLooper()).idle();
        View view = withText(root, text);
        assertNotNull("no view " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the latest dialog's view of that text. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** A copy of a list of the stand-in's state (its Gson classes are not the sandbox's). */
    protected JsonArray list(String name) {
        try {
            // Going through toString and JsonParser gives a fresh array, so changing it never
            // changes the server's list; a reflection failure becomes an AssertionError, which
            // fails the test without needing a throws clause.
            return JsonParser.parseString(State.class.getMethod("list", String.class).invoke(state, name).toString()).getAsJsonArray();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans the products list for a matching product_id and returns null when none matches, so
     * field needs an existing id or str throws on the null object.
     */
    protected JsonObject product(String id) {
        for (JsonElement e : list("products")) {
            if (id.equals(str(e.getAsJsonObject(), "product_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    protected String field(String productId, String key) {
        return str(product(productId), key);
    }

    protected static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key and a JSON null both read as an empty string, so callers compare with ""
        // rather than null; numbers come back as their text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

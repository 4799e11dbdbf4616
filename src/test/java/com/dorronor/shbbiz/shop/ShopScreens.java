/*
 * Shared setup and helpers for the shop-screen tests. Before each test, logIn resets the backend
 * state, issues a token and points the app's API at the test server, so every test starts from the
 * same seed. The helpers open activities, read and click views, and tap text inside dialogs. After
 * each tap they idle the main looper, so posted handlers run. await is how tests wait for backend
 * answers, which arrive off the main thread: it idles the looper and polls a condition until it
 * holds or ten seconds pass.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The shared setup of the shop-settings tests: the seed, a logged-in shop, and waiting for the backend's answers. */
abstract class ShopScreens {
    /**
     * The backend state of the server AppTestRunner runs. Tests change it directly to set up cases
     * and read it to check what screens sent.
     */
    static State state() {
        return AppTestRunner.server().state();
    }

    static JsonObject shop() {
        return state().shop();
    }

    @Before
    public void logIn() {
        // The reset must come first, so the token is issued against fresh state. The token is set
        // in both Api.TOKEN and the App instance.
        state().reset();
        String token = state().issueToken("1");
        Api.TOKEN = token;
        App.getInstance().setTOKEN(token);
        String host = AppTestRunner.server().host();
        Api.appInfo(host, host, host + "/upload");
    }

    /** Idles the main looper until the condition holds (the OkHttp answers come on other threads). */
    static void await(BooleanSupplier condition) {
        // Ten-second deadline. Each round idles the looper, checks the condition, and sleeps 20
        // ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A RuntimeException from the condition, such as a cast or null while a view is
                // not filled yet, counts as not yet true.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // a view or value not there yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and carries on polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume so its views exist and its
        // first requests are sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text in the latest dialog (a sheet, a picker, an alert). */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) fail("no " + text + " in the dialog");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly.
     * Returns null when there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

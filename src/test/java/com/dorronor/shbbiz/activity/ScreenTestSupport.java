/*
 * Gives every screen test the same start and the same tools. Before each test the server state
 * goes back to its seed, and a token issued for id "1" is stored where the app reads it; after
 * each test the main looper is idled once. Tests open activities through Robolectric's full setup,
 * follow the intent a screen started last, and read or click list rows through the adapter rather
 * than the laid-out list.
 */
package com.dorronor.shbbiz.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** The shared start of the screen tests: the seed state, a logged-in shop, waiting for answers, reading rows. */
public abstract class ScreenTestSupport {
    /**
     * Filled by logIn before each test; subclasses read the stored lists and areas from it.
     */
    protected State state;

    @Before
    public void logIn() {
        state = AppTestRunner.server().state();
        // Reset first so each test sees the seed data, whatever earlier tests changed.
        state.reset();
        String token = state.issueToken("1");
        // The token goes into both Hawk storage and the App instance, so code reading either one
        // sees the logged-in shop.
        Hawk.put("token", token);
        App.getInstance().setTOKEN(token);
    }

    /** Runs what the screens left queued (a debounced click's re-enabling), which the next test would otherwise lose. */
    @After
    public void settle() {
        waitFor(() -> true);
    }

    /** Idles the main looper until the condition holds (the OkHttp answers come on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        JobSupport.idleUntil(condition);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the screen started last, opened. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openStarted(Activity from) throws ClassNotFoundException {
        // Takes the next intent off the shadow's queue, so each call uses up one; if the screen
        // started nothing, the result is null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, and the same intent is passed on so its
        // extras reach the new screen.
        return open((Class<T>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** The texts of a list's rows (each row's TextView with this id), as its adapter makes them. */
    protected static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so it reflects the adapter's current
            // data even if the list has not laid out yet.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static void clickRow(ListView list, int position) {
        // The row view comes from the adapter, and the id passed is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}

/* The phone's stand-in, part 2: the program's start. It boots the app under Robolectric (its
 * Application from the manifest) with the backend stand-in running, launches the launcher activity
 * (or the activity named by the second argument), then follows commands, one a line, from the file
 * named by the first argument ("-" or none: standard input), and prints the screen after each:
 *   tap <id or text>      type <id> <text>      back (a dialog, else the screen)      show      wait <ms>
 *                         (only shown views; <id>#<n> or <text>#<n>: the n-th shown one, e.g. a list's second row's)
 *   shot <file.png>       start <activity class> key=value... (extras; true/false as booleans)
 *   broadcast <action> key=value...
 *   pick <file>           answers the outside activity waiting for a result (gallery, camera, picker)
 *   scan <text>           the QR scanner on screen reads the text
 *   js <method> [arg]     calls that method of the shown WebView's JavaScript interface
 *   bluetooth on|off      pair <name> <address>           offline / online (the backend goes with it)
 *   scroll <id>           scrolls the screen until that view is on it
 *   scroll [up]           the innermost list or page on the screen moves by most of its height
 *   grant <permission>    the owner allows the app that permission (e.g. WRITE_EXTERNAL_STORAGE)
 *   location <lat> <lng>  the phone's GPS position, the app allowed to read it
 * Activities the app starts are created and stacked, results go back to their callers, services
 * are started; a finished activity uncovers the one below; a tap on a list row clicks that item. After
 * each command it prints the screen, the toasts and notifications shown since the last one, and the
 * bytes printers got (GBK text). It is not a test. */
package com.dorronor.shbbiz.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.clj.fastble.BleManager;
import com.dorronor.shbbiz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("device.script", args[0]);
        if (args.length > 1) System.setProperty("device.start", args[1]);
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity on the stack, with the request code it was started for (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private Application app;
    /** The outside activity (gallery, camera...) the app waits on: its intent, and who asked. */
    private Intent outside;
    private Activity outsideCaller;
    private int toastsSeen;
    private final Set<Notification> notificationsSeen = new HashSet<>();
    private final Map<Object, Integer> printedSeen = new IdentityHashMap<>();
    private final Set<BluetoothDevice> paired = new HashSet<>();

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the phone's clock shows today (Robolectric's starts in 1970): date pickers and day tabs read it
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // the phone plays any sound the app gives it (half a second each)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        String start = System.getProperty("device.start");
        Intent intent;
        if (start != null && !start.isEmpty()) {
            intent = new Intent().setClassName(app, start.startsWith(".") ? app.getPackageName() + start : start);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, launcher.activityInfo.name);
        }
        launch(intent, -1);
        settle();
        print();
        printEvents();
        String script = System.getProperty("device.script", "-");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                "-".equals(script) ? System.in : new FileInputStream(script), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                ownTask();
                command(line);
                settle();
                print();
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            printEvents();
        }
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String arg = parts.length > 1 ? line.substring(parts[0].length()).trim() : "";
        switch (parts[0]) {
            case "tap":
                View view = find(arg);
                if (view == null) throw new IllegalArgumentException("no view " + arg);
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
                if (!view.isEnabled()) {
                    System.out.println("tap: " + arg + " is disabled");
                } else if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    // The tap calls performClick, or performItemClick for a list row, directly and
                    // sends no touch events. A finger on Android goes through dispatchTouchEvent
                    // and onTouchEvent, so a view that acts only in an OnTouchListener or its own
                    // onTouchEvent does not respond to this command.
                    view.performClick();
                }
                break;
            case "type":
                View field = find(parts[1]);
                if (!(field instanceof TextView)) throw new IllegalArgumentException("no text field " + parts[1]);
                ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                Dialog dialog = null;
                // Back calls onBackPressed of the last showing dialog or of the top activity
                // directly, while Android first delivers KEYCODE_BACK as key events. An onKeyDown
                // or onKeyUp override that handles back is never reached through this command.
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown.isShowing()) dialog = shown;
                }
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "scroll": // scroll <id>: the finger scrolls until that view is on screen; scroll [up]: by a page
                if (arg.isEmpty() || "up".equals(arg)) {
                    int direction = "up".equals(arg) ? -1 : 1;
                    View moving = null;
                    for (View window : windows()) {
                        View found = scrollable(window, direction);
                        if (found != null) moving = found;
                    }
                    if (moving == null) throw new IllegalArgumentException("nothing to scroll");
                    // a list moves its rows, as a finger does (its scroll listeners hear it)
                    if (moving instanceof AbsListView) ((AbsListView) moving).scrollListBy(direction * moving.getHeight() * 2 / 3);
                    else moving.scrollBy(0, direction * moving.getHeight() * 2 / 3);
                    break;
                }
                if (find(arg) == null) throw new IllegalArgumentException("no view " + arg);
                break;
            case "grant": // grant <permission>: the owner allows it when the app asks
                shadowOf(app).grantPermissions(arg.contains(".") ? arg : "android.permission." + arg);
                break;
            case "show":
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                while (System.currentTimeMillis() < end) idle(50);
                break;
            case "shot":
                shot(arg);
                break;
            case "start":
                String[] named = arg.split("\\s+");
                launch(extras(new Intent().setClassName(app, named[0].startsWith(".") ? app.getPackageName() + named[0] : named[0]), named), -1);
                break;
            case "broadcast":
                String[] words = arg.split("\\s+");
                Intent intent = new Intent(words[0]);
                for (int i = 1; i < words.length; i++) {
                    int eq = words[i].indexOf('=');
                    intent.putExtra(words[i].substring(0, eq), words[i].substring(eq + 1));
                }
                app.sendBroadcast(intent);
                break;
            case "pick":
                pick(new File(arg));
                break;
            case "scan":
                QRCodeView scanner = findShown(QRCodeView.class);
                if (scanner == null) throw new IllegalArgumentException("no scanner on screen");
                scanner.deliverResult(arg);
                break;
            case "js":
                js(parts[1], parts.length > 2 ? parts[2] : null);
                break;
            case "bluetooth":
                bluetooth("on".equals(arg));
                break;
            case "pair":
                BluetoothDevice device = ShadowBluetoothDevice.newInstance(parts[2].trim());
                shadowOf(device).setName(parts[1]);
                shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
                paired.add(device);
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(paired));
                break;
            case "offline":
            case "online":
                boolean on = "online".equals(parts[0]);
                shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                        ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                        : null);
                AppTestRunner.server().setReachable(on);
                break;
            case "location":
                // location <lat> <lng>: the phone's GPS position from now on, which the app may read
                shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(parts[1]));
                fix.setLongitude(Double.parseDouble(parts[2]));
                fix.setTime(System.currentTimeMillis());
                android.location.LocationManager gps = app.getSystemService(android.location.LocationManager.class);
                shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
                shadowOf(gps).simulateLocation(fix);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + parts[0]);
        }
    }

    /**
     * The phone lists the app's own task, with the shown activity on top (what getRunningTasks gives an app), and
     * its process, in the foreground only while one of its activities is shown.
     */
    private void ownTask() {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = stack.isEmpty() ? null : top().getComponentName();
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // With no activity left, the process is always reported as IMPORTANCE_FOREGROUND_SERVICE,
        // whether or not a service runs, and only topActivity is filled in on the task. Android
        // reports the importance the process really has and also fills in baseActivity and
        // numActivities.
        process.importance = stack.isEmpty() ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        org.robolectric.shadows.ShadowActivityManager manager =
                shadowOf((android.app.ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE));
        manager.setTasks(stack.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(task));
        manager.setProcesses(java.util.Collections.singletonList(process));
    }

    /** The key=value words after the first as the started activity's extras; true and false as booleans. */
    private static Intent extras(Intent intent, String[] words) {
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String key = words[i].substring(0, eq);
            String value = words[i].substring(eq + 1);
            if ("true".equals(value) || "false".equals(value)) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    private void launch(Intent intent, int requestCode) {
        Entry existing = reused(intent);
        if (existing != null) {
            boolean onTop = stack.get(stack.size() - 1) == existing;
            while (stack.get(stack.size() - 1) != existing) destroy(stack.remove(stack.size() - 1));
            if (onTop) {
                existing.controller.pause().newIntent(intent).resume();
            } else {
                existing.controller.newIntent(intent).restart().resume();
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classOf(intent.getComponent());
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, intent).setup();
        } catch (RuntimeException e) {
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
            throw e;
        }
        stack.add(new Entry(controller, intent, requestCode));
    }

    /** The stacked activity that takes this intent instead of a new one (singleTask, singleTop, CLEAR_TOP). */
    private Entry reused(Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity().getClass().getName().equals(intent.getComponent().getClassName())) continue;
            if (clearTop || (singleTop && i == stack.size() - 1)) return entry;
        }
        return null;
    }

    private Class<?> classOf(ComponentName component) {
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void destroy(Entry entry) {
        try {
            entry.controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            entry.controller.destroy();
        }
    }

    /** Lets the main looper and the app's background answers run, then follows what the app started and finished. */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            idle(50);
            for (View window : windows()) scroll(window);
            boolean changed = false;
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                int requestCode = -1;
                if (!stack.isEmpty()) {
                    ShadowActivity.IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
                    if (forResult != null && forResult.intent == started) {
                        requestCode = shadowOf(top()).getNextStartedActivityForResult().requestCode;
                    }
                }
                // An intent with no component is only printed and never resolved: no other app's
                // activity starts and no ActivityNotFoundException is thrown, where Android would
                // do one or the other. Only one started for a result is kept, for pick.
                if (started.getComponent() == null) {
                    System.out.println("(outside the app: " + started + (started.getData() != null ? " " + started.getData() : "") + ")");
                    if (requestCode >= 0) {
                        outside = started;
                        outsideCaller = top();
                    }
                    continue;
                }
                launch(started, requestCode);
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) classOf(service.getComponent());
                // Every start builds and creates a new service object, whereas Android calls only
                // onStartCommand on a service that is already running. The startId counts all
                // services started here, not the starts of that one service as on Android.
                services.add(Robolectric.buildService(type, service).create().startCommand(0, services.size() + 1).get());
                changed = true;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                Entry done = stack.remove(stack.size() - 1);
                ShadowActivity shadow = shadowOf(done.activity());
                destroy(done);
                if (!stack.isEmpty()) {
                    Entry below = stack.get(stack.size() - 1);
                    if (done.requestCode >= 0) {
                        // The result reaches the activity below before its restart and resume.
                        // Android delivers onActivityResult just before onResume, after onRestart
                        // and onStart.
                        shadowOf(below.activity()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    below.controller.restart().resume();
                }
                changed = true;
            }
            if (stack.isEmpty()) return;
            if (changed) round = 0;
        }
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Moves running scrolls (a pager going to the tab tapped) on, as drawing a frame would. */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View scrollable(View view, int direction) {
        if (!visible(view)) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = scrollable(((ViewGroup) view).getChildAt(i), direction);
                if (found != null) return found;
            }
        }
        return view.canScrollVertically(direction) ? view : null;
    }

    /** The windows on screen, bottom first: the top activity, then its dialogs (those shown in its onCreate too) and popups. */
    private List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(Device.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> all = ReflectionHelpers.getField(global, "mViews");
        View decor = top().getWindow().getDecorView();
        int base = all.indexOf(decor);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Context owner = all.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (i >= base || owner == top()) views.add(all.get(i));
        }
        views.sort(java.util.Comparator.comparing((View v) -> v != decor));
        views.removeIf(v -> !v.isShown());
        return views;
    }

    /** Shown and inside the screen (not on a pager's other pages). */
    private static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The shown view with that id name, or else with that text (key#n: the n-th of them), topmost window first. */
    private View find(String key) {
        String[] named = key.split("(?<=.)#(?=\\d+$)");
        int n = named.length > 1 ? Integer.parseInt(named[1]) : 1;
        int id = app.getResources().getIdentifier(named[0], "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            if (id != 0) shown(windows.get(i), id, null, found);
            if (found.isEmpty()) shown(windows.get(i), 0, named[0], found);
            View view = found.size() >= n ? found.get(n - 1) : null;
            // below the fold of a scrolling screen: scrolled to, as a person would
            if (view != null && !visible(view)) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                idle(0);
            }
            if (view != null && visible(view)) return view;
        }
        return null;
    }

    /** The shown views with that id (0: with that text), in the screen's order. */
    private static void shown(View view, int id, String text, List<View> found) {
        if (!view.isShown()) return;
        // a pager's pages beside the shown one are not on the screen
        if (view.getParent() instanceof androidx.viewpager.widget.ViewPager && !view.getGlobalVisibleRect(new Rect())) return;
        if (id != 0 ? view.getId() == id : view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), id, text, found);
        }
    }

    /** The picture (or file) goes back to the caller as the gallery or the camera would return it. */
    private void pick(File file) throws Exception {
        if (outside == null || outsideCaller == null || outsideCaller.isDestroyed()) {
            throw new IllegalStateException("no outside activity waits for a result");
        }
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        Intent asked = outside;
        Intent result = new Intent();
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            // The result is always RESULT_OK, and a file asked for without EXTRA_OUTPUT comes back
            // as a file: Uri of the given path. Gallery and picker apps on Android usually return
            // a content: Uri, and there the user can also cancel.
            result.setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        outside = null;
        shadowOf(outsideCaller).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** Calls the method on the JavaScript interface of the shown WebView, as the page's script would. */
    private void js(String method, String argument) throws Exception {
        WebView web = findShown(WebView.class);
        if (web == null) throw new IllegalArgumentException("no WebView on screen");
        Map<String, Object> interfaces = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
        for (Object target : interfaces.values()) {
            for (Method m : target.getClass().getMethods()) {
                // Any public method with that name and argument count is called, including methods
                // without @JavascriptInterface, and it runs on this thread. Android's WebView
                // exposes only annotated methods from API 17 on and runs them on its own
                // background thread.
                if (!m.getName().equals(method) || m.getParameterCount() != (argument == null ? 0 : 1)) continue;
                m.setAccessible(true);
                Object answer = argument == null ? m.invoke(target) : m.invoke(target, argument);
                if (answer != null) System.out.println("(js answered " + answer + ")");
                return;
            }
        }
        throw new IllegalArgumentException("no JavaScript method " + method);
    }

    /** The phone's Bluetooth switched, and the state change broadcast as the system does. */
    private void bluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int before = adapter.getState();
        int after = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        // The adapter jumps straight to the new state and one broadcast is sent. Android passes
        // through STATE_TURNING_ON or STATE_TURNING_OFF and broadcasts each step, so a receiver
        // waiting for those states never hears them here.
        shadowOf(adapter).setEnabled(on);
        shadowOf(adapter).setState(after);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, before).putExtra(BluetoothAdapter.EXTRA_STATE, after));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findShown(Class<T> type) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = ofType(windows.get(i), type);
            if (found != null) return (T) found;
        }
        return null;
    }

    private static View ofType(View view, Class<?> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ofType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the phone showed besides the screen: toasts, notifications, and the bytes the printers got. */
    private void printEvents() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            Toast toast = toasts.get(i);
            String text = toast.getView() != null ? texts(toast.getView()) : ReflectionHelpers.getField(shadowOf(toast), "text");
            System.out.println("(toast: " + text + ")");
        }
        toastsSeen = toasts.size();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (!notificationsSeen.add(n)) continue;
            System.out.println("(notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
        }
        printed(BleManager.getInstance(), BleManager.getInstance().getWritten());
        if (MainActivity.instance != null && MainActivity.instance.getService() != null) {
            printed(MainActivity.instance.getService(), MainActivity.instance.getService().getWritten());
        }
    }

    private void printed(Object printer, List<byte[]> written) {
        Integer seen = printedSeen.get(printer);
        for (int i = seen == null ? 0 : seen; i < written.size(); i++) {
            byte[] bytes = written.get(i);
            java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
            for (int b = 0; b < bytes.length; b++) {
                // ESC and GS commands: ESC @ has no argument, the others one
                if (bytes[b] == 0x1b || bytes[b] == 0x1d) b += b + 1 < bytes.length && bytes[b + 1] == '@' ? 1 : 2;
                else if (bytes[b] == '\n' || (bytes[b] & 0xff) >= 0x20) text.write(bytes[b]);
            }
            System.out.println("(printed: " + new String(text.toByteArray(), java.nio.charset.Charset.forName("GBK")) + ")");
        }
        printedSeen.put(printer, written.size());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return String.valueOf(((TextView) view).getText());
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== (no activity: the app has closed)");
            return;
        }
        System.out.println("== " + top().getClass().getName());
        for (View window : windows()) {
            if (window != top().getWindow().getDecorView()) System.out.println("-- window " + window.getClass().getSimpleName());
            print(window, "  ");
        }
    }

    private void print(View view, String indent) {
        if (!visible(view) && !(view instanceof WebView && view.isShown())) return;
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = String.valueOf(text.getText());
            if (shown.isEmpty() && text.getHint() != null) shown = "(" + text.getHint() + ")";
            if (!shown.isEmpty() || view instanceof EditText || name != null) {
                System.out.println(indent + (name != null ? "[" + name + "] " : "") + shown.replace('\n', ' ')
                        + (view instanceof Checkable ? (((Checkable) view).isChecked() ? " (on)" : " (off)") : ""));
            }
        } else if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println(indent + (name != null ? "[" + name + "] " : "") + "WebView " + url);
        } else if (name != null && view.isClickable()) {
            System.out.println(indent + "[" + name + "] " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private void shot(String file) throws Exception {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}

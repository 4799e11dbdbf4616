/*
 * Tests the warnings row at the end of the new-orders list in MainActivity. One test sets all
 * three warning conditions at once: no kept printer, music volume at 1 and notifications disabled.
 * The ignore flags are cleared in memory, and the notification-settings intent gets a matching
 * activity. The test then checks that all three warnings show, that each settings link opens its
 * screen, and that ignoring, once confirmed, hides the volume and printer warnings.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.fragment.OrderMangerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** R8: the pending list's warnings (no printer, low volume, notifications off), each ignored or leading to its settings. */
@RunWith(AppTestRunner.class)
public class WarningsRowTest {

    /** The warnings row, the last of the new orders' list, once the list is loaded. */
    private static View warnings(MainActivity main) {
        // Searches the child fragments of every top-level fragment for an OrderMangerFragment and
        // takes the rvList of its first listed fragment; if several match, the last one found
        // wins.
        RecyclerView list = null;
        for (Fragment total : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : total.getChildFragmentManager().getFragments()) {
                if (f instanceof OrderMangerFragment) list = ((OrderMangerFragment) f).getmFragmentList().get(0).getView().findViewById(R.id.rvList);
            }
        }
        // Copied into a local that is never reassigned, because the lambda below can only capture
        // effectively final variables; the one-element array lets it hand the row back out.
        RecyclerView rows = list;
        View[] row = new View[1];
        await("the warnings row", () -> {
            // The width is exact at 1080 and the height may grow up to 100000, so every row, the
            // last one included, is laid out.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            View last = rows.getChildAt(rows.getChildCount() - 1);
            // The row counts only when the list holds more than one item and its last child
            // contains cl_voice. Otherwise row[0] is set to null and the wait goes on.
            return rows.getAdapter().getItemCount() > 1 && (row[0] = last.findViewById(R.id.cl_voice) == null ? null : last) != null;
        });
        return row[0];
    }

    @Test
    public void eachWarningIsIgnoredOrLeadsToItsSettings() {
        Phone.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
        ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", false);
        ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", false);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A music volume of 1 is meant to bring up the volume warning.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Intent notificationSettings = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        ResolveInfo settingsScreen = new ResolveInfo();
        settingsScreen.activityInfo = new ActivityInfo();
        settingsScreen.activityInfo.packageName = "com.android.settings";
        settingsScreen.activityInfo.name = "NotificationSettings";
        settingsScreen.activityInfo.applicationInfo = new ApplicationInfo();
        // The settings intent is given a matching activity in the shadow package manager, so a
        // lookup for it finds "NotificationSettings".
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(notificationSettings, settingsScreen);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View row = warnings(main);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_voice).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_print).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_push).getVisibility());

        row.findViewById(R.id.tv_print_setting).performClick();
        assertEquals(PrintSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.tv_push_setting).performClick();
        assertEquals(notificationSettings.getAction(), shadowOf(app).getNextStartedActivity().getAction());

        row.findViewById(R.id.tv_voice_ignore).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after the change instead of reusing the old view.
        row = warnings(main);
        assertEquals(View.GONE, row.findViewById(R.id.cl_voice).getVisibility());
        row.findViewById(R.id.tv_print_ignore).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, warnings(main).findViewById(R.id.cl_print).getVisibility());
    }
}

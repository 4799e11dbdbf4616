/*
 * Tests the switches on the mine tab. setUp logs in, opens MainActivity, switches to the mine tab
 * and waits for the shop name, showing the shop's answer has arrived. It then empties the
 * started-activity queue so that each test sees only screens its own taps start. The printing and
 * push switches are checked on the server's shop record and, for printing, through the Hawk value
 * read back. The notification and battery switches only start system settings screens, and the
 * screen-on switch clears the window flag.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static com.dorronor.shbbiz.print.Phone.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * R5, N5-N7 on the mine tab: the printing mode and the shop's push switch kept on the backend, the notification and
 * battery settings handed to the phone, the screen kept on.
 */
@RunWith(AppTestRunner.class)
public class MineSwitchesTest {
    private MainActivity main;
    private Application app;

    @Before
    public void setUp() {
        Phone.loggedIn();
        app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        await("the shop info", () -> "示例小厨".equals(((TextView) main.findViewById(R.id.tv_shop_name)).getText().toString()));
        // The empty loop only throws away intents already queued.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what opened before the tap under test
        }
    }

    private ToggleButton toggle(int id) {
        return main.findViewById(id);
    }

    @Test
    public void cloudPrintingIsKeptOnTheBackendAndReadBack() {
        toggle(R.id.tb_set).performClick();
        // Turning cloud printing on sets printtype to "2" and print_status to "1".
        await("the printing mode", () -> "2".equals(State.str(state().shop(), "printtype")));
        assertEquals("1", State.str(state().shop(), "print_status"));
        // The switch shows on only after the mode has been read back into Hawk.
        await("the mode read back", () -> "true".equals(Hawk.get("yundayin")));
        assertTrue(toggle(R.id.tb_set).isChecked());
        assertEquals("已开启", ((TextView) main.findViewById(R.id.kaiqitext2)).getText().toString());

        toggle(R.id.tb_set).performClick();
        await("printing off", () -> "0".equals(State.str(state().shop(), "printtype")));
        await("the mode read back", () -> "false".equals(Hawk.get("yundayin")));
        assertEquals("0", State.str(state().shop(), "print_status"));
        assertFalse(toggle(R.id.tb_set).isChecked());
    }

    @Test
    public void theShopsPushSwitchIsKeptOnTheBackend() {
        // The push switch starts checked, so the first click turns push off.
        assertTrue(toggle(R.id.tb_xiaoxi).isChecked());
        toggle(R.id.tb_xiaoxi).performClick();
        await("push off", () -> "0".equals(State.str(state().shop(), "jpush")));
        toggle(R.id.tb_xiaoxi).performClick();
        await("push on", () -> "1".equals(State.str(state().shop(), "jpush")));
    }

    @Test
    public void notificationAndBatterySettingsGoToThePhoneAndTheScreenStaysOn() {
        toggle(R.id.tb_xiaoxi_xitong).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings screen is given this app's package, so it opens on this app.
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        toggle(R.id.dianchi).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The flag is set from the start, and after the click idle lets the change reach the
        // window.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        toggle(R.id.tb_sereen_long_light).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

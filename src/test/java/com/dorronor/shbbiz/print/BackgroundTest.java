/*
 * Tests the background work that MainActivity starts. started launches MainActivity, reads the
 * services it asked for until one of the wanted class appears, and then creates and starts that
 * service with the same intent; any other services read along the way are discarded. One test
 * checks that the service's player plays only after a status-0 order appears on the server. The
 * other checks that Bluetooth on and off is tracked and that a kept printer address is
 * reconnected.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static com.dorronor.shbbiz.print.Phone.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.BleService;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.service.MediaPlayerService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * N4, R6: what MainActivity starts in the background: the poll that rings while new orders wait, and the printer
 * reconnect that follows Bluetooth.
 */
@RunWith(AppTestRunner.class)
public class BackgroundTest {
    private Application app;

    @Before
    public void setUp() {
        Phone.loggedIn();
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 500 ms length with no prepare delay, so the player can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** The service MainActivity started of that class, started as the phone would start it. */
    private <T extends Service> T started(Class<T> type) {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // startCommand(0, 1) delivers onStartCommand with flags 0 and start id 1, as a
                // first start.
                return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError("not started: " + type);
    }

    @Test
    public void thePollRingsOnlyWhileNewOrdersWait() {
        MediaPlayerService service = started(MediaPlayerService.class);
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        // The looper clock moves 31 s and then 1 s more, so scheduled polls run and what they post
        // is handled before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());

        JsonObject order = new JsonObject();
        order.addProperty("order_id", "90001");
        order.addProperty("order_status", "0");
        // The order is added straight to the server's list, so only a later poll can find it.
        state().list("orders").add(order);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        await("the ring", player::isPlaying);
    }

    @Test
    public void bluetoothStatesAreFollowedAndTheKeptPrinterReconnected() {
        // The printer must be paired before Bluetooth changes, so the reconnect below has a known
        // device.
        Phone.paired("前台打印机", "00:11:22:33:44:55");
        Phone.bluetooth(false);
        assertEquals(BluetoothStateReceiver.STATE_OFF, BluetoothStateReceiver.getCurrentBlutoothState());
        Phone.bluetooth(true);
        assertEquals(BluetoothStateReceiver.STATE_ON, BluetoothStateReceiver.getCurrentBlutoothState());

        // The address is stored before the service starts, so it is already there when the service
        // starts.
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", "00:11:22:33:44:55");
        started(BleService.class);
        await("the reconnect", () -> !BleManager.getInstance().getAllConnectedDevice().isEmpty());
        assertEquals("00:11:22:33:44:55", BleManager.getInstance().getAllConnectedDevice().get(0).getMac());
    }
}

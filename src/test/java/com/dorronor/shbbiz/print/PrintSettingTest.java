/*
 * Tests PrintSettingActivity with two paired Bluetooth printers and the seed's two cloud printers.
 * setUp opens the screen and waits for both cloud rows. rows() and row() then find a printer's row
 * by its shown name, and the tests click its connect and add buttons. Results are checked in
 * ValueStoreUtil, in BleManager's connected devices, and in the server's "print_reports" and
 * "printers" lists.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static com.dorronor.shbbiz.print.Phone.find;
import static com.dorronor.shbbiz.print.Phone.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * R1, R2: the printer settings screen finds the paired printers, connects one and keeps its copies; it switches the
 * shop's cloud printers and sets theirs on the backend.
 */
@RunWith(AppTestRunner.class)
public class PrintSettingTest {
    private PrintSettingActivity screen;

    @Before
    public void setUp() {
        Phone.loggedIn();
        Phone.paired("前台打印机", "00:11:22:33:44:55", "后厨打印机", "00:11:22:33:44:66");
        Phone.bluetooth(true);
        screen = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        // Waits for two cloud rows; the Bluetooth list is not waited on, since row() fails at once
        // if a printer is missing.
        await("the cloud printers", () -> rows(R.id.rv_cloud).getChildCount() == 2);
    }

    /**
     * A RecyclerView creates child views only when laid out, so every lookup measures it and lays
     * it out at 1080×2000 before its children are read.
     */
    private RecyclerView rows(int list) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows;
    }

    /**
     * Matches on the exact text of tv_name; a missing name throws AssertionError rather than
     * returning null.
     */
    private View row(int list, String name) {
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aPairedPrinterIsConnectedWithItsCopiesAndDisconnected() {
        // Only asserts that the second paired printer is listed too, since row() throws if it is
        // not.
        row(R.id.rv_ble, "后厨打印机");
        row(R.id.rv_ble, "前台打印机").findViewById(R.id.iv_connect).performClick();
        await("the connect report", () -> find("print_reports", "print_name", "前台打印机") != null);
        // A "print_connect_status" of "0" is what a successful connect is expected to report.
        assertEquals("0", find("print_reports", "print_name", "前台打印机").get("print_connect_status").getAsString());
        assertEquals("00:11:22:33:44:55", ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        // The first connected device must have a GATT, so the connection really was opened.
        assertTrue(BleManager.getInstance().getBluetoothGatt(BleManager.getInstance().getAllConnectedDevice().get(0)) != null);

        // The row is found again before each click, because the list is laid out anew on every
        // lookup.
        row(R.id.rv_ble, "前台打印机").findViewById(R.id.iv_add).performClick();
        row(R.id.rv_ble, "前台打印机").findViewById(R.id.iv_add).performClick();
        // After the two adds, the copies must read "3", both as kept in ValueStoreUtil and as
        // shown on the row.
        assertEquals("3", ValueStoreUtil.getInstance().getValue("printCount"));
        assertEquals("3", ((TextView) row(R.id.rv_ble, "前台打印机").findViewById(R.id.tv_count)).getText().toString());

        // A second click on connect for the connected printer disconnects it.
        row(R.id.rv_ble, "前台打印机").findViewById(R.id.iv_connect).performClick();
        // A second of main-looper clock is run so the disconnect can complete before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
    }

    @Test
    public void cloudPrintersAreSwitchedAndTheirCopiesSetOnTheBackend() {
        row(R.id.rv_cloud, "后厨云打印机").findViewById(R.id.iv_connect).performClick();
        // Switching on the "后厨云打印机" row must set "status" "1" on the printer with "plat_id" "12".
        await("the printer switched on", () -> "1".equals(find("printers", "plat_id", "12").get("status").getAsString()));

        row(R.id.rv_cloud, "前台云打印机").findViewById(R.id.iv_add).performClick();
        // One add on "前台云打印机" must leave its "num" at "3" on the backend.
        await("the copies set", () -> "3".equals(find("printers", "plat_id", "11").get("num").getAsString()));

        // switched off, a printer goes back to one copy
        row(R.id.rv_cloud, "前台云打印机").findViewById(R.id.iv_connect).performClick();
        // The printer object is fetched once and polled, so the wait only sees changes made to
        // this very object, not to an entry put in its place.
        JsonObject printer = find("printers", "plat_id", "11");
        await("the printer switched off", () -> "0".equals(printer.get("status").getAsString()));
        assertEquals("1", printer.get("num").getAsString());
        // Switching off keeps the printer in the list; there are still two.
        assertEquals(2, state().list("printers").size());
    }
}

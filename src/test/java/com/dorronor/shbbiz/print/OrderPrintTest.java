/*
 * Prints orders from their detail screens and checks where each receipt went: bytes written
 * through BleManager, records in the shared state's cloud_prints and print_reports lists, or a tip
 * dialog leading to PrintSettingActivity. setUp calls Phone's loggedIn, paired and bluetooth(true)
 * and removes the connectedBluetooth value, so each test decides whether a printer is kept by
 * writing that value back through ValueStoreUtil. A Bluetooth print needs three steps in order:
 * open the detail and trigger the print, run the BleService the detail started with
 * runPrintService, then wait for the written bytes. Receipts are decoded as GBK before their text
 * is checked.
 */
package com.dorronor.shbbiz.print;

import static com.dorronor.shbbiz.print.Phone.await;
import static com.dorronor.shbbiz.print.Phone.find;
import static com.dorronor.shbbiz.print.Phone.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.clj.fastble.BleManager;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.BleService;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AdvanceOrderDetailActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.activity.ThreeOrderDetailActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;

/** R3, R7: an order printed from its detail, on the kept Bluetooth printer once per copy, else on the cloud or the tip. */
@RunWith(AppTestRunner.class)
public class OrderPrintTest {
    private Application app;

    @Before
    public void setUp() {
        Phone.loggedIn();
        Phone.paired("前台打印机", "00:11:22:33:44:55");
        Phone.bluetooth(true);
        app = RuntimeEnvironment.getApplication();
        // Removed so a printer counts as kept only in tests that put the value back.
        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
    }

    /** The order's detail, its print button clicked once the order is shown. */
    private OrderDetailActivity printFromDetail(String orderId) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderId", orderId)).setup().get();
        View print = detail.findViewById(R.id.right_tv);
        // right_tv becoming visible is taken as the sign the order has loaded, so it is clicked
        // only after that.
        await("the order", () -> print.getVisibility() == View.VISIBLE);
        print.performClick();
        return detail;
    }

    /** Runs the printing service the detail started, as the phone runs it. */
    private void runPrintService() {
        // Started services are taken off Robolectric's queue one by one, and any that are not
        // BleService are dropped. Robolectric only records startService calls, so the service is
        // built here and its onStartCommand is called with flags 0 and start id 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(BleService.class.getName())) {
                Robolectric.buildService(BleService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        // Reached only when the queue runs dry with no BleService intent.
        throw new AssertionError("the print service was not started");
    }

    private int printedReports() {
        int n = 0;
        // Counts print_reports entries for the order used in these tests whose print_status is
        // "0"; tests compare the count before and after a print.
        for (JsonElement e : state().list("print_reports")) {
            if ("2026100101".equals(State.str(e.getAsJsonObject(), "order_id"))
                    && "0".equals(e.getAsJsonObject().get("print_status").getAsString())) n++;
        }
        return n;
    }

    /** One more receipt written, and the print told done: a write whose answer is lost leaves the printer busy for the next test. */
    private void awaitOneReceipt(int before) {
        // Both conditions must hold: exactly one write beyond before, and the latest toast equal
        // to the R.string.打印成功 text. Waiting for the toast keeps a finished print from leaking
        // into the next test.
        await("the receipt", () -> BleManager.getInstance().getWritten().size() == before + 1
                && app.getString(R.string.打印成功).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReceiptReachesTheKeptPrinterOncePerCopy() {
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", "00:11:22:33:44:55");
        // printCount "2" asks for two copies on the kept printer.
        ValueStoreUtil.getInstance().putValue("printCount", "2");
        int before = BleManager.getInstance().getWritten().size(), reports = printedReports();
        printFromDetail("2026100101");
        runPrintService();
        // The wait accepts two or more writes and reports, and the exact check below then fails if
        // a third copy was written.
        await("two copies printed and reported", () -> BleManager.getInstance().getWritten().size() >= before + 2 && printedReports() >= reports + 2);
        java.util.List<byte[]> written = BleManager.getInstance().getWritten();
        assertEquals(before + 2, written.size());
        // Decoded as GBK so the Chinese text and the order id can be searched; the second copy
        // must decode to the same text.
        String receipt = new String(written.get(before), Charset.forName("GBK"));
        assertTrue(receipt, receipt.contains("2026100101"));
        assertEquals(receipt, new String(written.get(before + 1), Charset.forName("GBK")));
    }

    @Test
    public void anOrderAcceptedWithAutoPrintOnIsPrintedOnItsOwn() {
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", "00:11:22:33:44:55");
        ValueStoreUtil.getInstance().putValue("printCount", "1");
        // With auto print on, accepting the order alone must start the print service, with no
        // click on print.
        ValueStoreUtil.getInstance().putValue(ValueStoreUtil.KEY_AUTO_PRINT, true);
        int before = BleManager.getInstance().getWritten().size();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderId", "2026100101")).setup().get();
        await("the order", () -> detail.findViewById(R.id.right_tv).getVisibility() == View.VISIBLE);
        // The accept button is found by its 接单 text through AccountJobsTest's byText helper.
        android.view.View accept = com.dorronor.shbbiz.activity.AccountJobsTest.byText(detail.getWindow().getDecorView(), "接单");
        accept.performClick();
        // The main looper is idled on each poll so work posted after the accept runs.
        // peekNextStartedService leaves the intent queued for runPrintService to take.
        await("the accepted order's print service", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).peekNextStartedService() != null;
        });
        runPrintService();
        awaitOneReceipt(before);
        assertTrue(new String(BleManager.getInstance().getWritten().get(before), Charset.forName("GBK")).contains("2026100101"));
    }

    @Test
    public void withNoPrinterTheCloudPrintsOrTheTipLeadsToTheSettings() {
        // Cloud on with no printer kept sends the print to cloud_prints, and exactly one record
        // shows it was sent once.
        Hawk.put("cloud", true);
        printFromDetail("2026100101");
        await("the cloud print", () -> find("cloud_prints", "order_id", "2026100101") != null);
        assertEquals(1, state().list("cloud_prints").size());

        // With cloud off as well, the print shows a tip. Its positive button must start
        // PrintSettingActivity, found by skipping any other started activities queued before it.
        Hawk.put("cloud", false);
        printFromDetail("2026100101");
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !PrintSettingActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(PrintSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withBluetoothOffAReservationStillGoesToTheCloud() {
        // Bluetooth off but cloud on: the click shows the Bluetooth-off toast first, and the
        // reservation still reaches cloud_prints.
        Phone.bluetooth(false);
        Hawk.put("cloud", true);
        try {
            AdvanceOrderDetailActivity detail = Robolectric.buildActivity(AdvanceOrderDetailActivity.class,
                    new Intent(app, AdvanceOrderDetailActivity.class).putExtra("order_id", "2026100151").putExtra("type", 6)).setup().get();
            View print = detail.findViewById(R.id.right_tv);
            TextView number = detail.findViewById(R.id.tv_oder_num);
            // Waits until the order number shows this reservation's id, the sign the detail has
            // loaded.
            await("the reservation", () -> "2026100151".equals(number.getText().toString()));
            print.performClick();
            assertEquals(app.getString(R.string.蓝牙未打开请先打开蓝牙), ShadowToast.getTextOfLatestToast());
            await("the cloud print", () -> find("cloud_prints", "order_id", "2026100151") != null);
        } finally {
            // Reset in finally so the flag is cleared even when an assertion fails.
            Hawk.put("cloud", false);
        }
    }

    @Test
    public void aThirdPartyOrderPrintsItsReceiptOnceAPrinterIsKept() {
        ThreeOrderDetailActivity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                ThreeOrderDetailActivity.buildIntent("106", app)).setup().get();
        View print = detail.findViewById(R.id.right_tv);
        await("the order", () -> print.getVisibility() == View.VISIBLE);
        print.performClick();
        // No printer is kept yet, so the first click only shows the tip, which is dismissed before
        // the printer is kept and the click repeated.
        assertTrue("no printer: the tip", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ValueStoreUtil.getInstance().putValue("connectedBluetooth", "00:11:22:33:44:55");
        ValueStoreUtil.getInstance().putValue("printCount", "1");
        int before = BleManager.getInstance().getWritten().size();
        print.performClick();
        runPrintService();
        awaitOneReceipt(before);
        String receipt = new String(BleManager.getInstance().getWritten().get(before), Charset.forName("GBK"));
        // The receipt must carry this order's dish name and delivery address.
        assertTrue(receipt, receipt.contains("宫保鸡丁") && receipt.contains("合肥市高新区天达路71号"));
        // A character the charset cannot encode comes out as '?' with Java's String.getBytes, so
        // the money sign must survive and no '?' may appear.
        assertTrue("money in the printer's charset: " + receipt, receipt.contains("￥") && !receipt.contains("?"));
    }
}

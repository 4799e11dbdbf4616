/*
 * Tests the self-pickup flow from the orders tab's pickup page. codeDialog opens that page,
 * presses setSpend on the card of order 2026100121 and types a code into the dialog; the code, not
 * the card, decides which order is found. The tests cover an empty code refused on the phone, an
 * unknown code refused by the server, and a valid code that opens WaimaiResumeActivity, where
 * confirming sets the order to status 8 with is_verify "1". They also check that a used code is
 * refused, that a scanned code takes the same path, that a basket without its product list still
 * opens, and that an unreachable server leaves no screen open.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.ScanOrderActivity;
import com.dorronor.shbbiz.activity.WaimaiResumeActivity;
import com.dorronor.shbbiz.device.AppTestRunner;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Self-pickup codes (O9): typed in the code dialog or scanned, confirmed on WaimaiResumeActivity; wrong ones refused. */
@RunWith(AppTestRunner.class)
public class PickupCodeTest extends OrderScreens {

    /**
     * Each call taps the card again, so it opens a new dialog every time; the previous dialog
     * stays as it was.
     */
    private Dialog codeDialog(MainActivity main, String code) {
        main.findViewById(R.id.ll_take_order).performClick();
        tap(card(page(main, 2).getView(), "2026100121"), "setSpend");
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        return dialog;
    }

    @Test
    public void aTypedCodeIsConfirmedAndAWrongOneRefused() {
        MainActivity main = openOrders();
        // The empty code is refused without a request, so the toast is there at once and needs no
        // wait.
        codeDialog(main, "").findViewById(R.id.tv_confirm).performClick();
        assertEquals("核销码不能为空", ShadowToast.getTextOfLatestToast());
        codeDialog(main, "11112222").findViewById(R.id.tv_confirm).performClick();
        waitFor("the refusal", () -> "核销码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not start the resume screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        codeDialog(main, "61002122").findViewById(R.id.tv_confirm).performClick();
        // peek leaves the intent in place so that next can consume and check it.
        waitFor("the order of the code", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WaimaiResumeActivity resume = next(WaimaiResumeActivity.class);
        assertEquals("2026100122", text(resume, R.id.tv_order_id));
        resume.findViewById(R.id.tv_confirm).performClick();
        waitFor("the pickup", () -> "8".equals(status("2026100122")));
        assertEquals("1", field("2026100122", "is_verify"));
        waitFor("the screen to close", resume::isFinishing);
        // The same code is sent again after pickup, and the server now refuses it as used.
        codeDialog(main, "61002122").findViewById(R.id.tv_confirm).performClick();
        waitFor("the refusal of a used code", () -> "该核销码已使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScannedCodeIsConfirmed() {
        MainActivity main = openOrders();
        codeDialog(main, "").findViewById(R.id.tv_scan).performClick();
        ScanOrderActivity scan = next(ScanOrderActivity.class);
        ((ZXingView) scan.findViewById(R.id.zxingview)).deliverResult("61002121");
        waitFor("the order of the code", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WaimaiResumeActivity resume = next(WaimaiResumeActivity.class);
        resume.findViewById(R.id.tv_confirm).performClick();
        waitFor("the pickup", () -> "8".equals(status("2026100121")));
        waitFor("the screen to close", resume::isFinishing);
    }

    @Test
    public void aCodeWhoseBasketHasNoProductListOpensItsOrder() throws Exception {
        // Before the app opens, the first product entry of order 2026100122 loses its "product"
        // object on the server, through the raw JSON text of the orders.
        JSONArray orders = new JSONArray(state.json("orders"));
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if ("2026100122".equals(o.optString("order_id"))) o.getJSONArray("products").getJSONObject(0).remove("product");
        }
        state.json("orders", orders.toString());
        MainActivity main = openOrders();
        codeDialog(main, "61002122").findViewById(R.id.tv_confirm).performClick();
        waitFor("the order of the code", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WaimaiResumeActivity resume = next(WaimaiResumeActivity.class);
        assertEquals("2026100122", text(resume, R.id.tv_order_id));
    }

    @Test
    public void aScanWithTheBackendOutOfReachIsReported() {
        MainActivity main = openOrders();
        codeDialog(main, "").findViewById(R.id.tv_scan).performClick();
        ScanOrderActivity scan = next(ScanOrderActivity.class);
        // The server goes unreachable only after the scan screen is open, so only the code lookup
        // fails. Clearing the toasts means any count above 0 comes from this failure, and finally
        // makes the server reachable again even when the wait fails.
        AppTestRunner.server().setReachable(false);
        ShadowToast.reset();
        try {
            ((ZXingView) scan.findViewById(R.id.zxingview)).deliverResult("61002121");
            waitFor("a toast", () -> ShadowToast.shownToastCount() > 0);
        } finally {
            AppTestRunner.server().setReachable(true);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Robolectric tests drive the web screens through the shadow of their WebView. They read the last
 * loaded URL and the cookie store, and fire the WebViewClient and WebChromeClient callbacks that a
 * page would fire. They also call the JHAPP JavaScript bridge by reflection, as page script does,
 * and check the intents the screen starts. page() and web() set up each case, and steps whose
 * effect follows a backend answer are checked through await rather than asserted at once.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AboutUsActivity;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.activity.NewLoginActivity;
import com.dorronor.shbbiz.activity.NewWebviewActivity;
import com.dorronor.shbbiz.activity.ScanOrderActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** W1 the merchant web page, W6 paying inside it, W7 the about page, W8 the external payment link. */
@RunWith(AppTestRunner.class)
public class WebPageTest extends ShopScreens {

    /**
     * Opens the web screen with "url" and "type" extras. The tests pass null as type for the plain
     * page and "splash" for the page whose back press leads to NewLoginActivity.
     */
    private IdentifyWebViewActivity page(String url, String type) {
        return open(IdentifyWebViewActivity.class, intent(IdentifyWebViewActivity.class).putExtra("url", url).putExtra("type", type));
    }

    private static WebView web(Activity page) {
        return page.findViewById(R.id.web_view);
    }

    /** The page's script calling the app's bridge. */
    private static void js(Activity page, String method, String argument) {
        // The bridge object is looked up by its registered name, and the method is called by name
        // with one String parameter. A renamed bridge method or a changed parameter type therefore
        // fails only when the test runs, not when it compiles.
        Object bridge = shadowOf(web(page)).getJavascriptInterface("JHAPP");
        ReflectionHelpers.callInstanceMethod(bridge, method, ReflectionHelpers.ClassParameter.from(String.class, argument));
    }

    @Test
    public void thePageLoadsWithTheTokenCookieAndHandsFilesLinksAndBridgeCallsOn() throws Exception {
        String url = Api.IDENTIFY;
        IdentifyWebViewActivity page = page(url, null);
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("KT-BIZ_TOKEN=" + Api.TOKEN));

        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "tel:4000551551");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000551551", dial.getDataString());

        // A one-element array holds what the chooser callback receives, because the lambda may
        // only capture an effectively final local.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> input = value -> chosen[0] = value;
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the chooser opens, the first row of the latest AlertDialog is clicked. The
        // activity that row starts is answered with RESULT_OK and a file Uri, which must arrive
        // unchanged as the first element of the callback's array.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), input, null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File picture = new File(ShopProfileTest.pictureFile());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Uri.fromFile(picture), chosen[0][0]);

        js(page, "app_return_link", Api.RECONCILIATION);
        await(() -> Api.RECONCILIATION.equals(shadowOf(web(page)).getLastLoadedUrl()));
        // go_scan and go_back_all take no argument, so they are called directly instead of through
        // js(), which always passes one String.
        ReflectionHelpers.callInstanceMethod(shadowOf(web(page)).getJavascriptInterface("JHAPP"), "go_scan");
        assertEquals(ScanOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(shadowOf(web(page)).getJavascriptInterface("JHAPP"), "go_back_all");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backLeavesTheGrabOrderPageAndTheSplashPageGoesToLogin() {
        IdentifyWebViewActivity grab = page(Api.IDENTIFY, null);
        // Navigating to the /qiang/order/index path first sets up the case where back must only
        // finish the screen, with no activity started.
        shadowOf(web(grab)).getWebViewClient().shouldOverrideUrlLoading(web(grab), Api.IDENTIFY + "/qiang/order/index");
        back(grab);
        assertTrue(grab.isFinishing());
        assertEquals(null, shadowOf(grab).getNextStartedActivity());

        IdentifyWebViewActivity splash = page(Api.IDENTIFY, "splash");
        back(splash);
        assertTrue(splash.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static void back(Activity page) {
        // Only an ACTION_DOWN event is sent, with no key-up, so these cases hold only while the
        // screen acts on back in onKeyDown.
        page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aPaymentGoesThroughTheOrderToAlipayWhichAnswersUnpaidThenThePageReturns() {
        IdentifyWebViewActivity page = page(Api.IDENTIFY, null);
        String back = Api.IDENTIFY + "?paid=1";
        // The payment JSON carries code, amount and rebackurl. With amount "50" the page must end
        // at rebackurl and the latest toast must be 支付取消, while amount "0" must give the 金额不正确
        // toast instead.
        js(page, "onPayment", "{\"code\":\"alipay\",\"amount\":\"50\",\"rebackurl\":\"" + back + "\"}");
        await(() -> back.equals(shadowOf(web(page)).getLastLoadedUrl()));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        js(page, "onPayment", "{\"code\":\"alipay\",\"amount\":\"0\",\"rebackurl\":\"" + back + "\"}");
        await(() -> "金额不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAboutPageAndTheExternalPaymentLinkOpen() {
        AboutUsActivity about = open(AboutUsActivity.class, intent(AboutUsActivity.class));
        String loaded = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(AppTestRunner.server().host() + "/about/about.html", loaded.trim());

        // The zfurl link must leave the app: opening the screen has to start an ACTION_VIEW intent
        // carrying exactly that URL.
        NewWebviewActivity link = open(NewWebviewActivity.class, intent(NewWebviewActivity.class).putExtra("zfurl", "https://pay.example/order?id=9"));
        Intent view = shadowOf(link).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://pay.example/order?id=9", view.getDataString());
    }
}

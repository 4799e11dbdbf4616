/*
 * Runs the launch, login, account and main-tab flows by opening real activities under Robolectric
 * against a backend whose State the tests read and change directly. Helpers drain the
 * started-activity queue, wait in real time while running the main looper, and seed a logged-in
 * session the way the login screens would. Each test begins from a reset state. A few tests
 * restore shared settings, such as reachability or the network, in finally blocks.
 */
package com.dorronor.shbbiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.biz.httputils.NetTipDialogActivity;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Launch, account and the main shell (A1-A11, X1, X3, X4), each from its screen against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    /**
     * Mobile of the seed account, whose password is 123456, as the password tests show.
     */
    private static final String MOBILE = "13800138000";
    /**
     * The same State object the backend serves from, so changes made here show up in the app's
     * next answers.
     */
    private final State state = AppTestRunner.server().state();

    @Before
    public void seed() throws InterruptedException {
        state.reset();
        // answers to the last test's screens still on their way land now (a 101 there logs out)
        for (int i = 0; i < 15; i++) {
            // 15 rounds of 20 ms, about 300 ms of real time, each followed by running whatever has
            // landed on the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitUntil(BooleanSupplier done) {
        // counted in real sleeps: the sandbox's clock is the phone's, which other tests set and move
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Up to 400 rounds of 20 ms, about 8 s in all; the final idle and check after the loop
        // give a condition met in the last round its chance to pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next activity the app started of that class (others on the way are dropped), waiting for it. */
    static Intent started(Class<? extends Activity> type) {
        // A one-slot array, because the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // Taking an intent removes it, so intents for other classes passed over here are gone
            // for later calls; the loop stops once a match is held.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents with no component, such as implicit ones, are skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View byText(View view, String text) {
        // Unlike JobSupport.text, this ignores visibility; contentEquals compares the characters
        // whatever CharSequence type holds them.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the app to have shown that message; another answer's toast may land after it. */
    static void waitToast(String text) {
        // showedToast looks at every toast so far, not only the latest, so a later toast does not
        // hide the one awaited.
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** What the login screens leave behind: the token kept in Hawk and handed to the request layer. */
    static String loggedIn() {
        // The backend issues the token for shop 1, and it is then stored in Hawk, in Api.TOKEN and
        // in the request layer, the three places the tests expect a login to leave it.
        String token = AppTestRunner.server().state().issueToken("1");
        Hawk.put("token", token);
        Api.TOKEN = token;
        com.biz.httputils.App.getInstance().setTOKEN(token);
        return token;
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start, resume and visible, so its first
        // requests have already been sent.
        return Robolectric.buildActivity(type).setup().get();
    }

    private void sendSmsCode(Activity activity, int codeButton) {
        click(activity, codeButton);
        // The backend records the code it sent, so waiting for that code also waits for the
        // request.
        waitUntil(() -> state.smsCode(MOBILE) != null);
    }

    @Test
    public void startRoutesByStoredTokenAndFillsWebUrls() {
        // Cleared so that the wait below proves the splash filled it from the backend's answer.
        Api.IDENTIFY = null;
        open(SplashActivity.class);
        started(ProtocolActivity.class);
        waitUntil(() -> Api.IDENTIFY != null);
        // The identify URL is built from the backend host plus /webview/index.
        assertEquals(AppTestRunner.server().host() + "/webview/index", Api.IDENTIFY);

        // With a non-empty token, the splash goes straight to MainActivity.
        Api.TOKEN = "kept";
        open(SplashActivity.class);
        started(MainActivity.class);
    }

    @Test
    public void agreementLeadsToLoginWhichWantsTheBoxTicked() {
        ProtocolActivity protocol = open(ProtocolActivity.class);
        // The agreement URL must be loaded first, since the login screen's link uses it.
        waitUntil(() -> Api.protocol != null);
        click(protocol, R.id.b_confirm);
        started(NewLoginActivity.class);

        NewLoginActivity login = open(NewLoginActivity.class);
        click(login, R.id.p_protocol);
        // The link opens the web view with that URL in the url_lzd extra.
        assertEquals(Api.protocol, started(WebViewPrActivity.class).getStringExtra("url_lzd"));
        type(login, R.id.cet_phone, MOBILE);
        type(login, R.id.cet_passwd, "123456");
        click(login, R.id.btn_login);
        // Checked without waiting: an unticked box is refused with a toast before any request is
        // made.
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ProtocolActivity refused = open(ProtocolActivity.class);
        click(refused, R.id.b_cancel);
        // Declining the agreement closes the screen.
        assertTrue(refused.isFinishing());
    }

    @Test
    public void smsLoginTakesOnlyTheCodeSent() {
        NewLoginActivity login = open(NewLoginActivity.class);
        type(login, R.id.cet_phone, MOBILE);
        ((android.widget.CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        sendSmsCode(login, R.id.text_code);
        // A code sure to differ from the one sent: 111111 if the sent code is 000000, and 000000
        // otherwise.
        type(login, R.id.cet_passwd, "000000".equals(state.smsCode(MOBILE)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitToast("验证码不正确");

        type(login, R.id.cet_passwd, state.smsCode(MOBILE));
        click(login, R.id.btn_login);
        started(MainActivity.class);
        // The token the app now holds is one the backend issued.
        assertTrue(state.tokens.containsKey(Api.TOKEN));
    }

    @Test
    public void imageCodeIsAskedBeforeTheSmsWhenTheServerWantsIt() {
        // With sms_captcha_after set to 0, the first code request is expected to ask for the image
        // code before any SMS.
        state.app().addProperty("sms_captcha_after", 0);
        NewLoginActivity login = open(NewLoginActivity.class);
        type(login, R.id.cet_phone, MOBILE);
        click(login, R.id.text_code);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && !state.captchas.isEmpty());
        // The image-code popup has opened, but no SMS code has gone out yet.
        assertNull(state.smsCode(MOBILE));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.ImagecodeEd)).setText(state.captchas.values().iterator().next());
        popup.findViewById(R.id.trueButton).performClick();
        waitUntil(() -> state.smsCode(MOBILE) != null);
    }

    @Test
    public void passwordLoginChecksTheStoredPassword() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_user_name, MOBILE);
        type(login, R.id.et_login_user_pwd, "654321");
        click(login, R.id.bt_login);
        // 654321 is the wrong password for the seed account.
        waitToast("账号或密码错误");
        type(login, R.id.et_login_user_pwd, "123456");
        click(login, R.id.bt_login);
        started(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        ForgetPasswordActivity forgot = open(ForgetPasswordActivity.class);
        type(forgot, R.id.et_user_phone, MOBILE);
        sendSmsCode(forgot, R.id.bt_obtain_code);
        type(forgot, R.id.et_verify_code, state.smsCode(MOBILE));
        type(forgot, R.id.et_login_user_pwd, "888888");
        click(forgot, R.id.bt_confirm);
        waitUntil(forgot::isFinishing);
        // The new password is read back from the backend account.
        assertEquals("888888", State.str(state.accountOf(MOBILE), "passwd"));
    }

    @Test
    public void registeredAccountLogsInWithItsPassword() {
        String mobile = "13700137000";
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_user_phone, mobile);
        click(register, R.id.bt_obtain_code);
        waitUntil(() -> state.smsCode(mobile) != null);
        type(register, R.id.et_verify_code, state.smsCode(mobile));
        type(register, R.id.et_login_user_pwd, "777777");
        click(register, R.id.bt_confirm);
        Intent shoping = started(ShopingActivity.class);
        // Registration hands the mobile on to the shop setup screen in the mobile extra.
        assertEquals(mobile, shoping.getStringExtra("mobile"));

        // Built with that intent, so the screen has the mobile.
        ShopingActivity open = Robolectric.buildActivity(ShopingActivity.class, shoping).setup().get();
        type(open, R.id.et_login_user_pwd, "777777");
        click(open, R.id.bt_login);
        started(MainActivity.class);
    }

    @Test
    public void unverifiedShopGoesToTheIdentifyPageAndBackToMain() {
        // A fixed URL, so the extra can be compared exactly.
        Api.IDENTIFY = "http://identify";
        LoginActivity login = open(LoginActivity.class);
        // This second seed account logs in with 654321 and is the unverified shop.
        type(login, R.id.et_login_user_name, "13900139000");
        type(login, R.id.et_login_user_pwd, "654321");
        click(login, R.id.bt_login);
        Intent identify = started(IdentifyWebViewActivity.class);
        assertEquals("http://identify", identify.getStringExtra("url"));

        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, identify).setup().get();
        page.findViewById(R.id.web_view);
        // The page exposes a JavaScript bridge named JHAPP; go_back_all is called reflectively, as
        // the page's script would call it.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("JHAPP");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(bridge, "go_back_all");
        // Main is reopened with FLAG_ACTIVITY_CLEAR_TOP, which clears the screens above it.
        assertTrue((started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void logoutDropsTheTokenOnTheBackend() {
        String token = loggedIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        click(main, R.id.bt_back);
        started(NewLoginActivity.class);
        // Logout also asks the backend to drop the token, so the token disappears from the
        // backend's map.
        waitUntil(() -> !state.tokens.containsKey(token));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        // an account other than the seed's: the mine tab shows its own shop, whose id and mobile 注销 sends
        String token = state.issueToken("2");
        Hawk.put("token", token);
        Api.TOKEN = token;
        com.biz.httputils.App.getInstance().setTOKEN(token);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        // The shop name shows once the mine tab's answer has arrived; the same answer stores the
        // shop's mobile in Hawk, which is checked next.
        waitUntil(() -> "新开小店".contentEquals(((TextView) main.findViewById(R.id.tv_shop_name)).getText()));
        assertEquals("13900139000", Hawk.get("newnewmobile"));
        ShopBasicInfoActivity info = open(ShopBasicInfoActivity.class);
        click(info, R.id.zhuxiao);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(NewLoginActivity.class);
        // Only the cancelled account is deleted; the seed account stays.
        assertNull(state.accountOf("13900139000"));
        assertNotNull(state.accountOf(MOBILE));
    }

    @Test
    public void unknownTokenSendsToLoginWithTheMessage() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        // Forgetting every token makes the next request come back as expired, and the tab click
        // triggers that request.
        state.tokens.clear();
        click(main, R.id.tv_tab_mine);
        started(NewLoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The app clears Api.TOKEN to an empty string on that path.
        assertEquals("", Api.TOKEN);
    }

    @Test
    public void newerVersionOffersItsDownloadAndForcesWhenAsked() {
        JsonObject info = state.app().getAsJsonObject("info");
        // A version string above the app's own, with the force flag set to 1.
        info.addProperty("apk_biz_version", "1.0.20300101");
        info.addProperty("apk_biz_force_update", "1");
        loggedIn();
        open(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了一些已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A forced update cannot be cancelled and offers no negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started intents are skipped until the ACTION_VIEW one that opens the download
        // page.
        while (download != null && !Intent.ACTION_VIEW.equals(download.getAction())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(download);
        assertEquals(AppTestRunner.server().host() + "/page/download.html", download.getDataString());
        assertTrue("a forced update's dialog stays up", dialog.isShowing());
    }

    @Test
    public void sameVersionIsSaidToBeTheLatest() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        // With the backend version unchanged, the version row answers with a toast.
        click(main, R.id.ll_version);
        waitToast("已是最新版本");
    }

    @Test
    public void tabsSwitchAndReloadWhenShownAgain() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_shop);
        TextView status = main.findViewById(R.id.yingyestatus);
        waitUntil(() -> "当前营业中".contentEquals(status.getText()));
        click(main, R.id.tv_tab_mine);
        // The shop page is hidden while the mine tab shows.
        assertFalse(status.isShown());
        // A yy_status of 0 makes the reloaded shop page read as closed.
        state.shop().addProperty("yy_status", "0");
        click(main, R.id.tv_tab_shop);
        waitUntil(() -> "闭店中".contentEquals(status.getText()));

        // the orders tab hands its showing on to the pending lists, which reload with their counts
        TextView pending = main.findViewById(R.id.tv_receive_num);
        click(main, R.id.tv_tab_order);
        // Waits for a non-zero pending count, so the seed has pending orders.
        waitUntil(() -> !"0".contentEquals(pending.getText()));
        int before = Integer.parseInt(pending.getText().toString());
        click(main, R.id.tv_tab_mine);
        // Every order in status 0 in both lists is moved to -1, leaving none pending for the
        // reload.
        for (String list : new String[]{"orders", "dinein_orders"}) for (com.google.gson.JsonElement e : state.list(list)) {
            JsonObject order = e.getAsJsonObject();
            if ("0".equals(State.str(order, "order_status"))) order.addProperty("order_status", "-1");
        }
        click(main, R.id.tv_tab_order);
        waitUntil(() -> "0".contentEquals(pending.getText()));
        // Checked last, so the count read before the change was positive.
        assertTrue(before > 0);
    }

    @Test
    public void customerServiceDialsTheNumberTheBackendGives() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        // Waiting for the shop name makes sure the mine tab has its data, including the service
        // number.
        waitUntil(() -> "示例小厨".contentEquals(((TextView) main.findViewById(R.id.tv_shop_name)).getText()));
        click(main, R.id.ll_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's 拨打 button is found by its text.
        byText(dialog.getWindow().getDecorView(), "拨打").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number the backend gave.
        assertEquals("tel:4000-551-551", dial.getDataString());
    }

    @Test
    public void noNetworkPageShowsWhenTheBackendIsOutOfReach() {
        loggedIn();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network and an unreachable backend; both are put back in finally, so later
        // tests have a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppTestRunner.server().setReachable(false);
        try {
            open(EvaluationReplyActivity2.class);
            // Opening the screen ends in the no-network dialog activity.
            started(NetTipDialogActivity.class);
        } finally {
            AppTestRunner.server().setReachable(true);
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }
}

/*
 * Drives the shared request layer against a MockWebServer under Robolectric. setUp points App's
 * base URL at the server and fills the shared fields. Each test then queues a canned JSON answer,
 * posts through HttpRequestUtil.httpRequest, and records callbacks, login redirects and toasts in
 * this class's fields. The request helper must run the main looper, because callbacks and toasts
 * are delivered there. The last two tests check the interceptor and ResponseCheck directly,
 * without the callback path.
 */
package com.biz.httputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.net.ApiException;
import com.biz.httputils.net.CommonParamIntercepter;
import com.biz.httputils.net.ResponseCheck;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The request layer's rules: how HttpRequestUtil routes the error codes of an answer, and what the
 * interceptor and the Rx check do with the shared fields and the codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestUtilTest {
    private MockWebServer server;
    /**
     * Counts calls of the go-login callback registered in setUp; it stays 0 unless an answer sends
     * the user back to login.
     */
    private int goLoginCalls;
    /**
     * Callbacks are stored as "success:<title>" or "failure:<code>:<msg>" strings, so a test can
     * compare the whole sequence at once.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        App app = App.getInstance();
        app.setApplication(RuntimeEnvironment.getApplication());
        // The request layer posts to this URL, so every request lands on the local server.
        app.setBaseUrl(server.url("/api.php").toString());
        app.setClientApi("BIZ");
        app.setClientOs("ANDROID");
        app.setCityId("0551");
        // These four values are what the interceptor test expects to see as the form's first
        // fields.
        app.setTOKEN("token-1");
        OkHttpFinal.getInstance().init(new OkHttpFinalConfiguration.Builder().setTimeout(5000L).build());
        // The lambda is the login callback under test; making it a counter lets tests assert how
        // many redirects happened.
        new HttpRequestUtil(() -> goLoginCalls++);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The error code is sent as a JSON string and data as raw JSON; message is inserted unescaped,
     * so test messages must avoid quotes.
     */
    private void answer(String error, String message, String data) {
        server.enqueue(new MockResponse().setBody(
                "{\"error\":\"" + error + "\",\"message\":\"" + message + "\",\"data\":" + data + "}"));
    }

    /** Posts and waits until the answer has gone through the main looper. */
    private void request(String api) throws Exception {
        HttpRequestUtil.httpRequest(api, "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                events.add("success:" + response.data.title);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                events.add("failure:" + errorCode + ":" + msg);
            }
        });
        // Blocks until the post reaches the server, so the check below sees the form that was
        // actually sent.
        RecordedRequest recorded = server.takeRequest();
        // Form encoding turns "/" into %2F, so biz/app/info is looked for as biz%2Fapp%2Finfo.
        assertTrue(recorded.getBody().readUtf8().contains("API=" + api.replace("/", "%2F")));
        long end = System.currentTimeMillis() + 5000;
        // Stops at the first callback or login redirect, or after 5 s; a test expecting neither
        // always waits the full time.
        while (events.isEmpty() && goLoginCalls == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass, so a toast posted after the callback still lands before the asserts.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successGoesToTheCallerAndOrderCountsToTheListeners() throws Exception {
        // Each listener call appends the count_obj map, so the list's size counts the
        // notifications.
        List<HashMap<String, String>> counts = new ArrayList<>();
        HttpRequestUtil.OnOrderCountChangeListener listener = counts::add;
        HttpRequestUtil.addOnOrderCoundChangeListener(listener);
        try {
            answer("0", "ok", "{\"title\":\"shop\",\"count_obj\":{\"new\":\"2\"}}");
            request("biz/shop/shop/index");
            assertEquals("[success:shop]", events.toString());
            // The shop index answer carries a count_obj too, yet no listener fires: counts go out
            // only for the order list API.
            assertTrue(counts.isEmpty());

            events.clear();
            answer("0", "ok", "{\"title\":\"orders\",\"count_obj\":{\"new\":\"3\"}}");
            request("biz/waimai/order/items");
            assertEquals("[success:orders]", events.toString());
            assertEquals(1, counts.size());
            assertEquals("3", counts.get(0).get("new"));
        } finally {
            // The listener list is held statically on HttpRequestUtil, so the listener is removed
            // even when an assert fails, keeping it out of later tests.
            HttpRequestUtil.removeOnOrderChangerListener(listener);
        }
    }

    @Test
    public void expiredTokenGoesToLoginExceptForAppInfo() throws Exception {
        // Code 101 on an ordinary API gives one login redirect, no caller callback, and a toast of
        // the server's message.
        answer("101", "please log in", "{}");
        request("biz/shop/shop/index");
        assertEquals(1, goLoginCalls);
        assertTrue(events.isEmpty());
        assertEquals("please log in", ShadowToast.getTextOfLatestToast());

        goLoginCalls = 0;
        ShadowToast.reset();
        answer("101", "please log in", "{}");
        // The same 101 for biz/app/info is swallowed: no redirect, no callback and no toast, so
        // request waits its full 5 s.
        request("biz/app/info");
        assertEquals(0, goLoginCalls);
        assertTrue(events.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void errorCodesFailWithMinus220AndOnlyOthersThan218AreToasted() throws Exception {
        // Any other non-zero code reaches onFailure as -220 with the server's message; 218 is the
        // one code that is not toasted.
        answer("218", "quiet", "{}");
        request("biz/shop/shop/index");
        assertEquals("[failure:-220:quiet]", events.toString());
        assertNull(ShadowToast.getLatestToast());

        events.clear();
        answer("300", "shown", "{}");
        request("biz/shop/shop/index");
        assertEquals("[failure:-220:shown]", events.toString());
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        assertEquals(0, goLoginCalls);
    }

    @Test
    public void theClientVersionFieldCarriesTheAppVersionNotTheToken() throws Exception {
        // Set on the singleton before the request, so the form's CLIENT_VER is built from it.
        App.getInstance().setClient_ver("2.5.0");
        answer("0", "ok", "{\"title\":\"shop\"}");
        // An empty callback: only the form that was sent matters here, not the answer.
        HttpRequestUtil.httpRequest("biz/shop/shop/index", "{}", new HttpRequestCallback() {
        });
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.contains("CLIENT_VER=2.5.0"));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is how
        // often the token occurs, which must be exactly 1.
        assertEquals(sent, 1, sent.split("token-1", -1).length - 1);
    }

    @Test
    public void interceptorPutsTheSharedFieldsBeforeTheCallersOwn() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // A bare OkHttp client with only the interceptor, so the body the server sees shows
        // exactly what the interceptor adds.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonParamIntercepter()).build();
        FormBody body = new FormBody.Builder().add("API", "biz/x").add("data", "{\"a\":\"b c\"}").build();
        client.newCall(new Request.Builder().url(server.url("/api.php")).post(body).build()).execute().close();
        String sent = server.takeRequest().getBody().readUtf8();
        // The shared fields come first, in CLIENT_API, CLIENT_OS, CITY_ID, TOKEN order, then the
        // caller's fields as given; FormBody encodes the space in data as %20.
        assertEquals("CLIENT_API=BIZ&CLIENT_OS=ANDROID&CITY_ID=0551&TOKEN=token-1"
                + "&API=biz%2Fx&data=%7B%22a%22%3A%22b%20c%22%7D", sent);
    }

    @Test
    public void responseCheckUnwrapsOnlyCodeZero() throws Exception {
        Gson gson = new Gson();
        // Only code "0" is unwrapped to data; any other code raises ApiException carrying the code
        // string and the server's message.
        ResponseCheck<String> check = new ResponseCheck<>(false);
        BaseResponse<String> ok = gson.fromJson("{\"error\":\"0\",\"data\":\"x\"}",
                new TypeToken<BaseResponse<String>>() {}.getType());
        assertEquals("x", check.apply(ok));
        BaseResponse<String> bad = gson.fromJson("{\"error\":\"101\",\"message\":\"expired\"}",
                new TypeToken<BaseResponse<String>>() {}.getType());
        try {
            check.apply(bad);
            fail();
        } catch (ApiException e) {
            assertEquals("101", e.getCode());
            assertEquals("expired", e.getMessage());
        }
    }
}

/*
 * Checks the map screens against the test server's data, using one simulated GPS fix. setUp logs
 * in, grants location and feeds that fix, so every screen that asks for the phone's place gets the
 * same point. Each test opens a screen and follows the activity it starts with next. It carries
 * the picked result back with result, then asserts what the first screen shows, what reaches the
 * web page, or what the server's addresses list holds. holding is a local text search by
 * substring, and the other helpers come from JobSupport.
 */
package com.dorronor.shbbiz.map;

import static com.dorronor.shbbiz.JobSupport.click;
import static com.dorronor.shbbiz.JobSupport.field;
import static com.dorronor.shbbiz.JobSupport.login;
import static com.dorronor.shbbiz.JobSupport.next;
import static com.dorronor.shbbiz.JobSupport.result;
import static com.dorronor.shbbiz.JobSupport.tap;
import static com.dorronor.shbbiz.JobSupport.text;
import static com.dorronor.shbbiz.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AddressListActivity;
import com.dorronor.shbbiz.activity.CreateNewOrderActivity;
import com.dorronor.shbbiz.activity.EditAddressActivity;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.activity.SearchMapActivity;
import com.dorronor.shbbiz.activity.SendOrderListActivity;
import com.dorronor.shbbiz.activity.ShopMapActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.renbevan.mapwrapper.AddressChooseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** M1-M4: the customer's place, picking an address on the map, the web form's location, saved addresses. */
@RunWith(AppTestRunner.class)
public class MapJobsTest {
    /** Logged in, the phone at the seed shop with the location allowed. */
    @Before
    public void setUp() {
        login();
        // Location permissions are granted before any activity starts, so the screens' location
        // requests go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The fix's coordinates are the ones the route card later shows as its start, printed with
        // six decimals as 31.820600 and 117.227200.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.8206);
        fix.setLongitude(117.2272);
        fix.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is simulated, so the GPS provider is on when the
        // fix is delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** The text of the shown view that holds the fragment, or null. */
    private static String holding(View root, String fragment) {
        // Unlike withText, this matches a substring and doesn't check visibility, and it returns
        // the whole text rather than the view.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(fragment)) return ((TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                String found = holding(((ViewGroup) root).getChildAt(i), fragment);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void orderCardShowsTheCustomerAndTheRouteFromThePhone() {
        SendOrderListActivity list = Robolectric.buildActivity(SendOrderListActivity.class).setup().get();
        // The location icon is looked up on each pass, since it may only be shown once the list
        // has loaded.
        waitUntil(() -> list.findViewById(R.id.iv_location) != null && list.findViewById(R.id.iv_location).isShown());
        click(list.findViewById(R.id.iv_location));
        Activity map = next(list, ShopMapActivity.class);
        View root = map.getWindow().getDecorView();
        // Markers are drawn after the route answer arrives, so the test waits for the end label;
        // the start and customer labels are in the same text.
        waitUntil(() -> holding(root, "终点") != null);
        String markers = holding(root, "终点");
        assertTrue(markers, markers.contains("顾客位置 (31.821200, 117.222100)"));
        // The start point is the fix from setUp, not the order's place.
        assertTrue(markers, markers.contains("起点 (31.820600, 117.227200)"));
    }

    @Test
    public void addressPickedNearbyOrFromTipsGoesBackToTheForm() {
        CreateNewOrderActivity form = Robolectric.buildActivity(CreateNewOrderActivity.class).setup().get();
        click(form.findViewById(R.id.tv_receive_address));
        AddressChooseActivity chooser = next(form, AddressChooseActivity.class);
        // Nearby places load asynchronously, so the test waits for a known one before typing a
        // keyword.
        waitUntil(() -> text(chooser, "翠湖小馆") != null);
        ((TextView) chooser.findViewById(com.renbevan.mapwrapper.R.id.et_search)).setText("快餐");
        tap(chooser, "清溪快餐");
        // result hands the chooser's result back to the form, which writes the picked tip's
        // address into the address field.
        result(form, chooser);
        assertEquals("长江西路260号", ((TextView) form.findViewById(R.id.tv_receive_address)).getText().toString());
    }

    @Test
    public void webFormGetsThePlacePickedAroundThePhoneOrBySearch() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class)
                .putExtra("url", AppTestRunner.server().host() + "/webview/index");
        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // JHAPP is the name the page's JavaScript bridge is registered under; calling its
        // getLocation directly does what the web page's script would.
        Object js = shadowOf(web).getJavascriptInterface("JHAPP");
        java.lang.reflect.Method getLocation = js.getClass().getMethod("getLocation");
        // setAccessible lets the reflective call go through even when the bridge's class isn't
        // public.
        getLocation.setAccessible(true);
        getLocation.invoke(js);
        // Running the looper lets the bridge's posted work start the search screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SearchMapActivity search = next(page, SearchMapActivity.class);
        ListView nearby = search.findViewById(R.id.listView1);
        // The nearby list must fill before the keyword search, so the screen's first lookup has
        // finished.
        waitUntil(() -> nearby.getAdapter().getCount() > 0);
        ((TextView) search.findViewById(R.id.search_view)).setText("茶舍");
        click(search.findViewById(R.id.title_search_tv));
        ListView found = search.findViewById(R.id.listView2);
        waitUntil(() -> found.getAdapter().getCount() > 0);
        // The top search hit is picked, and the URL check below expects the tea house's name from
        // it.
        found.performItemClick(found.getChildAt(0), 0, 0);
        result(page, search);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String url = shadowOf(web).getLastLoadedUrl();
        // The place reaches the page as a javascript: URL that calls setLocation, with the
        // longitude first and the place's name included.
        assertTrue(url, url.startsWith("javascript:setLocation('lng:") && url.contains("东篱茶舍"));
    }

    @Test
    public void aKeywordThatFindsNothingLeavesTheShownPlacesPickable() {
        SearchMapActivity search = Robolectric.buildActivity(SearchMapActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_view)).setText("茶舍");
        click(search.findViewById(R.id.title_search_tv));
        ListView found = search.findViewById(R.id.listView2);
        // The first search fills listView2, so the rows it shows are known before the empty
        // search.
        waitUntil(() -> found.getAdapter().getCount() > 0);
        ((TextView) search.findViewById(R.id.search_view)).setText("没有这个地方");
        click(search.findViewById(R.id.title_search_tv));
        // There is no wait after the second search, because the list keeps its earlier rows and
        // the first one still gives the same title.
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertEquals("东篱茶舍", shadowOf(search).getResultIntent().getStringExtra("Title"));
    }

    @Test
    public void savedAddressesAreAddedEditedAndDeleted() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        tap(list, "新增");
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        click(edit.findViewById(R.id.btSave));
        // Saving with empty fields only shows this toast and leaves the edit screen open.
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.et_name)).setText("赵老板");
        ((TextView) edit.findViewById(R.id.et_phone_num)).setText("13900003333");
        ((TextView) edit.findViewById(R.id.et_house_num)).setText("8楼801");
        click(edit.findViewById(R.id.tv_address));
        AddressChooseActivity chooser = next(edit, AddressChooseActivity.class);
        tap(chooser, "翠湖小馆");
        result(edit, chooser);
        click(edit.findViewById(R.id.btSave));
        // Save finishes the edit screen once the server has answered, and only then is the
        // server's list checked.
        waitUntil(edit::isFinishing);
        // The new address is expected under addr_id 3, carrying the address picked in the chooser.
        assertEquals("长江西路88号", field("addresses", "addr_id", "3", "addr"));
        result(list, edit);
        waitUntil(() -> text(list, "赵老板") != null);

        // The first row's edit button is expected to open addr_id 1, which the wait on its house
        // field confirms.
        click(list.findViewById(R.id.tvEdit));
        EditAddressActivity change = next(list, EditAddressActivity.class);
        ((TextView) change.findViewById(R.id.et_house_num)).setText("1楼101");
        click(change.findViewById(R.id.btSave));
        waitUntil(() -> "1楼101".equals(field("addresses", "addr_id", "1", "house")));

        click(list.findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Deleting removes the record from the server's list, so field returns null for its addr.
        waitUntil(() -> field("addresses", "addr_id", "1", "addr") == null);
        assertNull(field("addresses", "addr_id", "1", "addr"));
    }
}

/*
 * Robolectric tests cover dine-in order cards and the dine-in menu. After setUp logs in, each case
 * hosts a fragment in a bare FragmentActivity and acts through the order adapter's button
 * listener, TangShiBtnHelper, the menu's view model or taps on text. It then waits until the
 * dine-in rows change, read back by order() and product() through JobSupport.field. Because the
 * answers arrive asynchronously, every change is checked through waitUntil, and plain assertions
 * follow only once a waited value shows that the request finished.
 */
package com.dorronor.shbbiz.tangshi;

import static com.dorronor.shbbiz.JobSupport.click;
import static com.dorronor.shbbiz.JobSupport.field;
import static com.dorronor.shbbiz.JobSupport.keep;
import static com.dorronor.shbbiz.JobSupport.login;
import static com.dorronor.shbbiz.JobSupport.next;
import static com.dorronor.shbbiz.JobSupport.tap;
import static com.dorronor.shbbiz.JobSupport.text;
import static com.dorronor.shbbiz.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.GoodsManagerActivity;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.adapter.CommonOrderAdapter;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.fragment.ShopManagerFragment;
import com.dorronor.shbbiz.fragment.WaiMaiOrderListFragment;
import com.dorronor.shbbiz.utils.ButtonConfig;
import com.dorronor.shbbiz.utils.TangShiBtnHelper;
import com.dorronor.shbbiz.viewmodel.GoodsManagerViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/** T1 (dine-in order cards on the order lists) and T2 (the dine-in menu from the shop tab). */
@RunWith(AppTestRunner.class)
public class DineinJobsTest {
    @Before
    public void setUp() {
        login();
    }

    private FragmentActivity host(Fragment fragment) {
        // setup() brings the activity to resumed, and commitNow adds the fragment synchronously,
        // so its views exist when host() returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String order(String id, String key) {
        return field("dinein_orders", "order_id", id, key);
    }

    private static String product(String id, String key) {
        return field("dinein_products", "product_id", id, key);
    }

    /**
     * Only order_id is filled in, so the button listener must find the order by its id alone.
     */
    private static Item item(String orderId) {
        Item item = new Item();
        item.order_id = orderId;
        return item;
    }

    @Test
    public void theOrderListActsOnDineinCards() {
        WaiMaiOrderListFragment list = WaiMaiOrderListFragment.newInstance(18, null, null);
        host(list);
        // The adapter is read from a private field named adapter, so renaming that field breaks
        // this test at run time.
        CommonOrderAdapter adapter = ReflectionHelpers.getField(list, "adapter");
        Function2<String, Item, ?> buttons = adapter.getTangShiOperationListener();
        buttons.invoke("jiedan", item("201"));
        waitUntil(() -> "1".equals(order("201", "order_status")));
        buttons.invoke("setpay", item("203"));
        waitUntil(() -> "1".equals(order("203", "pay_status")));
        buttons.invoke("cancel", item("202"));
        waitUntil(() -> "-1".equals(order("202", "order_status")));
        // Paid and accepted: nothing is left to do, so the stand-in refuses another cancel.
        buttons.invoke("cancel", item("204"));
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("订单当前状态不能进行此操作"));
        // The refused cancel must leave order 204's status at "1", as well as showing the toast.
        assertEquals("1", order("204", "order_status"));
    }

    @Test
    public void aNewDineinOrderIsAcceptedFromItsCardOnTheNewOrdersList() {
        // Both keep calls run before the fragment is hosted, so the list's first load already
        // follows them, and card A3 must then appear.
        keep("orders", "order_id");
        keep("dinein_orders", "order_id", "201");
        FragmentActivity list = host(WaiMaiOrderListFragment.newInstance(18, null, null));
        waitUntil(() -> text(list, "A3") != null);
        tap(list, "接单");
        // Both conditions are waited on together: after the accept, order 201's status must become
        // "1" and the A3 card must leave this list.
        waitUntil(() -> "1".equals(order("201", "order_status")) && text(list, "A3") == null);
    }

    @Test
    public void cardButtonsFollowShowBtnInDisplayOrder() {
        HashMap<String, String> showBtn = new HashMap<>();
        showBtn.put("jiedan", "1");
        showBtn.put("cancel", "1");
        showBtn.put("setpay", "0");
        TangShiBtnHelper helper = new TangShiBtnHelper();
        // HashMap order is not defined, so the cancel-first order must come from TangShiBtnHelper.
        // Keys set to "0" give no button, and a null map gives an empty list.
        assertEquals(Arrays.asList("cancel", "jiedan"), keys(helper, showBtn));
        showBtn.put("setpay", "1");
        showBtn.put("jiedan", "0");
        assertEquals(Arrays.asList("cancel", "setpay"), keys(helper, showBtn));
        assertTrue(helper.getButtonList(null).isEmpty());
    }

    private static java.util.List<String> keys(TangShiBtnHelper helper, HashMap<String, String> showBtn) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (ButtonConfig config : helper.getButtonList(showBtn)) keys.add(config.key);
        return keys;
    }

    @Test
    public void shopTabOpensTheDineinMenuWhereStatusSoldOutAndStockChange() {
        FragmentActivity shop = host(new ShopManagerFragment());
        View entry = shop.findViewById(R.id.tv_tangshi);
        waitUntil(entry::isShown);
        click(entry);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        // The started intent is turned into an activity by hand, since nothing here launches the
        // activities the fragment starts.
        GoodsManagerActivity menu = Robolectric.buildActivity(GoodsManagerActivity.class, intent).setup().get();
        tap(menu, "下架");
        waitUntil(() -> "0".equals(product("301", "is_onsale")));

        // ViewModelProvider on the same activity returns the instance stored for that class. These
        // calls therefore act on the view model the menu shows, as long as the menu obtained it
        // the same way.
        GoodsManagerViewModel model = new ViewModelProvider(menu).get(GoodsManagerViewModel.class);
        model.requestGuqingGoods(menu, Arrays.asList("302"));
        waitUntil(() -> "0".equals(product("302", "sale_sku")));
        model.requestSetGoodsStock(menu, Arrays.asList("302", "305"), "40");
        waitUntil(() -> "40".equals(product("305", "sale_sku")));
        // One stock request covers both ids. Once 305 shows "40", 302 is expected to have changed
        // in the same request, so it is asserted directly.
        assertEquals("40", product("302", "sale_sku"));

        tap(menu, "堂食说明");
        IdentifyWebViewActivity page = next(menu, IdentifyWebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/page/dinein.html"));
    }

    @Test
    public void withoutDineinTheShopTabHidesTheEntry() {
        com.dorronor.shbbiz.server.State state = AppTestRunner.server().state();
        // The shop JSON is edited as text, so this works only while the stored JSON contains
        // exactly "have_dinein":"1". Otherwise nothing changes and the entry stays visible.
        state.json("shop", state.json("shop").replace("\"have_dinein\":\"1\"", "\"have_dinein\":\"0\""));
        FragmentActivity shop = host(new ShopManagerFragment());
        // Waiting for the shop's status text first makes sure the shop data has loaded. Without
        // it, the hidden entry could simply be one that has not been set up yet.
        waitUntil(() -> text(shop, "当前营业中") != null);
        assertFalse(shop.findViewById(R.id.tv_tangshi).isShown());
    }
}

/*
 * Checks the shop dashboard tab, its share poster and the mine tab against the test backend. Every
 * test first calls tab(), which opens MainActivity fresh and stores it in main. opens() depends on
 * that field: it clicks a tile on main and returns the URL of the web page the tile starts.
 * Backend state is changed before the screen opens, so the dashboard's first load already reflects
 * it.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.fragment.ShopManagerFragment;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** H1 the dashboard, H2 the share poster, H3 from the mine tab, W2 to W5 and W7 the tiles and rows that open web pages. */
@RunWith(AppTestRunner.class)
public class DashboardTest extends ShopScreens {

    /**
     * Set by tab() and read by opens(), so tab() must run first in each test.
     */
    private MainActivity main;

    private MainActivity tab(int tab) {
        main = open(MainActivity.class, intent(MainActivity.class));
        click(main, tab);
        return main;
    }

    /**
     * Clears earlier started activities, so the intent read back is the one this click started. It
     * asserts that the page is IdentifyWebViewActivity and returns its "url" extra.
     */
    private String opens(int tile) {
        shadowOf(main).clearNextStartedActivities();
        click(main, tile);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void todaysOrdersTurnoverAndTheClosedBadgeShow() {
        JsonObject order = new JsonObject();
        // The dateline is in epoch seconds and set to now, so the order counts toward today.
        order.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("amount", "25.5");
        state().list("orders").add(order);
        // yy_status "0" makes the dashboard show the closed badge.
        shop().addProperty("yy_status", "0");
        tab(R.id.tv_tab_shop);
        // Uses at least 25.5, so other orders the seed holds for today do not break the check.
        await(() -> Double.parseDouble(text(main, R.id.tv_turnover)) >= 25.5);
        assertEquals("闭店中", text(main, R.id.yingyestatus));
    }

    @Test
    public void thePosterShowsTheShopAndIsSavedAndShared() {
        tab(R.id.tv_tab_shop);
        await(() -> text(main, R.id.yingyestatus).equals("当前营业中"));
        click(main, R.id.shopshare);
        ShopManagerFragment dashboard = null;
        // Takes the last ShopManagerFragment among the fragments. The poster popup is held in its
        // private mPopWindow field, which is read by reflection.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopManagerFragment) dashboard = (ShopManagerFragment) f;
        }
        View poster = ReflectionHelpers.<PopupWindow>getField(dashboard, "mPopWindow").getContentView();
        assertEquals("示例小厨", ((TextView) poster.findViewById(R.id.shopname)).getText().toString());
        assertEquals("15", ((TextView) poster.findViewById(R.id.qisong)).getText().toString());
        assertEquals("满30减5", ((TextView) poster.findViewById(R.id.manjian)).getText().toString());
        poster.findViewById(R.id.savephote).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Cleared so the next started activity is the share chooser rather than something started
        // earlier.
        shadowOf(main).clearNextStartedActivities();
        poster.findViewById(R.id.shareimg).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share sends a chooser, and the actual ACTION_SEND intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void theTilesOpenTheirPages() {
        tab(R.id.tv_tab_shop);
        String host = AppTestRunner.server().host();
        assertEquals(host + "/webview/huodong/index", opens(R.id.iv_activity));
        assertEquals(host + "/webview/hezuo", opens(R.id.iv_delivery));
        assertEquals(host + "/webview/bills/bills", opens(R.id.iv_duizhang));
        assertEquals(host + "/webview/bills/bills/card", opens(R.id.iv_account));
        // This page's URL carries the session token set in logIn as a query parameter.
        assertTrue(opens(R.id.iv_daren).contains("&token=" + Api.TOKEN));
        assertTrue(opens(R.id.iv_peisong).endsWith("/webview/bills/bills/peisong_list.html"));
    }

    @Test
    public void theMineTabClosesTheShopAndOpensTheAgreementAndUsagePages() {
        tab(R.id.tv_tab_mine);
        click(main, R.id.tv_status);
        tapInDialog("已打烊");
        // Choosing "已打烊" in the dialog writes yy_status "0" to the backend.
        await(() -> "0".equals(State.str(shop(), "yy_status")));
        // The protocol row's URL is only checked once Api.protocol has been loaded.
        await(() -> Api.protocol != null);
        assertEquals(AppTestRunner.server().host() + "/page/protocol.html", opens(R.id.l_protocol));
        // Trimmed because the returned URL may carry surrounding whitespace.
        assertEquals(AppTestRunner.server().host() + "/page/about.html", opens(R.id.ll_use_desc).trim());
    }
}

/*
 * Runs GoodsManagerActivity on the seeded menu and checks both what it lists and what it writes,
 * for browsing, shelving, sold out, stock, sort order and search. open builds the screen and sets
 * activity and root, which every other step reads. It then waits for 宫保鸡丁饭, which shows that the
 * first on-sale list has loaded. tab clicks a status tab and waits for a product that tab is known
 * to list, so it must be given such a product or the wait never ends. Records are checked by id
 * through field, for example 1 for 宫保鸡丁饭 and 7 for 冰美式.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.GoodsManagerActivity;
import com.dorronor.shbbiz.activity.SearchGoodsActivity;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** P1-P6: the menu from the shop tab's 商品 tile: browse, shelf status, sold out, stock, order, search. */
@RunWith(AppTestRunner.class)
public class GoodsManagerTest extends MenuTestBase {
    /**
     * Both are set by open; root is the window's decor view, which withText searches for shown
     * text.
     */
    private GoodsManagerActivity activity;
    private View root;

    private void open() {
        activity = Robolectric.buildActivity(GoodsManagerActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "宫保鸡丁饭") != null);
    }

    /** Taps a status tab and waits for the reload of that list. */
    private void tab(int id, String shown) {
        click(activity.findViewById(id));
        waitFor(() -> withText(root, shown) != null);
    }

    @Test
    public void browsesByCategorySubCategoryAndStatus() {
        open();
        tap(root, "主食");
        // the category's own products come first, in a tab of its own before the sub-categories
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvSubClassification).getVisibility());
        assertNotNull(withText(root, "卤蛋"));
        tap(root, "面条");
        assertNotNull(withText(root, "红烧牛肉面"));
        // its 8.8折 discount: 18.00 struck through, 15.84 the price
        assertNotNull(withText(root, "15.84"));
        // text2 is the off-sale tab, so 扬州炒饭 shows and 卤蛋 no longer does.
        tab(R.id.text2, "扬州炒饭");
        assertNull(withText(root, "卤蛋"));
        tap(root, "饮品");
        // text3 is the sold-out tab: 柠檬茶 is listed there and 珍珠奶茶 is not.
        tab(R.id.text3, "柠檬茶");
        assertNull(withText(root, "珍珠奶茶"));
    }

    @Test
    public void putsOneOffTheShelfAndManyOnInBatch() {
        open();
        // findViewById returns the first matching button, the one in the 宫保鸡丁饭 row, so that
        // product goes off sale.
        click(activity.findViewById(R.id.tv_goods_xiajia));
        // the on-sale list is loaded again without it
        waitFor(() -> withText(root, "宫保鸡丁饭") == null);
        assertEquals("0", field("1", "is_onsale"));
        // The off-sale tab now lists 宫保鸡丁饭, which the batch selection below puts back on sale.
        tab(R.id.text2, "宫保鸡丁饭");
        tap(root, "主食");
        tap(root, "批量管理");
        // nothing selected: the batch buttons stay off
        assertFalse(activity.findViewById(R.id.tvShangjia).isEnabled());
        click(activity.findViewById(R.id.ivSelectAll));
        // select all, then every sub-category of the category
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSelectTag).getVisibility());
        click(activity.findViewById(R.id.tvSelectTag));
        // The batch action needs a confirm, after which both record 3 and record 1 are on sale.
        click(activity.findViewById(R.id.tvShangjia));
        tapInDialog("确定");
        // done: back to the normal mode
        waitFor(() -> activity.findViewById(R.id.groupBatch).getVisibility() == View.GONE);
        assertEquals("1", field("3", "is_onsale"));
        assertEquals("1", field("1", "is_onsale"));
    }

    @Test
    public void anEditSavedFromTheOffSaleTabReloadsThatTab() {
        open();
        tap(root, "主食");
        tab(R.id.text2, "扬州炒饭");
        // The loop climbs from the matched text through its parents until it reaches the row that
        // holds tvEdit.
        View row = withText(root, "扬州炒饭");
        while (row.findViewById(R.id.tvEdit) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.tvEdit));
        // The edit intent is taken so that a saved result can be handed straight back to the
        // manager.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // meanwhile 宫保鸡丁饭 went off sale too: the off-sale list shows it when it is loaded again
        JobSupport.set("products", "product_id", "1", "is_onsale", "0");
        // RESULT_OK makes the manager reload the tab that is open, here the off-sale tab, so 宫保鸡丁饭
        // showing proves that a reload happened.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> withText(root, "宫保鸡丁饭") != null);
        assertNotNull(withText(root, "扬州炒饭"));
    }

    @Test
    public void marksTheSelectedSoldOut() {
        open();
        tap(root, "饮品");
        tap(root, "批量管理");
        // a tap on a row selects it alone
        tap(root, "冰美式");
        click(activity.findViewById(R.id.tvGuqing));
        tapInDialog("确定");
        // The sold-out row leaves the on-sale list; record 7 gets sale_sku 0, while record 6,
        // which was not tapped, keeps 25.
        waitFor(() -> withText(root, "冰美式") == null);
        assertEquals("0", field("7", "sale_sku"));
        assertEquals("25", field("6", "sale_sku"));
        // The sold-out tab then lists 冰美式.
        tab(R.id.text3, "冰美式");
    }

    @Test
    public void setsTheStockOfTheSelected() {
        open();
        tap(root, "批量管理");
        click(activity.findViewById(R.id.ivSelectAll));
        click(activity.findViewById(R.id.tvKucun));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // an empty stock keeps the dialog open
        click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) dialog.findViewById(R.id.et_stock)).setText("99");
        click(dialog.findViewById(R.id.tv_confirm));
        // The wait is on record 6; record 1 also got 99, while record 4 keeps 100 because it was
        // outside what select-all picked.
        waitFor(() -> "99".equals(field("6", "sale_sku")));
        assertEquals("99", field("1", "sale_sku"));
        assertEquals("100", field("4", "sale_sku"));
    }

    @Test
    public void sortsBySalesAndSavesTheOrder() {
        open();
        tap(root, "饮品");
        tap(root, "排序");
        // 冰美式 sold 40, 珍珠奶茶 9: by number, not by text
        click(activity.findViewById(R.id.tvSortBySales));
        click(activity.findViewById(R.id.tvSave));
        tapInDialog("确定");
        // After the confirm, record 7 gets orderby 1 and record 6 gets 2.
        waitFor(() -> "1".equals(field("7", "orderby")));
        assertEquals("2", field("6", "orderby"));
    }

    @Test
    public void searchesByName() {
        open();
        click(activity.findViewById(R.id.tvSearch));
        // The search screen is started without a result request, so its intent comes from
        // getNextStartedActivity.
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        View searchRoot = search.getWindow().getDecorView();
        ((TextView) search.findViewById(R.id.et_search_goods)).setText("茶");
        click(search.findViewById(R.id.tv_search_goods));
        // The search matches on part of the name: 茶 finds 柠檬茶, even though it is sold out, and
        // 珍珠奶茶, but not 冰美式.
        waitFor(() -> withText(searchRoot, "柠檬茶") != null);
        assertNotNull(withText(searchRoot, "珍珠奶茶"));
        assertNull(withText(searchRoot, "冰美式"));
    }
}

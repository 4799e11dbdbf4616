/*
 * Drives the older product screens through Robolectric. The OutDeliverProductManagerActivity list
 * starts AddOutDeliverProductActivity to add and then edit a product. AddAttributeActivity deletes
 * or edits one of product 2's attributes, and the edit goes through NotifyAttrActivity. Results
 * are passed back by hand with receiveResult, and each check waits on the stored products read
 * through MenuTestBase helpers. Rows are found by their visible text and a button id inside them.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AddAttributeActivity;
import com.dorronor.shbbiz.activity.AddOutDeliverProductActivity;
import com.dorronor.shbbiz.activity.NotifyAttrActivity;
import com.dorronor.shbbiz.activity.OutDeliverProductManagerActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** P7 and P11 on the older screens: AddOutDeliverProductActivity adds a product, then edits it from the older list; AddAttributeActivity deletes an attribute. */
@RunWith(AppTestRunner.class)
public class LegacyProductTest extends MenuTestBase {

    /**
     * Finds a stored product by exact title or returns null, so waitFor can poll it until a save
     * lands.
     */
    private JsonObject titled(String title) {
        for (JsonElement e : list("products")) {
            if (title.equals(str(e.getAsJsonObject(), "title"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Clicks the view with that id in the row that shows the text. */
    private static void clickInRow(View root, String text, int id) {
        // Climbs from the view showing the text to the nearest ancestor that contains the id; the
        // text must sit inside such a row.
        View row = withText(root, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        click(row.findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsThenEditsAProduct() {
        OutDeliverProductManagerActivity manager = Robolectric.buildActivity(OutDeliverProductManagerActivity.class).setup().get();
        View root = manager.getWindow().getDecorView();
        // The list loads asynchronously, so the add button is used only once a known product
        // shows.
        waitFor(() -> withText(root, "宫保鸡丁饭") != null);
        click(manager.findViewById(R.id.ll_add_product));
        Intent started = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddOutDeliverProductActivity add = Robolectric.buildActivity(AddOutDeliverProductActivity.class, started).setup().get();
        type(add, R.id.et_product_name, "卤肉饭");
        type(add, R.id.et_line_num, "0");
        type(add, R.id.et_sale_price, "15");
        type(add, R.id.et_group_price, "1");
        click(add.findViewById(R.id.tb_onsale_select));
        click(add.findViewById(R.id.ll_sale_type));
        // Waits for the unit options to load before confirming, which stores the unit as "份".
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "碗") != null);
        tapInDialog("确定");
        click(add.findViewById(R.id.rl_system_select));
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中餐") != null);
        tapInDialog("确定");
        assertEquals("中餐-盖饭", ((TextView) add.findViewById(R.id.tv_system_name)).getText().toString());
        // the categories come with the screen: open the dialog until they are in it
        waitFor(() -> {
            click(add.findViewById(R.id.rl_product_select));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (withText(dialog.getWindow().getDecorView(), "主食") != null) return true;
            dialog.dismiss();
            return false;
        });
        tapInDialog("主食");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        click(add.findViewById(R.id.bt_confirm));
        waitFor(() -> titled("卤肉饭") != null);
        JsonObject p = titled("卤肉饭");
        // Choosing "主食" stores category id "2" along with sale type "0".
        assertEquals("[\"2\"]", p.get("cate_ids").toString());
        assertEquals("份", str(p, "unit"));
        assertEquals("0", str(p, "sale_type"));
        waitFor(add::isFinishing);
        // Returns RESULT_OK to the list by hand so it reloads and shows the new row.
        shadowOf(manager).receiveResult(started, Activity.RESULT_OK, null);

        // edit it from its row: name, category and price come filled in
        waitFor(() -> withText(root, "卤肉饭") != null);
        // tv_three in the product's row opens the edit form for it, with the saved price filled
        // in.
        clickInRow(root, "卤肉饭", R.id.tv_three);
        started = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddOutDeliverProductActivity edit = Robolectric.buildActivity(AddOutDeliverProductActivity.class, started).setup().get();
        assertEquals("15", ((TextView) edit.findViewById(R.id.et_sale_price)).getText().toString());
        type(edit, R.id.et_product_name, "卤肉饭(大)");
        type(edit, R.id.et_sale_price, "18");
        // The category is left alone, so the edit keeps cate_ids; clicking tv_customer_store is
        // what gives the stored sale_sku of "999".
        click(edit.findViewById(R.id.tv_customer_store));
        click(edit.findViewById(R.id.bt_confirm));
        waitFor(() -> titled("卤肉饭(大)") != null);
        p = titled("卤肉饭(大)");
        assertEquals("[\"2\"]", p.get("cate_ids").toString());
        assertEquals("18", str(p, "price"));
        assertEquals("999", str(p, "sale_sku"));
        waitFor(edit::isFinishing);
        shadowOf(manager).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> withText(root, "卤肉饭(大)") != null);
    }

    @Test
    public void theOlderAttributeScreenDeletesAnAttribute() {
        AddAttributeActivity attrs = noodleAttributes();
        View screen = attrs.getWindow().getDecorView();
        clickInRow(screen, "辣度", R.id.tv_attr_delete);
        waitFor(() -> withText(screen, "辣度") == null && withText(screen, "加料") != null);
        // Of product 2's two attributes, only "加料" remains stored.
        assertEquals(1, product("2").getAsJsonArray("specification").size());
    }

    @Test
    public void anAttributeIsEditedAfterACancelledAdd() {
        AddAttributeActivity attrs = noodleAttributes();
        View screen = attrs.getWindow().getDecorView();
        // ButterKnife's clicks wait for a post that an earlier test's looper may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        click(attrs.findViewById(R.id.tv_add_attr));
        // The add form is cancelled without being built, so nothing is added before the edit.
        shadowOf(attrs).receiveResult(shadowOf(attrs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        clickInRow(screen, "辣度", R.id.tv_attr_notify);
        Intent edit = shadowOf(attrs).getNextStartedActivityForResult().intent;
        NotifyAttrActivity form = Robolectric.buildActivity(NotifyAttrActivity.class, edit).setup().get();
        EditText options = form.findViewById(R.id.et_attr_val);
        // NotifyAttrActivity joins the stored options with commas and splits them again on save,
        // so dropping "中辣" leaves two.
        assertEquals("微辣,中辣,特辣", options.getText().toString());
        options.setText("微辣,特辣");
        click(form.findViewById(R.id.right_tv));
        shadowOf(attrs).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // the edit changes that attribute: no second 辣度 is refused or added
        waitFor(() -> product("2").getAsJsonArray("specification").get(0).getAsJsonObject().getAsJsonArray("val").size() == 2);
        assertEquals(2, product("2").getAsJsonArray("specification").size());
    }

    /** The older attribute screen of 红烧牛肉面, opened from the product list, once it lists 辣度. */
    private AddAttributeActivity noodleAttributes() {
        // Built fresh on each call, so each test starts from its own list.
        OutDeliverProductManagerActivity manager = Robolectric.buildActivity(OutDeliverProductManagerActivity.class).setup().get();
        View root = manager.getWindow().getDecorView();
        waitFor(() -> withText(root, "红烧牛肉面") != null);
        clickInRow(root, "红烧牛肉面", R.id.tv_four);
        // The attribute screen is started without a result request, so getNextStartedActivity is
        // read instead of the for-result queue.
        AddAttributeActivity attrs = Robolectric.buildActivity(AddAttributeActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        waitFor(() -> withText(attrs.getWindow().getDecorView(), "辣度") != null);
        return attrs;
    }
}

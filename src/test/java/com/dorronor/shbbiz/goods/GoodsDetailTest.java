/*
 * Exercises GoodsDetailActivity for new and existing products, together with the spec, attribute
 * and category screens it starts for a result. Each save is checked through product and field from
 * MenuTestBase. open builds the form and waits until the unit picker can open, which leaves that
 * dialog showing, so every test first closes it by tapping or dismissing it. A child screen is
 * built from the form's pending request with child, and its result is returned with back. These
 * must run in that order: child only peeks at the request, and back removes it.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.GoodsDetailActivity;
import com.dorronor.shbbiz.activity.ManageAttributeActivity;
import com.dorronor.shbbiz.activity.SelectCateActivity;
import com.dorronor.shbbiz.activity.SpecificationManagerActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.AttributeInfoBean;
import com.dorronor.shbbiz.model.SpecificationInfoBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** P7 add and edit a product (with its categories, unit, reset time, discount, specs and attributes), P8 delete. */
@RunWith(AppTestRunner.class)
public class GoodsDetailTest extends MenuTestBase {
    private GoodsDetailActivity detail;

    /**
     * A null productId opens the add form; otherwise the form also waits for the name to load.
     */
    private void open(String productId) {
        detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), productId, false)).setup().get();
        // the units and reset times have come when the unit picker opens
        waitFor(() -> {
            // Clicks again on each poll, since a click before the units arrive opens nothing; the
            // loop stops at the first showing dialog.
            click(detail.findViewById(R.id.tvUnit));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        if (productId != null) waitFor(() -> text(R.id.etName).length() > 0);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the screen the form started for a result and hands its result back. */
    private <T extends Activity> T child(Class<T> type) {
        // Peeks so that back can still take the same request afterwards.
        Intent intent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void back(Activity child) {
        // Takes the request off the queue and delivers the child's result code and intent to the
        // form, then idles the main looper so the form updates before the test reads it.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAProductWithResetTimeAndDiscount() {
        open(null);
        // Confirms the unit dialog that open left showing, which is how the stored unit becomes
        // "份".
        tapInDialog("确定");
        click(detail.findViewById(R.id.right_tv));
        // Saving an empty form is refused with a toast, and the form stays open.
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());

        type(detail, R.id.etName, "酸辣粉");
        click(detail.findViewById(R.id.tvCate));
        SelectCateActivity cates = child(SelectCateActivity.class);
        waitFor(() -> withText(cates.getWindow().getDecorView(), "饮品") != null);
        tap(cates.getWindow().getDecorView(), "饮品");
        click(cates.findViewById(R.id.right_tv));
        back(cates);
        assertEquals("饮品", text(R.id.tvCate));
        type(detail, R.id.etPrice, "15");
        type(detail, R.id.etCurrentStock, "20");
        type(detail, R.id.etMaxStock, "50");
        click(detail.findViewById(R.id.tb_zhi_man));
        click(detail.findViewById(R.id.tvZhiManTime));
        tapInDialog("06:00");
        click(detail.findViewById(R.id.tbDiscount));
        click(detail.findViewById(R.id.cb1));
        click(detail.findViewById(R.id.cb7));
        click(detail.findViewById(R.id.rb_jianjia));
        type(detail, R.id.etDiscountReduce, "3");
        click(detail.findViewById(R.id.right_tv));

        waitFor(detail::isFinishing);
        JsonObject p = product("8");
        assertEquals("酸辣粉", str(p, "title"));
        // The category tapped as "饮品" is stored by id, so cate_ids holds "5", and the new product
        // gets id "8".
        assertEquals("[\"5\"]", p.get("cate_ids").toString());
        assertEquals("份", str(p, "unit"));
        assertEquals("15", str(p, "price"));
        assertEquals("50", str(p, "max_sku"));
        assertEquals("1", str(p, "is_reset"));
        assertEquals("06:00", str(p, "reset_time"));
        JsonObject zhekou = p.getAsJsonObject("zhekou");
        // These discount values follow from ticking cb1 and cb7, choosing rb_jianjia and entering
        // 3 as the amount.
        assertEquals("1,0", str(zhekou, "period_weeks"));
        assertEquals("1", str(zhekou, "discount_type"));
        assertEquals("3", str(zhekou, "discount_value"));
    }

    @Test
    public void editsAMultiSpecProductWithAttributes() {
        open("2");
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("碗", text(R.id.tvUnit));
        type(detail, R.id.etName, "牛肉面");

        click(detail.findViewById(R.id.tvManagerSpec));
        SpecificationManagerActivity specs = child(SpecificationManagerActivity.class);
        LinearLayout rows = specs.findViewById(R.id.llContainer);
        // Product 2 starts with two spec rows; the second is repriced to 25.
        assertEquals(2, rows.getChildCount());
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_spec_price)).setText("25");
        click(specs.findViewById(R.id.tvAdd));
        // an empty third row stops the save
        click(specs.findViewById(R.id.right_tv));
        assertFalse(specs.isFinishing());
        click(rows.getChildAt(2).findViewById(R.id.tv_spec_delete));
        tapInDialog("确定");
        click(specs.findViewById(R.id.right_tv));
        back(specs);

        click(detail.findViewById(R.id.tvManagerAttr));
        ManageAttributeActivity attrs = child(ManageAttributeActivity.class);
        LinearLayout attrRows = attrs.findViewById(R.id.ll_container);
        // Row 1 is deleted, and the new attribute takes its place at index 1, which the next lines
        // fill.
        click(attrRows.getChildAt(1).findViewById(R.id.tv_delete));
        click(attrs.findViewById(R.id.btn_create));
        View added = attrRows.getChildAt(1);
        ((TextView) added.findViewById(R.id.et_attribute_name)).setText("份量");
        ((TextView) added.findViewById(R.id.et_attr_tag)).setText("大份");
        // one option is not enough
        click(attrs.findViewById(R.id.tv_right_text));
        assertEquals("属性选项里至少有两种不同属性", ShadowToast.getTextOfLatestToast());
        ((TextView) added.findViewById(R.id.et_attr_tag)).setText("小份");
        click(attrs.findViewById(R.id.tv_right_text));
        back(attrs);

        click(detail.findViewById(R.id.right_tv));
        waitFor(() -> "牛肉面".equals(field("2", "title")));
        JsonObject p = product("2");
        assertEquals(2, p.getAsJsonArray("spec_data").size());
        assertEquals("25", str(p.getAsJsonArray("spec_data").get(1).getAsJsonObject(), "price"));
        // The untouched first attribute keeps its options, and the new one is stored after it with
        // both options in entry order.
        assertEquals("[{\"key\":\"辣度\",\"val\":[\"微辣\",\"中辣\",\"特辣\"]},{\"key\":\"份量\",\"val\":[\"大份\",\"小份\"]}]",
                p.get("specification").toString());
    }

    @Test
    public void anEditKeepsTheStoredResetTime() {
        open("1");
        ShadowDialog.getLatestDialog().dismiss();
        // The stored reset time is shown with a "每天" prefix, yet saving writes back only "06:00".
        assertEquals("每天06:00", text(R.id.tvZhiManTime));
        type(detail, R.id.etName, "宫保鸡丁盖饭");
        click(detail.findViewById(R.id.right_tv));
        waitFor(() -> "宫保鸡丁盖饭".equals(field("1", "title")));
        assertEquals("06:00", field("1", "reset_time"));
    }

    @Test
    public void fewerThanTwoSpecsBecomeOnePrice() {
        open("2");
        ShadowDialog.getLatestDialog().dismiss();
        click(detail.findViewById(R.id.tvManagerSpec));
        SpecificationManagerActivity specs = child(SpecificationManagerActivity.class);
        LinearLayout rows = specs.findViewById(R.id.llContainer);
        // with two rows left, deleting one saves and closes
        click(rows.getChildAt(0).findViewById(R.id.tv_spec_delete));
        tapInDialog("确定");
        assertTrue(specs.isFinishing());
        ArrayList<?> returned = (ArrayList<?>) shadowOf(specs).getResultIntent().getSerializableExtra("specs");
        assertEquals("大碗", ((SpecificationInfoBean) returned.get(0)).getSpec_name());
        back(specs);
        // The remaining spec's price moves into the single price field, and the save empties
        // spec_data.
        assertEquals("22.00", text(R.id.etPrice));
        click(detail.findViewById(R.id.right_tv));
        waitFor(() -> product("2").getAsJsonArray("spec_data").size() == 0);
        assertEquals("22.00", field("2", "price"));
    }

    @Test
    public void deletesAProduct() {
        open("3");
        ShadowDialog.getLatestDialog().dismiss();
        // No confirmation is tapped: the click alone removes product 3 and closes the form.
        click(detail.findViewById(R.id.tvDelete));
        waitFor(detail::isFinishing);
        assertNull(product("3"));
    }
}

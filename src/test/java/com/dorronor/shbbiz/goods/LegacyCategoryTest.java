/*
 * Checks the older category screens: ProductCategoryManagerActivity with its AddOrModifyClassify
 * form, and SubclassCategoryManagerActivity. The tests drive each screen and read product_cates
 * back through cate. cate returns the first entry whose title matches, or null when none does, and
 * the waits use this to tell that an add or delete has reached the store. addPorridge is shared,
 * so the same add path is checked once with the list loaded and once after the load has failed
 * while the server was unreachable.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AddOrModifyClassify;
import com.dorronor.shbbiz.activity.ProductCategoryManagerActivity;
import com.dorronor.shbbiz.activity.SubclassCategoryManagerActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P13 the older categories with their display time, P14 sub-categories. */
@RunWith(AppTestRunner.class)
public class LegacyCategoryTest extends MenuTestBase {

    private JsonObject cate(String title) {
        for (JsonElement e : list("product_cates")) {
            if (title.equals(str(e.getAsJsonObject(), "title"))) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void addsACategoryShownAtSetTimes() {
        ProductCategoryManagerActivity manager = Robolectric.buildActivity(ProductCategoryManagerActivity.class).setup().get();
        View root = manager.getWindow().getDecorView();
        // the display rules: always, a time window, hidden
        waitFor(() -> withText(root, "10:00~14:00") != null);
        assertNotNull(withText(root, "不展示"));

        click(manager.findViewById(R.id.fm_add));
        AddOrModifyClassify add = Robolectric.buildActivity(AddOrModifyClassify.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        // Saving the empty form is refused with this toast.
        click(add.findViewById(R.id.bt_save));
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_classfy_name)).setText("早餐");
        ((TextView) add.findViewById(R.id.et_sort_num)).setText("0");
        // tv_custom_display selects the time-window rule; confirming both pickers unchanged gives
        // a start of 00:00 and an end of 00:15, stored as show_type 1 with that settime.
        click(add.findViewById(R.id.tv_custom_display));
        click(add.findViewById(R.id.tv_start_time));
        tapInDialog("确定");
        click(add.findViewById(R.id.tv_end_time));
        tapInDialog("确定");
        click(add.findViewById(R.id.bt_save));
        waitFor(() -> cate("早餐") != null);
        JsonObject cate = cate("早餐");
        assertEquals("1", str(cate, "show_type"));
        assertEquals("00:00", str(cate.getAsJsonObject("settime"), "stime"));
        assertEquals("00:15", str(cate.getAsJsonObject("settime"), "ltime"));
    }

    @Test
    public void addsAndDeletesSubCategories() {
        // cate_id 2 opens the sub-categories of 主食, which tv_parent_category shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubclassCategoryManagerActivity.class).putExtra("cate_id", "2");
        SubclassCategoryManagerActivity activity = Robolectric.buildActivity(SubclassCategoryManagerActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "面条") != null);
        assertEquals("主食", ((TextView) activity.findViewById(R.id.tv_parent_category)).getText().toString());

        addPorridge(activity);

        // tv_editor enters edit mode, and clicking row 0 selects 米饭, the sub-category deleted
        // below.
        click(activity.findViewById(R.id.tv_editor));
        ListView list = activity.findViewById(R.id.lv_message);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        click(activity.findViewById(R.id.tv_delete));
        // positiveButton in the confirm dialog carries out the delete.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.positiveButton));
        // Both the 删除成功 toast and 米饭 leaving the list are required before the store is checked: 米饭
        // is gone and 面条 is kept.
        waitFor(() -> activity.getString(R.string.删除成功).equals(ShadowToast.getTextOfLatestToast()) && withText(root, "米饭") == null);
        assertNull(cate("米饭"));
        assertNotNull(cate("面条"));
    }

    @Test
    public void aSubCategoryIsAddedAfterTheListFailedToLoad() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubclassCategoryManagerActivity.class).putExtra("cate_id", "2");
        SubclassCategoryManagerActivity activity;
        // The server is unreachable only while the screen starts; the finally block restores it
        // even if the wait fails, so later steps and tests reach it again.
        AppTestRunner.server().setReachable(false);
        try {
            activity = Robolectric.buildActivity(SubclassCategoryManagerActivity.class, intent).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog closing marks the failed load as finished.
            waitFor(() -> !loading.isShowing());
        } finally {
            AppTestRunner.server().setReachable(true);
        }
        addPorridge(activity);
    }

    /** Adds the sub-category 粥 through the add dialog and waits for it to be listed under 主食. */
    private void addPorridge(SubclassCategoryManagerActivity activity) {
        View root = activity.getWindow().getDecorView();
        click(activity.findViewById(R.id.iv_add));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.classname)).setText("粥");
        ((TextView) dialog.findViewById(R.id.number)).setText("9");
        click(dialog.findViewById(R.id.positiveButton));
        waitFor(() -> withText(root, "粥") != null);
        // The new sub-category is stored with parent_id 2, taken from the screen's cate_id.
        assertEquals("2", str(cate("粥"), "parent_id"));
    }
}

/*
 * Exercises the category list of ManagerClassificationActivity: adding and renaming through a
 * dialog, deleting after a confirm, saving the order, and a delete that is refused. title maps a
 * cate_id to its stored title and returns null once that category is gone, so a delete is proved
 * by title of its id being null. Edit and delete act on the first matching button, which belongs
 * to the first row.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.ManagerClassificationActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** P12: the categories of the menu (分类管理): add, edit, delete, sort. */
@RunWith(AppTestRunner.class)
public class ManagerClassificationTest extends MenuTestBase {

    private String title(String cateId) {
        for (JsonElement e : list("product_cates")) {
            if (cateId.equals(str(e.getAsJsonObject(), "cate_id"))) return str(e.getAsJsonObject(), "title");
        }
        return null;
    }

    @Test
    public void addsEditsDeletesAndSortsCategories() {
        ManagerClassificationActivity activity = Robolectric.buildActivity(ManagerClassificationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "热销推荐") != null);

        click(activity.findViewById(R.id.tv_add_cate));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.classname)).setText("凉菜");
        ((TextView) dialog.findViewById(R.id.number)).setText("9");
        click(dialog.findViewById(R.id.positiveButton));
        waitFor(() -> withText(root, "凉菜") != null);
        // The new category is stored as cate_id 7.
        assertEquals("凉菜", title("7"));

        // the first row: 热销推荐
        click(activity.findViewById(R.id.tv_cate_manage_edit));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.classname)).setText("本店热销");
        click(dialog.findViewById(R.id.positiveButton));
        waitFor(() -> withText(root, "本店热销") != null);

        // The first row is 本店热销, so the delete removes category 1.
        click(activity.findViewById(R.id.tv_cate_manage_delete));
        tapInDialog("确定");
        waitFor(() -> withText(root, "本店热销") == null);
        assertNull(title("1"));

        // Saving the order numbers the list from 1, so the first stored category ends with orderby
        // 1.
        click(activity.findViewById(R.id.tv_save_sort));
        waitFor(() -> "1".equals(str(list("product_cates").get(0).getAsJsonObject(), "orderby")));
        assertNotNull(withText(root, "凉菜"));
    }

    @Test
    public void aCategoryWithSubCategoriesStays() {
        ManagerClassificationActivity activity = Robolectric.buildActivity(ManagerClassificationActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "主食") != null);
        // 主食 is the second row; the stand-in refuses it while 米饭 and 面条 are under it
        View row = ((android.view.ViewGroup) activity.findViewById(R.id.rv_cate_manage)).getChildAt(1);
        click(row.findViewById(R.id.tv_cate_manage_delete));
        tapInDialog("确定");
        // Any toast ends the wait; the refusal shows because 主食 is still stored under id 2.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("主食", title("2"));
    }
}

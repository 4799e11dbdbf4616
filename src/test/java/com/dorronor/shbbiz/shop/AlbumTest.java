/*
 * Drives the album screens end to end against the test backend: open the product album from the
 * album menu, upload a picture, preview it full screen, then delete two photos in selection mode.
 * album() reads the backend's album array, so each step checks both the grid and the stored state.
 * The order matters, because each step relies on the album the previous step left behind. The grid
 * always shows one cell more than the stored album, so three cells mean two photos and four mean
 * three.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AlbumManagerActivity;
import com.dorronor.shbbiz.activity.EviAlbumActivity;
import com.dorronor.shbbiz.activity.LookImageActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;

/** H13 the albums: list, upload, view full screen (X2, remote) and multi-delete. */
@RunWith(AppTestRunner.class)
public class AlbumTest extends ShopScreens {

    /**
     * Reads the backend's current album array under the key "2". It is read again on every call,
     * so waits that use it see each change the screen makes.
     */
    private static JsonArray album() {
        return state().area("albums").getAsJsonArray("2");
    }

    @Test
    public void aPhotoIsUploadedViewedFullScreenAndTwoAreDeleted() throws Exception {
        AlbumManagerActivity menu = open(AlbumManagerActivity.class, intent(AlbumManagerActivity.class));
        click(menu, R.id.ll_product_album);
        EviAlbumActivity screen = open(EviAlbumActivity.class, shadowOf(menu).getNextStartedActivity());
        assertEquals("商品相册", text(screen, R.id.title_name));
        GridView grid = screen.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter().getCount() == 3);

        // Position 2 is the last cell. Before the upload, tapping it offers a pick sheet with
        // "从相册选择".
        grid.performItemClick(null, 2, 2);
        tapInDialog("从相册选择");
        ShopProfileTest.pick(screen, ShopProfileTest.pictureFile());
        await(() -> grid.getAdapter().getCount() == 4);
        // The upload adds one photo to the stored album and one cell to the grid.
        assertEquals(3, album().size());

        // The uploaded photo now sits at position 2, so the same tap offers "预览" instead of
        // picking.
        grid.performItemClick(null, 2, 2);
        tapInDialog("预览");
        Intent look = shadowOf(screen).getNextStartedActivity();
        LookImageActivity viewer = open(LookImageActivity.class, look);
        ViewPager pager = viewer.findViewById(R.id.look_img_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(look.getStringArrayListExtra("pics").get(2).contains("/upload/u"));
        await(() -> viewer.getSupportFragmentManager().getFragments().size() > 0);
        // Tapping the image in the first page fragment closes the viewer.
        viewer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.img).performClick();
        assertTrue(viewer.isFinishing());

        // The title's right button switches the grid to selection mode. Items 0 and 2 are then
        // selected and tv_bottom deletes them together.
        click(screen, R.id.title_right);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        click(screen, R.id.tv_bottom);
        await(() -> album().size() == 1);
        // The one photo left must have photo_id "4".
        assertEquals("4", album().get(0).getAsJsonObject().get("photo_id").getAsString());
        await(() -> grid.getAdapter().getCount() == 2);
    }
}

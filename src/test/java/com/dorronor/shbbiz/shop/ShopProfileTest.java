/*
 * Edits the shop's profile, logo, pay type and announcement through their screens and checks the
 * fields saved in shop(). No real picker is used. pictureFile writes the seeded shop_logo.png
 * upload's bytes to a temp file, and pick answers the activity the screen last started with that
 * path in a select_result list. The camera test instead writes a JPEG to the URI named in the
 * camera intent. Saved logos are checked through the shared state's uploads map, keyed by the last
 * segment of the logo URL.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.BulletinManagerActivity;
import com.dorronor.shbbiz.activity.LookLocalImageActivity;
import com.dorronor.shbbiz.activity.ShopBasicInfoActivity;
import com.dorronor.shbbiz.activity.ShopSettingActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** H8 the profile with a picked or photographed logo and its preview (X2, local), H9 the announcement. */
@RunWith(AppTestRunner.class)
public class ShopProfileTest extends ShopScreens {

    /** A picture as the gallery would hand it over (the seed's logo). */
    static String pictureFile() throws Exception {
        File file = File.createTempFile("picked", ".png");
        // Copies the bytes the state holds for the seeded logo, so the picked file is an image the
        // app can load.
        Files.write(file.toPath(), state().uploads.get("shop_logo.png").bytes);
        return file.getPath();
    }

    /** Answers the gallery the screen opened with the picture. */
    static void pick(Activity screen, String path) {
        // The gallery must be the next started activity; its intent is answered with RESULT_OK and
        // a select_result list holding only the given path.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
    }

    @Test
    public void theProfileIsSavedWithANewLogoAfterTheEmptyNameIsRefused() throws Exception {
        ShopBasicInfoActivity screen = open(ShopBasicInfoActivity.class, intent(ShopBasicInfoActivity.class));
        EditText name = screen.findViewById(R.id.tv_shop_name);
        await(() -> name.getText().toString().equals("示例小厨"));
        name.setText("");
        click(screen, R.id.bt_commit);
        // An empty name blocks the commit with the 请将信息补充完整 toast.
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());

        name.setText("示例小厨二店");
        ((EditText) screen.findViewById(R.id.tv_service_mobile)).setText("0551-66660000");
        click(screen, R.id.iv_shop_tag);
        // 从相册选择 in the dialog leads to the gallery, which pick then answers.
        tapInDialog("从相册选择");
        String path = pictureFile();
        pick(screen, path);
        click(screen, R.id.iv_shop_tag);
        // 预览 starts LookLocalImageActivity, whose pager must show exactly one image.
        tapInDialog("预览");
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(LookLocalImageActivity.class.getName(), preview.getComponent().getClassName());
        LookLocalImageActivity look = open(LookLocalImageActivity.class, preview);
        ViewPager pager = look.findViewById(R.id.look_img_pager);
        assertEquals(1, pager.getAdapter().getCount());

        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        assertEquals("示例小厨二店", State.str(shop(), "title"));
        assertEquals("0551-66660000", State.str(shop(), "phone"));
        String logo = State.str(shop(), "logo");
        // The logo must be a new upload URL, not the seeded shop_logo.png.
        assertTrue(logo, logo.contains("/upload/") && !logo.endsWith("shop_logo.png"));
    }

    @Test
    public void aLogoTakenWithTheCameraIsUploadedScaledDownTo1280() throws Exception {
        ShopBasicInfoActivity screen = open(ShopBasicInfoActivity.class, intent(ShopBasicInfoActivity.class));
        await(() -> text(screen, R.id.tv_shop_name).equals("示例小厨"));
        click(screen, R.id.iv_shop_tag);
        tapInDialog("拍照");
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera intent names an output URI. A 2000 by 1500 JPEG is written there before
        // RESULT_OK is returned with an empty intent.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        String logo = State.str(shop(), "logo");
        // The upload is found by the last path segment of the logo URL. Only its bounds are
        // decoded, and the width must be 1000, half of the 2000 captured.
        byte[] uploaded = state().uploads.get(logo.substring(logo.lastIndexOf('/') + 1)).bytes;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length, bounds);
        assertEquals(1000, bounds.outWidth);
    }

    @Test
    public void cashOnDeliveryIsSavedForAShopOfAnotherDeliveryTypeThatOffersIt() {
        // pei_type is set to "2" before the screen opens, so the screen loads that value.
        shop().addProperty("pei_type", "2");
        ShopBasicInfoActivity screen = open(ShopBasicInfoActivity.class, intent(ShopBasicInfoActivity.class));
        await(() -> text(screen, R.id.tv_shop_name).equals("示例小厨"));
        click(screen, R.id.ll_pay_type);
        // 仅支持货到付款, confirmed, shows on the screen and saves online_pay "0" and is_daofu "1".
        tapInDialog("仅支持货到付款");
        tapInDialog("确定");
        assertEquals("仅支持货到付款", text(screen, R.id.tv_pay_type));
        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        assertEquals("0", State.str(shop(), "online_pay"));
        assertEquals("1", State.str(shop(), "is_daofu"));
    }

    @Test
    public void theAnnouncementGoesFromTheHubToItsScreenAndIsSaved() {
        ShopSettingActivity hub = open(ShopSettingActivity.class, intent(ShopSettingActivity.class));
        // Waits for tv_push to show text, taken as the hub having loaded, before the announcement
        // row is clicked.
        await(() -> !text(hub, R.id.tv_push).isEmpty());
        click(hub, R.id.ll_bulletin);
        Intent toBulletin = shadowOf(hub).getNextStartedActivity();
        BulletinManagerActivity screen = open(BulletinManagerActivity.class, toBulletin);
        EditText info = screen.findViewById(R.id.et_declare);
        // The seeded announcement is shown before it is replaced and saved as info.
        assertEquals("本店新品上市，满30减5，欢迎品尝。", info.getText().toString());
        info.setText("今日全场九折");
        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        assertEquals("今日全场九折", State.str(shop(), "info"));
    }
}

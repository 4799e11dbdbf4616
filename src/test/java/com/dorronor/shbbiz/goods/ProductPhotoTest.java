/*
 * Drives a new product's photo flow from start to finish. The upload screen opens the album
 * picker, the picker's answer travels back through two activities, the picked file is sent to the
 * server, and the goods detail counts it. Robolectric does not start activities on its own, so the
 * test takes each started intent and builds or answers it by hand, in the order the app expects.
 * The stored file name is read from Hawk's saved draft and checked against the server's uploads.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.GoodsDetailActivity;
import com.dorronor.shbbiz.activity.UploadPhotoVideoActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** P9: a new product's photos, picked from the gallery, uploaded, kept by the stand-in and counted on the form. */
@RunWith(AppTestRunner.class)
public class ProductPhotoTest extends MenuTestBase {

    @Test
    public void picksUploadsAndCountsThePhotos() throws Exception {
        // Storage and camera permissions are granted up front, so the app's permission checks pass
        // before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = File.createTempFile("dish", ".png");
        // A short file with a .png name is enough to be picked and uploaded; the test never
        // examines its content.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The upload count before the flow, so the later wait looks for exactly one new file, for
        // example 0 then 1.
        int kept = state.uploads.size();

        UploadPhotoVideoActivity upload = Robolectric.buildActivity(UploadPhotoVideoActivity.class).setup().get();
        RecyclerView photos = upload.findViewById(R.id.recycler);
        // The grid fills after layout, so the test waits for its first cell before tapping it.
        waitFor(() -> photos.getChildCount() > 0);
        click(photos.getChildAt(0).findViewById(R.id.fiv));
        // Tapping the first cell opens a popup, and its album entry starts the picker for a
        // result.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        // the gallery: PictureSelector asks the phone's picker, which answers with the file
        Intent toSelector = shadowOf(upload).getNextStartedActivityForResult().intent;
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, toSelector).setup().get();
        Intent toGallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The gallery's answer carries the file's URI, and the picker then finishes with its own
        // result code and intent, which the next line hands on to the upload screen.
        shadowOf(selector).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(upload).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        waitFor(() -> state.uploads.size() == kept + 1);
        // the upload's answer reaches the screen after the stand-in has kept the file
        waitFor(() -> {
            // Submit is pressed again on every pass until the screen finishes, since a press made
            // too early leaves it open.
            if (!upload.isFinishing()) upload.findViewById(R.id.submit).performClick();
            return upload.isFinishing();
        });
        // The saved draft under the Hawk key update_cout holds an imgs array; its first entry is
        // the name of the file just sent.
        String name = JsonParser.parseString(Hawk.<String>get("update_cout")).getAsJsonObject().getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(state.uploads.containsKey(name));

        // Built with a null product and false, the detail screen opens as a new product, and its
        // count line must show one picture and zero videos.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), null, false)).setup().get();
        assertEquals("图片1张，视频0个", ((TextView) detail.findViewById(R.id.tvCount)).getText().toString());
    }
}

/*
 * Drives the product photo screens through a full gallery round trip under Robolectric. A cell is
 * tapped and the album entry in the popup is chosen. The PictureSelectorActivity that the screen
 * started is built from its own intent, and the gallery result that selector asked for is passed
 * back through both activities by hand. Each check reads the shared state's uploads map, which
 * grows by one entry per new file, or the JSON the screens leave in Hawk. The pick and uploadOf
 * helpers let the editor test repeat the round trip and map a file's bytes back to the name it was
 * uploaded under.
 */
package com.dorronor.shbbiz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.EditPhotoVideoActivity;
import com.dorronor.shbbiz.activity.GoodsDetailActivity;
import com.dorronor.shbbiz.activity.UploadPhotoVideoActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

/** P9: a new product's photos, picked from the gallery, uploaded, kept by the stand-in and counted on the form; a product's photos re-picked and deleted in the editor. */
@RunWith(AppTestRunner.class)
public class ProductPhotoTest extends MenuTestBase {

    @Test
    public void picksUploadsAndCountsThePhotos() throws Exception {
        // Granted before any screen is built, so the permission checks on the way to the picker
        // pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = File.createTempFile("dish", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // Counted before the flow, so the wait below looks for exactly one new entry whatever
        // earlier tests left in the map.
        int kept = state.uploads.size();

        UploadPhotoVideoActivity upload = Robolectric.buildActivity(UploadPhotoVideoActivity.class).setup().get();
        RecyclerView photos = upload.findViewById(R.id.recycler);
        // getChildAt(0) returns null until the list has a child, so the wait comes before the tap.
        waitFor(() -> photos.getChildCount() > 0);
        click(photos.getChildAt(0).findViewById(R.id.fiv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        // the gallery: PictureSelector asks the phone's picker, which answers with the file
        Intent toSelector = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Built from the exact intent the upload screen started, so the selector gets whatever
        // extras that screen put on it.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, toSelector).setup().get();
        Intent toGallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The gallery answers with a single file URI in the intent's data.
        shadowOf(selector).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Robolectric does not pass results between separately built activities, so the selector's
        // own result code and intent are handed to the upload screen by hand.
        shadowOf(upload).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        waitFor(() -> state.uploads.size() == kept + 1);
        // the upload's answer reaches the screen after the stand-in has kept the file
        waitFor(() -> {
            // Submit is clicked again on each poll until the screen finishes, because a click made
            // before the upload's answer arrives does not close it.
            if (!upload.isFinishing()) upload.findViewById(R.id.submit).performClick();
            return upload.isFinishing();
        });
        // The screen leaves JSON in Hawk under update_cout, and the first entry of its imgs array
        // must be a key in the uploads map.
        String name = JsonParser.parseString(Hawk.<String>get("update_cout")).getAsJsonObject().getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(state.uploads.containsKey(name));

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                GoodsDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), null, false)).setup().get();
        // The count line must read one picture and zero videos.
        assertEquals("图片1张，视频0个", ((TextView) detail.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void theEditorUploadsOnlyTheRepickedPhotosAndSavesWhatTheDeletesLeave() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The last byte of each file is its index, so the six contents differ and uploadOf can
        // match each upload to its file.
        File[] dishes = new File[6];
        for (int i = 0; i < 6; i++) {
            dishes[i] = File.createTempFile("dish" + i, ".png");
            Files.write(dishes[i].toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, (byte) i});
        }
        EditPhotoVideoActivity editor = Robolectric.buildActivity(EditPhotoVideoActivity.class, new Intent()
                .putExtra("shop_id", "1").putExtra("product_id", "3")).setup().get();
        // Taken after the editor is set up, so only uploads caused by the picks below are counted.
        int kept = state.uploads.size();
        pick(editor, dishes[0], dishes[1]);
        assertEquals(kept + 2, state.uploads.size());
        // picked again, only the new choice goes up
        pick(editor, dishes[2]);
        assertEquals(kept + 3, state.uploads.size());

        pick(editor, dishes[3], dishes[4], dishes[5]);
        RecyclerView photos = editor.findViewById(R.id.recycler);
        // The expected save holds only dishes[4], so after the last pick the rows must be 3, 4 and
        // 5. Deleting position 0 drops 3 and shifts 4 to 0 and 5 to 1. Deleting position 1 then
        // drops 5.
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del));
        waitFor(() -> true);
        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_del));
        click(editor.findViewById(R.id.submit));
        assertTrue(editor.isFinishing());
        // The editor saves under update_cout_edit, and the imgs array, serialized, must be a
        // one-element array naming dishes[4]'s upload.
        String saved = JsonParser.parseString(Hawk.<String>get("update_cout_edit")).getAsJsonObject().getAsJsonArray("imgs").toString();
        assertEquals("[\"" + uploadOf(dishes[4]) + "\"]", saved);
    }

    /** Picks the files in the editor's gallery and waits for their upload's answer. */
    private void pick(EditPhotoVideoActivity editor, File... files) {
        RecyclerView photos = editor.findViewById(R.id.recycler);
        waitFor(() -> photos.getChildCount() > 0);
        // The last cell is tapped rather than the first, because earlier picks put photos ahead of
        // it.
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.fiv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album));
        Intent toSelector = shadowOf(editor).getNextStartedActivityForResult().intent;
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, toSelector).setup().get();
        Intent toGallery = shadowOf(selector).getNextStartedActivityForResult().intent;
        // The first file creates the clip and each further file is added as an item in order, so
        // the gallery returns a multi-select result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(selector).receiveResult(toGallery, Activity.RESULT_OK, picked);
        // Counted before the result is delivered, so the wait needs a toast shown afterwards; this
        // helper treats that toast as the upload's answer.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(editor).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Returns the uploads key whose stored bytes equal the file's contents, or throws
     * AssertionError, failing the test, when no entry matches.
     */
    private String uploadOf(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        for (Map.Entry<String, State.Upload> e : state.uploads.entrySet()) {
            if (Arrays.equals(bytes, e.getValue().bytes)) return e.getKey();
        }
        throw new AssertionError("not uploaded: " + file);
    }
}

/* Stand-in for PictureSelector's picking screen (not served by any registry): lets the system picker or camera app choose, and returns the items as LocalMedia. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows nothing itself. Answers its caller with RESULT_OK and an ArrayList of LocalMedia under
 * PictureConfig.EXTRA_RESULT_SELECTION, or RESULT_CANCELED. A picked item that is not a file is
 * copied into the cache dir so that it has a path; a camera photo returned only as a thumbnail is
 * saved there as a JPEG.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;

    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        if (savedInstanceState != null) {
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            pick = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(video ? "video/*" : "image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // The picker app decides whether several items can be chosen and may ignore this
            // extra, whereas the library's own grid allows up to the maximum.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1) > 1);
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
            for (Uri uri : pickedUris(data)) {
                if (medias.size() >= max) {
                    break;
                }
                LocalMedia media = toMedia(uri, medias.size());
                if (media != null) {
                    medias.add(media);
                }
            }
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            // No EXTRA_OUTPUT is passed to the camera app, so a photo may come back only as this
            // small thumbnail; the library has the camera write the full-size picture to a file it
            // names.
            if (medias.isEmpty() && thumbnail instanceof Bitmap) {
                LocalMedia media = saveThumbnail((Bitmap) thumbnail);
                if (media != null) {
                    medias.add(media);
                }
            }
        }
        if (medias.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias));
        }
        finish();
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private LocalMedia toMedia(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = video ? "video/mp4" : "image/jpeg";
        }
        int kind = PictureMimeType.pictureToVideo(type);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // Duration is 0 for every item, videos included, whereas the library fills in a
            // video's length.
            return new LocalMedia(uri.getPath(), 0, kind, type);
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = cacheFile(index, extension == null ? (video ? "mp4" : "jpg") : extension);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            return null;
        }
        // The path is that of the cache copy, not the device's own media as the library returns,
        // so changing the file leaves the original untouched.
        return new LocalMedia(file.getAbsolutePath(), 0, kind, type);
    }

    private LocalMedia saveThumbnail(Bitmap bitmap) {
        File file = cacheFile(0, "jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + file, e);
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), "image/jpeg");
    }

    private File cacheFile(int index, String extension) {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "picture_" + System.currentTimeMillis() + "_" + index + "." + extension);
    }
}

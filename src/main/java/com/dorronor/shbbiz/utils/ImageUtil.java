/*
 * Supports picking an image for the web page. choosePicture builds a chooser for any image
 * content. retrievePath turns the activity result into a local file path: it tries the returned
 * uri first, then the camera output file named in the request intent. Both sources are checked
 * with File.isFile, so only an existing regular file is returned.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Gallery picking for the web page's file input, and the picked or captured file's path.
 */
public class ImageUtil {

    /**
     * 从相册选择图片
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title lets the system use its default chooser title.
        return Intent.createChooser(intent, null);
    }

    /**
     * The path of the picked image (dataIntent's uri), else the file the camera was told to write
     * (sourceIntent's EXTRA_OUTPUT); null when neither gives an existing file path.
     */
    public static String retrievePath(Context ctx, Intent sourceIntent, Intent dataIntent) {
        String picPath = null;
        if (dataIntent != null && dataIntent.getData() != null) {
            picPath = getPath(ctx, dataIntent.getData());
            // When the uri gives no existing file, control falls through to the camera output
            // path.
            if (!TextUtils.isEmpty(picPath) && new File(picPath).isFile()) {
                return picPath;
            }
        }
        if (sourceIntent != null) {
            Uri uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (uri != null && "file".equals(uri.getScheme())) {
                picPath = uri.getPath();
            }
        }
        return !TextUtils.isEmpty(picPath) && new File(picPath).isFile() ? picPath : null;
    }

    private static String getPath(Context ctx, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = ctx.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}

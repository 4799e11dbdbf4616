/*
 * Wraps runtime permission checks. isPermissionValid compares one permission's state with
 * PERMISSION_GRANTED. requestPermissions uses that check to ask only for the permissions still
 * missing, and the answer arrives in the activity's onRequestPermissionsResult under the given
 * request code.
 */
package com.dorronor.shbbiz.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permissions (Android 6.0+).
 */
public class PermissionUtil {

    public static boolean isOverMarshmallow() {
        // True from SDK 23, where dangerous permissions are granted at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionValid(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for those of the permissions not granted yet; nothing is asked when all are granted.
     */
    public static void requestPermissions(Activity activity, int requestCode, ArrayList<String> permissions) {
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionValid(activity, permission)) {
                needed.add(permission);
            }
        }
        // After this early return no onRequestPermissionsResult follows, so a caller must not wait
        // for one when everything is already granted.
        if (needed.isEmpty()) {
            return;
        }
        ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
    }
}

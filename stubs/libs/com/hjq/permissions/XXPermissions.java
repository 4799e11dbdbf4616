/* Stand-in for XXPermissions' XXPermissions (not served by any registry): reports which requested permissions the app holds, and opens the app's settings screen. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        add(Arrays.asList(permissions));
        return this;
    }

    /** Adds each group of permissions, for callers holding them in arrays. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            add(Arrays.asList(group));
        }
        return this;
    }

    /**
     * Checks each permission: onGranted gets the held ones, onDenied the others (never is false,
     * since no one has been asked here). Nothing requested counts as all granted.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // This only reads what is already held and never shows the system permission dialog,
            // unlike the library, which first asks the user for any missing permission.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, false);
        }
    }

    /** Opens the system's details screen of this app, where its permissions can be changed. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored, so special permissions also land on this screen
        // rather than on their own settings pages as in the library.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void add(List<String> list) {
        for (String permission : list) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
    }
}

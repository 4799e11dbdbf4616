/* Stand-in for Umeng's UMConfigure (the served SDK fails bytecode verification under Robolectric):
 * analytics set-up, a plain stand-in that keeps its settings and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        // Only sets a flag; the SDK reads its manifest app key here.
        initialized = true;
    }
}

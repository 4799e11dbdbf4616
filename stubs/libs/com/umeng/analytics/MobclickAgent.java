/* Stand-in for Umeng's MobclickAgent (the served SDK fails bytecode verification under Robolectric):
 * page analytics, a plain stand-in that records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /**
     * Empty; the SDK starts session timing here.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

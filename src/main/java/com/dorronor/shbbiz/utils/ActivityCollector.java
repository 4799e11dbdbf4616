/*
 * A static list shared by the whole process; because add appends, the last entry is always the
 * newest activity still tracked.
 */
package com.dorronor.shbbiz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Live activities in creation order; BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityCollector {

    /**
     * Static and unsynchronized; it relies on add and remove being called from the lifecycle
     * callbacks, which run on the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Removes the first equal entry; removing an activity that was never added leaves the list
        // unchanged.
        activities.remove(activity);
    }

    /**
     * The most recently created live activity, or null when none is tracked.
     */
    public static Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // E.g. after A, B and C are created and B is destroyed, the list is [A, C] and C is
        // returned.
        return activities.get(activities.size() - 1);
    }
}

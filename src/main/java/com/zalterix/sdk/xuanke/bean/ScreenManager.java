/*
 * A lazily created singleton holds strong references to the pushed activities until they are
 * popped. Every pushed screen therefore stays referenced until popActivity or closeAllActivity
 * removes it.
 */
package com.zalterix.sdk.xuanke.bean;

import android.app.Activity;

import java.util.Stack;

/**
 * The editor screens of a work in progress; a publish closes them all at once.
 */
public class ScreenManager {

    private static ScreenManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * synchronized makes concurrent first callers share a single instance.
     */
    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Null and already-held activities are ignored, so pushing twice keeps one entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed, not finished again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void closeAllActivity() {
        while (!activityStack.isEmpty()) {
            // Each pop removes the top element, so the loop ends, and screens close newest first.
            popActivity(activityStack.lastElement());
        }
    }
}

/*
 * Tracks open screens in one static stack, reached through a lazily made, synchronized singleton,
 * so every caller adds to and closes from the same list. Screens are pushed by addActivity and
 * taken out by removeActivity or by the finish methods, which drop them from the stack before
 * finishing them. AppExit finishes everything and empties the stack.
 */
package com.zalterix.sdk.xuanke.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * The stack of open xuanke screens, so that sign-in and exit can close them together.
 */
public class AppManager {

    /**
     * Static, so the stack is shared however the manager is reached. The last element is the
     * newest screen added, which currentActivity returns.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Null and duplicates are ignored, so each screen appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes every open screen of the class. */
    public void finishActivity(Class<?> cls) {
        // Removing through the iterator keeps the loop valid while entries go. The match is on the
        // exact class, so subclasses stay open.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public void finishAllActivity() {
        // The isFinishing check skips screens already closing, and the stack is cleared only after
        // every finish call.
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Leaves the xuanke space: closes its screens; with isBackground the process is kept, else
     * the calling screen is closed too.
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        // The calling screen is closed on its own because it need not be in the stack.
        if (!isBackground && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}

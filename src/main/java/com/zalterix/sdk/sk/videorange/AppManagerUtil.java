package com.zalterix.sdk.sk.videorange;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the open activities of a flow so that they can be closed together.
 */
public class AppManagerUtil {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManagerUtil instance;

    private AppManagerUtil() {
    }

    public static synchronized AppManagerUtil getAppManager() {
        if (instance == null) {
            instance = new AppManagerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    /** Closes and forgets every kept activity of the class. */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass().equals(cls)) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    /** Closes and forgets every kept activity. */
    public void finishAllActivity() {
        for (Activity a : activityStack) {
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activityStack.clear();
    }
}

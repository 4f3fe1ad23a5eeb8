package com.zalterix.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the stack of open activities and the context of the screen in front; the base activities
 * add themselves on create and remove themselves on destroy.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    /** The screen in front (set by the base activities as they resume). */
    public Context nowContext;

    private Context appContext;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) appContext = context;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setNowContext(Context context) {
        nowContext = context;
    }

    /** The screen in front, else the top of the stack, else the application. */
    public Context getNowContext() {
        if (nowContext != null) {
            if (!(nowContext instanceof Activity) || !((Activity) nowContext).isFinishing()) {
                return nowContext;
            }
        }
        Activity top = currentActivity();
        if (top != null) return top;
        return appContext;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (nowContext == activity) {
                nowContext = activityStack.isEmpty() ? null : activityStack.lastElement();
            }
        }
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Intent currentIntent() {
        Activity a = currentActivity();
        return a == null ? null : a.getIntent();
    }

    /** Finishes the activity in front. */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass().equals(cls)) {
                it.remove();
                if (!a.isFinishing()) a.finish();
            }
        }
    }

    /** Finishes every open activity except those of that class. */
    public void finishActivityNoSelf(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (!a.getClass().equals(cls)) {
                it.remove();
                if (!a.isFinishing()) a.finish();
            }
        }
    }

    public boolean isStartActivity(Class<?> cls) {
        for (Activity a : activityStack) {
            if (a.getClass().equals(cls)) return true;
        }
        return false;
    }

    public void finishAllActivity() {
        for (Activity a : activityStack) {
            if (a != null && !a.isFinishing()) a.finish();
        }
        activityStack.clear();
    }

    /**
     * Leaves the app: closes every screen.
     *
     * @param isBackground true to keep the process (only the screens close)
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        nowContext = null;
        if (!isBackground) {
            android.util.Log.i(Log.TAG, "app exit");
        }
    }
}

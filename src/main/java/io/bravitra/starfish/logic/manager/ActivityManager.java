package io.bravitra.starfish.logic.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.bravitra.starfish.IMLibManager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Tracks created activities through weak references so the list never keeps a destroyed activity
 * alive, plus a count of started activities used to detect foreground and background.
 */
public class ActivityManager {
    private static ArrayList<WeakReference<Activity>> mActivities = new ArrayList<>();
    private static ReferenceQueue<Activity> mReleaseQueue = new ReferenceQueue<>();
    private static int mLiveCounts = 0;

    /**
     * A null application is ignored, leaving the list empty and the count at zero, so
     * getTopActivity returns null and isBackground returns true.
     */
    public static void init(Application application) {
        if (null != application) {

            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Started and stopped are paired so the count equals the number of visible
                    // activities.
                    addLive();
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    subLive();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    remove(activity);
                }
            });
        }
    }

    private static void cleanCache() {
        synchronized (ActivityManager.class) {
            while (true) {
                // The queue only holds references created in add with mReleaseQueue, so each
                // polled entry was once in mActivities and can be dropped.
                WeakReference<Activity> temp = (WeakReference<Activity>)mReleaseQueue.poll();
                if (null == temp) {
                    break;
                }
                mActivities.remove(temp);
            }
        }
    }

    private static boolean isExit(Activity activity) {
        cleanCache();

        boolean flag = false;
        synchronized (ActivityManager.class) {
            for (WeakReference<Activity> temp : mActivities) {
                if (activity == temp.get()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private static void add(Activity activity) {
        cleanCache();
        synchronized (ActivityManager.class) {
            // The class lock is reentrant, so calling isExit while holding it is allowed; the
            // check stops an activity from being listed twice.
            if (!isExit(activity)) {
                WeakReference<Activity> reference = new WeakReference<>(activity, mReleaseQueue);
                mActivities.add(reference);
            }
        }
    }

    private static void remove(Activity activity) {
        cleanCache();
        synchronized (ActivityManager.class) {
            for (int i = 0; i < mActivities.size(); i++) {
                WeakReference<Activity> weakR = mActivities.get(i);
                if (activity == weakR.get()) {
                    // Only the first match is removed; the duplicate check in add means there is
                    // at most one.
                    mActivities.remove(weakR);
                    break;
                }
            }
        }
    }

    public static Activity getTopActivity() {
        cleanCache();
        // This reads the list without the class lock, and the last entry can already be cleared,
        // so the result may be null even when the size is above zero.
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1).get();
        }

        return null;
    }

    private static void addLive() {
        // IMLibManager is resumed only on the change from zero to one started activity, not for
        // every activity.
        if (0 == mLiveCounts) {
            IMLibManager.getInstance().onResume();
        }
        ++mLiveCounts;
    }

    private static void subLive() {
        // IMLibManager is stopped only when the last started activity stops. The count is not
        // locked and relies on lifecycle callbacks arriving on one thread.
        if (1 == mLiveCounts) {
            IMLibManager.getInstance().onStop();
        }
        --mLiveCounts;
    }

    public static boolean isBackground() {
        // Zero, or a negative value if stops ever outnumber starts, counts as background.
        return mLiveCounts <= 0;
    }
}

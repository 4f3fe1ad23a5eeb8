package com.elteVia.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elteVia.IMLibManager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Tracks live activities through weak references, and counts started activities to tell foreground
 * from background.
 */
public class ActivityManager {
  
	private static ArrayList<WeakReference<Activity>> mActivities = new ArrayList<>();
	/**
	 * 无效Activity回收队列
	 */
	private static ReferenceQueue<Activity> mReleaseQueue = new ReferenceQueue<>();

	/**
	 * Number of activities started but not yet stopped. Zero means the app is in the background.
	 */
	private static int mLiveCounts = 0;

    private static boolean isInIM = false;

	/**
	 * 注册Application.ActivityLifecycleCallbacks用于收集Activity实例
	 * @param application 全局实例
	 */
	public static void init(Application application) {
		if(application == null){
			return;
		}
		// Counting uses start and stop. When moving between activities, the next one starts before
		// the previous one stops, so the count stays above zero.
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				ActivityManager.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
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

	/**
	 * 移除回收的Activity弱引用
	 */
	private static void cleanCache() {
		synchronized(ActivityManager.class){
			WeakReference<Activity> ref;
			// Cleared references appear in the queue after garbage collection. WeakReference does
			// not override equals, so remove matches by identity.
			while ((ref = (WeakReference<Activity>) mReleaseQueue.poll()) != null) {
				mActivities.remove(ref);
			}
		}
	}

	/**
	 * 判断指定实例是否已经存在
	 * @param activity 指定实例
	 * @return 是否存在
	 */
	private static boolean isExit(Activity activity){
		cleanCache();
		synchronized(ActivityManager.class){
			for (WeakReference<Activity> ref : mActivities) {
				if (activity == ref.get()) {
					return true;
				}
			}
		}
		return false;
	}

	private static void add(Activity activity) {
		cleanCache();
		synchronized(ActivityManager.class){
			// isExit takes the same monitor again. Java monitors are reentrant, so the nested
			// synchronized does not block.
			if (!isExit(activity)) {
				// Registered with the queue so that cleanCache drops this entry once the activity
				// is collected.
				WeakReference<Activity> ref = new WeakReference<>(activity, mReleaseQueue);
				mActivities.add(ref);
			}
		}
	}

	private static void remove(Activity activity) {
		cleanCache();
		synchronized(ActivityManager.class){
			for (int i = 0; i < mActivities.size(); i++) {
				WeakReference<Activity> ref = mActivities.get(i);
				if (activity == ref.get()) {
					mActivities.remove(ref);
					return;
				}
			}
		}
	}

	/**
	 * The last entry is the most recently created activity still tracked. get() may be null if the
	 * reference was cleared but not yet polled.
	 */
	public static Activity getTopActivity() {
		cleanCache();
		if (mActivities.size() > 0)
			return mActivities.get(mActivities.size() - 1).get();
		return null;
	}

    private static void addLive(){
	    // onResume fires only on the 0 to 1 transition, and onStop only on the 1 to 0 transition.
	    if(mLiveCounts == 0) {
		    IMLibManager.getInstance().onResume();
	    }
		mLiveCounts++;
    }

    private static void subLive(){
        if(mLiveCounts == 1){
	        IMLibManager.getInstance().onStop();
        }
		mLiveCounts--;
    }

    public static boolean isBackground(){
    	return mLiveCounts<=0;
    }

	public static int getLiveCount(){
    	return mLiveCounts;
	}

    public static boolean isInIM() {
        return isInIM;
    }

    public static void setIsInIM(boolean isInIM) {
        ActivityManager.isInIM = isInIM;
    }
}

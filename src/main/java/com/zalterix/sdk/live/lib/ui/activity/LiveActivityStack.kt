package com.zalterix.sdk.live.lib.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.eventbus.util.EventAppCreate
import com.zalterix.sdk.live.lib.eventbus.util.EventAppDestroy
import com.zalterix.sdk.live.lib.eventbus.util.EventAppStart
import com.zalterix.sdk.live.lib.eventbus.util.EventAppStop

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * 直播 Activity 栈管理类，调用 init 注册生命周期回调
 */
object LiveActivityStack {

    /**
     * Kept in creation order, so the last entry is the top. Each reference is registered with
     * mReleaseQueue so entries for collected activities can be dropped.
     */
    private val mActivities: ArrayList<WeakReference<Activity>> = arrayListOf()
    private var mCurrentActivity: WeakReference<Activity>? = null

    /**
     * Number of started but not yet stopped activities. Zero or less means the app is in the
     * background.
     */
    private var mLiveCounts = 0
    private val mReleaseQueue = ReferenceQueue<Activity>()

    val topActivity: Activity?
        get() {
            // Pruning first drops enqueued dead entries. get() can still return null for an
            // activity that was collected but not yet enqueued.
            cleanCache()
            return if (mActivities.size > 0) mActivities[mActivities.size - 1].get() else null
        }

    val isBackground: Boolean
        get() = mLiveCounts <= 0

    fun init(application: Application?) {
        application ?: return
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                addLive()
            }

            override fun onActivityResumed(activity: Activity) {
                mCurrentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                subLive()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only clear the field if it still points at this activity, since another activity
                // may already have resumed.
                if (mCurrentActivity?.get() === activity) {
                    mCurrentActivity = null
                }
                remove(activity)
            }
        })
    }

    // 移除已被回收的 Activity 引用
    private fun cleanCache() {
        synchronized(LiveActivityStack::class.java) {
            var ref = mReleaseQueue.poll()
            while (ref != null) {
                // The queue returns the same reference object that was stored, so identity removal
                // finds it.
                mActivities.remove(ref)
                ref = mReleaseQueue.poll()
            }
        }
    }

    private fun isExit(activity: Activity): Boolean {
        cleanCache()
        synchronized(LiveActivityStack::class.java) {
            for (next in mActivities) {
                if (activity === next.get()) {
                    return true
                }
            }
        }
        return false
    }

    internal fun add(activity: Activity) {
        cleanCache()
        // This check runs before the lock, so EventAppCreate fires only when the first activity
        // arrives.
        if (mActivities.isEmpty()) {
            EventDelegate.sendEventMsg(EventAppCreate())
        }
        synchronized(LiveActivityStack::class.java) {
            // isExit takes the same monitor again. Kotlin synchronized is reentrant, so this does
            // not deadlock. Duplicates are skipped.
            if (!isExit(activity)) {
                mActivities.add(WeakReference(activity, mReleaseQueue))
            }
        }
    }

    internal fun remove(activity: Activity) {
        cleanCache()

        synchronized(LiveActivityStack::class.java) {
            val size = mActivities.size
            for (i in 0 until size) {
                val next = mActivities[i]
                if (activity === next.get()) {
                    mActivities.remove(next)
                    // Stop right after removing, because the loop bound was read before the list
                    // shrank.
                    break
                }
            }
        }
        // Fires EventAppDestroy once the list becomes empty, even if this activity was not in it.
        if (mActivities.isEmpty()) {
            EventDelegate.sendEventMsg(EventAppDestroy())
        }
    }

    internal fun addLive() {
        // Checking before the increment makes EventAppStart fire only on the 0 to 1 change.
        // subLive likewise sends EventAppStop only on 1 to 0.
        if (mLiveCounts == 0) {
            EventDelegate.sendEventMsg(EventAppStart())
        }
        mLiveCounts++
    }

    internal fun subLive() {
        if (mLiveCounts == 1) {
            EventDelegate.sendEventMsg(EventAppStop())
        }
        mLiveCounts--
    }

    /**
     * Null when no activity is resumed, when the resumed one was destroyed, or when it was
     * collected.
     */
    val currentActivity: Activity?
        get() = if (mCurrentActivity == null) null else mCurrentActivity!!.get()

}

/*
 * Keeps one count of started activities for the whole app, raised in onActivityStarted and lowered
 * in onActivityStopped. Only the step from one to zero and back drives
 * ConstantsData.isAppBackground and the EventBus posts; the other callbacks do nothing. Nothing is
 * counted until the object is registered as the Application's lifecycle callbacks.
 */
package com.zenletix.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.constants.ConstantsData;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells when the app goes to the background and comes back: counts the started activities; when
 * the last one stops, ConstantsData.isAppBackground turns true and an EventBackgroud(true) is
 * posted, and when one starts again it turns false and an EventBackgroud(false) is posted.
 */
public class ZenletixActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Posts only if the app was marked as in the background, so a start after a rotation,
        // which never set the flag, posts nothing.
        if (startedCount == 1 && ConstantsData.isAppBackground) {
            ConstantsData.isAppBackground = false;
            EventBus.getDefault().post(new EventBackgroud(false));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives without its start.
        if (startedCount > 0) {
            startedCount--;
        }
        // A rotation stops the last activity with isChangingConfigurations() true, and skipping
        // that case keeps the app from being marked as in the background while the activity is
        // rebuilt.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            ConstantsData.isAppBackground = true;
            EventBus.getDefault().post(new EventBackgroud(true));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

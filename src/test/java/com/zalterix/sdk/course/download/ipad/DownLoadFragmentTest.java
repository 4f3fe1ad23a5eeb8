/*
 * Adds the iPad download list fragment to a plain activity, then pauses, stops and destroys that
 * activity at once. Running the main looper on for 800 milliseconds lets any work the fragment
 * posted with a delay run after it is gone, and the test passes as long as nothing throws.
 */
package com.zalterix.sdk.course.download.ipad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.zalterix.sdk.course.download.DownloadInnerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The iPad download list, shown in a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFragmentTest {

    @Test
    public void leavingAtOnceDoesNotCrashTheLateRefresh() {
        // The download session gets a user id before the fragment is attached.
        DownloadInnerManager.getDownloadSession().setUserId("u-ipad-list");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        DownLoadFragment list = new DownLoadFragment();
        screen.get().getFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(list.isAdded());

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }
}

/*
 * Checks the crash handler: once installed, an uncaught exception must start the launcher activity
 * again with the stack trace in its intent and then pass the same throwable to the handler that
 * was the default before. setUp waits for an install already running on the app's thread pool,
 * clears the static installed field by reflection so install runs afresh, and sets a recording
 * handler as the previous default; tearDown restores the handler found before the test.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A crash nothing caught opens the launcher again, carrying the stack trace for the report at
 * the next start, and is then handed on to the handler that was there before. The launcher is
 * the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private Thread.UncaughtExceptionHandler original;
    /**
     * Set by the recording handler; the test expects the very crash object here.
     */
    private Throwable handedOn;

    @Before
    public void setUp() throws Exception {
        // ZenletixApp's start installs it on a pool thread; wait for that (and for this test's app's
        // start tasks, as the field stays set from an earlier test) before taking it out, so it
        // can't land between the two lines below.
        java.lang.reflect.Field installed = CrashHandler.class.getDeclaredField("installed");
        installed.setAccessible(true);
        com.zalterix.base.frame.utils.PHThreadPool pool = com.zalterix.base.frame.utils.PHThreadPool.getInstance();
        long end = System.currentTimeMillis() + 10000;
        // Waits until the field is set and the pool has no active or queued task, for at most ten
        // seconds, then goes on regardless.
        while ((installed.get(null) == null || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Clearing the static field lets the install call in the test run as if for the first
        // time.
        installed.set(null, null);
        original = Thread.getDefaultUncaughtExceptionHandler();
        // This is the handler install finds as the previous one and must hand the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn = e);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void crashRestartsLauncherWithStackTraceAndHandsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // An intent without the trace extra yields null.
        assertNull(CrashHandler.getStackTraceFromIntent(new Intent()));

        CrashHandler.install(app);
        IllegalStateException crash = new IllegalStateException("boom");
        // Calls the installed handler directly, so no thread really dies.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher was not opened again", restart);
        assertEquals("com.zenletix.module.welcome.activity.WelcomeActivity", restart.getComponent().getClassName());
        String trace = CrashHandler.getStackTraceFromIntent(restart);
        assertTrue(trace.contains("IllegalStateException: boom"));
        assertTrue(trace.contains("CrashHandlerTest"));
        // The stackTraceDes extra holds toString of the throwable, its class name and message.
        assertEquals(crash.toString(), restart.getStringExtra("stackTraceDes"));
        // The restart comes from the application context, which needs the new-task flag to start
        // an activity.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSame(crash, handedOn);
    }
}

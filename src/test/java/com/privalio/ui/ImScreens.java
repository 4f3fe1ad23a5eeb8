/*
 * Keeps the controllers of the screens it starts, so stopAll can pause, stop and destroy them
 * newest first. Static helpers tap, long-press and single-tap views, wait on the Robolectric main
 * looper, and save screenshots. start builds and sets up a screen, then idles the looper; follow
 * combines next, which reads and checks the Intent a screen started last, with start.
 * awaitAppStart is for running before a test installs its own IM client, as ImOrg's constructor
 * does.
 */
package com.privalio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elteVia.common.util.task.UIThreadPool;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Walks the IM screens as a user does: starts a screen, follows the Intent a tap started, waits for
 * the work the screens post to the main thread, and saves a picture of what is shown. The screens
 * started are stopped at the end, so the IM libraries count the app as in the background again.
 */
public class ImScreens {
    /**
     * Only screens opened through start or follow are tracked; the static helpers leave no record.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Idling after setup runs the work the screen posted while it was being created, before
        // the screen is returned.
        idle();
        return controller.get();
    }

    /** Starts the screen that {@code from} asked for last; it must be of the type given. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from, type);
        return start(type, intent);
    }

    /** The Intent {@code from} started last, checked to be for the type given. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Comparing class names catches a tap that opened a different screen, before anything is
        // built from the Intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public void stopAll() {
        // Newest first, so a screen is torn down before the one that opened it.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Taps the view as a user does: not within half a second of the last tap (see tap). */
    public static void click(View view) throws InterruptedException {
        // 600 ms keeps this tap more than half a second after any earlier one, so it is not
        // dropped.
        Thread.sleep(600);
        view.performClick();
        idle();
    }

    /**
     * Taps the view under {@code root} that shows {@code text}, as a user taps a word: not within
     * half a second of the last tap, as the screens drop quicker ones (CommonUtil.clickValid).
     */
    public static void tap(View root, String text) throws InterruptedException {
        Thread.sleep(600);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // More than one view may hold the text; the first in tree order gets the tap.
        assertTrue("no \"" + text + "\" on the screen", !found.isEmpty());
        found.get(0).performClick();
        idle();
    }

    /** Holds a finger on the middle of the view until the long press fires, then lifts it. */
    public static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // The middle of the view; a view not yet laid out has size 0 and is touched at 0,0.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the looper clock on by a second while the finger is down lets the long-press
        // timer fire before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A single tap that a gesture detector takes as one (it waits out the double-tap time). */
    public static void singleTap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting 50 ms after the down is short enough for a tap, and the second of idling
        // afterwards lets the detector's double-tap wait run out, so it reports a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits for the IM kit's start that the app's start (ZenletixApp, IMKitManager.init) leaves
     * running on the UI thread pool: it sets the IM library's HTTP client, so a test's own client
     * and stores are set after it.
     */
    public static void awaitAppStart() {
        // Reads the pool's executor to watch its counters; a null executor means there is nothing
        // to wait for.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) UIThreadPool.getInstance().threadPoolExecutor;
        try {
            // Polls every 10 ms, at most 1000 times (about ten seconds), until completed tasks
            // catch up with all tasks submitted. Both counts are approximate in
            // ThreadPoolExecutor, and a timeout simply returns.
            for (int i = 0; pool != null && i < 1000 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of losing it, then returns without waiting
            // further.
            Thread.currentThread().interrupt();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the looper clock on by 50 ms, so delayed posts fire too, and sleeps 10
        // ms for other threads; after 1000 rounds the assert fails with "timed out".
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Saves what the screen shows under target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static void saveScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

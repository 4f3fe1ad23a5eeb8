/*
 * These tests drive a pull-to-refresh layout with synthetic touches and count the calls to its
 * handler's onRefreshBegin. Each test puts one full-size child into the layout and sets it as an
 * activity's content. The layout is measured and placed at 480 by 800 so the pull distances have
 * real sizes. Touches are dispatched straight to the layout. The main looper is then idled so that
 * posted work runs before the asserts.
 */
package com.zalterix.base.frame.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    /**
     * The down time and the event time are the same, and x stays at 50, so only y changes between
     * events. The event is recycled after dispatch because it is not needed again.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private PtrClassicFrameLayout layout(Activity a) {
        return layout(a, new PtrClassicFrameLayout(a));
    }

    /**
     * This overload is generic so a subclass such as YXTPullToRefreshLayout comes back with its
     * own type. onFinishInflate is called by hand because the layout is built in code and is not
     * inflated.
     */
    private <T extends PtrClassicFrameLayout> T layout(Activity a, T ptr) {
        ptr.addView(new View(a), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ptr.onFinishInflate();
        a.setContentView(ptr, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
        return ptr;
    }

    @Test
    public void pullingPastTheHeaderRefreshesAndCompleteGoesBack() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PtrClassicFrameLayout ptr = layout(a);
        // A one-element array lets the anonymous handler change the count.
        final int[] refreshes = {0};
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes[0]++;
            }
        });

        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // Moves go from 30 to 610 in steps of 20, which makes 30 events and a pull of 600 px from
        // the down at 10.
        for (int y = 30; y <= 610; y += 20) touch(ptr, MotionEvent.ACTION_MOVE, y);
        touch(ptr, MotionEvent.ACTION_UP, 610);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, refreshes[0]);
        assertTrue(ptr.isRefreshing());

        ptr.refreshComplete();
        // After refreshComplete, the looper runs for one second so the delayed return to the top
        // can finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PtrClassicFrameLayout ptr = layout(a);
        final int[] refreshes = {0};
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes[0]++;
            }
        });
        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        // A 10 px pull, much shorter than the 600 px that did start a refresh.
        touch(ptr, MotionEvent.ACTION_MOVE, 20);
        touch(ptr, MotionEvent.ACTION_UP, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshes[0]);
    }

    @Test
    public void aLayoutThatCannotRefreshIgnoresALongPull() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        YXTPullToRefreshLayout ptr = layout(a, new YXTPullToRefreshLayout(a));
        final int[] refreshes = {0};
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes[0]++;
            }
        });
        // Refreshing is turned off before the same 600 px pull that refreshes in the first test.
        ptr.setCanRefresh(false);

        touch(ptr, MotionEvent.ACTION_DOWN, 10);
        for (int y = 30; y <= 610; y += 20) touch(ptr, MotionEvent.ACTION_MOVE, y);
        touch(ptr, MotionEvent.ACTION_UP, 610);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, refreshes[0]);
        assertFalse(ptr.isRefreshing());
    }
}

/*
 * A Robolectric test that sizes an IslandView to 1080 by 2400 pixels on an xxhdpi 360x800dp
 * screen, gives it two phases, draws it once and taps three spots, recording which positions reach
 * the click listener.
 */
package com.zenletix.ui.mixtrain.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenletix.ui.mixtrain.data.ViewStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The island map of a mixed training: it draws its phases and a tap on an island opens that phase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class IslandViewTest {

    /**
     * A down and an up at the same point 50 ms apart, passed straight to onTouchEvent so no parent
     * dispatch is involved.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapOnAnIslandWithAPhaseOpensIt() {
        IslandView view = new IslandView(RuntimeEnvironment.getApplication());
        // Measured and laid out at exactly the bitmap's size, so the taps land on the same
        // geometry that gets drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        // Two ViewStatus entries give phases to the first two islands only.
        view.setData(Arrays.asList(
                new ViewStatus(true, true, "Warm-up", false),
                new ViewStatus(true, false, "Practice", false)));
        List<Integer> opened = new ArrayList<>();
        // Only the position is kept; the statuses list is ignored.
        view.setClickListener((position, statuses) -> opened.add(position));

        // it draws the map with its phases
        view.draw(new Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)));

        tap(view, 700, 300);   // first island
        tap(view, 300, 700);   // second island
        tap(view, 800, 1000);  // third island: no phase there, nothing opens

        // Exactly 0 and then 1, in tap order: the third tap adds nothing.
        assertEquals(Arrays.asList(0, 1), opened);
    }
}

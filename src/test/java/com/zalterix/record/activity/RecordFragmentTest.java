/*
 * These tests check the voice-record fragment. A host activity places it next to a 200 by 100
 * button, as its "hold to talk" control. Touches go straight to onTouchCostum at the button's
 * screen position plus 50, 50, which lies inside the button. A press shows the fragment's view and
 * the pressed background, and a release hides them again. A drag far below the button followed by
 * a release ends the recording, and the test checks that through the RecordListener.
 */
package com.zalterix.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalterix.record.R;
import com.zalterix.record.listener.RecordListener;

import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    /** Holds the record fragment and the "hold to talk" button, as the chat screens do. */
    public static class HostActivity extends FragmentActivity {
        /**
         * These fields are package-visible so the tests can reach the button and the fragment
         * directly.
         */
        TextView button;
        RecordFragment recordFragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            button = new TextView(this);
            root.addView(button, new FrameLayout.LayoutParams(200, 100));
            setContentView(root);
            recordFragment = new RecordFragment();
            // commitNow attaches the fragment and builds its view at once, so setAudioSend and the
            // tests can rely on getView.
            getSupportFragmentManager().beginTransaction().add(root.getId(), recordFragment).commitNow();
            recordFragment.setAudioSend(button);
        }
    }

    /**
     * The event is returned without being recycled.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void pressOnTheButtonShowsTheRecorderAndReleaseHidesIt() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        View view = activity.recordFragment.getView();
        assertNotNull(view.findViewById(R.id.chat_audio_tip_window));
        // The view is hidden first, so the VISIBLE below can only come from the press.
        activity.recordFragment.setVisibility(View.GONE);

        int[] at = new int[2];
        activity.button.getLocationOnScreen(at);
        activity.recordFragment.onTouchCostum(touch(MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 50));

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(R.drawable.shape_btn_audio_press,
                shadowOf(activity.button.getBackground()).getCreatedFromResId());

        activity.recordFragment.onTouchCostum(touch(MotionEvent.ACTION_UP, at[0] + 50, at[1] + 50));
        // The looper is idled so any hide work posted on release runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.chat_audio_tip_window).getVisibility());
        assertEquals(R.drawable.shape_btn_audio_normol,
                shadowOf(activity.button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void draggingOffTheButtonAndReleasingCancelsTheRecording() throws Exception {
        // The microphone probe (AudioRecorderUtils.test) needs a real microphone; count it as passed.
        Field canRecord = AudioRecorderUtils.class.getDeclaredField("isCanRecord");
        canRecord.setAccessible(true);
        // The field is static, so null is passed as the target.
        canRecord.setBoolean(null, true);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AtomicInteger ended = new AtomicInteger();
        activity.recordFragment.setRecordListener(new RecordListener() {
            @Override
            public void recordEndFinish() {
                ended.incrementAndGet();
            }
        });

        int[] at = new int[2];
        activity.button.getLocationOnScreen(at);
        activity.recordFragment.onTouchCostum(touch(MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 50));
        assertTrue("recording", AudioRecorderUtils.isRecord());
        // 400 px below the press point is well outside the 100 px tall button.
        activity.recordFragment.onTouchCostum(touch(MotionEvent.ACTION_MOVE, at[0] + 50, at[1] + 400));
        activity.recordFragment.onTouchCostum(touch(MotionEvent.ACTION_UP, at[0] + 50, at[1] + 400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The flag is set back before the assert, so a failing assert does not leave it set.
        canRecord.setBoolean(null, false);

        assertEquals("the listener hears that the recording ended", 1, ended.get());
    }
}

/*
 * Drives RecordCircleFragment's record button through two taps in a host activity, checking the
 * listener and the delete and submit controls. RECORD_AUDIO is granted on the shadow application
 * before the activity is built, and the listener is set before the fragment is added. Each click
 * is followed by an idle of the main looper, so posted UI changes are applied before the asserts
 * run.
 */
package com.zalterix.record.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.record.R;
import com.zalterix.record.listener.RecordListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordCircleFragmentTest {

    /** Holds the round record buttons, as the mixed-training web screen does. */
    public static class HostActivity extends AppCompatActivity {
        RecordCircleFragment fragment;
        boolean started;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat theme, and the theme must be set before
            // super.onCreate inflates its decor.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            fragment = RecordCircleFragment.newInstance();
            // The listener is attached before the fragment is committed, so it is in place from
            // the moment the fragment's view exists.
            fragment.setRecordListener(new RecordListener() {
                @Override
                public void recordStart() {
                    started = true;
                }
            });
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }

    @Test
    public void tapRecordTwiceRecordsThenOffersDeleteAndSubmit() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted on the shadow application before setup, so any permission
        // check the fragment makes during the taps finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        View view = activity.fragment.getView();
        View delete = view.findViewById(R.id.mix_audio_delete_fl);
        View submit = view.findViewById(R.id.mix_audio_submit_fl);

        view.findViewById(R.id.mix_audio_record_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.started);
        // While recording, delete and submit are INVISIBLE rather than GONE, so they keep their
        // layout space.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertEquals(View.INVISIBLE, submit.getVisibility());

        // A second tap on the same button ends the recording, and after that both controls must be
        // shown.
        view.findViewById(R.id.mix_audio_record_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, submit.getVisibility());
    }
}

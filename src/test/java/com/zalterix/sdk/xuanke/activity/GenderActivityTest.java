/*
 * Starts GenderActivity with the gender extra 男 and checks that only that row's mark is visible.
 * It then taps the other row and checks that the marks swap. Tapping the back button must finish
 * the activity with RESULT_OK and 女 under gender, so going back delivers the choice rather than
 * cancelling it.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalterix.sdk.xuanke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the gender: the mark follows the tapped row and going back hands the choice over. */
@RunWith(RobolectricTestRunner.class)
public class GenderActivityTest {

    @Test
    public void handsBackTheTappedGender() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("gender", "男");
        GenderActivity activity = Robolectric.buildActivity(GenderActivity.class, intent).setup().get();
        // The hidden mark must be GONE, not INVISIBLE, so it takes no space in the layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gender_nan_imageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gender_nv_imageView).getVisibility());

        activity.findViewById(R.id.gender_nv_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.gender_nan_imageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gender_nv_imageView).getVisibility());

        // ShadowActivity records the setResult and finish calls made during the click, and the
        // assertions below read them afterwards.
        activity.findViewById(R.id.gender_back_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("女", shadow.getResultIntent().getStringExtra("gender"));
    }
}

/*
 * Builds UserAgreementActivity with no server or extras and checks it in one pass: the toolbar
 * title is the protocol string, the WebView last loaded a URL ending in /useragreement.html, and
 * the toolbar back button finishes the activity.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live user agreement: the screen shows the agreement page under its title, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void showsTheAgreementAndClosesOnBack() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();

        assertEquals(activity.getString(R.string.yxt_protocol_live_pull_yxtsdk),
                ((TextView) activity.findViewById(R.id.live_custom_toolbar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.web_view_agreement);
        // Only the end of the path is compared, so the host part of the URL does not affect this
        // test.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/useragreement.html"));

        activity.findViewById(R.id.live_custom_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens ConcernXuanke with no extras and no server and checks that the version label starts with
 * its fixed prefix. It then taps the yxt_addresses entry and inspects the intent Robolectric
 * recorded, which must target WebActivity with the type extra set to set.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About xuanke: the version is shown, and the about entry opens the about page. */
@RunWith(RobolectricTestRunner.class)
public class ConcernXuankeTest {

    @Test
    public void showsTheVersionAndOpensTheAboutPage() {
        ConcernXuanke activity = Robolectric.buildActivity(ConcernXuanke.class).setup().get();
        String version = ((TextView) activity.findViewById(R.id.current_version)).getText().toString();
        assertTrue(version, version.startsWith("当前版本V "));

        activity.findViewById(R.id.yxt_addresses).performClick();
        // getNextStartedActivity removes the intent it returns, so this recorded start can be read
        // only once.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("set", about.getStringExtra("type"));
    }
}

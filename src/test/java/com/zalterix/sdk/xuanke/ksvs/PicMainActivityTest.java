/*
 * Checks that PicMainActivity, given a screen name and asked to start picture config from a host,
 * opens RecordActivity with ConfigData.fps as "fps" and stores the screen name in the static
 * ConfigData.eventBusType.
 */
package com.zalterix.sdk.xuanke.ksvs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.ksyun.RecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recording a micro video for a screen: the recorder opens with the settings, and its video will carry the screen's tag. */
@RunWith(RobolectricTestRunner.class)
public class PicMainActivityTest {

    @After
    public void reset() {
        // Clears the static value the test sets, so later tests do not inherit the screen name.
        ConfigData.eventBusType = "";
    }

    @Test
    public void opensTheRecorderForTheScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PicMainActivity("NewMainActivity").startPictureConfig(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), started.getComponent().getClassName());
        // The expected rate is read from ConfigData.fps itself, so the test holds for whatever
        // rate is configured.
        assertEquals(ConfigData.fps, started.getIntExtra("fps", -1));
        assertEquals("NewMainActivity", ConfigData.eventBusType);
    }
}

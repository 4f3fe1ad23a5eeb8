/*
 * Drives the moment publish screen under Robolectric against a LocalApi stub that answers moment
 * creation with 201. Before each test the stub's base address goes into the static
 * MomentConstantsData.URL_MOMENT_API, and the stub is stopped after. Each test types text, waits
 * past the one-second double-tap guard, taps the title bar's right button, waits for the screen to
 * finish and then reads the recorded POST body. The second test first posts a short video event on
 * the default EventBus, to show that a refused video leaves the moment as plain text.
 */
package com.ixranix.justmoment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixranix.community.LocalApi;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MomentPublishActivityTest {
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        api = new LocalApi().answer("sk/moments/create", 201, "m1");
        // The URL field is static, so it is set before any activity is built and every request the
        // screen makes goes to this test's stub.
        MomentConstantsData.URL_MOMENT_API = api.base();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Text alone is published as a type-2 moment; the server's 201 closes the screen. */
    @Test
    public void publishesTheTextAndCloses() throws Exception {
        final MomentPublishActivity activity = Robolectric.buildActivity(MomentPublishActivity.class).setup().get();
        // With the text box still empty, the tap must report false, so the button does nothing
        // before text is entered.
        assertFalse(activity.findViewById(R.id.right_textview).performClick());

        ((EditText) activity.findViewById(R.id.et_moment_publish)).setText("Hello team");
        Thread.sleep(1100); // a tap within a second of any other (in this process) is taken for a double tap
        assertTrue(activity.findViewById(R.id.right_textview).performClick());
        // The 201 answer is what closes the screen, so waiting on isFinishing also waits for the
        // request; the recorded requests become the failure message.
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing));
        assertTrue(api.requests.toString(), api.requests.contains("POST /api/sk/moments/create"));
        // Reads the body at the same position as its request line, so requests and bodies are
        // taken to be recorded in step.
        String body = api.bodies.get(api.requests.indexOf("POST /api/sk/moments/create"));
        assertTrue(body, body.contains("\"title\":\"Hello team\""));
        // Type 2 is what plain text is sent as, with nothing attached.
        assertTrue(body, body.contains("\"type\":2"));
    }

    /** A video refused for its length leaves the text publishable. */
    @Test
    public void aRefusedVideoLeavesTheTextPublishable() throws Exception {
        final MomentPublishActivity activity = Robolectric.buildActivity(MomentPublishActivity.class).setup().get();
        com.zalterix.sdk.ksyun.FirstEvent video = new com.zalterix.sdk.ksyun.FirstEvent("publishMoment");
        video.setThum("/sdcard/v1.jpg");
        video.setVideoFile("/sdcard/v1.mp4");
        video.setTimes("3000"); // shorter than the 5 s the editor takes
        // Posted after the activity is set up, so the screen already exists to receive it; the
        // 3000 ms length is below the editor's limit, so the video is refused.
        org.greenrobot.eventbus.EventBus.getDefault().post(video);

        ((EditText) activity.findViewById(R.id.et_moment_publish)).setText("Hello team");
        Thread.sleep(1100); // a tap within a second of any other (in this process) is taken for a double tap
        assertTrue(activity.findViewById(R.id.right_textview).performClick());
        // The second await runs only if the first times out, which gives the finish a second full
        // wait.
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing) || LocalApi.await(activity::isFinishing));
        String body = api.bodies.get(api.requests.indexOf("POST /api/sk/moments/create"));
        assertTrue(body, body.contains("\"type\":2"));
    }
}

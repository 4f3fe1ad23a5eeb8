/*
 * Tests the sparring entry point against a local HTTP server. Each test gets a fresh server and a
 * blank host activity, initialises the manager singleton with the host and a default config, and
 * points the API base URL at the server. One test trades a code for a token and a flow and expects
 * the practice screen to be started from the host. The other builds the practice screen directly
 * and expects its flow request to show the microphone area.
 */
package com.zalterix.sparring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yanzhenjie.kalle.Kalle;
import com.zalterix.sparring.ui.SparringActivity;
import com.zalterix.sparring.utils.http.config.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SparringManagerTest {
    private SparringTestServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new SparringTestServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager gets the host activity, which the tests later read started activities from.
        SparringManager.INSTANCE.init(host, new SparringManager.SparringConfig());
        UrlConfig.INSTANCE.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 300 times, running the main looper and sleeping 20 ms each round, so about six
     * seconds at most. It then runs the looper once more and returns quietly on timeout, leaving
     * the assertions that follow to fail.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A sparring code is traded for a token and flow id; then the practice screen opens on that flow. */
    @Test
    public void startFetchesTokenAndOpensPractice() throws Exception {
        server.answer("/v2/auth/codes/", 200,
                "{\"flowId\":\"flow-7\",\"jsonContent\":\"{}\",\"orgId\":\"o1\",\"token\":\"tok-1\",\"userId\":\"u1\"}");

        SparringManager.INSTANCE.start("code-42");
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity below.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SparringActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString().contains("flow-7"));
        assertEquals("GET /v2/auth/codes/code-42", server.requests.get(0));
        // The token from the answer becomes a global "Token" header of the Kalle client, so later
        // requests carry it.
        assertEquals("tok-1", Kalle.getConfig().getHeaders().get("Token").get(0));
    }

    /** The practice screen starts its flow on the server; a student's node opens the microphone area. */
    @Test
    public void practiceScreenShowsFirstNodeOfFlow() throws Exception {
        server.answer("/v2/apps/flows/", 200,
                "{\"attendeeId\":5,\"resultId\":9,\"appPic\":\"\",\"nextNodes\":[{\"action\":\"mic_record\",\"appPic\":\"\","
                        + "\"appStyleConfig\":\"{\\\"isNewPage\\\":1,\\\"position\\\":\\\"bottom\\\",\\\"hideEmotion\\\":1}\","
                        + "\"clientUserName\":\"Student\",\"compId\":1,\"content\":\"Please introduce the product\",\"id\":11,"
                        + "\"isReadWait\":0,\"nodeType\":\"STU\",\"speaker\":\"\",\"voiceRead\":0}]}");

        Intent intent = new Intent(host, SparringActivity.class);
        // The practice screen uses this flow id in its request path, which is checked below as
        // "POST /v2/apps/flows/flow-7".
        intent.putExtra("param_sparring_flow_id", "flow-7");
        SparringActivity activity = Robolectric.buildActivity(SparringActivity.class, intent).setup().get();
        final View micArea = activity.findViewById(R.id.rl_mic_area);
        waitFor(() -> micArea.getVisibility() == View.VISIBLE);

        assertTrue(server.requests.get(0).startsWith("POST /v2/apps/flows/flow-7"));
        assertEquals(View.VISIBLE, micArea.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mic_btn).getVisibility());
    }
}

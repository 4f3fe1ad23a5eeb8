/*
 * Opens ExperienceOfflineTrainActivity with the extras the main screen passes, types an answer and
 * presses the toolbar's right action. A LocalServer answers the POST to the xinde path for
 * training tr1 with true. The test waits for that POST, checks that its recorded text contains the
 * typed sentence, and then waits for the screen to finish.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An offline training's experience: the text written is handed in, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceOfflineTrainActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The trailing 0 is part of the path the screen posts to. The answer body true is what the
        // server sends back.
        server = new LocalServer().answer("offline/training/xinde/tr1/0", 200, "true");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWrittenExperienceIsHandedIn() throws Exception {
        // as the main screen opens it on EventOpenXinde
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExperienceOfflineTrainActivity.class)
                .putExtra("trainingId", "tr1").putExtra("optUserId", "u9")
                .putExtra("acquaintanceDescription", "What did you learn?").putExtra("isNative", 1);
        ExperienceOfflineTrainActivity activity = Robolectric.buildActivity(ExperienceOfflineTrainActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.homework_context)).setText("Exits must stay clear");
        activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

        assertTrue("the experience is sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST offline/training/xinde/tr1/0"))));
        // Matching the typed sentence in this string relies on the recorded request including its
        // body.
        String sent = server.requests.stream().filter(r -> r.startsWith("POST")).findFirst().get();
        assertTrue(sent, sent.contains("Exits must stay clear"));
        // The wait is separate from the request check, since finishing happens after the server's
        // answer.
        assertTrue("the screen closes", LocalServer.await(activity::isFinishing));
    }
}

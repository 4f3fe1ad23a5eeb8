/*
 * Builds the search screen with Robolectric, taps its voice button and checks the popup that
 * opens. The popup's text tracks listening, an error, a retry and a recognition result, all driven
 * through Robolectric's ShadowSpeechRecognizer. A LocalServer answers the search history and
 * interest paths with empty lists while the screen loads, and the audio permission is granted
 * before any screen is built.
 */
package com.zenletix.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.search.activity.GlobalSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;


/** The voice bubble of the search screen opens XiaoLe listening on the platform's recognizer. */
@RunWith(RobolectricTestRunner.class)
public class XiaoLePopupWindowNewTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // answer returns the server itself, so the two paths chain onto one instance.
        server = new LocalServer().answer("search/history", 200, "[]").answer("search/interest", 200, "[]");
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theVoiceBubbleOpensListening() throws Exception {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        activity.findViewById(R.id.voicewater).performClick();
        LocalServer.settle(300);
        // getLatestPopupWindow returns the last popup shown in this application, so the check
        // below also covers none having been shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        TextView said = pop.getContentView().findViewById(R.id.voice_text_new);
        // Right after opening, the text is the listening string.
        assertEquals(activity.getString(R.string.search_audiolistening), said.getText().toString());

        // The close button dismisses the popup.
        pop.getContentView().findViewById(R.id.voice_close_new).performClick();
        assertTrue(!pop.isShowing());
    }

    @Test
    public void whatIsHeardShowsAndAFailureAsksAgain() throws Exception {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        activity.findViewById(R.id.voicewater).performClick();
        LocalServer.settle(300);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView said = pop.getContentView().findViewById(R.id.voice_text_new);
        // The latest recognizer is the one the popup created, and its shadow lets the test feed it
        // errors and results.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // A recorded recognizer intent shows that listening was started.
        assertTrue(recognizer.getLastRecognizerIntent() != null);

        recognizer.triggerOnError(SpeechRecognizer.ERROR_CLIENT); // as the platform reports when it has no recognizer
        // The main looper is idled after each trigger so that any work posted to it runs before
        // the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.search_audiotryagain), said.getText().toString());

        // voice_now starts listening again, which puts the listening text back at once.
        pop.getContentView().findViewById(R.id.voice_now).performClick();
        assertEquals(activity.getString(R.string.search_audiolistening), said.getText().toString());
        Bundle results = new Bundle();
        // RESULTS_RECOGNITION carries the candidate list, and its single candidate java should
        // become the shown text.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("java")));
        recognizer.triggerOnResults(results);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("java", said.getText().toString());
    }
}

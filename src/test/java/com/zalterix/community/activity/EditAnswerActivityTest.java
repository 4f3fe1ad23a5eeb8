/*
 * Follows an answer from the question page to the server and back. The page opens on question 42
 * and its script marks it answerable, so the text button starts the editor. The editor's submit
 * posts to the local server, whose reply id is then handed into the page's web view as a script
 * call. The server's requests are read as text by position.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalterix.community.R;
import com.zalterix.sdk.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Answering a question in text: on the question's page "answer in text" opens the editor for that
 * question; the answer submitted reaches the server and goes back to the page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAnswerActivityTest {

    @Test
    public void theAnswerIsPostedToTheQuestionAndHandedToThePage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The reply id "a7" is what the page receives in the end.
            server.answer("cm/question/42/answer", "{\"id\":\"a7\"}");
            CommunityPage.start(server);
            MainCommunityActivity page = CommunityPage.open(server.url() + "c/#/question/42/view");
            // The "answerable" flag makes the record bar with the answer buttons visible.
            CommunityPage.ask(page, "{\"answerable\":\"true\"}");
            assertEquals(View.VISIBLE, page.findViewById(R.id.linear_record).getVisibility());

            page.findViewById(R.id.tv_text).performClick();
            Intent intent = CommunityPage.next(EditAnswerActivity.class);
            // The extra named "answerId" carries 42, the question number from the page's address.
            assertEquals("42", intent.getStringExtra("answerId"));
            EditAnswerActivity editor = Robolectric.buildActivity(EditAnswerActivity.class, intent).setup().get();
            ((EditText) editor.findViewById(R.id.et_edit_answer)).setText("Use a timer");
            editor.findViewById(R.id.actionbar_right_text).performClick();

            // The test waits, with a 15000 ms limit, for the editor to finish before reading what
            // the server received.
            assertTrue(LocalServer.waitUntil(editor::isFinishing, 15000));
            // The first request's text starts with path and method, "/v1/cm/question/42/answer
            // POST", and its JSON body is taken from the first brace onward.
            JSONObject sent = new JSONObject(server.requests.get(0).substring(server.requests.get(0).indexOf('{')));
            assertTrue(server.requests.get(0).startsWith("/v1/cm/question/42/answer POST"));
            assertEquals("Use a timer", sent.getString("answerContent"));
            String toPage = shadowOf((WebView) page.getmWebView().getView()).getLastLoadedUrl();
            // The answer reaches the page as a javascript: address calling
            // window.y_bridge_public.ntvCB, with "shequ_answer" and the server's "a7" inside.
            assertTrue(toPage, toPage.startsWith("javascript:window.y_bridge_public.ntvCB(") && toPage.contains("shequ_answer") && toPage.contains("a7"));
        }
    }
}

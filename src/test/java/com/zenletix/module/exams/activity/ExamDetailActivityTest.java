/*
 * Builds ExamDetailActivity the way the exam list does, with a Bundle of lowercase ids under
 * extra_params. It then waits until the preview answer from LocalServer turns the bottom button
 * into the start-test label. In the plain case, pressing start opens ExamWebViewActivity, whose
 * WebView address combines the web domain set up in setUp with the ids from the bundle. With face
 * recognition enabled and a portrait on record, pressing start instead leads, after a server
 * check, to FaceCodeContrastActivity carrying the exam's ids.
 */
package com.zenletix.module.exams.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.facecode.contrast.FaceCodeContrastActivity;
import com.zenletix.module.exams.widget.ExamWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starting an exam from its detail opens the exam web page of that arrangement; an exam that checks faces first
 * compares the user's stored portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The preview the start label is awaited against has isCanAnswer 1, userStatus NotStarted,
        // isAllowBack 0, autoHandSeconds 0 and no face recognition field; the history is answered
        // with an empty list.
        server = new LocalServer()
                .answer("get/exam/preview/info/a1", 200, "{\"arrangeId\":\"a1\",\"userExamMapId\":\"m1\",\"arrangeName\":\"Fire drill\","
                        + "\"totalQuestionQty\":10,\"isCanAnswer\":1,\"userStatus\":\"NotStarted\",\"isAllowBack\":0,\"autoHandSeconds\":0}")
                .answer("get/exam/new/history/a1", 200, "[]");
        ApiDomainUtils.getInstance().initDomain(1); // as the app start does: the web domain from assets (localhost)
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startOpensTheExamPage() throws Exception {
        Bundle params = new Bundle(); // as ExamPresenter.showPreview builds it
        params.putString("arrangeid", "a1");
        params.putString("examid", "e1");
        params.putString("userexammapid", "m1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("extra_params", params);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        TextView start = detail.findViewById(R.id.bottom_btn);
        // Waiting for the start label ensures the preview has been applied before the click.
        assertTrue(LocalServer.await(() -> detail.getString(R.string.exam_startthetest).contentEquals(start.getText())));

        start.performClick();
        // In this case the intent is read right after the click, without waiting.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamWebViewActivity.class.getName(), next.getComponent().getClassName());
        ExamWebViewActivity page = Robolectric.buildActivity(ExamWebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The WebView's measured height equals the content view's, so the page fills the screen.
        assertEquals(page.findViewById(android.R.id.content).getHeight(), web.getMeasuredHeight()); // the page fills the screen
        String url = shadowOf(web).getLastLoadedUrl();
        // The address must begin with the domain initDomain set up, then the exam route holding
        // a1, with examarrangeid=a1 and userexammapid=m1 as its first query parameters; more may
        // follow.
        assertTrue(url, url.startsWith("http://localhost:8080/web/e/#/app/exams/a1/evaluating?examarrangeid=a1&userexammapid=m1"));
    }

    @Test
    public void anExamThatChecksFacesComparesTheStoredPortraitFirst() throws Exception {
        // Answers the preview again with isEnableFaceRecognize 1 and its max and min values, and
        // answers face/exist with exist 1, so a stored portrait is reported.
        server.answer("get/exam/preview/info/a1", 200, "{\"arrangeId\":\"a1\",\"examId\":\"e1\",\"userExamMapId\":\"m1\",\"arrangeName\":\"Fire drill\","
                        + "\"totalQuestionQty\":10,\"isCanAnswer\":1,\"userStatus\":\"NotStarted\",\"isAllowBack\":0,\"autoHandSeconds\":0,"
                        + "\"isEnableFaceRecognize\":1,\"faceRecognizeMaxvalue\":5,\"faceRecognizeMinvalue\":2}")
                .answer("common/face/exist", 200, "{\"exist\":1}");
        // Granted before the activity starts, so the camera permission is already held when start
        // is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bundle params = new Bundle();
        params.putString("arrangeid", "a1");
        params.putString("examid", "e1");
        params.putString("userexammapid", "m1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class).putExtra("extra_params", params);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        TextView start = detail.findViewById(R.id.bottom_btn);
        assertTrue(LocalServer.await(() -> detail.getString(R.string.exam_startthetest).contentEquals(start.getText())));

        start.performClick();
        // Here the next activity is awaited rather than read at once, with the requests as the
        // failure message; peek leaves the intent in place for getNextStartedActivity to take.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(FaceCodeContrastActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries facecode_type 2, masterId set to the userExamMapId m1, and refId1 set
        // to the arrangeId a1.
        assertEquals(2, next.getIntExtra("facecode_type", 0));
        assertEquals("m1", next.getStringExtra("masterId"));
        assertEquals("a1", next.getStringExtra("refId1"));
    }
}

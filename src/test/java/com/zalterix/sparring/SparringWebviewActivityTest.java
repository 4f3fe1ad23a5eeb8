/*
 * Runs the two sparring links that a web page of the app can open through H5OpenNative with
 * protocol "biz.util.open", against a local server named by a system property. openFromPage sets
 * up the app's context, preferences, database and storage permissions, puts a blank activity in
 * front as the current page, and sends the link with code "code-42". started() then waits for the
 * screen that page starts. The start link must start the practice screen, which requests its flow.
 * The review link must start the review web page, whose script bridge sets the title and asks for
 * a practice with a new code.
 */
package com.zalterix.sparring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sparring.ui.SparringActivity;
import com.zalterix.sparring.ui.SparringWebviewActivity;
import com.zalterix.sparring.ui.webview.JSInterface;
import com.zenletix.common.utils.H5OpenNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page of the app asks for a sparring, on the sparring server of the setting
 * (zenletix.sparring.server): the start link's code is traded for a token and a flow, which the
 * practice screen starts; the review link's code for the project and a token, the review page
 * opens on them, and the practice the page then asks for opens on its flow.
 */
@RunWith(RobolectricTestRunner.class)
public class SparringWebviewActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server from the
     * constructor, and tearDown stops it.
     */
    private final SparringTestServer server;

    public SparringWebviewActivityTest() throws Exception {
        server = new SparringTestServer();
    }

    @Before
    public void pause() throws InterruptedException {
        Thread.sleep(600); // past the app-wide guard against repeated taps (ClickUtils), after the last test's taps
    }

    @After
    public void tearDown() throws InterruptedException {
        // Clearing the property after every test keeps a stopped server's address from reaching
        // the next test.
        System.clearProperty("zenletix.sparring.server");
        server.stop();
        Thread.sleep(600); // past the app-wide guard against repeated taps (ClickUtils), for the next test
    }

    /**
     * Waits up to 500 rounds of running the main looper and sleeping 20 ms, about ten seconds, for
     * an activity started from the given one. It then takes that intent, or null if none came.
     */
    private static Intent started(Activity from) throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** The app's web page in front, the sparring setting on the local server; the page asks for the link. */
    private Activity openFromPage(String name) {
        System.setProperty("zenletix.sparring.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The intents the tests expect are read from this page, including the practice that the
        // review screen asks for.
        AppManager.getAppManager().setNowContext(page);
        // The link name decides the screen: "yxt_app_sparring_start" or "yxt_app_sparring_review",
        // as the two tests show.
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"" + name + "\",\"code\":\"code-42\"}", "1"), null, null);
        return page;
    }

    @Test
    public void theStartLinkStartsTheFlowOnTheSparringServer() throws Exception {
        server.answer("/v2/auth/codes/", 200, "{\"flowId\":\"flow-7\",\"jsonContent\":\"{}\",\"token\":\"tok-1\"}");
        server.answer("/v2/apps/flows/", 200, "{\"attendeeId\":5,\"resultId\":9,\"appPic\":\"\",\"nextNodes\":[{\"action\":\"mic_record\","
                + "\"appPic\":\"\",\"appStyleConfig\":\"{\\\"isNewPage\\\":1,\\\"position\\\":\\\"bottom\\\",\\\"hideEmotion\\\":1}\","
                + "\"clientUserName\":\"Student\",\"compId\":1,\"content\":\"Please introduce the product\",\"id\":11,"
                + "\"isReadWait\":0,\"nodeType\":\"STU\",\"speaker\":\"\",\"voiceRead\":0}]}");
        // The start link trades "code-42" first and then posts to the flow it received, so the
        // server sees the GET before the POST.
        Activity page = openFromPage("yxt_app_sparring_start");
        Intent intent = started(page);
        assertEquals(SparringActivity.class.getName(), intent.getComponent().getClassName());
        SparringActivity practice = Robolectric.buildActivity(SparringActivity.class, intent).setup().get();
        View micArea = practice.findViewById(R.id.rl_mic_area);
        // Polls the same way as started(), for up to about six seconds, until the flow answer
        // shows the microphone area.
        for (int i = 0; i < 300 && micArea.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, micArea.getVisibility());
        assertEquals("GET /v2/auth/codes/code-42", server.requests.get(0));
        assertTrue(server.requests.get(1), server.requests.get(1).startsWith("POST /v2/apps/flows/flow-7"));
    }

    @Test
    public void theReviewOpensAndItsPageStartsThePractice() throws Exception {
        // jsonContent is a JSON string nested in the JSON and carries projectId "p-3". With the
        // token, it makes the review URL end in "review?id=p-3&token=tok-1".
        server.answer("/v2/auth/codes/", 200, "{\"flowId\":\"flow-7\",\"jsonContent\":\"{\\\"projectId\\\":\\\"p-3\\\"}\",\"token\":\"tok-1\"}");
        Activity page = openFromPage("yxt_app_sparring_review");
        Intent intent = started(page);
        assertEquals(SparringWebviewActivity.class.getName(), intent.getComponent().getClassName());
        SparringWebviewActivity review = Robolectric.buildActivity(SparringWebviewActivity.class, intent).setup().get();
        // The review WebView is the first child of the container layout.
        WebView web = (WebView) ((LinearLayout) review.findViewById(R.id.container)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("review?id=p-3&token=tok-1"));
        // The script bridge is looked up under SparringWebviewActivity.JS_NAME, the name it was
        // added to the WebView with.
        JSInterface script = (JSInterface) shadowOf(web).getJavascriptInterface(SparringWebviewActivity.JS_NAME);
        script.setTitle("{\"title\":\"Sales pitch\"}");
        // setTitle's change to the title view shows only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sales pitch", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());

        Thread.sleep(600); // the user reads the review before asking for the practice
        // Every path under "/v2/auth/codes/" gets the same answer, so "code-9" also yields
        // "flow-7", which the practice intent must carry.
        script.openSparring("{\"id\":\"code-9\"}");
        Intent practice = started(page);
        assertEquals(SparringActivity.class.getName(), practice.getComponent().getClassName());
        assertTrue(practice.getExtras().toString().contains("flow-7"));
        assertEquals("GET /v2/auth/codes/code-42", server.requests.get(0));
        assertEquals("GET /v2/auth/codes/code-9", server.requests.get(1));
    }
}

/*
 * Drives a minimal BaseWebViewActivity subclass under Robolectric along two paths. The first
 * checks how the layout's web view and record panel are wired, and that back finishes the screen.
 * The second passes a partner sign-in URL to the activity, which then posts the URL's two query
 * values to a local test server and starts MainActivity. Before each test, setUp gives the shared
 * app manager and preferences store the application context, so both are ready before any screen
 * is built.
 */
package com.zalterix.webview.basewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenletix.activity.MainActivity;
import com.zenletix.module.LocalServer;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zalterix.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    /**
     * The activity is tested through this subclass so that an AppCompat theme is in place before
     * super.onCreate. An AppCompat activity refuses to create itself under a non-AppCompat theme.
     */
    public static class PageActivity extends BaseWebViewActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithItsWebViewShowsTheRecordPanelOnAskAndBackCloses() {
        // setup() takes the screen through create, start, resume and visible, so the layout is
        // inflated before the views are looked up.
        PageActivity a = Robolectric.buildActivity(PageActivity.class).setup().get();
        assertSame(a.getBaseWebViewNew(), a.findViewById(R.id.baseWebViewNew));
        assertSame(a.getBaseWebViewNew().getMyWebView(), a.getMyWebView());
        assertNotNull(a.getmRecordFragment());
        assertEquals(View.GONE, a.getmRecordFragment().getVisibility());

        // A null second argument still shows the panel. hideRecord then returns it to GONE, so the
        // panel toggles without a screen rebuild.
        a.showRecord("answer-1", null);
        assertEquals(View.VISIBLE, a.getmRecordFragment().getVisibility());
        a.hideRecord();
        assertEquals(View.GONE, a.getmRecordFragment().getVisibility());

        a.backImgClick("back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePartnerSignInLinkSignsInAndOpensTheMainScreen() throws Exception {
        // The server answers only this path, and its body carries the user id and token the
        // sign-in should take.
        LocalServer server = new LocalServer().answer("users/platenosyncuser", 200, "{\"userId\":\"u1\",\"token\":\"t1\"}");
        try {
            PageActivity a = Robolectric.buildActivity(PageActivity.class).setup().get();
            // overWriteUrl is called directly, as the web view's client would call it on
            // navigation. The query values s1 and s2 must reappear in the posted JSON under the
            // siginVar1 and siginVar2 keys.
            a.overWriteUrl(a.getMyWebView(), "http://partner.example/customization/botaoauthorize?SignVar1=s1&SignVar2=s2");
            // The sign-in answer arrives asynchronously, so the test waits for a started activity.
            // peek leaves it queued, so getNextStartedActivity can take it next.
            assertTrue(LocalServer.await(() -> shadowOf(a).peekNextStartedActivity() != null));
            Intent main = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            String request = server.requests.get(0);
            assertTrue(request, request.startsWith("POST users/platenosyncuser") && request.contains("\"siginVar1\":\"s1\"") && request.contains("\"siginVar2\":\"s2\""));
        } finally {
            server.stop();
        }
    }
}

/*
 * Checks that web-page protocol calls of the biz.util.open kind start the matching native screen.
 * setUp creates the local server and sets up the URL configuration and the skin manager; each test
 * makes a plain activity the current context, passes a ProtocolModel whose JSON names the target,
 * and reads the started intent from that activity's shadow. tearDown stops the server and clears
 * the current context.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.module.LocalServer;
import com.zenletix.module.community.CommunityActivity;
import com.zenletix.module.special.activity.SpecialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/** A web page asking for a course subject opens the subject's screen, which shows its page. */
@RunWith(RobolectricTestRunner.class)
public class H5OpenNativeTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void aSubjectRequestOpensTheSubjectPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent is read from this activity's shadow, so it must be the current
        // context before the call.
        AppManager.getAppManager().setNowContext(page);
        // Name yxt_app_subject with id s7 must reach SpecialActivity with subjectID s7; the
        // handler and the last argument are null here.
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"yxt_app_subject\",\"type\":\"0\",\"id\":\"s7\"}", "1"), null, null);

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s7", intent.getStringExtra("subjectID"));
        // Building the subject screen from that intent checks that its web view loads the course
        // subject page for s7.
        SpecialActivity subject = Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
        String loaded = shadowOf(subject.getMyWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("#/coursesubject/s7"));
    }

    @Test
    public void aCommunityRequestWithoutATypeOpensTheCommunity() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(page);
        // No type in the JSON; a main-looper Handler is passed where the subject test passed null.
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"yxt_app_web_community\",\"title\":\"Circle\"}", "1"), new Handler(Looper.getMainLooper()), null);

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
    }
}

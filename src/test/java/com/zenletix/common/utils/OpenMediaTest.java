package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalterix.log.AppManager;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import skin.support.SkinCompatManager;

/** A page of the organisation's site opens in the web container, which loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenMediaTest {
    private LocalServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void aPageOfTheSiteOpensTheWebScreen() throws Exception {
        OpenMedia.loadInner("http://127.0.0.1:1/#/app/news", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), intent.getComponent().getClassName());
        MainWebViewActivity web = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/#/app/news", shadowOf(web.getMyWebView()).getLastLoadedUrl());
    }
}

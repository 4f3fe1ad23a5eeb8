/*
 * Starts the out-link page screen with a link and a title in its intent extras, then checks that
 * the toolbar shows the title and that the web view was given the link. setUp readies the app
 * context, the preferences store and the database that the screen reads when it is created.
 * tearDown takes the controller through pause, stop and destroy.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An outside link opens under its title, in the page view. */
@RunWith(RobolectricTestRunner.class)
public class OutLinkWebViewActivityTest {

    @Before
    public void setUp() {
        // These steps run before any activity is built in the test, so they are already in place
        // when the screen is created.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
    }

    /**
     * Only the test assigns this. tearDown dereferences it, so a test that never builds the screen
     * would fail there with a null.
     */
    private ActivityController<OutLinkWebViewActivity> controller;

    @After
    public void tearDown() {
        // The screen made itself the app's front context: closed, it leaves none for later tests.
        controller.pause().stop().destroy();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void showsTheLinkUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutLinkWebViewActivity.class)
                .putExtra("url", "http://localhost/page.html").putExtra("title", "Safety rules");
        controller = Robolectric.buildActivity(OutLinkWebViewActivity.class, intent).setup();
        OutLinkWebViewActivity activity = controller.get();

        assertEquals("Safety rules", ((TextView) activity.findViewById(R.id.nav_toolbar_title)).getText().toString());
        // The web view's URL is compared with the extra exactly as it was passed, so the screen
        // must load it unchanged.
        assertEquals("http://localhost/page.html", activity.appOutLinkWebView.getMyWebView().getUrl());
    }
}

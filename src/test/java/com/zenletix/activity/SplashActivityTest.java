/*
 * Starts the older welcome screen for a signed-out user who must see the guide, and follows it to
 * the guide screen. It drags past the last picture to reveal the choices, then checks that the
 * register choice opens the company register page in its web view. A local server runs for the
 * screens' calls and is stopped in tearDown. OldMain.reset is called in both setUp and tearDown.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-run guide of the older version: a user who is not signed in pages through the guide,
 * and past its last picture chooses to register the company, whose web page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        OldMain.reset(); // a first-time user, not signed in
        // This is set after the reset, so the welcome screen sends the user to the guide and not
        // to sign-in.
        Utils_SharedPreferences.getInstance().putBoolean("isNeedShowGuide", true);
    }

    @After
    public void tearDown() {
        OldMain.reset();
        server.stop();
    }

    @Test
    public void pastTheLastPictureTheUserRegistersTheCompany() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(LocalServer.await(welcome::isFinishing));
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pages = splash.findViewById(R.id.splash_viewpager);
        View choices = splash.findViewById(R.id.fl_last_guide);
        // The choices are hidden while the pictures are being paged.
        assertEquals(View.GONE, choices.getVisibility());
        // Index 3 is taken to be the last picture. A guide with a different number of pictures
        // needs this index changed.
        pages.setCurrentItem(3, false);
        // A fake drag moves the pager without touch events. A negative distance pulls toward the
        // next page, and 0.6 of the width carries it past the last picture, where the choices
        // appear.
        pages.beginFakeDrag();
        pages.fakeDragBy(-pages.getWidth() * 0.6f);
        assertEquals("the choices show past the last picture", View.VISIBLE, choices.getVisibility());

        splash.findViewById(R.id.tv_guide_company_register).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CompanyRegisterActivity.class.getName(), next.getComponent().getClassName());
        CompanyRegisterActivity register = Robolectric.buildActivity(CompanyRegisterActivity.class, next).setup().get();
        // The register screen is expected to load the agent URL's register route.
        assertEquals(Urls.Base_Agent_Url + "#/appregister", shadowOf(register.getWebView()).getLastLoadedUrl());
    }
}

/*
 * Follows a launcher start with nobody signed in and the guide flag on. WelcomeActivity shows the
 * privacy dialog, agreeing starts SplashActivity, and the guide's four pages are checked before
 * its enter button leads to sign-in. setUp answers the two start-up requests, grants the phone and
 * storage permissions and sets the guide flag on the stored bean. tearDown turns the flag back off
 * so other tests that start the app do not meet the guide.
 */
package com.zenletix.module.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.NativeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A package whose settings ask for the first-run guide: after the privacy terms the launcher shows
 * the guide pages; the last one's button goes on to sign-in, and the guide is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("post/qidacentreapi", 200, "{}").answer("get/h5/url", 200, "{\"data\":\"http://127.0.0.1/h5/\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZenletixDbUtils.getInstance().clearUserInfo(); // nobody has signed in yet
        ZenletixDbUtils.getInstance().getBean().setNeedShowGuide(true); // as the package's custom_config.json says
    }

    @After
    public void tearDown() {
        ZenletixDbUtils.getInstance().getBean().setNeedShowGuide(false);
        server.stop();
    }

    @Test
    public void guidePagesThenSignIn() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The privacy dialog appears only after setup, so the test waits for it.
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.splash_viewpager_new);
        View enter = guide.findViewById(R.id.tv_enter);
        assertEquals(4, pages.getAdapter().getCount());
        // While an earlier page is showing, the enter button stays gone.
        assertEquals(View.GONE, enter.getVisibility());
        // Index 3 is the last of the four pages, and only reaching it shows the enter button.
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(NativeLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // The guide flag from setUp is still on. What stops a second showing must therefore be
        // state stored when the enter button was used.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, next).setup().get(); // shown once only
        assertTrue(again.isFinishing());
    }
}

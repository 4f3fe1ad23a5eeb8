/*
 * Checks that CommunityActivity, started with a title extra, shows that title in its toolbar and
 * holds a CommunityFragment whose view was created. setUp repeats the app's start-up steps on the
 * test application: app context, preferences, database, URL config and skins. tearDown takes the
 * activity through the rest of its lifecycle and clears the app's current context.
 */
package com.zenletix.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixranix.community.fragment.CommunityFragment;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.UtilsMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import skin.support.SkinCompatManager;

/** The community opened from a link shows the community screen under the link's title. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    /**
     * Kept in a field so tearDown can end the activity's lifecycle.
     */
    private ActivityController<CommunityActivity> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        InitConfig.initUrlConfig(); // what the start does: the servers' addresses and the skins
        SkinCompatManager.withoutActivity(app);
    }

    @After
    public void tearDown() {
        // The controller stays null if the test failed before building the activity, and then
        // there is nothing to shut down.
        if (controller == null) return;
        // Runs the lifecycle in the order a real close would: pause, then stop, then destroy.
        controller.pause().stop().destroy();
        // Clears the now-context so the destroyed activity is not left as current for the next
        // test.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void showsTheCommunityUnderItsTitle() {
        // What the web page's "yxt_app_community" link does before it opens the screen.
        UtilsMain.initCommunityConfig();
        // The "title" extra is the only input the screen gets for its toolbar text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityActivity.class)
                .putExtra("title", "Study circle");
        controller = Robolectric.buildActivity(CommunityActivity.class, intent).setup();
        CommunityActivity activity = controller.get();

        assertEquals("Study circle", ((TextView) activity.findViewById(R.id.nav_toolbar_title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CommunityFragment"));
        // A non-null view shows the fragment was not only added under its tag but also created its
        // layout.
        assertNotNull(((CommunityFragment) activity.getSupportFragmentManager().findFragmentByTag("CommunityFragment")).getView());
    }
}

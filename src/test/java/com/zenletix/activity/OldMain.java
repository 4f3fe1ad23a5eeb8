/*
 * tab marks a user signed in through the settings store and runs WelcomeActivity until it finishes
 * and starts MainActivity. It then builds that MainActivity and returns the Intent its TabHost
 * holds for the requested screen, which start builds as a standalone activity. reset clears the
 * sign-in and closes every screen. Tests call tab before start, and reset in tearDown, because
 * MainActivity.mTabHost is static and the store is shared across tests.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.log.AppManager;
import com.zenletix.module.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the older version's main screen: a signed-in user opens the app (WelcomeActivity
 * leads to MainActivity), whose tabs are the organisation's saved tool bar.
 */
final class OldMain {
    private OldMain() {
    }

    /** Opens the app signed in, with this saved tool bar, and returns the Intent of the tab that hosts screen. */
    static Intent tab(String toolbar, Class<? extends Activity> screen) throws Exception {
        AppManager.getAppManager().finishAllActivity(); // no screen of an earlier test is open
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // The login flag, user id and tool bar are written before WelcomeActivity is built,
        // because it chooses MainActivity from what the store holds.
        sp.putBoolean("ISLOGIN", true);
        sp.putString("USERID", "u1");
        sp.putString("bottom_toolbar", toolbar);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LocalServer.await(welcome::isFinishing); // the fade-in ends
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The built MainActivity is not kept; only its static mTabHost, which holds the tab specs
        // after setup, is read next.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Tab specs are looked up by the class name of the screen each tab hosts.
        TabHost.TabSpec spec = shadowOf(MainActivity.mTabHost).getSpecByTag(screen.getName());
        return shadowOf(spec).getContentAsIntent();
    }

    /** Leaves no signed-in user and no open screen behind: the settings store outlives a test. */
    static void reset() {
        AppManager.getAppManager().finishAllActivity();
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // These keys are given known values rather than removed, so the next test starts from the
        // same state whatever this one stored.
        sp.putBoolean("ISLOGIN", false);
        sp.putString("ORGID", "");
        sp.putBoolean("isNeedShowGuide", false);
        sp.putBoolean("is_guide_shown", false);
    }

    /**
     * Starts a tab's screen. A tab screen shows its title bar in its host's action bar; Robolectric's
     * TabHost hosts no screens, so the screen stands alone with the action bar its manifest theme gives.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }
}

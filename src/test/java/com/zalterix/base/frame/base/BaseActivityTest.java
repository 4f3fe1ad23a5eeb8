/*
 * Checks, under Robolectric, that an activity built on BaseActivity becomes the app manager's
 * current activity, shortens a long toolbar title, shows its "more" button on request, and
 * finishes when the back image is tapped. setUp hands the application to AppManager and primes
 * LocalDataTool's preferences so both singletons hold it before any activity is created.
 * Destroying through the controller is what takes the activity out of the app manager's list.
 */
package com.zalterix.base.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TitleActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme applies to the window created there;
            // NoActionBar leaves room for the layout's own toolbar.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // The shared title bar layout supplies the toolbar ids the test looks up.
            setContentView(R.layout.base_title_bar);
        }
    }

    @Before
    public void setUp() {
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenShowsItsTitleBarAndBackClosesIt() {
        ActivityController<TitleActivity> c = Robolectric.buildActivity(TitleActivity.class).setup();
        TitleActivity a = c.get();
        // setup() takes the activity through create, start and resume, after which it must be the
        // app manager's current activity.
        assertSame(a, AppManager.getAppManager().currentActivity());

        a.setToolbarTitle("A very long screen title", true);
        // With the flag true the title is expected as its first five and last five characters
        // joined by "...": "A ver" + "..." + "title".
        assertEquals("A ver...title", ((TextView) a.findViewById(R.id.nav_toolbar_title)).getText().toString());
        assertFalse(a.moreBtnIsShown());
        a.showMoreBtn("Edit");
        assertTrue(a.moreBtnIsShown());

        View back = a.findViewById(R.id.nav_toolbar_back_img);
        back.performClick();
        assertTrue(a.isFinishing());
        // Only after destroy is the class expected to be gone from the app manager; finishing
        // alone is checked just through isFinishing.
        c.destroy();
        assertFalse(AppManager.getAppManager().isStartActivity(TitleActivity.class));
    }
}

/*
 * Checks that a fragment built on BaseFragment inflates the layout its getLayout returns and then
 * runs initEventAndData on that view, so the title set there is on screen once the host is set up.
 * HostActivity adds the fragment synchronously with commitNow in onCreate, so its view exists as
 * soon as setup() returns and the test can find it by tag. The app manager and preferences are
 * primed before the activity is built, in the same order as the other screen tests.
 */
package com.zalterix.base.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.R;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class TitleFragment extends BaseFragment {
        /**
         * Stays null unless initEventAndData ran; the test reads it to prove the hook was called.
         */
        String initialisedWith;

        @Override
        protected int getLayout() {
            return R.layout.base_title_bar;
        }

        @Override
        protected void initEventAndData(View rootView, @Nullable Bundle savedInstanceState) {
            // The title is set inside the hook, so seeing it on screen shows the view was already
            // inflated when the hook ran.
            setToolbarTitle("Courses");
            initialisedWith = "view";
        }
    }

    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // android.R.id.content is the activity's own content frame, so no host layout is
            // needed; "f" is the tag the test finds the fragment by.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TitleFragment(), "f").commitNow();
        }
    }

    @Test
    public void fragmentInflatesItsLayoutAndSetsUpTheTitleBar() {
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication());
        HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        TitleFragment f = (TitleFragment) a.getSupportFragmentManager().findFragmentByTag("f");
        assertNotNull(f);
        assertEquals("view", f.initialisedWith);
        assertEquals("Courses", ((TextView) f.getView().findViewById(R.id.nav_toolbar_title)).getText().toString());
    }
}

/*
 * Opens NativeLoginActivity after giving the app manager its context and initialising the
 * database. It checks that the code panel starts visible and the account panel GONE, and that one
 * click on the switch link reverses both.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older version's sign-in screen, where its welcome screen leads: it opens on the phone-code
 * panel, and the switch link shows the account panel instead (its two panels are RelativeLayouts in
 * the layout; the screen once cast them to LinearLayout and failed on opening).
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLoginActivityTest {

    @Before
    public void setUp() {
        // What ZenletixApp.onCreate does for the screens' settings store and database.
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        // initDB gets the application and null. It runs before any screen is built, because
        // setup() calls onCreate straight away.
        ZenletixDbUtils.getInstance().initDB(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void switchLinkShowsAccountPanel() {
        NativeLoginActivity activity = Robolectric.buildActivity(NativeLoginActivity.class).setup().get();
        View account = activity.findViewById(R.id.linear_use_account);
        View code = activity.findViewById(R.id.linear_use_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, account.getVisibility());

        // performClick runs the link's listener synchronously, so the new visibilities can be
        // checked right after.
        activity.findViewById(R.id.switch_login_kind_linear).performClick();

        assertEquals(View.GONE, code.getVisibility());
        assertEquals(View.VISIBLE, account.getVisibility());
    }
}

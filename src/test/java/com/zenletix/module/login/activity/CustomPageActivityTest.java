/*
 * Starts CustomPageActivity with a customUrl extra and uses the WebView's shadow to check that the
 * page loaded exactly that address. Setup gives AppManager the application context and initialises
 * LocalDataTool's preferences before the screen is built.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The organisation's own sign-in page opens the address it is given. */
@RunWith(RobolectricTestRunner.class)
public class CustomPageActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        // The preferences are created with the application before the activity exists, so the
        // screen finds them already set up when it reads them.
        LocalDataTool.getPreferences(app);
    }

    @Test
    public void loadsTheCustomUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPageActivity.class)
                .putExtra("customUrl", "http://localhost/login.html");
        CustomPageActivity activity = Robolectric.buildActivity(CustomPageActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.custom_page_web);
        // getLastLoadedUrl reports the most recent loadUrl call, so any later load during creation
        // would change the value compared here.
        assertEquals("http://localhost/login.html", shadowOf(web).getLastLoadedUrl());
    }
}

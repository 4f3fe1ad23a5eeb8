/*
 * Checks that the web screen shows the title it is given and loads the page chosen by its "type"
 * extra under the configurable root, which is moved to the loopback address before each test and
 * back afterwards.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.ConstURL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The xuanke pages: the user agreement for sign-up, the about page from the settings. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void pointAtThisMachine() {
        ConstURL.setRoot("http://127.0.0.1:8080/xuanke/");
    }

    @After
    public void reset() {
        ConstURL.setRoot("https://api1.example/xuanke/");
    }

    /**
     * Builds the screen with the title "Agreement" and the given type, checks the title view, and
     * returns the URL the WebView last loaded.
     */
    private String loaded(String type) {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "Agreement").putExtra("type", type)).setup().get();
        assertEquals("Agreement", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void showsTheAgreementOrTheAboutPage() {
        assertEquals("http://127.0.0.1:8080/xuanke/page/agreement.html", loaded("register"));
        assertEquals("http://127.0.0.1:8080/xuanke/page/about.html", loaded("set"));
    }
}

/*
 * Hosts a BaseWebViewFragment in a bare AppCompat activity. It checks that the fragment's
 * RefreshWebViewNew wraps the same web view the fragment exposes, and that after loadingUrl the
 * given address is the web view's current URL.
 */
package com.zalterix.webview.basewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zalterix.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewFragmentTest {

    /**
     * The host builds its root FrameLayout in code and gives it a generated id, because a fragment
     * can only be added to a container that has an id. commitNow attaches the fragment
     * synchronously, so a.fragment already has its view when setup() returns.
     */
    public static class HostActivity extends AppCompatActivity {
        BaseWebViewFragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            fragment = new BaseWebViewFragment();
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }

    /**
     * The app manager and preferences store are given the application before each host is built,
     * as the screens of this module expect both to be ready.
     */
    @Before
    public void setUp() {
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithItsWebViewAndLoadsTheGivenPage() {
        HostActivity a = Robolectric.buildActivity(HostActivity.class).setup().get();
        BaseWebViewFragment f = a.fragment;
        View refresh = f.getBaseView().findViewById(R.id.baseWebViewNewFGM);
        assertNotNull(refresh);
        // The cast holds only if the view under baseWebViewNewFGM is a RefreshWebViewNew.
        // assertSame checks identity, not merely an equal view.
        assertSame(((com.zalterix.webview.RefreshWebViewNew) refresh).getMyWebView(), f.getMyWebView());

        f.loadingUrl("http://localhost/page.html");
        assertEquals("http://localhost/page.html", f.getMyWebView().getUrl());
    }
}

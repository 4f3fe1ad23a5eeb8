package com.zalterix.webview.basewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zalterix.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWebViewActivityTest {

    public static class PageActivity extends BaseWebViewActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
        LocalDataTool.getPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithItsWebViewShowsTheRecordPanelOnAskAndBackCloses() {
        PageActivity a = Robolectric.buildActivity(PageActivity.class).setup().get();
        assertSame(a.getBaseWebViewNew(), a.findViewById(R.id.baseWebViewNew));
        assertSame(a.getBaseWebViewNew().getMyWebView(), a.getMyWebView());
        assertNotNull(a.getmRecordFragment());
        assertEquals(View.GONE, a.getmRecordFragment().getVisibility());

        a.showRecord("answer-1", null);
        assertEquals(View.VISIBLE, a.getmRecordFragment().getVisibility());
        a.hideRecord();
        assertEquals(View.GONE, a.getmRecordFragment().getVisibility());

        a.backImgClick("back");
        assertTrue(a.isFinishing());
    }
}

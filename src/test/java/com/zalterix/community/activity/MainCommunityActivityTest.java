/*
 * Opens the community page activity straight from an intent, without a LocalServer. Both addresses
 * use port 1 on this machine, and the checks cover only the native frame around the web view, not
 * any loaded content. The first test also checks that the right-hand action bar text closes the
 * screen. The second checks that an address with "view" inside a longer word still opens.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.community.R;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainCommunityActivityTest {

    @Test
    public void opensTheCommunityPageWithItsCommentBarAndCloseEndsIt() {
        // Same app start as the other activity tests, without any server addresses.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        Intent intent = new Intent(app, MainCommunityActivity.class)
                .putExtra("ntvUrl", "http://localhost:1/c/#/question/42/view");
        MainCommunityActivity a = Robolectric.buildActivity(MainCommunityActivity.class, intent).setup().get();
        // The pull-to-refresh view, the comment count and the web view are all in place after
        // setup.
        assertNotNull(a.findViewById(R.id.pull_to_refresh_view));
        assertNotNull(a.findViewById(R.id.tv_comment_count));
        assertNotNull(a.getmWebView());

        View close = a.findViewById(R.id.actionbar_right_text);
        // The right-hand action bar text is shown on this screen and acts as its close control.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Idling the main looper lets any finish posted by the click take effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensAPageWhoseAddressHasQuestionAndViewOnlyInOtherWords() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        Intent intent = new Intent(app, MainCommunityActivity.class)
                .putExtra("ntvUrl", "http://localhost:1/c/#/question/42/preview");
        MainCommunityActivity a = Robolectric.buildActivity(MainCommunityActivity.class, intent).setup().get();
        assertNotNull(a.getmWebView());
        assertFalse(a.isFinishing());
    }
}

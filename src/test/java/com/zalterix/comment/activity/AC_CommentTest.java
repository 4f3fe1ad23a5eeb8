/*
 * Opens the comment activity with an empty intent and checks its first state: the pull-to-refresh
 * view is there and the reply panel is GONE. Calling submit with nothing typed must show the
 * comment_msg_cotentnotnull string as a toast. The app manager, preferences, database helper and
 * HTTP util are set up first, in the order the other screen tests use.
 */
package com.zalterix.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.comment.R;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AC_CommentTest {

    @Test
    public void opensTheCommentPageAndRefusesAnEmptyReply() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        Intent intent = new Intent(app, AC_Comment.class);
        AC_Comment a = Robolectric.buildActivity(AC_Comment.class, intent).setup().get();
        assertNotNull(a.findViewById(R.id.pulltorefreshview));
        assertEquals(View.GONE, a.findViewById(R.id.rl_comment_reply).getVisibility());

        // Called directly with a null view while the reply box is still empty.
        a.submit(null);
        // Idled so anything submit posted runs before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.comment_msg_cotentnotnull), ShadowToast.getTextOfLatestToast());
    }
}

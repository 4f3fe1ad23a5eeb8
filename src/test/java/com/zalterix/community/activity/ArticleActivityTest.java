/*
 * Checks the article editor's "next" action: with only a title it shows the bbs_msg_inputcontent
 * toast and starts nothing, and once a body is entered it starts SelectSignActivity with a
 * SubmitText holding the title, the body and an empty image string. The app manager, preferences,
 * database helper and HTTP util are set up before the activity is built, as in the other screen
 * tests.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.community.R;
import com.zalterix.community.bean.SubmitText;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Test
    public void anArticleNeedsItsTextThenGoesToTheSignScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_add_text_title)).setText("Notes from the course");

        a.findViewById(R.id.actionbar_right_text).performClick();
        // Idled so the toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.bbs_msg_inputcontent), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null means the first click started
        // nothing, and the later read sees only the second click's start.
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.et_add_text_content)).setText("What I learned.");
        a.findViewById(R.id.actionbar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectSignActivity.class.getName(), next.getComponent().getClassName());
        // The article flow passes 2 as whichActivity; the photo post test expects 4.
        assertEquals(2, next.getIntExtra("whichActivity", 0));
        SubmitText text = (SubmitText) next.getSerializableExtra("submitText");
        // The title field becomes the content and the body becomes the description.
        assertEquals("Notes from the course", text.getContent());
        assertEquals("What I learned.", text.getDescription());
        // No pictures were added, so images is an empty string rather than null.
        assertEquals("", text.getImages());
    }
}

/*
 * Checks the question form's "next" action: a title that is too short only raises a toast and
 * starts nothing, while a long enough one starts the sign screen carrying the text. Both checks
 * run on one activity, one after the other.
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
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @Test
    public void aShortQuestionIsRefusedAndALongOneGoesOnToTheSignScreen() {
        // The app-wide pieces the activity reads at start are set up first: the app context,
        // preferences, the database and the HTTP helper.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        AskQuestionActivity a = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        EditText title = a.findViewById(R.id.et_ask_title);

        // "Why?" is 4 characters; the expected toast is the resource text with its "%s" filled by
        // 10.
        title.setText("Why?");
        a.findViewById(R.id.actionbar_right_text).performClick();
        // Running the main looper's queued work lets the toast posted by the click show up before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.bbs_msg_questionlength).replace("%s", "10"), ShadowToast.getTextOfLatestToast());
        // Nothing is queued, so the refusal started no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        title.setText("How do I start a new course?");
        a.findViewById(R.id.actionbar_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectSignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("How do I start a new course?", next.getStringExtra("content"));
        // The 28-character title is passed on unchanged as "content", and "whichActivity" is 1 for
        // this form; reading 0, the default given here, would mean the extra was absent.
        assertEquals(1, next.getIntExtra("whichActivity", 0));
    }
}

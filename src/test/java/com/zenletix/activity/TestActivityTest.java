/*
 * Types the test word as the account on the native sign-in screen, then follows the test button to
 * the test screen. From there, its two buttons lead to the community's question and article
 * editors. Only the intents the screens record are checked; the editors themselves are never
 * built. A local server is started and stopped, and the older main state is reset after the test.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalterix.community.activity.ArticleActivity;
import com.zalterix.community.activity.AskQuestionActivity;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.NativeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developers' test screen: the test word typed as the sign-in account shows the test button,
 * which opens the screen; its buttons open the community's question and article editors.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        OldMain.reset();
        server.stop();
    }

    @Test
    public void theTestWordOpensTheTestScreenWhoseButtonsOpenTheEditors() throws Exception {
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.switch_login_kind).performClick(); // from phone code to account
        // Idling the main looper lets work posted by the switch run before the account field is
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("出来测试");
        login.findViewById(R.id.tv_login).performClick();
        View entry = login.findViewById(R.id.ceshianniu);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The looper is idled again so that work posted by the sign-in press finishes before the
        // test button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        entry.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());

        TestActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        test.findViewById(R.id.tiwen).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // article editor's intent.
        assertEquals(AskQuestionActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        test.findViewById(R.id.wenzi).performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }
}

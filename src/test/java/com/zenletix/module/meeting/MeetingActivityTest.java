/*
 * A Robolectric test that builds MeetingActivity with an empty intent and waits for its meeting
 * container. It clicks the toolbar's back-text view and expects a MaterialDialog showing
 * huiyi_tips. Pressing the dialog's neutral button must then start BindPhoneActivity with a "type"
 * extra of 0.
 */
package com.zenletix.module.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.activity.BindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The meetings screen (opened from "my" and the work bench): its title is the meetings title, and
 * managing meetings without a validated phone asks the user to bind one first; agreeing opens the
 * bind-phone screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // No user or phone is stored here, unlike the main screen's setup.
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void managingWithoutAPhoneAsksToBindOne() throws Exception {
        Activity activity = Robolectric.buildActivity(MeetingActivity.class, new Intent()).setup().get();
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.app_meeting_container) != null));
        activity.findViewById(R.id.nav_toolbar_back_text_back).performClick();

        // The last dialog shown is taken as the prompt raised by the click.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.huiyi_tips), ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.NEUTRAL).performClick(); // "bind now"

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        assertTrue(LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail instead of reading as 0.
        assertEquals(0, next.getIntExtra("type", -1));
    }
}

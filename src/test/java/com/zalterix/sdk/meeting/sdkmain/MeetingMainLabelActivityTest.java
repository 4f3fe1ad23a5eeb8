/*
 * Robolectric tests for MeetingMainLabelActivity, run against a fake meeting server that answers
 * the recordings path with one recording. The first test checks the meetings fragment and the
 * title bar. It then opens the records tab, waits for the list to fill and checks the first row's
 * layout. Last, it taps the help button and looks for the purchase screen opened on the questions
 * URL. The second test sends a volume key and checks that the activity stays open and the login
 * flag survives. Each test gets a new server and closes it afterwards.
 */
package com.zalterix.sdk.meeting.sdkmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.fragment.NativeZoomFragment;
import com.zalterix.sdk.meeting.ui.activity.BuyMeetingRoomActivity;
import com.zalterix.sdk.meeting.urlconfig.UrlZoom;
import com.zalterix.sdk.meeting.util.SharedPreferencesZoomUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meetings home: it holds the meetings page under its title bar, and the help icon opens the questions page. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainLabelActivityTest {
    /**
     * Fake server made in setUp and closed in tearDown, so a test only gets the answers it set up
     * itself.
     */
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // Sales plan is the only recording, so the first list child is its row and its topic must
        // show there.
        server.answer("/mall/recordings", "{\"datas\":[{\"confId\":\"c-1\",\"meetingId\":\"111\",\"topic\":\"Sales plan\","
                + "\"startTime\":\"2026-12-10 10:00\",\"endTime\":\"11:00\",\"userType\":1,\"userName\":\"Ann\","
                + "\"validFile\":1,\"meetingRoomName\":\"Room A\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void holdsTheMeetingsPageAndOpensHelp() throws Exception {
        MeetingMainLabelActivity activity = Robolectric.buildActivity(MeetingMainLabelActivity.class).setup().get();

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation) instanceof NativeZoomFragment);
        assertEquals("会议", ((TextView) activity.findViewById(R.id.nav_toolbar_title)).getText().toString());
        // the meetings page sits under the title bar, which shows the manage button
        assertTrue(activity.findViewById(R.id.nav_toolbar).isShown());
        assertTrue(activity.findViewById(R.id.nav_toolbar_back_text_back).isShown());
        assertEquals("管理", ((TextView) activity.findViewById(R.id.nav_toolbar_back_text_back)).getText().toString());

        // the records: a recording's row, as tall as its words, offers play and share
        activity.findViewById(R.id.zoom_meeting_recode).performClick();
        // Draining the main looper runs the work the click posted, so the records page is attached
        // before the test looks for its list.
        shadowOf(Looper.getMainLooper()).idle();
        NativeZoomFragment meetings = (NativeZoomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_fragement_conversation);
        ListView records = null;
        // Only the visible child page holds the records list. If no page is visible, records stays
        // null and the wait loop below throws.
        for (androidx.fragment.app.Fragment page : meetings.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) {
                records = page.getView().findViewById(R.id.main_contacts_pull_plan_list);
            }
        }
        // The list fills after an asynchronous request, so the test idles the looper every 20 ms
        // for up to 15 s. If nothing arrives, getChildAt(0) returns null and the next assertion
        // fails.
        long end = System.currentTimeMillis() + 15000;
        while (records.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View row = records.getChildAt(0);
        assertEquals("Sales plan", ((TextView) row.findViewById(R.id.meeting_name)).getText().toString());
        TextView play = row.findViewById(R.id.start);
        TextView share = row.findViewById(R.id.share_friend);
        // A width of zero would mean the play button is laid out but collapsed, which isShown
        // alone would not catch.
        assertTrue(play.isShown() && play.getWidth() > 0 && share.isShown());
        assertEquals(activity.getString(R.string.meetlive_record_play), play.getText().toString());
        assertEquals(activity.getString(R.string.common_share), share.getText().toString());
        // Play's right edge must be at or left of share's left edge, so the two sit side by side
        // in that order without overlapping.
        assertTrue(play.getRight() <= share.getLeft());
        // A row shorter than the list shows that the row wraps its text and does not fill the
        // whole list.
        assertTrue(row.getHeight() < records.getHeight());

        activity.findViewById(R.id.nav_toolbar_right2_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Other started activities are skipped until the purchase screen turns up. If none
        // matches, started ends as null and the next assertion fails.
        while (started != null && !BuyMeetingRoomActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        // Only the end of the URL is compared, so the activity may put any base before the
        // questions path.
        assertTrue(started.getStringExtra("url").endsWith(UrlZoom.getIns().getHUIHUI_QA()));
    }

    @Test
    public void aVolumeKeyKeepsTheMeetingsOpenAndSignedIn() {
        MeetingMainLabelActivity activity = Robolectric.buildActivity(MeetingMainLabelActivity.class).setup().get();
        // The flag is set after setup, so only the key press below could clear it.
        new SharedPreferencesZoomUtil(activity).putBoolean("key_zoom_isLogin", true);

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        // The volume key must neither finish the activity nor sign the user out.
        assertFalse(activity.isFinishing());
        assertTrue(new SharedPreferencesZoomUtil(activity).getBoolean("key_zoom_isLogin", false));
    }
}

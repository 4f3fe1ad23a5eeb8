/*
 * Checks the meeting details screen, and the edit form it opens, with a local MeetingServer
 * answering meeting paths with fixed JSON. Each test builds the activity from an intent carrying a
 * meeting id, then idles the main looper in a loop until the expected view state appears, since
 * the answer reaches the views some time after setup. One test replaces the server's answer and
 * feeds the screen an activity result to see it load again. Another follows meeting m-8 from the
 * delete question into the form and on to the dialog that asks whom to notify.
 */
package com.zalterix.sdk.meeting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalterix.sdk.meeting.MeetingServer;
import com.zalterix.sdk.meeting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A meeting's details: the screen loads the meeting named in its intent and shows it. */
@RunWith(RobolectricTestRunner.class)
public class Zoom_MeetingDetailsActivityTest {
    /**
     * Created in setUp and closed in tearDown, so answers registered in one test never reach
     * another.
     */
    private MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        // Three answers are registered: m-9 has isCreator 0 and isHostOrAttendee "0", m-8 has
        // isCreator 1 and isHost "1", and m-8's v2 path answers with successCode "1".
        server.answer("/mall/meetings/m-9", "{\"id\":\"m-9\",\"topic\":\"Sales plan\",\"start_time\":\"2026-12-14 10:00\","
                + "\"end_time\":\"2026-12-14 11:30\",\"creatorName\":\"Ann\",\"hostName\":\"Bob\","
                + "\"meetingRoomName\":\"Room A\",\"capacity\":10,\"isCreator\":0,\"isHostOrAttendee\":\"0\"}")
                .answer("/mall/meetings/m-8", "{\"id\":\"m-8\",\"topic\":\"Budget\",\"start_time\":\"2099-12-14 10:00\","
                + "\"end_time\":\"2099-12-14 11:30\",\"creatorName\":\"Ann\",\"hostName\":\"Bob\","
                + "\"meetingRoomName\":\"Room A\",\"capacity\":10,\"isCreator\":1,\"isHost\":\"1\"}")
                .answer("/mall/meetings/m-8/v2", "{\"successCode\":\"1\"}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsTheMeetingOfItsIntent() throws Exception {
        // The meeting id travels under the screen's own meetingId_key constant.
        Intent intent = new Intent().putExtra(Zoom_MeetingDetailsActivity.meetingId_key, "m-9");
        Zoom_MeetingDetailsActivity activity =
                Robolectric.buildActivity(Zoom_MeetingDetailsActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_meeting_topic);

        // waitFor returns on a match or after 15 seconds, so a load that never finishes is
        // reported by the assertEquals that follows.
        waitFor(topic, "Sales plan");
        assertEquals("Sales plan", topic.getText().toString());
        assertEquals("2026-12-14 10:00", ((TextView) activity.findViewById(R.id.tv_meeting_stime)).getText().toString());
        assertEquals("2026-12-14 11:30", ((TextView) activity.findViewById(R.id.tv_meeting_etime)).getText().toString());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.meeting_hostname)).getText().toString());
        // Room name and capacity are joined into one text: Room A with capacity 10 reads Room A(10
        // people).
        assertEquals("Room A(10 people)",
                ((TextView) activity.findViewById(R.id.tv_meeting_name)).getText().toString());
    }

    @Test
    public void aSavedEditShowsTheMeetingAsEdited() throws Exception {
        Intent intent = new Intent().putExtra(Zoom_MeetingDetailsActivity.meetingId_key, "m-9");
        Zoom_MeetingDetailsActivity activity =
                Robolectric.buildActivity(Zoom_MeetingDetailsActivity.class, intent).setup().get();
        TextView topic = activity.findViewById(R.id.tv_meeting_topic);
        waitFor(topic, "Sales plan");

        // Registering the same path again gives it a new topic, so a second load can be told apart
        // from the first.
        server.answer("/mall/meetings/m-9", "{\"id\":\"m-9\",\"topic\":\"Sales review\",\"start_time\":\"2026-12-14 10:00\","
                + "\"end_time\":\"2026-12-14 11:30\",\"creatorName\":\"Ann\",\"hostName\":\"Bob\","
                + "\"meetingRoomName\":\"Room A\",\"capacity\":10,\"isCreator\":0,\"isHostOrAttendee\":\"0\"}");
        // The screen gets request code 23 with RESULT_OK and no data, and the wait for the new
        // topic shows that this result makes it load the meeting again.
        activity.onActivityResult(23, android.app.Activity.RESULT_OK, null);

        waitFor(topic, "Sales review");
        assertEquals("Sales review", topic.getText().toString());
    }

    /**
     * Idles the main looper every 20 ms until the view shows the text or 15 seconds pass; it never
     * fails itself, so the caller's assertion reports a timeout.
     */
    private static void waitFor(TextView view, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void itsCreatorEditsItOnTheMeetingForm() throws Exception {
        Intent intent = new Intent().putExtra(Zoom_MeetingDetailsActivity.meetingId_key, "m-8");
        Zoom_MeetingDetailsActivity detail =
                Robolectric.buildActivity(Zoom_MeetingDetailsActivity.class, intent).setup().get();
        View edit = detail.findViewById(R.id.tv_btn_edite);
        // The edit button is read before it is shown, so the looper is idled until it appears or
        // 15 seconds pass.
        long end = System.currentTimeMillis() + 15000;
        while (!edit.isShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // deleting asks first: the question over Cancel and Done side by side
        detail.findViewById(R.id.tv_btn_delete).performClick();
        // The delete click opened the latest dialog, and its buttons are looked up in that
        // dialog's window rather than in the activity.
        android.view.Window ask = ShadowDialog.getLatestDialog().getWindow();
        TextView cancel = ask.findViewById(R.id.leftbutton);
        TextView confirm = ask.findViewById(R.id.rightbutton);
        // Idling lets the dialog lay out before visibility and positions are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.findViewById(R.id.message).isShown() && cancel.isShown() && confirm.isShown());
        assertEquals(detail.getString(R.string.common_cancel), cancel.getText().toString());
        // Cancel must end at or left of where Done begins, with both tops equal, which puts them
        // side by side on one row.
        assertTrue(cancel.getRight() <= confirm.getLeft() && cancel.getTop() == confirm.getTop());
        cancel.performClick();

        edit.performClick();
        // The started intent is captured rather than launched; after its target class is checked,
        // it is reused to build the form.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Zoom_CreateMeetingActivity.class.getName(), next.getComponent().getClassName());

        // Built from that same intent, the form gets whatever extras the details screen put into
        // it, here the m-8 topic and host checked below.
        Zoom_CreateMeetingActivity form = Robolectric.buildActivity(Zoom_CreateMeetingActivity.class, next).setup().get();
        // the form shows, but for the calendar switch, which only a new meeting offers
        TextView topic = form.findViewById(R.id.et_meeting_topic);
        assertTrue(topic.isShown());
        assertEquals("Budget", topic.getText().toString());
        assertEquals("Bob", ((TextView) form.findViewById(R.id.host_meeting)).getText().toString());
        assertTrue(form.findViewById(R.id.view_click_asklist).isShown());
        assertFalse(form.findViewById(R.id.im_meeting_add_calendar_sel).isShown());
        TextView done = form.findViewById(R.id.tv_btn_finish);
        assertTrue(done.isShown() && done.getHeight() > 0);
        assertEquals(form.getString(R.string.common_btn_done), done.getText().toString());

        // once saved, the form asks whom to tell, offering its two choices
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        done.performClick();
        end = System.currentTimeMillis() + 15000;
        // The latest dialog can for a time be a different one, so the loop waits for a dialog that
        // contains the radio group, up to 15 seconds.
        while (ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        android.app.Dialog tell = ShadowDialog.getLatestDialog();
        TextView concerned = tell.findViewById(R.id.radio_btn_1);
        TextView everyone = tell.findViewById(R.id.radio_btn_2);
        // The first choice's bottom lies at or above the second's top, so the two choices are
        // stacked.
        assertTrue(concerned.isShown() && everyone.isShown() && concerned.getBottom() <= everyone.getTop());
        assertEquals(form.getString(R.string.meetlive_notify_all), everyone.getText().toString());
        tell.findViewById(R.id.leftbutton).performClick();
    }
}

/*
 * Wraps the SDK's MeetingService for the meeting screens. joinMeeting asks the service to join
 * and, on success, records the meeting id in the shared singleton; isInMeeting and
 * getCurrentMeetingId read that record, and leaveCurrentMeeting asks the service to leave and
 * clears it. The record reflects only calls made through this class, and a refused join leaves the
 * previous id in place.
 */
package com.zalterix.sdk.meeting.logic;

import android.content.Context;
import android.widget.Toast;

import com.zalterix.sdk.meeting.R;

import us.zoom.sdk.MeetingError;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * The one place that hands a meeting to the video-meeting SDK (Zoom, started by
 * InitConfig.initMeeting). A meeting the SDK joined is the current one; a refusal is told to the
 * user with the SDK's error code.
 */
public class MeetingSdkLogic {
    private static MeetingSdkLogic ins;
    private String currentMeetingId;

    public static synchronized MeetingSdkLogic getIns() {
        if (ins == null) {
            ins = new MeetingSdkLogic();
        }
        return ins;
    }

    /** Joins (or, as host, starts) the meeting; false: it could not be opened. */
    public boolean joinMeeting(Context context, String meetingId, String password, String displayName) {
        MeetingService service = ZoomSDK.getInstance().getMeetingService();
        // -1: the SDK has not been started
        int ret = service == null ? -1 : service.joinMeeting(context, meetingId, displayName, password);
        // Only MEETING_ERROR_SUCCESS counts. Any other code, including the -1 above, goes to the
        // user as the format argument of the failure string.
        if (ret == MeetingError.MEETING_ERROR_SUCCESS) {
            currentMeetingId = meetingId;
            return true;
        }
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.meeting_msg_join_failed, ret), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public String getCurrentMeetingId() {
        return currentMeetingId;
    }

    public boolean isInMeeting() {
        return currentMeetingId != null;
    }

    /** Leaves the current meeting (on sign-out). */
    public void leaveCurrentMeeting() {
        // The service is asked to leave only when an id was recorded, but the id is cleared in
        // every case.
        if (currentMeetingId != null) {
            ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(false);
        }
        currentMeetingId = null;
    }
}

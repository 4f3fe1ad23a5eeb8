package com.zalterix.sdk.meeting.logic;

import android.content.Context;
import android.widget.Toast;

import com.zalterix.sdk.meeting.R;

/**
 * The one place that hands a meeting to the video-meeting SDK. No video-meeting SDK is part of
 * this build, so a meeting is only recorded as the current one and the user is told that the
 * video meeting cannot open here.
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
        currentMeetingId = meetingId;
        if (context != null) {
            Toast.makeText(context, R.string.meeting_msg_sdk_unavailable, Toast.LENGTH_SHORT).show();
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
        currentMeetingId = null;
    }
}

// Stand-in for us.zoom.sdk.MeetingService of the Zoom meeting SDK (see ZoomSDK): no meeting
// server can be reached, so joining is refused and there is no meeting to leave.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {

    public int joinMeeting(Context context, String meetingNo, String displayName, String password) {
        return MeetingError.MEETING_ERROR_NETWORK_UNAVAILABLE;
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
    }
}

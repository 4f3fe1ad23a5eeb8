// Stand-in for us.zoom.sdk.MeetingError of the Zoom meeting SDK (see ZoomSDK): the codes it gives.
package us.zoom.sdk;

public interface MeetingError {
    int MEETING_ERROR_SUCCESS = 0;
    int MEETING_ERROR_NETWORK_UNAVAILABLE = 3;
}

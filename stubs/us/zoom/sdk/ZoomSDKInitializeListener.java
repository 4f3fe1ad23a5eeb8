// Stand-in for us.zoom.sdk.ZoomSDKInitializeListener of the Zoom meeting SDK (see ZoomSDK).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}

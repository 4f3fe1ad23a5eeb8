// Stand-in for us.zoom.sdk.ZoomError of the Zoom meeting SDK (see ZoomSDK): the codes it gives.
package us.zoom.sdk;

public interface ZoomError {
    int ZOOM_ERROR_SUCCESS = 0;
}

// Stand-in for us.zoom.sdk.ZoomSDK of the Zoom meeting SDK (not served by the registry here), a
// meeting service: initializing keeps the app's settings and succeeds on the device; its meeting
// service can't reach a meeting server.
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();
    private final MeetingService meetingService = new MeetingService();
    private Context context;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores appKey, appSecret and domain and reports success before returning, where the SDK
     * first authenticates them.
     */
    public void initialize(Context context, String appKey, String appSecret, String domain, ZoomSDKInitializeListener listener) {
        this.context = context.getApplicationContext();
        if (listener != null) {
            listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
        }
    }

    public boolean isInitialized() {
        return context != null;
    }

    /** Null until initialized. */
    public MeetingService getMeetingService() {
        return isInitialized() ? meetingService : null;
    }
}

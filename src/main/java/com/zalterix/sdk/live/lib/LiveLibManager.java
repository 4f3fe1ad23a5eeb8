/*
 * The static entry point of the live library. init stores the application context and platform
 * name and forwards the environment flag and URL option to LiveLibHttpConfig. The UI config is
 * swapped separately and read by the live screens.
 */
package com.zalterix.sdk.live.lib;

import android.content.Context;

/**
 * Entry of the live library: keeps the application context, the log platform name and the
 * server setting for the live screens.
 */
public class LiveLibManager {
    private static Context context;
    private static String platform = "";
    /**
     * A default config is in place from class load, so getLiveUiConfig never returns null.
     */
    private static LiveUiConfig liveUiConfig = new LiveUiConfig();

    public static void init(Context ctx, String logPlatform, boolean isTestEnvironment, LiveUrlOption urlOption) {
        // Only the application context is stored, so this static field can't keep an activity
        // alive; a null ctx stores null.
        context = ctx == null ? null : ctx.getApplicationContext();
        // A null name becomes "", so getPlatform never returns null.
        platform = logPlatform == null ? "" : logPlatform;
        LiveLibHttpConfig.getInstance().init(isTestEnvironment, urlOption);
    }

    /** A null config keeps the one set before (or the defaults). */
    public static void setLiveUiConfig(LiveUiConfig config) {
        if (config != null) {
            liveUiConfig = config;
        }
    }

    public static LiveUiConfig getLiveUiConfig() {
        return liveUiConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPlatform() {
        return platform;
    }
}

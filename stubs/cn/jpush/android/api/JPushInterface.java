// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is not served by Maven
// Central). There is no push service behind it: init does nothing, push counts as stopped until
// resumed, and setting an alias is kept locally and reported as done (code 0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean stopped = true;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * The callback runs at once, on the calling thread, always with code 0; the SDK answers later,
     * after its server has taken the alias.
     */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, Collections.<String>emptySet());
        }
    }
}

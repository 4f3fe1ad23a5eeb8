package com.zalterix.sdk.live.pull.manager;

import com.zalterix.sdk.live.lib.business.bean.WXLoginInfo;

/**
 * Signing in to a live room with WeChat. WeChat sign-in is an outside sign-in service that this
 * build has no client for, so a sign-in always answers "not signed in".
 */
public class WXLoginManager {
    private WXLoginManager() {
    }

    public static void login(WXLoginManagerListener listener) {
        if (listener != null) {
            listener.onGotWXLoginInfo(false, null);
        }
    }

    /** Forgets a sign-in still waiting for its answer; the answer here is never late, so none waits. */
    public static void clear() {
    }

    public interface WXLoginManagerListener {
        void onGotWXUninstalled();

        void onGotWXLoginInfo(boolean isWXLoginAllowed, WXLoginInfo wxLoginInfo);
    }
}

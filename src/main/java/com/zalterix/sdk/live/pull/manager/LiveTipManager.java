/*
 * Static slot for one host-app listener, whose presence alone decides whether the tip button
 * shows.
 */
package com.zalterix.sdk.live.pull.manager;

import android.content.Context;

/**
 * The host app's "tip" (reward the host) action: the live screen shows its tip button only when
 * the app has given a listener, and a tap goes to that listener.
 */
public class LiveTipManager {
    public interface TipListener {
        void onTipClick(Context context);
    }

    /**
     * Held statically for the life of the process, so a listener set once serves every live screen
     * until replaced; setting null hides the button.
     */
    private static TipListener tipListener;

    private LiveTipManager() {
    }

    public static void setTipListener(TipListener listener) {
        tipListener = listener;
    }

    public static TipListener getTipListener() {
        return tipListener;
    }

    public static boolean isShowTipView() {
        return tipListener != null;
    }
}

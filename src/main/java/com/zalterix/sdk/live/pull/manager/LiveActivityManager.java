/*
 * Lazily created, process-wide singleton holding one flag: the live screen sets it, and other code
 * reads it before opening that screen.
 */
package com.zalterix.sdk.live.pull.manager;

/**
 * Whether the live player screen is running, so that a second one is not opened over it.
 */
public class LiveActivityManager {
    private static LiveActivityManager instance;

    /**
     * volatile, so a value written on one thread is seen at once by a check on another.
     */
    private volatile boolean playerRunning;

    private LiveActivityManager() {
    }

    /**
     * synchronized, so two first calls cannot build two instances.
     */
    public static synchronized LiveActivityManager getInstance() {
        if (instance == null) {
            instance = new LiveActivityManager();
        }
        return instance;
    }

    public boolean isPlayerRunning() {
        return playerRunning;
    }

    public void setPlayerRunning(boolean playerRunning) {
        this.playerRunning = playerRunning;
    }
}

/*
 * Process-wide holder that passes the current room and user between screens by setter and getter.
 * Values stay until replaced, and setting null clears them.
 */
package com.zalterix.sdk.live.pull.manager;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;

/**
 * Holds the room being entered and the user who watches it, from the entry (or login) screen to
 * the live screen.
 */
public class LiveInfoManager {
    /**
     * volatile is what makes the unlocked first null check in getInstance work. Without it, a
     * thread could see the reference before the object is fully built.
     */
    private static volatile LiveInfoManager instance;

    private LiveRoom liveRoom;
    private LiveUser liveUser;

    private LiveInfoManager() {
    }

    /**
     * Double-checked: only the earliest calls take the lock, and the second check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LiveInfoManager getInstance() {
        if (instance == null) {
            synchronized (LiveInfoManager.class) {
                if (instance == null) {
                    instance = new LiveInfoManager();
                }
            }
        }
        return instance;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public LiveUser getLiveUser() {
        return liveUser;
    }

    public void setLiveUser(LiveUser liveUser) {
        this.liveUser = liveUser;
    }
}

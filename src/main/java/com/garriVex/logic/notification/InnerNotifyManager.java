/*
 * Plays the device's default notification sound when messages arrive while the app is in the
 * foreground, gated by a preference flag that defaults to on. The single shared instance is
 * created lazily. isEnable and enable only read and write that flag. receiveMsg checks the flag
 * together with the message list, the foreground state and the library context before it plays
 * anything.
 */
package com.garriVex.logic.notification;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.PrefConfig;

import java.util.List;

/**
 * In-app message notice: while the app is in the foreground, newly received messages are
 * announced with the notification sound, unless the user turned it off in the message settings
 * (on by default; the choice is kept in the preferences).
 */
public class InnerNotifyManager {
    private static final String PREF_KEY_ENABLE = "inner_notify_enable";
    /**
     * Volatile, so the double-checked creation in getInstance cannot hand another thread a
     * half-built instance.
     */
    private static volatile InnerNotifyManager instance;

    public static InnerNotifyManager getInstance() {
        if (instance == null) {
            synchronized (InnerNotifyManager.class) {
                if (instance == null) {
                    instance = new InnerNotifyManager();
                }
            }
        }
        return instance;
    }

    public boolean isEnable() {
        return PrefConfig.getBoolean(PREF_KEY_ENABLE, true);
    }

    public void enable(boolean enable) {
        PrefConfig.setBoolean(PREF_KEY_ENABLE, enable);
    }

    /**
     * Returns whether the messages were announced.
     */
    public boolean receiveMsg(List<?> messages) {
        // Any one of these ends the call with false and no sound; e.g. one message arriving while
        // the app is in the background gives false.
        if (messages == null || messages.isEmpty() || !isEnable() || CommonUtil.isBackground()) {
            return false;
        }
        Context context = IMLibManager.getContext();
        if (context == null) {
            return false;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
        // True once every gate has passed, even when the device has no default sound or ringtone
        // and nothing was played.
        return true;
    }
}

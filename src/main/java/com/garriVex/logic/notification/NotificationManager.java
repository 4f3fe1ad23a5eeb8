package com.garriVex.logic.notification;

import android.app.Activity;

import com.im.push.logic.config.ImPushPrefConfig;
import io.bravitra.starfish.common.util.CommonUtil;

import java.util.HashSet;
import java.util.Set;

public class NotificationManager {

    /**
     * Prefixes are matched with startsWith. A set keeps one entry per prefix, so adding a prefix
     * twice still needs only one delSkipPrefix to remove it.
     */
    private static final Set<String> SKIP_PREFIX = new HashSet<>();
    /**
     * Only one callback is held. Registering again replaces the previous one, and null is returned
     * until one is registered.
     */
    private static INotificationCallback notificationCallback;

    private NotificationManager() {
    }

    public static void registerNotificationCallBack(INotificationCallback nPressListener) {
        notificationCallback = nPressListener;
    }

    public static INotificationCallback getNotificationCallback() {
        return notificationCallback;
    }

    public static void addSkipPrefix(String prefix) {
        SKIP_PREFIX.add(prefix);
    }

    public static void delSkipPrefix(String prefix) {
        SKIP_PREFIX.remove(prefix);
    }

    /**
     * True when content begins with any registered prefix. Null content or an empty set gives
     * false.
     */
    public static boolean isSkip(String content) {
        for (String prefix : SKIP_PREFIX) {
            if (content != null && content.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    public interface INotificationCallback {
        void onNotificationClick(Activity activity);
    }

    public static void setNotificationSmallIcon(int iconResId) {
        ImPushPrefConfig.setInt("notification_small_icon", iconResId);
    }

    public static int getNotificationSmallIcon() {
        // 应用默认使用app的图标做通知icon
        int id = ImPushPrefConfig.getInt("notification_small_icon", -1);
        // -1 means no icon was ever stored, so the app icon is used instead.
        if (id == -1) {
            id = CommonUtil.getAppIconId();
        }
        return id;
    }

    public static void setNotificationLargeIcon(int iconResId) {
        ImPushPrefConfig.setInt("notification_large_icon", iconResId);
    }

    public static int getNotificationLargeIcon() {
        int id = ImPushPrefConfig.getInt("notification_large_icon", -1);
        if (id == -1) {
            id = CommonUtil.getAppIconId();
        }
        return id;
    }

    public static boolean getSoundState() {
        return ImPushPrefConfig.getBoolean("play_sound", true);
    }

    public static boolean getVibrateState() {
        return ImPushPrefConfig.getBoolean("play_vibrate", true);
    }

    public static void setSoundState(boolean isOpen) {
        ImPushPrefConfig.setBoolean("play_sound", isOpen);
    }

    public static void setVibrateState(boolean isOpen) {
        ImPushPrefConfig.setBoolean("play_vibrate", isOpen);
    }
}

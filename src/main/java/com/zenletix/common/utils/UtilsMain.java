package com.zenletix.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.live.pull.LivePullManager;

import java.io.File;
import java.util.List;

/**
 * The app's shared start-up and session helpers: the start time, the current process, signing
 * out and the live-class setup.
 */
public class UtilsMain {

    /** When the application process started (ms), set before the base context is attached. */
    private static long startTime;

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getStartTime() {
        return startTime;
    }

    /** The name of the process this code runs in, or null when the system does not tell it. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** Signs the user out without a message. */
    public static void logout() {
        logout(false, null);
    }

    /**
     * Signs the user out: forgets the signed-in user, closes every screen and opens the app from
     * its launcher again, which goes to sign-in. With showToast the message is shown first.
     */
    public static void logout(boolean showToast, String toastInfo) {
        Log.w("logout");
        if (showToast && toastInfo != null && !toastInfo.isEmpty()) {
            Alert.getInstance().showToast(toastInfo);
        }
        ZenletixDbUtils.getInstance().clearUserInfo();
        AppManager.getAppManager().finishAllActivity();
        Context context = AppManager.getAppManager().getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** Sets up the live-class library for the main process, on the test servers in a test build. */
    public static void initLive() {
        Context context = AppManager.getAppManager().getAppContext();
        LivePullManager.init(context, ZenletixDbUtils.getInstance().isTest(), "zenletix",
                true, true, false, false);
    }

    /**
     * Clears the app's caches (the cache folders of the app and of its web pages and pictures);
     * with clearToken the user is signed out as well.
     */
    public static void cleanMemory(boolean clearToken) {
        Context context = AppManager.getAppManager().getAppContext();
        if (context != null) {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
        }
        deleteContents(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER));
        deleteContents(new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER));
        if (clearToken) {
            logout();
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            if (!f.delete()) {
                Log.w("not deleted: " + f.getAbsolutePath());
            }
        }
    }
}

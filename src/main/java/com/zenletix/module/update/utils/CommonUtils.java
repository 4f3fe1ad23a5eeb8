package com.zenletix.module.update.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.zalterix.log.AppManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * 判断 wifi 是否打开
     */
    public static boolean checkWifiIsEnable(Context context) {
        // Uses the application context so the system service is not tied to a caller's activity.
        // This reports only whether the Wi-Fi radio is on, not whether a network is connected.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (wifiManager.isWifiEnabled()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 在子线程中比较本地 apk 文件大小与服务端文件大小，结果通过回调返回
     */
    public static void isApkFileComplete(final String appUrl, final File apkFile, final ICallBack iCallBack) {
        // Runs on a new thread because network access is not allowed on the main thread. The
        // callback is therefore invoked on this worker thread, not the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL urlApk;
                HttpURLConnection conn = null;
                boolean isComplete = false;
                try {
                    urlApk = new URL(appUrl);
                    conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlApk.openConnection());
                    // This is -1 when the server sends no length. A file length is never negative,
                    // so the result is then false.
                    int fileSize = conn.getContentLength();
                    isComplete = apkFile.exists() && apkFile.length() == fileSize;
                    conn.disconnect();
                } catch (Exception e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    Log.e(TAG, "isApkFileComplete failed", e);
                }
                iCallBack.isApkFileComplete(isComplete);
            }
        }).start();
    }


    /**
     * 判断指定的 Service 是否正在运行
     *
     * @param className 指定的 Service 类名
     * @return 如果 Service 正在运行，返回 true，否则返回 false。
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager activityManager = (ActivityManager) AppManager.getAppManager().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE keeps the returned list from being capped.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            // Compares with the service's fully qualified class name, so className must be fully
            // qualified too.
            if (className.equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public interface ICallBack {
        void isApkFileComplete(boolean isComplete);
    }
}

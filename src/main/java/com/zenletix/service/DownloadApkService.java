/*
 * Handles each start request on its own thread: it prepares the download folder, fetches the file
 * into it and opens the system installer. A finally block then resets the shared flag and stops
 * the service for that start id. Nothing binds to it, and onBind returns null.
 */
package com.zenletix.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app in the background (the upgrade that the user need not wait
 * for): the file at "url" is saved as "appName" in the app's download folder, then the installer
 * is opened. "isUpgrading" is cleared when the download ends, however it ends.
 */
public class DownloadApkService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no url, so the request is ended at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        final String appName = intent.getStringExtra("appName");
        // The network work runs off the main thread, where Android forbids network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File folderDir = new File(ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER);
                    if (!folderDir.exists()) {
                        folderDir.mkdirs();
                    }
                    File file = new File(folderDir, appName);
                    // Any earlier file of the same name is removed first, so only the new download
                    // stays.
                    if (file.exists()) {
                        file.delete();
                    }
                    download(file, url);
                    install(file);
                } catch (Exception e) {
                    // Failures are only logged, and the installer is then not opened.
                    Log.e(e.getMessage(), true);
                } finally {
                    Utils_SharedPreferences.getInstance().putBoolean("isUpgrading", false);
                    // stopSelf with this start id leaves the service running if a newer start
                    // request has arrived.
                    stopSelf(startId);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(File file, String urlStr) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        // Only the wait to connect is limited, to 5 seconds.
        conn.setConnectTimeout(5 * 1000);
        InputStream is = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } finally {
            fos.close();
            bis.close();
            conn.disconnect();
        }
    }

    private void install(File file) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a Service, not from an Activity.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        startActivity(viewIntent);
    }
}

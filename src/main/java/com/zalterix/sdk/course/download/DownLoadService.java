/*
 * Does no work itself; it only hands out a binder whose getService returns this instance, which
 * works for callers bound in the same process.
 */
package com.zalterix.sdk.course.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by DownloadInnerManager so that the app process keeps running while downloads go on.
 */
public class DownLoadService extends Service {
    private final IBinder binder = new ServiceBinder();

    public class ServiceBinder extends Binder {
        public DownLoadService getService() {
            return DownLoadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

package io.bravitra.starfish.logic.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.bfs.client.BfsDownloader;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.model.json.FileBody;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound and started service that runs file downloads on a shared pool of three worker threads.
 */
@NBSInstrumented
public class DownLoadService extends Service {

    String TAG = DownLoadService.class.getSimpleName();

    private ServiceBinder binder = new ServiceBinder();

    public class ServiceBinder extends Binder {
        public DownLoadService getService() {
            Logger.v(TAG, "[ServiceBinder] getService");
            return DownLoadService.this;
        }
    }

    /**
     * Maps a caller-supplied key to its downloader; pause, resume and stop do nothing for unknown
     * keys.
     */
    Hashtable<String, BfsDownloader> downHashTable = new Hashtable<>();

    /**
     * Static, so at most three downloads run at once across all instances of the service; further
     * tasks wait in the queue.
     */
    private static ExecutorService limitedTaskExecutor = Executors.newFixedThreadPool(3);
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent serviceType) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.i(TAG, "---------------------- onStartCommand -----------------------------------------");
        // The start intent must carry a FileBody under "extra_file_body"; a null intent or missing
        // extra makes the logging below throw.
        FileBody fileBody = (FileBody) intent.getSerializableExtra("extra_file_body");
        Logger.d(TAG, "[onStartCommand] name:" + fileBody.name + ", mime type:" + fileBody.mimeType + ", url:" + fileBody.url + ", size:" + fileBody.size);
        Logger.d(TAG, "[onStartCommand] file path:" + fileBody.filePath);
        Logger.d(TAG, "[onStartCommand] full path:" + fileBody.fullPath);

        DownloadTask task = new DownloadTask(this, fileBody);
        // Runs on the limited pool instead of the default executor, which keeps the three-download
        // cap.
        NBSAsyncTaskInstrumentation.executeOnExecutor(task, limitedTaskExecutor);

        // Not restarted after being killed, so downloads in flight are not resumed automatically.
        return Service.START_NOT_STICKY;
    }

    public void pauseDown(String sKey) {
        BfsDownloader client = downHashTable.get(sKey);
        if (client != null) {
            client.pauseDown();
        }
    }

    public void stopDown(String sKey) {
        BfsDownloader client = downHashTable.get(sKey);
        if (client != null) {
            client.stopDown();
            // Only stop drops the entry; a paused download stays in the map so it can be resumed.
            downHashTable.remove(sKey);
        }
    }
    public void resumeDown(String sKey) {
        BfsDownloader client = downHashTable.get(sKey);
        if (client != null) {
            client.resumeDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "---------------------- onDestroy -----------------------------------------");
    }
}

package io.bravitra.starfish.common.util.task;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UIThreadPool {

    private static UIThreadPool instance;

    /**
     * Lazily creates the singleton; the lock is taken on DBThreadPool's class object, shared with
     * the other pools.
     */
    public static UIThreadPool getInstance() {
        if (instance != null)
            return instance;
        else {
            synchronized (DBThreadPool.class) {
                if (instance == null)
                    instance = new UIThreadPool();
            }
            return instance;
        }
    }

    public ExecutorService threadPoolExecutor;

    /**
     * Fixed pool of 8 worker threads, created on the first submission, despite the class name.
     */
    public synchronized void submitTask(Runnable runnable) {
        if (threadPoolExecutor == null)
            threadPoolExecutor = Executors.newFixedThreadPool(8);

        threadPoolExecutor.submit(runnable);
    }

    /**
     * The job itself runs off the UI thread; only onPostRun is posted back to it, also
     * when run throws.
     */
    public static void submit(Job job) {
        getInstance().submitTask(new Runnable() {

            @Override
            public void run() {
                try {
                    job.run();
                } catch (Exception e) {
                    Logger.logException(e);
                }

                UiThreadUtil.post(new Runnable() {

                    @Override
                    public void run() {
                        job.onPostRun();
                    }
                });
            }
        });
    }

}

package io.bravitra.starfish.common.util.task;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Single worker thread, so jobs run one at a time in submission order.
 */
public class MsgProcessThreadPool {

    protected static final String TAG = MsgProcessThreadPool.class.getSimpleName();

    private static MsgProcessThreadPool instance;

    /**
     * Jobs submitted and not yet finished, counting queued and running ones.
     */
    private AtomicInteger jobSize = new AtomicInteger(0);

    public static MsgProcessThreadPool getInstance() {
        if (instance != null)
            return instance;
        else {
            synchronized (MsgProcessThreadPool.class) {
                if (instance == null)
                    instance = new MsgProcessThreadPool();
            }
            return instance;
        }
    }

    private MsgProcessThreadPool() {
    }

    private ExecutorService threadPoolExecutor;

    private synchronized void submitTask(Runnable runnable) {
        if (threadPoolExecutor == null)
            threadPoolExecutor = Executors.newSingleThreadExecutor();
        threadPoolExecutor.submit(runnable);
    }

    public static void submit(final Job job) {
        // Counted before queuing, so getPendingJobSize already includes the job before it starts.
        getInstance().jobSize.incrementAndGet();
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
                // Decremented after onPostRun is posted, not after it runs; an exception from run
                // is logged above, so this is still reached.
                getInstance().jobSize.decrementAndGet();
            }
        });
    }

    public int getPendingJobSize() {
        return jobSize.get();
    }


}

/*
 * Runs Jobs on a bounded ThreadPoolExecutor and keeps the Future of each running Job in a
 * concurrent map, so remove can still cancel a Job until it finishes. put gives the Job this pool
 * and submits its Runnable. remove drops the Job's entry and cancels its Future if the Job has not
 * finished. shutdown forgets all entries and stops new work, after which put returns at once.
 */
package com.elteVia.common.util.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pool that runs Jobs put into it. A Job registers itself here when it is created
 * (JobManager), and removes itself when it finishes or is canceled.
 */
public class ThreadPool {

    private final ThreadPoolExecutor executor;
    /**
     * An entry exists only between put and remove. If the same Job is put twice, only its newest
     * Future is kept.
     */
    private final Map<Job, Future<?>> running = new ConcurrentHashMap<>();

    /**
     * @param corePoolSize threads kept alive
     * @param maxPoolSize  most threads at once
     * @param keepAlive    seconds an idle extra thread lives
     * @param queueSize    jobs that may wait before extra threads are started
     */
    protected ThreadPool(int corePoolSize, int maxPoolSize, long keepAlive, int queueSize) {
        // When the queue is full and maxPoolSize threads are busy, CallerRunsPolicy runs the job
        // on the thread that called put.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAlive, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public void put(Job job) {
        if (job == null || job.isCanceled() || executor.isShutdown()) {
            return;
        }
        job.setThreadPool(this);
        Future<?> future = executor.submit(job.getRunnable());
        running.put(job, future);
        // Under CallerRunsPolicy the job may already have run when submit returns, so its entry is
        // dropped again at once.
        if (future.isDone() || job.isFinish()) {
            running.remove(job, future);
        }
    }

    public void remove(Job job) {
        if (job == null) {
            return;
        }
        Future<?> future = running.remove(job);
        if (future != null && !job.isFinish()) {
            // cancel(false) does not interrupt: a job that has started keeps running, and only one
            // still waiting in the queue is stopped.
            future.cancel(false);
        }
    }

    public void shutdown() {
        running.clear();
        // Jobs already queued still run after shutdown, but their entries are gone, so remove can
        // no longer cancel them.
        executor.shutdown();
    }
}

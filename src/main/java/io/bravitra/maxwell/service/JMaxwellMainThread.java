package io.bravitra.maxwell.service;

import io.bravitra.starfish.common.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 主线程
 */
public class JMaxwellMainThread {
    private static final String TAG = JMaxwellMainThread.class.getSimpleName();

    private static Lock threadLock = new ReentrantLock();
    private static Thread mainThread = null;
    private static boolean mainThreadIsRunning = false;

    private static Lock taskLock = new ReentrantLock();
    private static ArrayList<Runnable> taskList = new ArrayList<Runnable>();

    //用于线程任务完成通知
    private static Integer notify = Integer.valueOf(1);

    private static void startMainThread() {
        Logger.v(TAG, "startMainThread1");
        // Set before taking threadLock, so a stop racing this start can be overwritten.
        mainThreadIsRunning = true;
        threadLock.lock();
        try {
            if (mainThread == null) {
                //创建线程
                mainThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Logger.v(TAG, "in main thread, isRunning:"+ mainThreadIsRunning + ", taskList size:" + taskList.size());
                        while (mainThreadIsRunning) {
                            Runnable task = null;

                            //取出一个
                            taskLock.lock();
                            try {
                                // Tasks run in the order added, one at a time.
                                if (taskList.size() > 0) {
                                    task = taskList.get(0);
                                    taskList.remove(0);
                                }
                            } finally {
                                taskLock.unlock();
                            }
                            //执行该任务
                            if (task != null) {
                                try {
                                    task.run();
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                            //等待
                            try {
                                //如果没任务同步
                                if (taskList.size() == 0) {
                                    synchronized (notify) {
                                        // Waits at most 2000 ms, so a missed notification only
                                        // delays the next task.
                                        notify.wait(2000);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }

                        // Cleared when the loop ends so that a later addTask can start a new
                        // thread.
                        mainThread = null;
                    }
                });

                //运行
                mainThread.start();
            }
        } finally {
            threadLock.unlock();
        }
    }

    //销毁线程
    public static void stopMainThread() {
        threadLock.lock();
        try {
            mainThreadIsRunning = false;
        } finally {
            threadLock.unlock();
        }

        synchronized (notify) {
            //唤醒线程
            notify.notify();
        }
    }

    public static void addTask(Runnable task) {
        taskLock.lock();
        try {
            taskList.add(task);
        } finally {
            taskLock.unlock();
        }

        synchronized (notify) {
            //通知线程有任务
            notify.notify();
        }

        // Checked without threadLock; startMainThread rechecks under the lock, so at most one
        // thread is created.
        if (mainThread == null) {
            //线程未启动，启动
            startMainThread();
        }
    }
}

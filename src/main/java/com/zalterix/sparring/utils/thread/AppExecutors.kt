package com.zalterix.sparring.utils.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
object AppExecutors {


    /**
     * One thread runs disk tasks one at a time, in submission order.
     */
    private val diskIO: Executor by lazy {
        Executors.newSingleThreadExecutor()
    }

    private val networkIO: Executor by lazy { Executors.newFixedThreadPool(3) }
    private val workIO: Executor by lazy { Executors.newFixedThreadPool(3) }
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val mainThread: Executor by lazy { MainThreadExecutor() }

    fun diskIO() = diskIO
    fun networkIO() = networkIO
    fun workIO() = workIO
    fun mainThread() = mainThread
    fun mainHandler() = mainThreadHandler


    private class MainThreadExecutor : Executor {
        override fun execute(command: Runnable) {
            // Always posts, so the command runs later even when called on the main thread.
            mainThreadHandler.post(command)
        }
    }
}

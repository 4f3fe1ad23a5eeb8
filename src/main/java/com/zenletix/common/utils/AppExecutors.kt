package com.zenletix.common.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AppExecutors {
    /**
     * Single thread, so disk tasks run one at a time in submission order.
     */
    private val diskIO: Executor by lazy {
        Executors.newSingleThreadExecutor()
    }
    private val networkIO: Executor by lazy {
        Executors.newFixedThreadPool(3)
    }
    private val workIO: Executor by lazy {
        Executors.newFixedThreadPool(3)
    }
    private val mainThread: MainThreadExecutor by lazy {
        MainThreadExecutor()
    }

    fun diskIO(): Executor {
        return diskIO
    }

    fun networkIO(): Executor {
        return networkIO
    }

    fun workIO(): Executor {
        return workIO
    }

    fun mainThread(): MainThreadExecutor {
        return mainThread
    }

    class MainThreadExecutor : Executor {
        /**
         * Bound to the main looper, so posted commands run on the main thread whichever thread
         * calls execute.
         */
        private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }

        /**
         * Runs the command on the main thread after at least delayMillis milliseconds.
         */
        fun execute(command: Runnable, delayMillis: Long) {
            mainThreadHandler.postDelayed(command, delayMillis)
        }
    }
}

package io.bravitra.starfish.common.util.task;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataThreadPool {
	protected static final String TAG = DataThreadPool.class.getSimpleName();

	private static DataThreadPool instance;

	/**
	 * Lazily creates the singleton; the lock is taken on DBThreadPool's class object, not this
	 * class.
	 */
	public static DataThreadPool getInstance() {
		if (instance != null)
			return instance;
		else {
			synchronized (DBThreadPool.class) {
				if (instance == null)
					instance = new DataThreadPool();
			}
			return instance;
		}
	}

	public ExecutorService threadPoolExecutor;

	/**
	 * Fixed pool of 16 threads, created on the first submission.
	 */
	public synchronized void submitTask(Runnable runnable) {
		if (threadPoolExecutor == null)
			threadPoolExecutor = Executors.newFixedThreadPool(16);

		threadPoolExecutor.submit(runnable);
	}

	/**
	 * Runs the job on a worker thread, then posts onPostRun to the UI thread; onPostRun is posted
	 * even when run throws.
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

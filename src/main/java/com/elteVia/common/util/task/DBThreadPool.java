package com.elteVia.common.util.task;

import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 * 
 */
public class DBThreadPool {

	protected static final String TAG = DBThreadPool.class.getSimpleName();

	private static DBThreadPool instance = null;

	/**
	 * Lazily created shared instance.
	 */
	public static DBThreadPool getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (DBThreadPool.class) {
			if (instance == null) {
				instance = new DBThreadPool();
			}
			return instance;
		}
	}

	/**
	 * 提交任务到线程池
	 */
	public static void submit(final Job job) {
		// onPostRun is posted even when job.run throws.
		getInstance().submitTask(new Runnable() {

			@Override
			public void run() {
				try {
					job.run();
				} finally {
					UiThreadUtil.post(new Runnable() {

						@Override
						public void run() {
							job.onPostRun();
						}
					});
				}
			}
		});
	}

	public ExecutorService threadPoolExecutor;

	public DBThreadPool() {

	}

	public synchronized void submitTask(Runnable task) {
		if (threadPoolExecutor == null){
			// Created on first submit: four fixed threads shared by all callers.
			threadPoolExecutor = Executors.newFixedThreadPool(4);
		}
		threadPoolExecutor.submit(task);
	}
	
	
}

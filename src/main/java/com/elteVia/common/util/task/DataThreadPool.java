package com.elteVia.common.util.task;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 * 
 */
public class DataThreadPool {

	protected static final String TAG = DataThreadPool.class.getSimpleName();

	private static DataThreadPool instance = null;

	public static DataThreadPool getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (DataThreadPool.class) {
			if (instance == null) {
				instance = new DataThreadPool();
			}
			return instance;
		}
	}

	/**
	 * 提交任务到线程池
	 */
	public static void submit(final Job job) {
		// Unlike DBThreadPool, exceptions from run are logged and onPostRun is still posted.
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

	private ExecutorService threadPoolExecutor;

	public DataThreadPool() {

	}

	private synchronized void submitTask(Runnable task) {
		if (threadPoolExecutor == null){
			// Created on first submit: four fixed threads, reachable only through the static
			// submit.
			threadPoolExecutor = Executors.newFixedThreadPool(4);
		}
		threadPoolExecutor.submit(task);
	}
	
	
}

package com.elteVia.common.util.task;

import io.bravitra.starfish.common.log.Logger;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UIThreadPool {

	private static UIThreadPool instance = null;

	public static UIThreadPool getInstance() {
		if (instance != null) {
			return instance;
		}
		// Locks on DBThreadPool.class, the same monitor that DBThreadPool's getInstance uses.
		synchronized (DBThreadPool.class) {
			if (instance == null) {
				instance = new UIThreadPool();
			}
			return instance;
		}
	}

	/**
	 * 提交任务到线程池
	 */
	public static void submit(final Job job) {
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

	public ExecutorService threadPoolExecutor;

	public UIThreadPool(){
	}

	public synchronized void submitTask(Runnable job){
		if (threadPoolExecutor == null){
			// Four worker threads. Only onPostRun reaches the UI thread.
			threadPoolExecutor = Executors.newFixedThreadPool(4);
		}
		threadPoolExecutor.submit(job);
	}
}

package com.elteVia.common.util.task;

import com.elteVia.ui.util.UiThreadUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息处理管理 (线性处理)
 * 
 */
public class MsgProcessThreadPool {

	protected static final String TAG = MsgProcessThreadPool.class.getSimpleName();

	private static MsgProcessThreadPool instance = null;

	public static MsgProcessThreadPool getInstance() {
		if (instance != null) {
			return instance;
		}
		synchronized (MsgProcessThreadPool.class) {
			if (instance == null) {
				instance = new MsgProcessThreadPool();
			}
			return instance;
		}
	}
	
	/**
	 * Jobs submitted whose worker runnable has not reached its decrement yet.
	 */
	private AtomicInteger jobSize = new AtomicInteger(0);

	/**
	 * 提交任务到线程池
	 */
	public static void submit(final Job job) {
		getInstance().jobSize.incrementAndGet();
		getInstance().submitTask(new Runnable() {
			@Override
			public void run() {
				try {
				job.run();
				UiThreadUtil.post(new Runnable() {
					
					@Override
					public void run() {
						job.onPostRun();						
					}
				});	
				} finally {
				// Decremented after onPostRun is only posted, so a zero count does not mean
				// onPostRun has run. If job.run throws, the count is still decremented.
				getInstance().jobSize.decrementAndGet();
				}
			}
		});
	}

	private ExecutorService threadPoolExecutor;

	private MsgProcessThreadPool() {
	}

	private synchronized void submitTask(Runnable job){
		if (threadPoolExecutor == null){
			// One thread, so jobs run strictly one at a time in submission order.
			threadPoolExecutor = Executors.newSingleThreadExecutor();
		}
		threadPoolExecutor.submit(job);
	}
	
	public int getPendingJobSize(){
		return jobSize.get();
	}
}

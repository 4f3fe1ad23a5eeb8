package com.elteVia.common.util.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.task.JobManager;

/**
 * Background work unit. run executes on a worker, and onPostRun, cancel and timeout callbacks go
 * to the main thread through mHandler.
 */
public abstract class Job {
	protected abstract void run();

	protected void onPostRun() {
	}

	private boolean canceled;

	public void cancel() {
		if (threadPool != null) {
			threadPool.remove(this);
		}
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	private static final int MSG_FINISHED = 1;
	private static final int MSG_CANCELED = 2;
	private static final int MSG_TIME_OUT = 3;

	private static int count = 0;
	private ThreadPool threadPool;

	public Job() {
		// Default names number jobs in construction order across all instances.
		name = "Job-" + (count++);
		threadPool = JobManager.getInstance();
	}

	public void start() {
		if (threadPool == null) {
			return;
		}
		threadPool.put(this);
	}

	private void onCanceled() {

	}

	private void onTimeOut() {

	}

	/**
	 * Static handler on the main looper. Every message carries its Job in obj.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FINISHED:// 完成了
				try {
					((Job) msg.obj).onPostRun();
					// removeMessages without an object clears pending timeout messages of every
					// job.
					mHandler.removeMessages(MSG_TIME_OUT);
				} catch (Exception e) {
					Logger.logException(e);
				}
				break;
			case MSG_CANCELED:// 被取消了
				try {
					Job mJob = (Job) msg.obj;
					mJob.canceled = true;
					mJob.onCanceled();
					mHandler.removeMessages(MSG_TIME_OUT);
				} catch (Exception e) {
					Logger.logException(e);
				}
				break;
			case MSG_TIME_OUT:// 超时了
				try {
					Job mJob = (Job) msg.obj;
					mJob.mIsTimeOut = true;
					mJob.onTimeOut();
				} catch (Exception e) {
					Logger.logException(e);
				}

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Thirty seconds, in milliseconds.
	 */
	private int mMaxTime = 30 * 1000;
	private String name;
	private boolean mFinished;
	private boolean mIsTimeOut;

	/**
	 * 获取提交任务时允许的最大运行时间
	 */
	public int getMaxTime() {
		return mMaxTime;
	}

	/**
	 * 设置提交任务时允许的最大运行时间
	 * 
	 * @param mMaxTime
	 *            时间单位：毫秒
	 */
	public void setMaxTime(int mMaxTime) {
		this.mMaxTime = mMaxTime;
	}

	protected Runnable getRunnable() {
		return mRunnable;
	}

	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				Job.this.run();
			} catch (Exception e) {
				Logger.logException(e);
			}

			// A job already marked timed out delivers neither a finished nor a canceled message.
			if (mIsTimeOut) {
				return;
			}

			// Cancellation is checked only after run returns. A canceled job gets onCanceled
			// instead of onPostRun and stays in threadPool.
			if (isCanceled()) {
				mHandler.sendMessage(mHandler.obtainMessage(MSG_CANCELED, Job.this));
				return;
			}

			mFinished = true;
			// 完成
			mHandler.sendMessage(mHandler.obtainMessage(MSG_FINISHED, Job.this));
			if (threadPool != null) {
				threadPool.remove(Job.this);
			}
		}
	};

	/**
	 * 任务是否完成
	 */
	public boolean isFinish() {
		return mFinished;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	final void setThreadPool(ThreadPool threadPool) {
		this.threadPool = threadPool;
	}

	@Override
	protected void finalize() throws Throwable {
		if (threadPool != null) {
			threadPool.remove(this);
		}
		super.finalize();
	}
}

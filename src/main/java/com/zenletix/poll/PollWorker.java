package com.zenletix.poll;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

public class PollWorker {
	
	private Context mContext;
	private static PollWorker mPollHandler;
	private PollExecutorHandler mHandler;
	
	private PollWorker(Context context) {
		mContext = context;
	}
	
	/**
	 * Double-checked creation keeps one worker per process; the first caller's context is kept.
	 */
	public static PollWorker getInstance(Context context) {
		if (mPollHandler == null) {
			synchronized (PollWorker.class) {
				if (mPollHandler == null) {
					mPollHandler = new PollWorker(context);
				}
			}
		}
		return mPollHandler;
	}
	
	/**
	 * Handler messages run on a dedicated background thread, so token refresh never runs on the
	 * main thread.
	 */
	private void initHandler() {
		HandlerThread mHandlerThread = new HandlerThread("poll_handler_thread");
		mHandlerThread.start();
		mHandler = new PollExecutorHandler(mContext, mHandlerThread.getLooper());
	}
	
	public void startPollTask(int taskId, long delayMillis) {
		if (mHandler == null) {
			initHandler();
		}
		
		// Removing pending messages first keeps at most one queued poll per task id.
		stopPollTask(taskId);
		
		// The delay travels in the message so the handler can reschedule with the same interval.
		mHandler.sendMessageDelayed(Message.obtain(mHandler, taskId, delayMillis), delayMillis);
	}
	
	/**
	 * 
	 * remove the poll task from the message queue
	 * 
	 * @param taskId
	 */
	public void stopPollTask(int taskId) {
		if (mHandler != null)
			mHandler.removeMessages(taskId);
	}

}

package com.zenletix.poll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.bravitra.starfish.common.log.Logger;

public class PollExecutorHandler extends Handler {
	
	private final String TAG = PollExecutorHandler.class.getSimpleName();
	private final Context context;
	public static final int TASK_REFRESH_TOKEN = 1;

	public PollExecutorHandler(Context context, Looper looper) {
		super(looper);
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Logger.i(TAG, "--> handleMessage()");
		int taskId = msg.what;
		// msg.obj must be a Long holding the poll interval; any other type fails the cast here.
		long delayMillis = (Long) msg.obj;
		
		// After each refresh the same task is queued again with the same delay, so polling repeats
		// until removed.
		RefreshTokenHandler.getInstance(context).refreshToken();
		//轮询下次任务
		sendMessageDelayed(obtainMessage(taskId, delayMillis), delayMillis);
	}
}

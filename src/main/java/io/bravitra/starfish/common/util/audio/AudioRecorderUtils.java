package io.bravitra.starfish.common.util.audio;

import android.media.MediaRecorder;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.TimerUtil;
import io.bravitra.starfish.logic.config.FileSystem;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录音工具类
 * 
 */
public class AudioRecorderUtils {

	private AudioRecorderUtils() {
	}

	private static final String TAG = AudioRecorderUtils.class.getSimpleName();
	// 录音对象
	private static volatile MediaRecorder mediaRecorder;
	private static volatile String tempPath;
	// 测试是否能启动录音
	private static boolean isCanRecord = false;
	private static AtomicBoolean isTesting = new AtomicBoolean(false);

	private static final AtomicBoolean isRecordBoolean = new AtomicBoolean(
			false);

	public static boolean isRecord() {

		return isRecordBoolean.get();
	}

	/**
	 * The probe runs on the TimerUtil task thread so the caller does not block.
	 */
	public static void testAsync() {
		TimerUtil.addTask(new TimerTask() {

			@Override
			public void run() {
				test();
			}
		}, 0);
	}

	public static void test() {
		// Writes a one-second probe recording to a fixed temp file; a zero-size file means the mic
		// cannot record.
		tempPath = FileSystem.getAudioPath() + "temp.starfish.m4a";
		Logger.v(TAG, "testing init");
		// Set before start so that callers of start with waitTesting=true block until the probe
		// ends.
		isTesting.set(true);
		// Must be true for start to run at all; the probe result then overwrites it.
		isCanRecord = true;
		boolean result = start(tempPath, false);
		if (result) {
			Logger.v(TAG, "testing start");
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Runs on its own Timer thread one second after recording begins.
					stop();
					if (FileUtil.getFileSize(tempPath) == 0) {
						isCanRecord = false;
					}
					isTesting.set(false);
					Logger.v(TAG, "testing stop, isCanRecord:" + isCanRecord);
				}
			}, 1000);

		} else {
			isCanRecord = false;
			isTesting.set(false);
		}
	}

	public static void startAsync(final String path, final boolean waitTesting) {
		TimerUtil.addTask(new TimerTask() {

			@Override
			public void run() {
				start(path, waitTesting);

			}
		}, 0);
	}

	private static final int MAX_WAIT_TIME = 2000;

	/**
	 * With waitTesting, polls every 20 ms and gives up after about 2000 ms of a running probe.
	 * Returns false if the probe marked the mic unusable or the directory cannot be made.
	 */
	public static boolean start(String path, boolean waitTesting) {
		if (waitTesting) {
			int waitTime = 0;
			while (isTesting.get()) {
				if (waitTime > MAX_WAIT_TIME) {
					// 等待超过一定时间则可以强行返回
					return false;
				}
				try {
					Thread.sleep(20);
					waitTime += 20;
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}

		if (isCanRecord) {// 开启录音
			File directory = new File(path).getParentFile();
			if (directory.exists() || directory.mkdirs()) {
				int retryTime = 0;
				// Up to 5 attempts; each failure is logged and retried with the same recorder.
				while (retryTime < MAX_RETRY_TIME) {
					try {
						// A recorder that is already recording is stopped and reset so it can be
						// reconfigured; otherwise a new one is made.
						if (mediaRecorder != null && isRecordBoolean.get()) {
							stop();
						} else {
							release();
							mediaRecorder = new MediaRecorder();
						}
						mediaRecorder.setOnErrorListener(null);
						// MediaRecorder requires source, then format, then encoder, then file,
						// before prepare.
						mediaRecorder
								.setAudioSource(MediaRecorder.AudioSource.MIC);
						mediaRecorder
								.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
						mediaRecorder
								.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
						mediaRecorder.setOutputFile(path);

						// 准备、开始
						mediaRecorder.prepare();
						mediaRecorder.start();
						isRecordBoolean.set(true);
						if (isRecordBoolean.get()) {
							return true;
						}

					} catch (Exception e) {
						// 失败要重试
						Logger.v(TAG, "start error, retry time:" + retryTime);
						Logger.logException(e);
						isRecordBoolean.set(false);
					}
					retryTime++;
				}

			}
		}

		return false;
	}

	/**
	 * 最大重试次数
	 */
	private static final int MAX_RETRY_TIME = 5;

	public static void stopAsync() {

		TimerUtil.addTask(new TimerTask() {

			@Override
			public void run() {
				stop();
			}
		}, 0);

	}

	public static void stop() {

		try {
			// After reset the recorder stays reusable; isRecordBoolean is cleared only if stop
			// succeeds.
			if (mediaRecorder != null) {
				// 停止录音
				mediaRecorder.stop();
				// 恢复到没有配置的状态
				mediaRecorder.reset();
				isRecordBoolean.set(false);
			}

		} catch (Exception e) {
			Logger.logException(e);
			// If stop throws, the recorder is released and set to null, so the next start makes a
			// new one.
			release();
		}

	}

	public static void releaseAsync() {
		TimerUtil.addTask(new TimerTask() {

			@Override
			public void run() {
				release();
			}
		}, 0);

	}

	public static void release() {

		if (mediaRecorder != null) {
			// 释放资源，恢复到没有配置的状态
			try {
				mediaRecorder.reset();
				mediaRecorder.release();
				isRecordBoolean.set(false);
			} catch (Exception e) {
				Logger.logException(e);
			}
			// Cleared even when reset or release threw.
			mediaRecorder = null;

		}

	}

	/**
	 * 获取录音音量
	 * 
	 * @return 返回最近一次抽样的最大响度，如果MediaRecorder为空，返回0
	 */
	public static double getAmplitude() {
		// Before any recording, 0 comes back.
		return mediaRecorder == null ? 0 : mediaRecorder.getMaxAmplitude();
	}
}

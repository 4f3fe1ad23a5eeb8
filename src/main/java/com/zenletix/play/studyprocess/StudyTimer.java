package com.zenletix.play.studyprocess;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习时间统计
 * 
 * 1. 播放 2.暂停 3.关闭 4.统计时间 5.回调时间
 * 
 */
public class StudyTimer implements Controller {

	/**
	 * 单次累计时间
	 */
	private int studySecond = 0;
	/**
	 * 总的视频累计时间
	 */
	private int totalStudySecond = 0;
	/**
	 * 视频播放状态--是否暂停
	 */
	private boolean isPause = true;
	/**
	 * 定时器
	 */
	private Timer timer;
	/**
	 * 定时器任务
	 */
	private TimerTask timerTask;

	private StudyTimerListener studyTimerListener;
	private static StudyTimer instance = new StudyTimer();

	/**
	 * 监测时长限制(秒), 2分钟
	 */
	public final static int ONEMINUTE = 1 * 60 * 2;

	/**
	 * 获取实例
	 * 
	 * @return
	 */
	public static StudyTimer getInstance() {
		// The eager static field is never cleared, so the shared timer is always returned.
		if (instance == null) {
			return new StudyTimer();
		}
		return instance;
	}

	private StudyTimer() {
	}

	public void setStudyTimerListener(StudyTimerListener studyTimerListener) {
		this.studyTimerListener = studyTimerListener;
	}

	@Override
	public void create() {// 定时器
		// A cancelled Timer cannot schedule again, so destroy nulls it and this recreates it.
		if (timer == null) {
			timer = new Timer();
		}
		// Any earlier task is cancelled first so two tasks never tick the counters together.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timerTask == null) {
			timerTask = new TimerTask() {
				public void run() {
					// Ticks run on the Timer thread every 1000 ms but count only while playing, so
					// paused time adds nothing.
					if (isPause == false) {
						studySecond++;
						totalStudySecond++;
						if (studyTimerListener != null) {
							studyTimerListener.studySecond(totalStudySecond,
									studySecond);
						}
					}
				}

			};
		}
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public void play() {
		isPause = false;
	}

	@Override
	public void pause() {
		isPause = true;
	}

	@Override
	public void destroy(int studysize,int totalSize,int sourceType) {
		// Counters reset before the timer is cancelled; a later create starts again from zero.
		studySecond = 0;
		totalStudySecond = 0;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	public int getCurrentStudySecond() {
		return studySecond;
	}

	public int getCurrentTotalStudySecond() {
		return totalStudySecond;
	}

}

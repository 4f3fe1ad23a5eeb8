package com.zenletix.play.studyprocess;

/**
 * 学习时长回调
 * 
 * 
 */
public interface StudyTimerListener {

	/**
	 * 一分钟调用一次
	 * 
	 * @param currentTotalStudySecond
	 *            总的累计时间
	 * 
	 * @param currentStudySecond
	 *            单次累计时间
	 * 
	 */
	public void studyOneMinute(int currentTotalStudySecond,
			int currentStudySecond, int totalsize,int sourceType);

	/**
	 * 每秒调用一次
	 * 
	 * @param currentTotalStudySecond
	 *            总的累计时间
	 * 
	 * @param currentStudySecond
	 *            单次累计时间
	 * 
	 */
	public void studySecond(int currentTotalStudySecond, int currentStudySecond);

}

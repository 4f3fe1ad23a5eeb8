package com.zenletix.play.studyprocess;

/**
 * 返回当刻学习进度
 * 
 */
public interface OnProgressListener {

	/**
	 * 当前进度
	 */
	public  void getCurrentProgress();
			

}

package com.zenletix.play.studyprocess;

/**
 * 控制器 暂停 播放 关闭
 * 
 */
public interface Controller {

	/**
	 * 创建 后调用
	 */
	public void create();

	/**
	 * 播放
	 */
	public void play();

	/**
	 * 暂停
	 */
	public void pause();

	/**
	 * 销毁
	 */
	public void destroy(int studysize,int totalSize, int sourceType);
}

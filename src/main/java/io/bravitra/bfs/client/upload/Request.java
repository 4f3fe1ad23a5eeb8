package io.bravitra.bfs.client.upload;

/**
 * One queued upload attempt for a tracked file, keyed by uuid; its fail count grows with each
 * retry of the same object.
 */
public class Request
{
	// 上传文件的UUID
	private long uuid;
	// 上传失败的次数
	private int failTime;
	// 是否重新上传标志,此值为ture表明文件只能在WiFi下上传
	private boolean isResume;
	// 文件上传的回调函数
	private FileUploadInterface tempFileCallBack;

	public Request(long uuid)
	{
		this.uuid = uuid;
		this.failTime = 0;
		this.isResume = false;
	}

	public long getUuid()
	{
		return uuid;
	}

	public void setIsResume(boolean isResume)
	{
		this.isResume = isResume;
	}

	public boolean getIsResume()
	{
		return isResume;
	}

	public void setFailTime(int failTime)
	{
		this.failTime = failTime;
	}

	public int getFailTime()
	{
		return failTime;
	}

	public FileUploadInterface getTempFileCallBack()
	{
		return tempFileCallBack;
	}

	public void setTempFileCallBack(FileUploadInterface tempFileCallBack)
	{
		this.tempFileCallBack = tempFileCallBack;
	}

}

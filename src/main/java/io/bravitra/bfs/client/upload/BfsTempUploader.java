package io.bravitra.bfs.client.upload;

import android.os.AsyncTask;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.bfs.client.BfsClient;
import io.bravitra.bfs.client.BfsException;
import io.bravitra.bfs.client.ProgressReportCallback;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.UploadFile;
import io.bravitra.starfish.logic.model.pool.OrgPool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 临时文件上传类
 */
@NBSInstrumented
public class BfsTempUploader
{
	/**
	 * A request may be retried while its fail count stays at or below this, so one upload gets up
	 * to four attempts in all.
	 */
	private static final int MAX_FAIL_TIME = 3;
	private static final String TAG = "BfsTempUploader";

	private static ArrayList<Request> tempUploadRequests;
	private static Hashtable<Long,UploadFile> tempUploadFileMap;
	
	private static Timer uploadThread;

	/**
	 * Counter for in-memory upload ids; starts at 1 so a returned id is always positive and -1 can
	 * mean failure.
	 */
	private static long tempUUID = 1;
	private static ReentrantLock lock = new ReentrantLock();
	
	/**
	 * 初始化上传文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @param jsJson
	 *            发起上传请求时,JS传递的临时信息
	 * @return 上传文件ID
	 */
	public static long initUploadFile(String filePath, String jsJson)
	{
	
		// Returns -1 on a missing path or file; callers test for a negative id.
		if ((filePath == null) || (!FileUtil.isFileExist(filePath)) )
		{
			Logger.e(TAG, "initUploadFile, path is null or file not exits");
			return -1;
		}

		UploadFile file = new UploadFile(null);
		file.setFilePath(filePath);
		file.setJsJson(jsJson);
		file.setUserID(Owner.getInstance().getId());
		file.setOrgID(OrgPool.getInstance().getCurrentOrgID());
		file.setFileSize(FileUtil.getFileSize(file.getFilePath()));
		file.setProgress(0.0);
		file.setIsDirectory(false);
		file.setFileID(0l);
		file.setState(UploadFile.FILE_READY);
		
		if (tempUploadFileMap == null)
		{
			tempUploadFileMap = new Hashtable<Long,UploadFile>();
		}
		
		// Ids come from a process-wide counter, not from the database, so they restart at 1 on
		// each launch.
		file.setUuid(tempUUID++) ;
		tempUploadFileMap.put(file.getUuid(),file);
		
		return file.getUuid();
	}

	/**
	 * Drops every queued request and tracked file under the lock; a running upload then finds no
	 * file in the map and its isContinue returns false.
	 */
	public static void remotePendingTask()
	{
		lock.lock();
		try
		{
			if (tempUploadRequests != null)
			{
				tempUploadRequests.clear();
			}
			
			if (tempUploadFileMap != null)
			{
				tempUploadFileMap.clear();
			}
		}
		finally
		{
			lock.unlock();
		}
	}
	
	/**
	 * 将上传文件的请求加入队列
	 * 
	 * @param request
	 *            文件上传请求
	 * @param isAddHead
	 *            true:将上传文件的请求加入队伍头部 false：将上传文件的请求加入队伍尾部
	 */
	public static void addFileUploadReq(final Request request,
			final boolean isAddHead)
	{
		// Runs on a new thread so the file existence check and lock wait stay off the caller's
		// thread.
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{

				final UploadFile file = getUploadFile(request.getUuid());

				if ((file == null) || (file.getFilePath() == null))
				{
					Logger.e(TAG, "addFileUploadReq: upload file is null"
							+ " or file path is null");
					return;
				}

				if (!FileUtil.isFileExist(file.getFilePath()))
				{
					Logger.e(TAG, "addFileUploadReq: file is not exist");
					return;
				}

				Log.v(TAG, "add File upload Req:" + file.getFilePath());

				lock.lock();
				try{
					//避免重复添加
					if (tempUploadRequests == null)
					{
						tempUploadRequests = new ArrayList<Request>();
					}

					Request re = null;
					boolean isHasElement = false;
					
					// Skips the request if one with the same uuid is already queued.
					if (file.getUuid() != null)
					{
						//遍历队列, 判断元素是否存在
						for (Iterator<Request> iterator = tempUploadRequests.iterator(); iterator.hasNext();)
						{
							re = iterator.next();
							if (re.getUuid() == file.getUuid().longValue())
							{
								isHasElement = true;
								break;
							}
						}
					}
					
					if (isHasElement)
					{
						//因该已经有上传文件请求在队列中, 所以不再加入
						return ;
					}
					
					if (isAddHead)
					{
						tempUploadRequests.add(0, request);
					} else
					{
						tempUploadRequests.add(request);
					}

					// Only a file in state 0 moves to state 1, reports to the web and starts the
					// timer; a re-queued retry is already in state 1 and just rejoins the queue.
					if (file.getState() == UploadFile.FILE_READY)
					{
						file.setState(UploadFile.FILE_DOING);
						notifyWeb(request.getTempFileCallBack(), file.getJson());
						if (uploadThread == null)
						{
							createUploadThread();
						}
					}
				}finally{
					lock.unlock();
				}
			}
		}).start();

	}

	/**
	 * 创建上传文件的线程
	 */
	private static void createUploadThread()
	{
		// Replaces any earlier timer so only one worker drains the queue.
		if (uploadThread != null)
		{
			uploadThread.cancel();
		}
		uploadThread = new Timer();
		uploadThread.schedule(new TimerTask()
		{

			@Override
			public void run()
			{
				// With no network the tick is skipped and queued requests stay in place; the timer
				// goes on, so they start again once the network is back.
				if (!IMLibManager.getIsWifiConnected() && !IMLibManager.getIsGPRSConnected())
				{
					return;
				}
				lock.lock();
				final Request request;
				try{
					if ((tempUploadRequests == null)
							|| (tempUploadRequests.size() <= 0))
					{
						uploadThread.cancel();
						uploadThread = null;
						return;
					}
					// Takes the head under the lock, then uploads outside it so other threads can
					// queue while a transfer runs.
					request = tempUploadRequests.get(0);
					tempUploadRequests.remove(0);
				}finally{
					lock.unlock();
				}

				// A filtered request is already removed from the queue and is not re-queued.
				if (filter(request))
				{
					return;
				}

				Logger.v(TAG, "begin uploading");
				
				final UploadFile file = getUploadFile(request.getUuid());
				file.setState(UploadFile.FILE_DOING);
				long fileID = 0;

				try
				{
					fileID = BfsClient.createFile(
							Owner.getInstance().getToken(),
							OrgPool.getInstance().getCurrentOrgID(),
							file.getUuid(),
							file.getFilePath(),
							new ProgressReportCallback()
							{
								//true 继续上传
								public boolean isContinue(long uuid)
								{
									// Checked during the transfer; a pause, cancel or removal from
									// the map makes it return false and the upload stops.
									UploadFile file = getUploadFile(uuid);
									if ((file != null) && (file.getState() == UploadFile.FILE_DOING))
									{
										return true;
									} else
									{
										return false;
									}
								}

								public void report(double progress)
								{
									// Progress only moves forward, so a lower late report cannot
									// move the bar back.
									if (progress >= file.getProgress())
									{
										file.setProgress(progress);
									}
									notifyWeb(request.getTempFileCallBack(),file.getJson());
								}
							});

				} catch (Exception e)
				{

					request.setFailTime(request.getFailTime() + 1);
					Logger.e(TAG,"upload file " + file.getFilePath() + " failed,"
							+ " fail time:" + request.getFailTime());

					// Failure one to three re-queues at the tail; the fourth sets state 5 and
					// drops the file.
					if (request.getFailTime() <= MAX_FAIL_TIME)
					{
						addFileUploadReq(request, false);
						return;
					}
					file.setState(UploadFile.FILE_FAILURE);
					notifyWeb(request.getTempFileCallBack(), file.getJson());
					tempUploadFileMap.remove(file.getUuid());
					return;
				}

				// A fileID of 0 or less without an exception means the transfer stopped; state 5
				// is set only if no pause or cancel changed the state from 1.
				if (fileID > 0)
				{
					Logger.v(TAG, "upload success, file id:" + fileID);
					file.setFileID(fileID);
					file.setProgress(100.0);
					file.setCompleteTime(System.currentTimeMillis());
					file.setState(UploadFile.FILE_SUCCEED);
					notifyWeb(request.getTempFileCallBack(), file.getJson());
				} else
				{
					// 未暂停或者取消
					if (file.getState() == UploadFile.FILE_DOING)
					{
						file.setState(UploadFile.FILE_FAILURE);
						notifyWeb(request.getTempFileCallBack(), file.getJson());
					}
				}
				tempUploadFileMap.remove(file.getUuid());
				
			}
		}, 0, 1000l);
	}

	/**
	 * Returns null when nothing has been tracked yet or the uuid is unknown.
	 */
	public static UploadFile getUploadFile(long uuid)
	{
		if (tempUploadFileMap != null)
		{
			return tempUploadFileMap.get(uuid);
		} else
		{
			return null;
		}
	}

	/**
	 * 判断是否需要上传临时文件
	 * 
	 * @param request
	 *            文件上传请求
	 * @return true:不需要上传该文件 false:需要上传该文件
	 */
	public static boolean filter(Request request)
	{
		// Resume requests only upload over WiFi.
		if ((request.getIsResume())
				&& (!IMLibManager.getIsWifiConnected()))
		{
			return true;
		}

		if (!RESTClient.getInstance().isTokenValid()) 
		{
			return true;
		}

		UploadFile file = getUploadFile(request.getUuid());
		Owner owner = Owner.getInstance();

		// Skips files queued by another user or org, so a session switch does not upload them
		// under the new account.
		if (owner.getId() != file.getUserID())
		{
			return true;
		}

		if (OrgPool.getInstance().getCurrentOrgID() != file.getOrgID())
		{
			return true;
		}

		if (file.getState() != UploadFile.FILE_DOING)
		{
			return true;
		}
				
		return false;
	}

	/**
	 * 将结构Json更新到web客户端
	 * 
	 * @param tempFileCallBack
	 *            回调函数
	 * @param json
	 *            回调结构Json
	 */
	private static void notifyWeb(FileUploadInterface tempFileCallBack,
			JSONObject json)
	{
		// A missing callback is ignored, and callback errors are logged so they cannot stop the
		// upload loop.
		if (tempFileCallBack != null)
		{
			try
			{
				tempFileCallBack.updateUploadFileState(json);
			} catch (Exception e)
			{
				Logger.logException(e);

			}
		}
	}

	/**
	 * 重新上传文件
	 * 
	 * @param uuid
	 *            上传文件的uuid
	 */
	public static void reFile(long uuid)
	{
		UploadFile file = getUploadFile(uuid);

		// A file that is uploading (state 1) is not restarted.
		if ((file != null) && (file.getState() != UploadFile.FILE_DOING))
		{
			file.setState(UploadFile.FILE_READY);
			BfsFileUploader.saveUploadFileToDB(file);
			Request request =  new Request(uuid);
			request.setIsResume(false);
			BfsFileUploader.addFileUploadReq(request,false);
		}
	}

	/**
	 * 暂停文件的上传
	 * 
	 * @param fileCallBack
	 *            上传文件的回调函数
	 * @param uuid
	 *            上传文件的uuid
	 */
	public static void pauseFile(FileUploadInterface fileCallBack, long uuid)
	{
		UploadFile file = getUploadFile(uuid);
		// Pausing needs state 1 and progress below 100, so a finished upload cannot be paused.
		if ((file != null) && (file.getState() == UploadFile.FILE_DOING)
				&& (file.getProgress() < 100.0f))
		{
			file.setState(UploadFile.FILE_PAUSE);
			BfsFileUploader.saveUploadFileToDB(file);
			notifyWeb(fileCallBack, file.getJson());
		}
	}

	/**
	 * 继续上传文件
	 * 
	 * @param uuid
	 *            上传文件的uuid
	 */
	public static void continueFile(long uuid)
	{
		UploadFile file = BfsFileUploader.getUploadFileFromDB(uuid);

		if ((file != null) && (file.getState() == UploadFile.FILE_PAUSE))
		{
			file.setState(UploadFile.FILE_READY);
			BfsFileUploader.saveUploadFileToDB(file);
			Request request =  new Request(uuid);
			request.setIsResume(false);
			BfsFileUploader.addFileUploadReq(request,false);
		}
	}

	/**
	 * 取消文件上传
	 * 
	 * @param fileCallBack
	 *            文件上传的回调函数
	 * @param uuid
	 *            文件uuid
	 */
	public static void cancelFile(FileUploadInterface fileCallBack, long uuid)
	{
		UploadFile file = BfsFileUploader.getUploadFileFromDB(uuid);
		// Cancel applies to a paused file, or to an uploading one that is not yet finished.
		if ((file != null)
				&& ((file.getState() == UploadFile.FILE_PAUSE) 
					|| ((file.getState() == UploadFile.FILE_DOING) && (file.getProgress() < 100.0f))))
		{
			file.setState(UploadFile.FILE_CANCEL);
			BfsFileUploader.saveUploadFileToDB(file);
			notifyWeb(fileCallBack, file.getJson());
		}
	}

	/**
	 * 上传单个文件
	 * @param fileCallBack 上传文件回调
	 * @param filePath 文件路径
	 */
	public  static void uploadSingleFile(
			final String  filePath,final FileUploadInterface fileCallBack )
	{
		
		AsyncTask<String, Integer, Long> asyncTask = 
				new AsyncTask<String, Integer, Long>()
		{

			@Override
			protected Long doInBackground(String... params)
			{
				// A missing file still returns 0 and nothing is queued; the callback hears
				// nothing.
				long fileID = initUploadFile(params[0],"{}");
				if (fileID < 0)
				{
					return (long) 0;
				}

				Request request =  new Request(fileID);
				request.setIsResume(false);
				request.setTempFileCallBack(fileCallBack);
				BfsFileUploader.addFileUploadReq(request,false);

				Logger.v(TAG, "init upload file ,file id:" + fileID);
				return (long) 0;
			}
		};
		
		asyncTask.execute(filePath);
	}
	

	/**
	 * 上传单个文件(同步)
	 * @param filePath 文件路径
	 * @return fileID
	 */
	public static long uploadSingleFileSync(String filePath)
	{
		long fileID = 0;
		try
		{
			Logger.v(TAG,"upload single file,"
					+ " owner id:" + Owner.getInstance().getId() 
					+ ", orgID:" + OrgPool.getInstance().getCurrentOrgID());
			Logger.v(TAG,"fileName:" + FileUtil.getFileName(filePath) 
					+ ", fileSize:" + FileUtil.getFileSize(filePath));

			// Uuid 0 and an isContinue that always returns true mean this upload cannot be paused
			// or cancelled.
			fileID = BfsClient.createFile(Owner.getInstance().getToken(),
					OrgPool.getInstance().getCurrentOrgID(), 0l, filePath,
					new ProgressReportCallback()
					{
						@Override
						public boolean isContinue(long uuid)
						{
							return true;
						}

						@Override
						public void report(double progress)
						{
							
						}
					});
			
			Log.i(TAG, "fileName:" + FileUtil.getFileName(filePath) + "file id :" + fileID);
		} 
		catch (BfsException e)
		{
			Log.e(TAG, "upload file failed");
			Logger.logException(e);
		}

		// Stays 0 when the upload throws.
		return fileID;
	}

}

package com.zenletix.play;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.baidu.Controller.VideoViewPlayingActivity;
import com.zenletix.download.db.DBHelperDao;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.download.entity.Course;
import com.zenletix.download.entity.CourseWare;
import com.zenletix.poll.RefreshTokenHandler;
import com.zenletix.util.Utils_Common;
import com.zenletix.util.Utils_Video;
import com.galleren.myvideo.download.DownloadListManager;
import com.galleren.myvideo.download.DownloadManager;
import com.galleren.myvideo.download.model.DownloadItem;
import com.zalterix.library.common.event.BN_NetworkStatus;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.library.common.utils.Utils_Dialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 修改的百度SDK开放接口 
 */
public class VideoPlayerActivity extends VideoViewPlayingActivity {

	private VideoPlayerActivity instance;
	private final String TAG = VideoPlayerActivity.class.getSimpleName();
	public int sourceType;//源处理类型
	public String url;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();

		/* 音频旋转图片 */
		RotateAnimation rotate = new RotateAnimation(0f, 360f,
			                                     Animation.RELATIVE_TO_SELF, 0.5f,
			                                     Animation.RELATIVE_TO_SELF, 0.5f);

		rotate.setInterpolator(new LinearInterpolator());
		rotate.setDuration(5000);//设置动画持续周期
		rotate.setRepeatCount(-1);//设置重复次数
		rotate.setFillAfter(false);//动画执行完后是否停留在执行完的状态
		// Only urls ending in ".mp3" show the rotating album image. The 5 s linear rotation about
		// the image center repeats without end.
		if(null != url && url.endsWith(".mp3")){
			fl_audio.setVisibility(View.VISIBLE);
			iv_rotate_album.startAnimation(rotate);
		}else{
			fl_audio.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化页面参数
	 * <br>1:注册eventBus的监听 
	 * <br>2:获取参数
	 */
	public void initData(){
		// The registration here must be matched by the unregister in onDestroy, or the bus keeps
		// this activity alive.
		instance = this;
		EventBus.getDefault().register(instance);
		
		Bundle bundle = this.getIntent().getExtras();
		pid = bundle.getString("pid");
		cid = bundle.getString("cid");
		url =bundle.getString("url");
		sourceType = bundle.getInt("sourceType");
	}

	private DBHelperDao dbHelperDao;
	public static boolean isComplete = false;

	/**
	 * isComplete is static and is set only for completion code 307. It is never reset here.
	 */
	@Override
	public void OnCompletionWithParam(int what) {
		super.OnCompletionWithParam(what);
		if(307 == what) {
			isComplete = true;
		}
	}

	/**
	 * @Description 播放器销毁的时候回调
	 * @param  id:上传数据时候需要该字段
	 * <br>CurrentPosition:当前播放位置
	 * <br>videoTimeLength:视频播放时长
	 * <br>CurrentPalyduration:当前播放时长
	 * <br>sourceType:源处理类型
	 */
	@Override
	public void onVideoDestory(final Context context, final String id, final long CurrentPosition, final long videoTimeLength, final long CurrentPalyduration, final int sourceType) {
		Logger.i(TAG, "--> onVideoDestory()");
		// The history save and the upload run on a new thread, off the main thread. Both happen
		// only when the "genscore" preference is true.
		Runnable runn = new Runnable() {
			@Override
			public void run() {
				if(sp.getBoolean("genscore")){
					Utils_Video.saveVideoHistoryPosition(getApplicationContext(), id, CurrentPosition);
					Utils_Video.postStudyProgress2Server(context, id, CurrentPalyduration, pid, cid, sourceType);

				}

			}
		};
		
		Thread th = new Thread(runn);
		th.start();
	}


	@Override
	public void onVideoPlayCompletely(final String id, final long CurrentPosition, final long videoTimeLength,final long CurrentPalyduration, final int sourceType) {
		Logger.e(TAG, "--> onVideoPlayCompletely()");

	}

	@Override
	public void onVideoDownload(Bundle bundle) {
		
		Log.e("知识ID", getIntent().getExtras().getString("id")+
								"---" +
								bundle.getString("url").substring(7).replace("/", "-"));
		// A url already known to the download list is not queued again, only reported to the user.
		DownloadItem downloaditem = DownloadListManager.getInstance(this).getDownloadItemByDownloadUrl(bundle.getString("url"));
		if(downloaditem != null){
			Toast.makeText(getApplicationContext(), "已下载或已在缓存队列中!", Toast.LENGTH_SHORT).show();
		}else{
			
			 dbHelperDao = new DBHelperDaoImp(getApplicationContext());
			 List<Course> courselist = dbHelperDao.getAllCourse();
			 int count = 0;//下载状态为4的  课程数量
			 // With no courses stored yet, the default course is created with status 4 and the
			 // item is queued.
			 if(null == courselist || courselist.size()<1){
					System.out.println("------加入下载队列。。。。。");
					CourseWare courseware = new CourseWare();
					courseware.id = bundle.getString("kngid");
					courseware.knowledgeFileUrl = bundle.getString("url");
					courseware.title = bundle.getString("cousename");
					courseware.courseId = "download_default_course_id";
					courseware.currentSize = 0;
					courseware.totalSize = 0;
					courseware.sourceType = sourceType;
					courseware.sourceId = "";
					List<CourseWare> courseWareDownloadList = new ArrayList<CourseWare>();
					courseWareDownloadList.add(courseware);
					dbHelperDao.saveAllCourseWare(courseWareDownloadList, "download_default_course_id");
					dbHelperDao.save("download_default_course_id", 4, "" ,"本地缓存" ,0, 1, 0L, sourceType, 1);
					DownloadItem program = DownloadManager.getInstance(this)
							.getDownloadItemByDownloadUrl("download_default_course_id",bundle.getString("url"));

					DownloadManager.getInstance(this).addProgramTask(program,null);

			 }else{
				 // The first stored course decides, and the item is saved and queued once: status 6
				 // for the default course or a course with status 4, and 4 otherwise.
				 for (Course course : courselist)
					{
						 if("download_default_course_id".equals(course.id)){
							 CourseWare courseware = new CourseWare();
							 	courseware.id = bundle.getString("kngid");
								courseware.knowledgeFileUrl = bundle.getString("url");
								courseware.title = bundle.getString("cousename");
								courseware.courseId = "download_default_course_id";
								courseware.currentSize = 0;
								courseware.totalSize = 0;
								courseware.sourceType = sourceType;
								courseware.sourceId = "";
								List<CourseWare> courseWareDownloadList = new ArrayList<CourseWare>();
								courseWareDownloadList.add(courseware);
								dbHelperDao.saveAllCourseWare(courseWareDownloadList, "download_default_course_id");
								dbHelperDao.save("download_default_course_id", 6, "" ,"本地缓存" ,0, 1, 0L, sourceType, 1);
								DownloadItem program = DownloadManager.getInstance(this)
										.getDownloadItemByDownloadUrl("download_default_course_id",bundle.getString("url"));
								
								DownloadManager.getInstance(this).addProgramTask(program,null);
						 }else{
							 if(course.status == 4){
								 count ++ ;
							 }
							 if(count>0){
								 System.out.println("加入等待队列。。。。。");
								 CourseWare courseware = new CourseWare();
								 courseware.id = bundle.getString("kngid");
								 courseware.knowledgeFileUrl = bundle.getString("url");
								 courseware.title = bundle.getString("cousename");
								 courseware.courseId = "download_default_course_id";
								 courseware.currentSize = 0;
								 courseware.totalSize = 0;
								 courseware.sourceType = sourceType;
								 courseware.sourceId = "";
								 List<CourseWare> courseWareDownloadList = new ArrayList<CourseWare>();
								 courseWareDownloadList.add(courseware);
								 dbHelperDao.saveAllCourseWare(courseWareDownloadList, "download_default_course_id");
								 dbHelperDao.save("download_default_course_id", 6, "" ,"本地缓存" ,0, 1, 0L, sourceType, 1);
								 DownloadItem program = DownloadManager.getInstance(this)
											.getDownloadItemByDownloadUrl("download_default_course_id",bundle.getString("url"));
								 DownloadManager.getInstance(this).addProgramTask(program,null);
							 }else{
								 System.out.println("加入下载队列。。。。。");
								 CourseWare courseware = new CourseWare();
								 courseware.id = bundle.getString("kngid");
								 courseware.knowledgeFileUrl = bundle.getString("url");
								 courseware.title = bundle.getString("cousename");
								 courseware.courseId = "download_default_course_id";
								 courseware.currentSize = 0;
								 courseware.totalSize = 0;
								 courseware.sourceType = sourceType;
								 courseware.sourceId = "";
								 List<CourseWare> courseWareDownloadList = new ArrayList<CourseWare>();
								 courseWareDownloadList.add(courseware);
								 dbHelperDao.saveAllCourseWare(courseWareDownloadList, "download_default_course_id");
								 dbHelperDao.save("download_default_course_id", 4, "" ,"本地缓存" ,0, 1, 0L, sourceType, 1);
								 DownloadItem program = DownloadManager.getInstance(this)
											.getDownloadItemByDownloadUrl("download_default_course_id",bundle.getString("url"));
								 
								 DownloadManager.getInstance(this).addProgramTask(program,null);
							 }
						 }
						 break;
					}
			 }
			// The toast is shown for every branch of the queueing above.
			Toast.makeText(getApplicationContext(), "已加入缓存队列!", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * 接收eventBus的全局监听(网络状态变化)
	 * @param event
	 */
	public void onEventMainThread(BN_NetworkStatus event) {
		String action = event.getAction();
		
		// On "pop_flow_dialog", playback is paused through super.onPause, which skips this class's
		// status update. The stop button finishes the screen; the continue button calls onResume
		// directly.
		if ("pop_flow_dialog".equals(action)) {
			super.onPause();
			
			Utils_Dialog.showFlowPromptDialog(instance, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onResume();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
	    // Unregistering by instance matches the registration in initData.
	    super.onDestroy();
		EventBus.getDefault().unregister(instance);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	
		// Coming back from the background refreshes the token and restarts the refresh alarm. The
		// foreground/background status is updated only after that check, so the check still sees
		// the old flag.
		if (sp.getBoolean("isAppBackground")) { // 如果app处于后台
			Utils_Common.refreshToken(instance);
			RefreshTokenHandler.getInstance(this).initAlarmTask();
		}

		Utils_Common.setAppStatusForegroundOrBackground(instance);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Utils_Common.setAppStatusForegroundOrBackground(instance);
	}
	
	/**
	 * 界面不可见状态
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		Utils_Common.setAppStatusForegroundOrBackground(instance);

		// The refresh alarm is stopped only when the status update above finds the app in the
		// background.
		if (Utils_Common.isAppBackground(this)) {
			RefreshTokenHandler.getInstance(this).stopAlarmTask();
		}
	}
}

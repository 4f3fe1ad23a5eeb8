package com.zenletix.play;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zenletix.R;
import com.zenletix.play.studyprocess.OnProgressListener;
import com.zenletix.play.studyprocess.StudyProcessHelper;
import com.umeng.analytics.MobclickAgent;
import com.zalterix.base.utils.Utils_SharedPreferences;

/**
 * @Description 播放 试看课
 */
public class PlayVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, OnProgressListener, View.OnClickListener {
	private MediaController mMediaController;
	private TextView mVideoTitle;
	private static enum MediaStatus {
		FROMNET, BUFFERCOMPLETED, BUFFERINGSTART, BUFFERINGANDPLAYABLE, BUFFERINGANDUNPLAYABLE
	};
	private LinearLayout mLoadlayout;
	private LinearLayout audiolayout;
	private Animation mTranslateAnimation;
	private LinearLayout mBufferlayout;
	private RelativeLayout mTopRel;
	private Context context;
	private Utils_SharedPreferences spf;
	private StudyProcessHelper studyProcessHelper = null;
	private ImageView mLoadlightIv, mBack;
	private TextView mBufferRateTv, mLoadnameTv;
	private String knowledgeId, title, url;
	private String pid, cid;
	private int ep, sp;
	private int sourceType; //知识处理类型
	public static boolean iscomplete = false;

	/**
	 * The order matters: window features are set before setContentView, and the intent extras are
	 * read before the study helper and the views use url, knowledgeId, pid and cid.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initWindowParams();

		setContentView(R.layout.activity_playvideo);
		context =getApplicationContext();
		spf = new Utils_SharedPreferences(context);
		initParams();
		initStudyProcess();
		initView();
		initPlay();
	}

	/**
	 * requestWindowFeature only takes effect before setContentView, so this must run first in
	 * onCreate.
	 */
	private void initWindowParams() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * The helper is a shared instance. init must get this screen's ids before create and play, and
	 * this activity receives its progress callbacks through getCurrentProgress.
	 */
	private void initStudyProcess() {
		studyProcessHelper = StudyProcessHelper.getInstance();
		studyProcessHelper.init(this, url, knowledgeId, pid, cid);
		studyProcessHelper.create();
		studyProcessHelper.setOnProgressListener(this);
	}

	private void initParams() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		knowledgeId = intent.getStringExtra("KnowledgeID");
		pid = intent.getStringExtra("pid");
		cid = intent.getStringExtra("cid");
		sourceType = intent.getIntExtra("sourceType", 0);//源处理类型
	}

	public void onStart() {
		super.onStart();
	}

	private VideoView mVideoView = null;
	/**
	 * An "mp3" url shows the audio image and skips the loading animation. Any other url shows the
	 * loading layout with its sweeping light animation.
	 */
	private void initView() {
		mVideoView = (VideoView) this.findViewById(R.id.surface_view);
		mTopRel = (RelativeLayout) this.findViewById(R.id.rel);
		mBack = (ImageView) this.findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mVideoTitle = (TextView) this.findViewById(R.id.videotitle);
		mBufferlayout = (LinearLayout) this.findViewById(R.id.video_loading);
		mBufferRateTv = (TextView) this.findViewById(R.id.tv_rate);
		mLoadlayout = (LinearLayout) this.findViewById(R.id.loadlayout);
		audiolayout = (LinearLayout) this.findViewById(R.id.audioImage);

		//播放mp3
		if(getExtensionName(url).equals("mp3")){
			mLoadlayout.setVisibility(LinearLayout.GONE);
			audiolayout.setVisibility(View.VISIBLE);
			mVideoTitle.setText(title);
		}else{
			mLoadlayout.setVisibility(LinearLayout.VISIBLE);
			mLoadlightIv = (ImageView) this.findViewById(R.id.load_light);
			mLoadnameTv = (TextView) this.findViewById(R.id.videoloadname);
			mLoadnameTv.setText(title);
			mVideoTitle.setText(title);

			mTranslateAnimation = AnimationUtils.loadAnimation(this, R.anim.videoloadleft2right);
			mLoadlightIv.setAnimation(mTranslateAnimation);
			mTranslateAnimation.startNow();

			audiolayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取文件后缀名
	 */
	public static String getExtensionName(String filename) {
		// Returns the text after the last dot, e.g. "x/a.mp3" gives "mp3". With no dot, or with a
		// dot as the last character ("x/a."), the whole input comes back unchanged.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Each ACTION_DOWN toggles the top bar. Returning true consumes the gesture, so the MOVE
		// and UP events of the same touch still arrive.
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.v("test", "ACTION_DOWN");
				if (mTopRel.getVisibility() == View.GONE) {
					mTopRel.setVisibility(View.VISIBLE);
				} else {
					mTopRel.setVisibility(View.GONE);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				Log.v("test", "ACTION_MOVE");
				break;
			case MotionEvent.ACTION_UP:
				Log.v("test", "ACTION_UP");
				break;
			default:
				break;
		}

		return true;
	}

	@SuppressLint("NewApi")
	private void initPlay() {
		mVideoView.setOnCompletionListener(this);// 设置播放完成自动退出
		mVideoView.setOnErrorListener(this);
		mVideoView.setOnInfoListener(this);// 设置播放状态变化监听器
		mVideoView.setOnPreparedListener(this);// 设置视频初始化工作完成后响应函数

		// Resumes from the position saved in onPause under knowledgeId, in milliseconds.
		mVideoView.setVideoPath(url);
		mVideoView.seekTo(spf.getInt(knowledgeId));
		mMediaController = new MediaController(PlayVideoActivity.this);
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();

		startPlayer();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (isPreviewVideo) {

		}
	}

	/**
	 * Any message ends the preview: it shows a notice, then leaves with a result through goBack.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.e("ep * 1000 = " + ep * 1000, "mVideoView.getCurrentPosition() = " + mVideoView.getCurrentPosition());
			Toast.makeText(PlayVideoActivity.this, "试看完成，如需继续观看，请移步平台选购！", Toast.LENGTH_SHORT).show();
			goBack();
		};
	};

	/**
	 * Pauses playback and returns sourceType to the caller as RESULT_OK before finishing.
	 */
	protected void goBack() {
		stopPlayer();
		Intent intent = new Intent();
		intent.putExtra("sourceType", sourceType);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The animation is cancelled only while it is still running. Hiding the layout is enough to
	 * remove it from view.
	 */
	public void hideLoadLayout() {
		if (mLoadlayout != null) {
			if (mTranslateAnimation != null && !mTranslateAnimation.hasEnded())
				mTranslateAnimation.cancel();
			if (mLoadlayout != null) {
				mLoadlayout.setVisibility(View.GONE);
			}
		}
	}

	public void showLoadLayout() {
		if (mLoadlayout != null) {
			// The animation is restarted only if it has neither started nor ended.
			if (mTranslateAnimation != null && !mTranslateAnimation.hasEnded()
					&& !mTranslateAnimation.hasStarted())
				mTranslateAnimation.startNow();
			if (mLoadlayout != null)
				mLoadlayout.setVisibility(View.VISIBLE);
		}
	}

	public void showBufferLayout() {
		mBufferlayout.setVisibility(View.VISIBLE);
	}

	public void hideBufferLayout() {
		mBufferlayout.setVisibility(View.GONE);
	}

	/**
	 * 控制播放
	 */
	private void startPlayer() {
		if (mVideoView != null) {
			mVideoView.start();
			studyProcessHelper.play();
		}
	}


	/**
	 * 暂停播放
	 */
	private void stopPlayer() {
		if (mVideoView != null) {
			mVideoView.pause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A configuration change while the keyguard is up pauses playback. Otherwise playback
		// resumes, so returning from the lock screen continues the video.
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
			stopPlayer();
		} else {
			startPlayer();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// After a restart the loading layout is hidden one second later, giving the view time to
		// reappear first.
		if (mLoadlayout != null)
			mLoadlayout.postDelayed(new Runnable() {
				public void run() {
					hideLoadLayout();
				}
			}, 1000);
			/*
			 * 屏幕锁定之后重新解锁会进入此生命周期
			 */
	}

	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		// Stores the current position in milliseconds under knowledgeId, or 0 once playback has
		// completed. initPlay seeks to it the next time this knowledge is opened.
		spf.putInt(knowledgeId, mPlayCompleted ? 0 : mVideoView.getCurrentPosition());
		System.out.println("停止当前位置：" + spf.getInt(knowledgeId));

		stopPlayer();
		studyProcessHelper.pause();
	}

	@Override
	protected void onDestroy() {
		// The study helper is closed before the views are released, with 0 for both position and
		// duration.
		if (studyProcessHelper != null) {
			studyProcessHelper.destroy(0, 0, sourceType);
		}

		stopPlayer();
		if (mLoadlayout != null)
			mLoadlayout = null;
		if (mVideoView != null)
			mVideoView = null;
		super.onDestroy();
	}

	@Override
	public void getCurrentProgress() {
		if (mVideoView != null) {
			System.out.println("当前位置：" + mVideoView.getCurrentPosition());
			// ep is compared in seconds against a position in milliseconds, e.g. ep 30 means a
			// limit of 30000 ms.
			if (isPreviewVideo && mVideoView.getCurrentPosition() > ep * 1000) {
				handler.sendEmptyMessage(1);
			}
		}

		// Each progress tick while the top bar is visible schedules it to hide after 2.5 s.
		if (mTopRel.getVisibility() == View.VISIBLE) {
			mTopRel.postDelayed(new Runnable() {
				public void run() {
					mTopRel.setVisibility(View.GONE);
				}
			}, 2500);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		// Only buffering start and end change the status. Other info codes replay the last status,
		// and every info event hides the loading layout.
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				mMediaStatus = MediaStatus.BUFFERINGSTART;
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				mMediaStatus = MediaStatus.BUFFERCOMPLETED;
				break;
		}
		play(mediaPlayer);

		// Returning true marks the info as handled.
		return true;
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private MediaStatus mMediaStatus = MediaStatus.FROMNET;

	private void play(MediaPlayer mediaPlayer) {
		hideLoadLayout();
		switch (mMediaStatus) {
			// BUFFERINGANDPLAYABLE and BUFFERCOMPLETED both hide the buffer indicator and restart
			// playback.
			case BUFFERINGANDPLAYABLE:
			case BUFFERCOMPLETED:
				hideBufferLayout();
				startPlayer();
				break;
			case BUFFERINGSTART:
				showBufferLayout();
				if (mediaPlayer.isPlaying())
					stopPlayer();
				break;
			case BUFFERINGANDUNPLAYABLE:
				showBufferLayout();
				stopPlayer();
				break;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true tells VideoView the error was handled, so it does not go on to call
		// onCompletion.
		switch (what) {
			case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
				if (mVideoView != null) {
					mVideoView.resume();
				}
				break;
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				if (mVideoView != null) {
					mVideoView.resume();
				}
				break;
		}

		return true;
	}

	/**
	 * iscomplete is static, so it stays readable after this activity has finished.
	 */
	public void onCompletion(MediaPlayer mp) {
		iscomplete = true;
		mPlayCompleted = true;
		goBack();
	}

	private boolean mPlayCompleted = false;


	private boolean isPreviewVideo = false;

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
			case R.id.back:
				goBack();
				break;
		}
	}

}

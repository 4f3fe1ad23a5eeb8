package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.zalterix.sdk.course.bplayer.PlayerAdvertisementStatusListener;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.player.adapter.CodeRateAdapter;
import com.zalterix.sdk.course.bplayer.adapter.SelectedAdapter;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.SelectBean;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.utils.DialogUtils;
import com.zalterix.sdk.course.bplayer.utils.DisplayUtils;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import com.zalterix.sdk.course.bplayer.utils.ScreenSwitchUtils;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewPlayListItem;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.bean.VideoInfo;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放器视图类，对外提供播放接口
 */
public class MplayerIPadView extends MplayerIPadViewBase {

	/**
	 * Tag for the wake lock requested in initView.
	 */
	private static final String POWER_LOCK = "MplayerView";

	private GestureDetector currentGestureDetector;// 手势检测器
	private ScreenSwitchUtils instanceSSU;//屏幕旋转工具类
	private String logoUrl;//视频封面
	private boolean isDownload;// 是否可以下载视频
	private boolean isStore; // 是否纳入引导页中
	private boolean isRateVisibility = true;
	private CodeRateAdapter mVideoResourceAdapter;// 视频清晰度适配器
	private List<BaiduBean> entities; //百度云视频信息列表
	private PopupWindow popupWindow;
	/**
	 * true from list play until STATE_PREPARED.
	 */
	boolean isRequesting = false;
	/**
	 * 1-based episode number. It indexes the selection grid after subtracting one.
	 */
	private int currentSelectedNum = 1;//当前选择的个数，默认从第一个开始
	private ProgressDialog mProgress;
	private boolean isFromStart = true;

	private String sourceFileId;
	private String sourceKngId;
	private String sourceVideoId;
	private String sourceVideoTitle;
	private int currentPos = 0;
	private boolean isLocal = false;
	private boolean isScreenLock = false;
	private boolean isRestart = false;
	private boolean isPlayEncryptVideo = false;
	/**
	 * Index into entities of the last rate picked from the popup.
	 */
	int previousRatePosition = -1;
	private boolean isFullscreen = false;
	private boolean isFullScreenOnly = false;
	boolean isInterrupt = false;
	boolean isAllowPlay = false;
	boolean isWifiPlay = false;

	/**
	 * Last state handled by onPlayerStateChanged, used to drop repeated reports.
	 */
	protected BDCloudVideoView.PlayerState currentStatus = BDCloudVideoView.PlayerState.STATE_IDLE;//记录当前播放器状态，直接判断播放器方法

	private ObjectAnimator mp3RotateAnimator;

	private void initPlayLoadingImg() {
		// Type 2 hides the image and shows the linear loading view instead. Other types leave the
		// view unchanged.
		if(PlaymoduleLogic.getIns(getContext()).getAppType() == 1){
			imgLoadingVideo.setImageResource(R.drawable.sdk_player_buffering_ly);
		}else if(PlaymoduleLogic.getIns(getContext()).getAppType() == 0){
			imgLoadingVideo.setImageResource(R.drawable.sdk_player_icon_golden_team_loading);
		}else if(PlaymoduleLogic.getIns(getContext()).getAppType() == 2){
			imgLoadingVideo.setVisibility(View.GONE);
			imgLoadingVideo.setImageResource(R.drawable.sdk_player_icon_webschool_loading);
			linear_loading_play.setVisibility(View.VISIBLE);
		}
	}

	private void initRotateAnimation() {
		// One turn every 5000 ms at constant speed, repeated forever. RESTART jumps from 360 to 0,
		// which looks the same.
		mp3RotateAnimator = ObjectAnimator.ofFloat(imgAudioAnimation, "rotation", 0, 360);
		mp3RotateAnimator.setDuration(5000);
		LinearInterpolator lin = new LinearInterpolator();
		mp3RotateAnimator.setInterpolator(lin);
		mp3RotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mp3RotateAnimator.setRepeatMode(ValueAnimator.RESTART);
	}

	public MplayerIPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MplayerIPadView(Activity context) {
		super(context);
	}

	private PlayerStatusListener playerStatusListener;

	/**
	 * One listener slot. Registering replaces the previous listener.
	 */
	public void registerPlayerStatusListener(PlayerStatusListener listener) {
		this.playerStatusListener = listener;
	}

	/**
	 * Clears the slot whatever listener is passed.
	 */
	public void unregisterPlayerStatusListener(PlayerStatusListener listener) {
		this.playerStatusListener = null;
	}


	PlayerAdvertisementStatusListener playerAdvertisementStatusListener = null;

	/**
	 * 设置广告播放状态监听
	 */
	public void setPlayerAdvertisementStatusListener(PlayerAdvertisementStatusListener listener) {
		// One slot. Setting replaces the previous listener.
		this.playerAdvertisementStatusListener = listener;
	}


	@Override
	public void onPlayerStateChanged(BDCloudVideoView.PlayerState changeState) {
		super.onPlayerStateChanged(changeState);
		final BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
		Log.d("TAG", "onPlayerStateChanged : changeStatus=" + status.name() + "   mLastPos： " + mLastPos);
		// Repeated reports of the same state are dropped. currentStatus changes only here, so a
		// state reported twice in a row gets one UI pass.
		if (currentStatus == status) {
			return;
		}
		currentStatus = status;
		// A Handler built with no looper posts to the looper of the calling thread. The UI work
		// runs after this callback has returned, not inside it.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (status == BDCloudVideoView.PlayerState.STATE_IDLE) {
					// 空闲状态不做处理
				} else if (status == BDCloudVideoView.PlayerState.STATE_ERROR) {
					uiEventError();
					if (advertisementBean.isPlayCompleted()) {
						if (playerStatusListener != null) {
							playerStatusListener.onPlayError(getContext());
						}
					} else {
						if (playerAdvertisementStatusListener != null) {
							playerAdvertisementStatusListener.onPlayStart(getContext());
						}
					}
				} else if (status == BDCloudVideoView.PlayerState.STATE_PREPARING) {
					controlHidden();
					ll_replay_view.setVisibility(View.GONE);
					rlAudio.setVisibility(View.GONE);
					if (advertisementBean.isPlayCompleted()) {
						if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith(".mp3")) {
							initMp3View();
						} else {
							rlAudio.setVisibility(View.GONE);

						}
					}
					if (mediaController.getVisibility() == View.VISIBLE) {
						startBottomBarInvisibleTimer();
					}

				} else if (status == BDCloudVideoView.PlayerState.STATE_PREPARED) {
					isRequesting = false;
					if (advertisementBean.isPlayCompleted()) {
						// mLastPos is in milliseconds. A seek happens only when it lies strictly
						// between 0 and the duration. A value equal to the duration seeks nowhere.
						if (mLastPos > 0 && mLastPos < bVideoView.getDuration()) {
							bVideoView.seekTo(mLastPos);
						} else if (mLastPos > bVideoView.getDuration()) {
							mLastPos = 1000;
							bVideoView.setInitPlayPosition(mLastPos);
							bVideoView.seekTo(mLastPos);
						}
					}

				} else if (status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
					// The end counts as real only within 5000 ms of the duration. With 600000 ms,
					// position 596000 gives 601000 > 600000 and completes. Position 300000 is
					// shown as a load failure.
					if (bVideoView.getCurrentPosition() + 5000 > bVideoView.getDuration()) {
						if (!advertisementBean.isPlayCompleted()) {
							uiAdvertisementEventComplete();
						} else {
							if (playerStatusListener != null) {
								playerStatusListener.onPlayComplete(getContext());
							}
							stopMarqueeText();
							uiEventComplete();
							media_bplaygesturedetectorView.actionUp();
							mLastPos = 0;
						}
					} else {
						uiEventError();
					}
				} else if (status == BDCloudVideoView.PlayerState.STATE_PLAYING) {
					if (!advertisementBean.isPlayCompleted()) {
						// Whole seconds, truncated. A 15500 ms advertisement shows "15". A zero
						// duration leaves the text as it was.
						final int duration = bVideoView.getDuration() / 1000;
						if (duration > 0) {
							tv_sdk_advertisement_timing.setText(duration + "");
						}
						mediaController.setOnSimpleMediaControllerTimerCallBack(new SimpleMediaIPadController.OnSimpleMediaControllerTimerCallBack() {
							@Override
							public void onPositionUpdate(int pos, int dur) {
								// Integer division. With dur 15000 and pos 14200 this gives 0, so
								// the advertisement is finished once less than one second remains,
								// not at the exact end.
								int durationSec = (dur - pos) / 1000;
								if (durationSec > 0) {
									tv_sdk_advertisement_timing.setText(durationSec + "");
								} else {
									uiAdvertisementEventComplete();
								}
							}
						});

						linear_sdk_advertisement_timing.setVisibility(View.VISIBLE);
						tv_sdk_advertisement_timing.setVisibility(View.VISIBLE);
						linear_sdk_advertisement_bottom_adjust.setVisibility(View.VISIBLE);
						if (playerAdvertisementStatusListener != null) {
							playerAdvertisementStatusListener.onPlayStart(getContext());
						}
						setMarqueeGone();
					} else {
						resumeMP3Animation();
						tv_sdk_advertisement_timing.setText("");
						linear_sdk_advertisement_timing.setVisibility(View.GONE);
						tv_sdk_advertisement_timing.setVisibility(View.GONE);
						linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
						mediaController.setOnSimpleMediaControllerTimerCallBack(null);
						if (playerStatusListener != null) {
							playerStatusListener.onPlayStart(getContext());
						}
						setMarqueeShow();
					}
					if (advertisementBean != null && advertisementBean.getLogoUrl() != null) {
						sdk_play_advertisementimgview.setVisibility(View.GONE);
					}
					judgePlayNew();
					ll_replay_view.setVisibility(View.GONE);
					setCachingViewVisibility(false);
					rlAudio.setVisibility(View.GONE);
					if (advertisementBean.isPlayCompleted()) {
						if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith(".mp3")) {
							initMp3View();
						} else {

							rlAudio.setVisibility(View.GONE);
						}
					}
				} else if (status == BDCloudVideoView.PlayerState.STATE_PAUSED) {
					if (advertisementBean.isPlayCompleted()) {
						pauseMP3Animation();
						if (playerStatusListener != null) {
							playerStatusListener.onPlayPause(getContext());
						}
						mLastPos = bVideoView.getCurrentPosition();
						if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.getLogoUrl())) {
							sdk_play_advertisementimgview.setVisibility(View.VISIBLE);
							ImageLoadUtil.LoadImg(getContext(), sdk_play_advertisementimgview.getIm_sdk_play_ad_pic(), advertisementBean.getLogoUrl(), R.drawable.sdk_player_advertisement_fail_pic);
						}
						setMarqueeGone();
					} else {
						if (playerAdvertisementStatusListener != null) {
							playerAdvertisementStatusListener.onPlayPause(getContext());
						}
					}
					
				}
			}
		});
	}

	/**
	 * Ends the advertisement, restores volume and starts the main content from mLastPos.
	 */
	private void uiAdvertisementEventComplete() {
		// The guard makes this run once per advertisement, although the countdown timer, the
		// completion state and the skip button can all call it.
		if (!advertisementBean.isPlayCompleted()) {
			tv_sdk_advertisement_timing.setText("");
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
			// The completed flag must be set before getVideoToken or play below. getVideoToken
			// picks the advertisement's ids for as long as this flag is false.
			advertisementBean.setPlayCompleted(true);
			resetVolum(true);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				imgBack.setClickable(false);
				imgBack.setVisibility(View.INVISIBLE);
			}
			if (playerAdvertisementStatusListener != null) {
				playerAdvertisementStatusListener.onPlayComplete(getContext());
			}
			if (isPlayEncryptVideo) {
				getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
			} else {
				play(sourceUrl, isLocal, isFullScreenOnly, mLastPos / 1000, sourceVideoTitle, isDownload, logoUrl, isStore, isRateVisibility);
			}
		}
	}

	private void uiEventComplete() {
		setCachingViewVisibility(false);
		reSetRender();
		if (ll_replay_view.getVisibility() == View.GONE) {
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_btn_replay));
			ll_replay_view.setVisibility(View.VISIBLE);
		}
		rlAudio.setVisibility(View.GONE);
		// When the session disables replay, the button is disabled and the text reads "completed".
		if (!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowReplayBtn()) {
			img_replay.setImageResource(R.drawable.rplay_netschool);
			img_replay.setEnabled(false);
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_btn_completed));
		}
	}

	/**
	 * The position is saved first, so replay resumes where the failure happened.
	 */
	private void uiEventError() {

		mLastPos = bVideoView.getCurrentPosition();
		setMarqueeGone();
		setCachingViewVisibility(false);
		reSetRender();
		rlAudio.setVisibility(View.GONE);
		// The panel is set up only when it appears. An already visible panel keeps its text.
		if (ll_replay_view.getVisibility() == View.GONE) {
			ll_replay_view.setVisibility(View.VISIBLE);
			img_replay.setImageResource(R.drawable.sdk_player_replay_cs);
			img_replay.setEnabled(true);
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_loading_failed));
		}
	}

	@Override
	protected void controlHidden() {
		// When locked, only the lock icon is hidden. The bars stay as they are.
		if (isScreenLock) {
			imgLockScreen.setVisibility(View.GONE);
		} else {
			rlTopBar.setVisibility(View.GONE);
			mediaController.setVisibility(View.GONE);
			imgLockScreen.setVisibility(View.GONE);
		}
	}

	@Override
	protected void controlShow() {
		// When locked, only the lock icon is shown, so the bars stay hidden.
		if (isScreenLock) {
			imgLockScreen.setVisibility(View.VISIBLE);
		} else {
			rlTopBar.setVisibility(View.VISIBLE);
			mediaController.setVisibility(View.VISIBLE);
			imgLockScreen.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void init(Activity context) {
		super.init(context);
		media_bplaygesturedetectorView.setbVideoView(bVideoView, MplayerIPadView.this);
		// mContext must be set before initView, which does nothing without an activity.
		mContext = context;
		setOrientation(LinearLayout.VERTICAL);

		initView();
		setParticularViews();
	}

	/** 返回、锁屏、全屏、重播按钮 */
	private ImageView imgBack, imgLockScreen, imgFullScreen, img_replay;
	/** 音频animation,下载视频 */
	private ImageView imgAudioAnimation, imgDownloadVideo;
	/** top bar back */
	private LinearLayout llTopBarBack;
	/** top bar select selections */
	private LinearLayout llSelectVideoSelections;
	private TextView tvSelectedVideoPosition, tvVideoRate, tvVideoTitle, tv_touch_replay;
	private RelativeLayout rlTopBar;
	/** 重播视图 */
	private LinearLayout ll_replay_view;
	protected RelativeLayout rlVideoPlayerContainer;

	private RelativeLayout rlAudio, rlDownloadVideo, rlVideoRate, rlFullScreen;

	private RelativeLayout rlBottomContainerView;
	/**
	 * 初始化UI
	 */
	private void initView() {
		// Without an activity there are no views, and every later call that uses them fails.
		if (mContext == null) {
			return;
		}
		//让屏幕常亮
		mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		rlVideoPlayerContainer = parentView.findViewById(R.id.rl_video_player_container);

		currentGestureDetector = new GestureDetector(mContext, new MyGestureListener());

		llTopBarBack = findViewById(R.id.ll_top_bar_back);
		llTopBarBack.setOnClickListener(this);

		tvSelectedVideoPosition = (TextView) findViewById(R.id.tv_selected_video_position);
		llSelectVideoSelections = (LinearLayout) findViewById(R.id.ll_select_video_selections);

		tvSelectedVideoPosition.setOnClickListener(this);
		llSelectVideoSelections.setOnClickListener(this);

		imgBack = parentView.findViewById(R.id.img_back);
		imgBack.setOnClickListener(this);

		rlAudio = (RelativeLayout) parentView.findViewById(R.id.rl_audio_bg);

		imgAudioAnimation = (ImageView) parentView.findViewById(R.id.img_audio_animation);
		imgLockScreen = (ImageView) parentView.findViewById(R.id.img_lock_screen);
		imgLockScreen.setOnClickListener(this);

		rlDownloadVideo = (RelativeLayout) findViewById(R.id.rl_download_video);
		rlVideoRate = (RelativeLayout) findViewById(R.id.rl_video_rate);
		rlFullScreen = (RelativeLayout) findViewById(R.id.rl_full_screen);

		rlDownloadVideo.setOnClickListener(this);
		rlVideoRate.setOnClickListener(this);
		rlFullScreen.setOnClickListener(this);

		mProgress = new ProgressDialog(mContext);
		mProgress.setCanceledOnTouchOutside(false);

		ll_replay_view = (LinearLayout) findViewById(R.id.ll_replay_view);
		tv_touch_replay = (TextView) findViewById(R.id.tv_touch_replay);
		img_replay = (ImageView) findViewById(R.id.img_replay);
		img_replay.setOnClickListener(this);

		instanceSSU = new ScreenSwitchUtils(mContext.getApplicationContext());
		isFullscreen = false;
		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), POWER_LOCK);

		imgDownloadVideo = parentView.findViewById(R.id.img_download_video);
		imgDownloadVideo.setOnClickListener(this);

		imgFullScreen = (ImageView) parentView.findViewById(R.id.img_full_screen);
		imgFullScreen.setOnClickListener(this);
		tvVideoRate = parentView.findViewById(R.id.tv_video_rate);
		tvVideoRate.setOnClickListener(this);
		rlBottomContainerView = parentView.findViewById(R.id.rl_bottom_container_view);
		rlBottomContainerView.setVisibility(View.GONE);
		rlTopBar = parentView.findViewById(R.id.rl_top_bar);
		rlTopBar.setOnClickListener(this);
		tvVideoTitle = parentView.findViewById(R.id.tv_video_title);
		// The top bar and lock icon stay hidden until the first tap or fullscreen.
		rlTopBar.setVisibility(View.GONE);
		imgLockScreen.setVisibility(View.GONE);
		if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn()) {
			imgBack.setVisibility(View.VISIBLE);
		} else {
			imgBack.setVisibility(View.INVISIBLE);
		}
		imgBack.setClickable(true);
		initPlayLoadingImg();
		initRotateAnimation();
	}




	/**
	 * 设置个性化个性化视图
	 */
	private void setParticularViews() {
		// One episode or fewer has nothing to choose, so the entry is disabled.
		if(PlaymoduleLogic.getIns(getContext()).getSelectNum()<=1){//选集数不超过1时隐藏选集入口
			tvSelectedVideoPosition.setVisibility(View.GONE);
			tvSelectedVideoPosition.setEnabled(false);
			llSelectVideoSelections.setEnabled(false);
		}
		// false always hides the rate picker. true shows it only in fullscreen and leaves it alone
		// otherwise.
		if (!isRateVisibility) {//isRateVisibility这个值决定，如果为false，则无视其他什么条件直接不显示
			showRate(false);
		} else {
			if (isFullscreen) {//否则全屏，则显示
				showRate(true);
			}
		}
	}

	/**
	 * 隐藏选择多部视频
	 */
	private void hideSelectedNum(){
		tvSelectedVideoPosition.setVisibility(View.GONE);
		tvSelectedVideoPosition.setEnabled(false);
		llSelectVideoSelections.setEnabled(false);
	}
	/**
	 * 是否现在选择多部视频
	 */
	private void confirmSelectedNum(){
		if(PlaymoduleLogic.getIns(getContext()).getSelectNum()>1){
			tvSelectedVideoPosition.setVisibility(View.VISIBLE);
			tvSelectedVideoPosition.setEnabled(true);
			llSelectVideoSelections.setEnabled(true);
		}else{
			hideSelectedNum();
		}
	}


	/** 初始化实体列表 */
	private void initEntities() {
		entities = new ArrayList<BaiduBean>();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_video_rate || id == R.id.rl_video_rate) {

			controlHidden();
			showPopupWindow(tvVideoRate);
		} else if (id == R.id.img_lock_screen) {

			refreshMenuBar(true);
		} else if (id == R.id.img_download_video || id == R.id.rl_download_video) {

			if(isPlayEncryptVideo){
				PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId, sourceFileId,sourceVideoId, sourceUrl, sourceVideoTitle);
			}else{
				PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId, sourceFileId,"", sourceUrl, sourceVideoTitle);
			}

			startBottomBarInvisibleTimer();
		} else if (id == R.id.rl_top_bar) {
			// 顶栏点击不做处理
		} else if (id == R.id.img_full_screen || id == R.id.rl_full_screen || id == R.id.linear_sdk_advertisement_full) {
			if (ScreenSwitchUtils.isFullScreen((Activity) getContext())) {//如果是全屏模式，就恢复纵向
				quitFullScreen();

			} else {
				fullScreen();//如果是纵向的就用户全屏
			}

		} else if (id == R.id.ll_top_bar_back) {
			//返回竖屏
			topBarBackClicked();



		} else if (id == R.id.img_replay) {
			replay();
		} else if (id == R.id.tv_selected_video_position) {

			showSelectedWindow(tvSelectedVideoPosition);

		} else if (id == R.id.ll_select_video_selections) {

			showSelectedWindow(tvSelectedVideoPosition);
		} else if (id == R.id.img_back) {

			if (isFullScreenOnly) {
				mContext.finish();
			} else {

				if (ScreenSwitchUtils.isFullScreen((Activity) getContext())) {//如果是全屏模式，就恢复纵向
					quitFullScreen();


				} else {
					mContext.finish();
				}
			}
		
		} else if (id == R.id.linear_sdk_advertisement_timing) {
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
			resetVolum(true);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				imgBack.setClickable(false);
				imgBack.setVisibility(View.INVISIBLE);
			}
			uiAdvertisementEventComplete();

		}
	}

	/**
	 * top_bar 的返回按钮被点击
	 */
	private void topBarBackClicked() {
		// Set before changing orientation so that onViewConfigChanged ignores the change this
		// method causes.
		isHandle = true;
		if (isFullscreen && !isFullScreenOnly) {
			isFullscreen = false;
			refreshMenuBar(false);
			quitFullScreen();
			// 1 is the value onViewConfigChanged passes when it enters portrait.
			PlaymoduleLogic.getIns(getContext()).changeOrientation(1);
		} else {
			mContext.finish();
		}
	}

	/**
	 * 全屏播放
	 */
	private void fullScreen() {

		isHandle = true;//我们自己闭环控制
		isFullscreen = true;
		// 2 is the value onViewConfigChanged passes when it enters landscape.
		PlaymoduleLogic.getIns(getContext()).changeOrientation(2);
		setFullScreen();
		refreshMenuBar(false);
	}

	/**
	 * 重播
	 */
	public void replay() {
		mediaController.setChangeSpeed(false);
		showControllers(true);
		// Streams need a network. Without one only a toast is shown and nothing is replayed.
		if (!isLocal) {
			CommitteeNetworkStatus commitTeeNetworkStatus = NetWorkUtils.getInstance(getContext()).nowNetStatus(mContext);
			if (commitTeeNetworkStatus == CommitteeNetworkStatus.NO_NETWORK || commitTeeNetworkStatus == CommitteeNetworkStatus.OUTAGE) {
				Toast.makeText(mContext, mContext.getString(R.string.course_videoplay_label_network_failure), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// An unfinished advertisement is replayed from 0 before the content.
		if (advertisementBean.isPlayCompleted()) {
			if (!isPlayEncryptVideo) {
				play(sourceUrl, mLastPos);
			} else {
				getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, true);
			}
		} else {
			if (TextUtils.isEmpty(advertisementBean.getPlayUrl())) {
				getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
			} else {

				playWithTokenOriginal(advertisementBean.getPlayUrl(), "", 0, true);

			}
		}
		if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3") && rlAudio.getVisibility() == View.GONE) {
			rlAudio.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 打断播放
	 */
	public void interruptPlayingVideo() {
		isInterrupt = true;
		pause();
		startBottomBarInvisibleTimer();
	}

	/**
	 * 中断恢复播放
	 * isInterrupt = true的时候，可以继续播放
	 */
	public void resumeInterruptedVideo() {
		// Only playback paused by interruptPlayingVideo is resumed. A user pause stays paused.
		if (isInterrupt) {
			resumePlay();
			startBottomBarInvisibleTimer();
			isInterrupt = false;
		}
	}


	/**
	 * 播放动画
	 */
	private void resumeMP3Animation() {
		if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3")) {
			rlAudio.setVisibility(VISIBLE);
			// Animator pause and resume exist from KITKAT on. Older systems can only restart from
			// 0 degrees.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (mp3RotateAnimator.isStarted()) {
					mp3RotateAnimator.resume();
				} else {
					mp3RotateAnimator.start();
				}
			}else{
				if(!mp3RotateAnimator.isRunning()){
					mp3RotateAnimator.start();
				}
			}
		} else {
			rlAudio.setVisibility(GONE);
			mp3RotateAnimator.end();
		}
	}

	private void pauseMP3Animation() {
		if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3")) {
			// Before KITKAT the animation cannot pause, so it is ended and restarts from 0 on
			// resume.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (mp3RotateAnimator.isRunning()) {
					mp3RotateAnimator.pause();
				}
			}else{
				mp3RotateAnimator.end();
			}
		}
	}

	/**
	 * 设置全屏
	 */
	private void setFullScreen() {
		// An open popup is closed before the layout rotates.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 退出全屏
	 */
	private void quitFullScreen() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}


	@Override
	protected void pause() {
		super.pause();

	}


	@Override
	public void resume() {
		// When judgePlayNew blocks play and shows the mobile-data dialog, the base resume is
		// skipped. The dialog's confirm button restarts playback instead.
		if (!judgePlayNew()) {
			super.resume();
		}

	}

	private void httpAfterError() {
		playWithTokenOriginal("", playToken, 0, false);
		uiEventError();
	}

	private void resumePlay() {
		// Does nothing until a source has been set.
		if (sourceUrl == null) return;
		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}
		if (sourceUrl.endsWith(".mp3")) {
			rlAudio.setVisibility(View.VISIBLE);
			showRate(false);
		} else {
			rlAudio.setVisibility(GONE);
		}

		resume();

	}


	/**
	 * 初始化清晰度列表数据
	 */
	private void initRatesList(List<VideoInfo> videoList) {
		// The rate list is rebuilt from scratch each time. Codes are inferred from the urls.
		initEntities();
		for (int i = 0; i < videoList.size(); i++) {
			String url = videoList.get(i).getVideoUrl();
			String videoId = videoList.get(i).getVideoId();
			String videoTitle = videoList.get(i).getVideoTitle();
			String kngId = videoList.get(i).getKngId();
			videoList.get(i).getLabel();
			updateRateData(-1, videoId, videoTitle, url, kngId, null);
		}

		if (!isRateVisibility) {
			showRate(false);
		} else {
			if (isFullscreen) {
				showRate(true);
			}
		}
	}

	/**
	 * 更新百度云实体数据，codeRate为空时按url推断清晰度
	 */
	private int updateRateData(int i, String videoId, String videoTitle, String url, String kngId, String codeRate) {
		BaiduBean entity = new BaiduBean();
		entity.setUrl(url);
		entity.setVideoTitle(videoTitle);
		entity.setVideoId(videoId);
		entity.setKngId(kngId);
		// Inferred order is 360p, 480p, 720p, 1080p. Any other url is labelled standard. An
		// explicit codeRate is stored as given, even when it is null.
		if (codeRate == null && url != null) {
			if (url.contains("360p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_smooth));
			} else if (url.contains("480p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_standard));
			} else if (url.contains("720p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_hd));
			} else if (url.contains("1080p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_1080p));
			} else {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_standard));
			}
		} else {
			entity.setCodeRate(codeRate);
		}
		entities.add(entity);
		// i is handed back unchanged. The value has no effect on the list.
		return i;
	}

	/**
	 * 播放视频
	 *
	 * @param url
	 * @param isLocal
	 * @param current
	 * @param currentVideoTitle
	 * @param isDownload        是否可以下载
	 * @param logoUrl           视频封面
	 * @param isFromApp         是否是引导页 true:是引导页 false：不是引导页
	 */
	public void play(String url, boolean isLocal, boolean isFullScreenOnly, int current, String currentVideoTitle, boolean isDownload, String logoUrl, boolean isFromApp, boolean isRateVisibility) {
		// The single address is wrapped in a one-item list.
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = this.isFullScreenOnly;
		}
		List<String> play_urls = new ArrayList<String>();
		play_urls.add(url);
		play(play_urls, isLocal, current, currentVideoTitle, isDownload, logoUrl, isFromApp, isRateVisibility);
	}

	/**
	 * 播放视频(多个文件列表)
	 *
	 * @param url_list 视频列表
	 * @param isLocal
	 * @param current           播放位置
	 * @param currentVideoTitle
	 * @param isDownload        是否可下载
	 * @param logoUrl           视频封面
	 * @param isFromApp         是否是引导页 true:是引导页 false：不是引导页
	 */
	public void play(List<String> url_list, boolean isLocal, boolean isFullScreenOnly, int current, String currentVideoTitle, boolean isDownload, String logoUrl, boolean isFromApp, boolean isRateVisibility) {
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = this.isFullScreenOnly;
		}
		play(url_list, isLocal, current, currentVideoTitle, isDownload, logoUrl, isFromApp, isRateVisibility);
	}

	/**
	 * 播放视频（带文件id），sourceUrl不为空时直接播放该地址
	 *
	 * @param kngId
	 * @param fileId
	 * @param sourceUrl
	 * @param current
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param logoUrl
	 * @param isStore
	 * @param isRateVisibility
	 */
	public void playNewModel(AdvertisementBean advertisementBean, String kngId, String fileId, String courseId, String classId, String resId, String sourceUrl, String currentVideoTitle, boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
		// An empty sourceUrl means the play info must first be fetched from the server by fileId.
		if (TextUtils.isEmpty(sourceUrl)) {
			playNewModel(advertisementBean, kngId, fileId, courseId, classId, resId, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
		} else {
			playNewModel(advertisementBean, null, kngId, fileId, sourceUrl, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
		}
	}

	/**
	 * 播放视频（带文件id），先从服务器获取播放信息
	 *
	 * @param kngId
	 * @param fileId
	 * @param current
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param logoUrl
	 * @param isStore
	 * @param isRateVisibility
	 */
	public void playNewModel(final AdvertisementBean advertisementBean, String kngId, final String fileId, final String courseId, final String classId, final String resId, final String currentVideoTitle, final boolean isLocal, final boolean isFullScreenOnly, final int current, final boolean isDownload, final String logoUrl, final boolean isStore, final boolean isRateVisibility) {
		// Non-200 responses go to httpAfterError. Only fileType "0" (video) and "2" (audio) start
		// playback. Other types return without playing.
		HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),PlaymoduleLogic.getIns(getContext()).getAppType()).getNewPlayModel(getContext(), fileId, courseId, classId, resId, false, false, "", "", new OnNewModelCallBack() {
			@Override
			public void onSuccess(int statusCode, HttpInfo httpInfo, String response, NewModelPrase modelPrase) {
				if (statusCode == 200) {
					if (modelPrase != null) {
						String fileType = modelPrase.getFileType();
						if (modelPrase.isNewModel() && modelPrase.getNewPlayListItem() != null) {
							//配置文件列表播放
							NewPlayListItem newPlayListItem = modelPrase.getNewPlayListItem();
							if ("0".equalsIgnoreCase(fileType)) {

								//视频文件

								List<NewVideoItem> videoItems = newPlayListItem.getVideoItems();
								// Several rate items are passed with an empty url, so the list
								// route is taken. Otherwise the single mp4 address is played
								// directly.
								if(videoItems != null && videoItems.size()>0){
									//多清晰度的视频加密文件
									playNewModel(advertisementBean,modelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, "", currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);

								}else{
									//单个的mp4连接文件
									String mp4FullPath = newPlayListItem.getMp4FullPath();

									playNewModel(advertisementBean,modelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, mp4FullPath, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);

								}

							} else if ("2".equalsIgnoreCase(fileType)) {
								//音频文件
								String audioFullPath = newPlayListItem.getAudioFullPath();
								playNewModel(advertisementBean,modelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, audioFullPath, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);

							} else if ("1".equalsIgnoreCase(fileType)) {

							} else if ("3".equalsIgnoreCase(fileType)) {

							} else if ("4".equalsIgnoreCase(fileType)) {

							}


						} else {
							//配置文件单个播放或者数据例外时候播放，播放路径的关键字
							if ("0".equalsIgnoreCase(fileType)) {
								//视频文件
								String m3u8FullUrl = modelPrase.getM3u8FullUrl();
								String mp4FullUrl = modelPrase.getMp4FullUrl();
								// 优先使用m3u8路径
								String path = TextUtils.isEmpty(m3u8FullUrl) ? mp4FullUrl : m3u8FullUrl;
								playNewModel(advertisementBean,null, kngId, fileId, path, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
							} else if ("2".equalsIgnoreCase(fileType)) {
								//音频文件

								String mp3FullUrl = modelPrase.getMp3FullUrl();


								playNewModel(advertisementBean,null, kngId, fileId, mp3FullUrl, currentVideoTitle, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);

							} else if ("1".equalsIgnoreCase(fileType)) {

							} else if ("3".equalsIgnoreCase(fileType)) {

							} else if ("4".equalsIgnoreCase(fileType)) {

							}

						}
					}

				} else {
					//获取路径失败
					httpAfterError();
					Log.i("http--", "playNewModel -statusCode-httpAfterError:  ");
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo info, String content, Throwable error) {
				httpAfterError();
			}

			@Override
			public void onFinish() {

			}


		});
	}

	protected void playNewModel(AdvertisementBean advertisementBean, List<NewVideoItem> videoItems, final String kngId, final String fileId, String url, final String currentVideoTitle, final boolean isLocal, final boolean isFullScreenOnly, final int current, final boolean isDownload, final String logoUrl, final boolean isStore, final boolean isRateVisibility) {
		// The given advertisement is reset to unfinished so it plays before the content. Without
		// one, a fresh bean is used and the countdown views are hidden.
		AdvertisementBean completedAdvertisementBean = advertisementBean;
		if(completedAdvertisementBean != null){
			completedAdvertisementBean.setPlayCompleted(false);
		}else{
			completedAdvertisementBean = new AdvertisementBean();
			tv_sdk_advertisement_timing.setText("");
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
		}
		this.advertisementBean = completedAdvertisementBean;

		isPlayEncryptVideo = true;
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = isFullScreenOnly;
		}
		sourceKngId = kngId;
		sourceFileId = fileId;
		sourceVideoTitle = currentVideoTitle;
		isPlayEncryptVideo = true;
		this.isLocal = isLocal;
		// current is in seconds and is stored in milliseconds, so 90 becomes 90000. A negative
		// value keeps the previous mLastPos.
		if (current >= 0) {
			mLastPos = current * 1000;
		}

		this.isDownload = isDownload;
		this.isStore = isStore;
		this.isRateVisibility = isRateVisibility;
		if (!TextUtils.isEmpty(logoUrl)) {
			this.logoUrl = logoUrl;
			ImageLoadUtil.LoadImg(getContext(), imgLoadingVideo, logoUrl);
		}
		if (!TextUtils.isEmpty(currentVideoTitle)) {
			tvVideoTitle.setText(currentVideoTitle);
		}

		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}
		setCachingViewVisibility(true);
		hideSelectedNum();
		initTokenVideoView(false);
		initLocalAndFullScreen();
		controlHidden();
		// An empty url means the video list route: the rate list is built from videoItems and a
		// token is fetched. Otherwise the url is played directly.
		if(TextUtils.isEmpty(url)){
			List<VideoInfo> videoList = new ArrayList<>();
			if(videoItems != null){
				for(NewVideoItem item : videoItems){
					VideoInfo rate = new VideoInfo();
					String videoId = item.getVideoKeyId();
					String videoUrl = item.getFileFullUrl();
					rate.setVideoId(videoId);
					rate.setVideoUrl(videoUrl);
					rate.setVideoTitle(currentVideoTitle);
					videoList.add(rate);
				}
			}

			VideoInfo videoInfo = getDefaultRate(videoList);
			sourceKngId = kngId;
			if (null != videoInfo) {
				sourceUrl = videoInfo.getVideoUrl();
				sourceVideoTitle = videoInfo.getVideoTitle();
				sourceVideoId = videoInfo.getVideoId();
				Log.i("mplayerView", "getVideoList--sourceUrl:  " + sourceUrl + "  --sourceVideoId:  " + sourceVideoId);
			}

			// Fullscreen follows the current orientation, not the isFullScreenOnly argument.
			if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				isFullscreen = false;
			} else {
				isFullscreen = true;
			}
			initRatesList(videoList);
			if(videoInfo != null){
				setRateText(videoInfo.getLabel());
			}
			if (sourceUrl.endsWith(".mp3")){
				initMp3View();
			}else{
				rlAudio.setVisibility(View.GONE);
			}
			if(completedAdvertisementBean.isPlayCompleted()){
				getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
			}else{
				if(TextUtils.isEmpty(completedAdvertisementBean.getPlayUrl())){
					// An advertisement with neither a play url nor a kngId cannot be fetched, so
					// it is marked finished at once and the content starts.
					if(TextUtils.isEmpty(completedAdvertisementBean.getKngId())){
						uiAdvertisementEventComplete();
					}else{
						getVideoToken(completedAdvertisementBean.getKngId(), completedAdvertisementBean.getKngUrl(), completedAdvertisementBean.getVideoId(), 0, false);
					}
				}else{
					playWithTokenOriginal(completedAdvertisementBean.getPlayUrl(), "", 0, true);
				}
			}

		}else{
			// A direct url is played as unencrypted, overriding the true set above.
			isPlayEncryptVideo = false;
			sourceUrl = url;
			if(completedAdvertisementBean != null && !completedAdvertisementBean.isPlayCompleted()){
				if(TextUtils.isEmpty(completedAdvertisementBean.getPlayUrl())){
					if(TextUtils.isEmpty(completedAdvertisementBean.getKngId())){
						uiAdvertisementEventComplete();
					}else{
						getVideoToken(completedAdvertisementBean.getKngId(), completedAdvertisementBean.getKngUrl(), completedAdvertisementBean.getVideoId(), 0, false);
					}
				}else{
					playWithTokenOriginal(completedAdvertisementBean.getPlayUrl(), "", 0, true);
				}
			}else{
				play(sourceUrl, isLocal, isFullScreenOnly, current, sourceVideoTitle, isDownload, logoUrl, isStore, isRateVisibility);
			}
		}

	}

	/**
	 * 播放视频（带fileid）
	 *
	 * @param kngId
	 * @param resId
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param logoUrl
	 * @param isStore
	 * @param isRateVisibility
	 */
	@Deprecated
	public void playVideoWithToken(String kngId, String resId, String currentVideoTitle, boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = isFullScreenOnly;
		}
		playVideoWithToken(kngId, resId, false, false, currentVideoTitle, isLocal, current, isDownload, logoUrl, isStore, isRateVisibility);
	}

	/**
	 * 播放视频（带fileid）
	 *
	 * @param kngId
	 * @param resId
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param logoUrl
	 * @param isStore
	 * @param isRateVisibility
	 */
	public void playVideoWithToken(String kngId, String resId, boolean isFromPage, boolean isFromAutoPlay, String currentVideoTitle, boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = isFullScreenOnly;
		}
		playVideoWithToken(kngId, resId, isFromPage, isFromAutoPlay, currentVideoTitle, isLocal, current, isDownload, logoUrl, isStore, isRateVisibility);
	}


	/**
	 * Plays without an advertisement (as MplayerView does): current is in seconds and is kept as
	 * milliseconds; playback starts once the video list and token requests succeed.
	 */
	private void playVideoWithToken(String kngId, String resId, boolean isFromPage, boolean isFromAutoPlay, String currentVideoTitle, boolean isLocal, int current,
									boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
		this.sourceKngId = kngId;
		this.sourceFileId = resId;
		this.sourceVideoTitle = currentVideoTitle;
		isPlayEncryptVideo = true;
		this.isLocal = isLocal;
		if (current >= 0) {
			mLastPos = current * 1000;
		}
		advertisementBean = new AdvertisementBean();
		tv_sdk_advertisement_timing.setText("");
		linear_sdk_advertisement_timing.setVisibility(View.GONE);
		tv_sdk_advertisement_timing.setVisibility(View.GONE);
		linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
		mediaController.setOnSimpleMediaControllerTimerCallBack(null);
		this.isDownload = isDownload;
		this.isStore = isStore;
		this.isRateVisibility = isRateVisibility;
		if (!TextUtils.isEmpty(logoUrl)) {
			this.logoUrl = logoUrl;
			ImageLoadUtil.LoadImg(getContext(), imgLoadingVideo, logoUrl);
		}
		if (!TextUtils.isEmpty(currentVideoTitle)) {
			tvVideoTitle.setText(currentVideoTitle);
		}
		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}
		setCachingViewVisibility(true);
		hideSelectedNum();
		initTokenVideoView(false);
		initLocalAndFullScreen();
		isFullscreen = getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
		getVideoList(sourceKngId, sourceFileId, sourceVideoTitle, isFromPage, isFromAutoPlay);
	}

	/** The audio background shows for an MP3, and the loading picture is set up. */
	private void initTokenVideoView(boolean isMp3) {
		rlAudio.setVisibility(isMp3 ? View.VISIBLE : View.GONE);
		initPlayLoadingImg();
	}

	public void changeUrl(String videoTitle, String videoUrl, boolean canDownload, int selectedNum, boolean isRateVisibility) {
		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setVideoTitle(videoTitle);
		videoInfo.setVideoUrl(videoUrl);

		changeUrl(videoInfo, canDownload, selectedNum, isRateVisibility);
	}

	/**
	 * 播放视频（带fileid）
	 *
	 * @param kngId
	 * @param resId
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param isStore
	 * @param isRateVisibility
	 */
	@Deprecated
	public void playVideoWithToken(String kngId, String resId, String currentVideoTitle, boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, boolean isStore, boolean isRateVisibility) {
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = isFullScreenOnly;
		}
		if (mediaController.getVisibility() == View.VISIBLE) {
			startBottomBarInvisibleTimer();
		}
		playVideoWithToken(kngId, resId, false, false, currentVideoTitle, isLocal, current, isDownload, null, isStore, isRateVisibility);
	}

	/**
	 * 播放音频（带fileid）
	 *
	 * @param kngId
	 * @param resId
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param isStore
	 * @param isRateVisibility
	 */
	@Deprecated
	protected void playAudioWithToken(String kngId, String resId, String currentVideoTitle, boolean isLocal, int current, boolean isDownload, boolean isStore, boolean isRateVisibility) {
		sourceKngId = kngId;
		sourceFileId = resId;
		sourceVideoTitle = currentVideoTitle;
		isPlayEncryptVideo = true;
		this.isLocal = isLocal;
		if (current >= 0) {
			mLastPos = current;
		}

		this.isDownload = isDownload;
		this.isStore = isStore;
		this.isRateVisibility = isRateVisibility;

		hideSelectedNum();
		initTokenVideoView(true);
		getVideoList(sourceKngId, sourceFileId, sourceVideoTitle, false, false);
	}

	/**
	 * 播放视频(提供视频列表)
	 *
	 * @param videoInfoList
	 * @param isLocal
	 * @param current
	 * @param isDownload
	 * @param logoUrl
	 * @param isFromApp         是否是引导页 true：是引导页 false：不是引导页
	 */
	@Deprecated
	private void play(List<VideoInfo> videoInfoList, boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isFromApp, boolean isRateVisibility) {
		this.isFullScreenOnly = isFullScreenOnly;
		if (isFullScreenOnly) {
			isFullscreen = isFullScreenOnly;
		}
		play(videoInfoList, isLocal, current, isDownload, logoUrl, isFromApp, isRateVisibility);
	}

	/**
	 * 播放视频(提供视频url列表)
	 *
	 * @param url_list
	 * @param isLocal
	 * @param current
	 * @param currentVideoTitle
	 * @param isDownload
	 * @param logoUrl
	 * @param isFromApp         是否是引导页 true：是引导页 false：不是引导页
	 */
	@Deprecated
	private void play(List<String> url_list, boolean isLocal, int current, String currentVideoTitle, boolean isDownload, String logoUrl, boolean isFromApp, boolean isRateVisibility) {
		VideoInfo videoInfo = null;
		List<VideoInfo> videoList = new ArrayList<>();
		for (String url : url_list) {
			videoInfo = new VideoInfo();
			videoInfo.setVideoUrl(url);
			videoInfo.setVideoTitle(currentVideoTitle);
			videoList.add(videoInfo);
		}
		play(videoList, isLocal, current, isDownload, logoUrl, isFromApp, isRateVisibility);

	}


	/**
	 * 播放视频(提供视频列表)
	 *
	 * @param videoList         视频列表(提取出来成为默认实例)
	 * @param isLocal
	 * @param current
	 * @param isDownload
	 * @param logoUrl
	 * @param isFromApp         是否是引导页 true：是引导页 false：不是引导页
	 * @param isRateVisibility
	 */
	private void play(List<VideoInfo> videoList, boolean isLocal, int current, boolean isDownload, String logoUrl, boolean isFromApp, boolean isRateVisibility) {
		// A null or empty list does nothing and keeps the previous source.
		if (videoList == null || videoList.isEmpty()) {
			return;
		}
		// The list-play path has no advertisement. A fresh bean replaces any previous one and the
		// countdown views are hidden.
		advertisementBean = new AdvertisementBean();
		tv_sdk_advertisement_timing.setText("");
		linear_sdk_advertisement_timing.setVisibility(View.GONE);
		tv_sdk_advertisement_timing.setVisibility(View.GONE);
		linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
		mediaController.setOnSimpleMediaControllerTimerCallBack(null);

		if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullscreen = false;
		} else {
			isFullscreen = true;
		}

		hideSelectedNum();

		isPlayEncryptVideo = false;
		this.isRateVisibility = isRateVisibility;
		// The list counts as encrypted when any item has a video id. Then playback goes through
		// getVideoToken.
		for (VideoInfo videoInfo : videoList) {
			if (!TextUtils.isEmpty(videoInfo.getVideoId())) {
				isPlayEncryptVideo = true;
				break;
			}
		}
		initRatesList(videoList);
		VideoInfo videoInfo = getDefaultRate(videoList);

		if (null != videoInfo) {
			sourceVideoId = videoInfo.getVideoId();
			sourceKngId = videoInfo.getKngId();
			sourceUrl = videoInfo.getVideoUrl();
			sourceVideoTitle = videoInfo.getVideoTitle();
		}
		setRateText(videoInfo.getLabel());


		this.isLocal = isLocal;


		// Cleared again when the player reports STATE_PREPARED.
		isRequesting = true;

		playVideo(sourceVideoTitle, current, isDownload, logoUrl, isFromApp);

	}

	/**
	 * 获取默认的分辨率
	 *
	 * @param videoList :   动态生成的
	 * @return 优先级：480p、360p、720p、1080p、其他
	 */
	private VideoInfo getDefaultRate(List<VideoInfo> videoList) {
		// Index gives priority: 0 = 480p, 1 = 360p, 2 = 720p, 3 = 1080p, 4 = anything else. A
		// later entry in the same bucket replaces an earlier one.
		VideoInfo[] videoInfo = new VideoInfo[5];
		// Labels are written onto the list items as a side effect. Entries with a null url are
		// skipped and get no label.
		for (VideoInfo info : videoList) {
			String url = info.getVideoUrl();
			if (url != null) {
				if (url.contains("480p")){
					info.setLabel(getResources().getString(R.string.course_videoplay_btn_standard));
					videoInfo[0] = info;
				}else if (url.contains("360p")) {
					info.setLabel(getResources().getString(R.string.course_videoplay_btn_smooth));
					videoInfo[1] = info;
				} else if (url.contains("720p")) {
					info.setLabel(getResources().getString(R.string.course_videoplay_btn_hd));
					videoInfo[2] = info;
				} else if (url.contains("1080p")) {
					info.setLabel(getResources().getString(R.string.course_videoplay_btn_1080p));
					videoInfo[3] = info;
				}else {
					info.setLabel(getResources().getString(R.string.course_videoplay_btn_standard));
					videoInfo[4] = info;
				}
			}
		}
		// The lowest filled index wins. For [x_720p, y_360p] the result is y_360p labelled smooth.
		// An empty list or all-null urls return null.
		for (int i = 0; i < videoInfo.length; i++) {
			if (null != videoInfo[i]) {
				return videoInfo[i];
			}
		}
		return null;
	}


	/**
	 * 设置标题、封面等后播放当前地址
	 *
	 * @param currentVideoTitle
	 * @param current
	 * @param isDownload
	 * @param logoUrl
	 */
	private void playVideo(String currentVideoTitle, int current, boolean isDownload, String logoUrl, boolean isFromApp) {
		hideSelectedNum();
		this.isDownload = isDownload;
		// Local files always allow the rate slot, which shows a disabled "local" label, and never
		// offer download.
		if (isLocal) {
			isRateVisibility = true;
			this.isDownload = false;
		}
		if (current >= 0) {
			// Seconds to milliseconds, as in playNewModel. 45 becomes 45000. A negative value
			// keeps the old position and isFromStart.
			mLastPos = current * 1000;
			isFromStart = false;
		}
		if (!TextUtils.isEmpty(currentVideoTitle)) {
			tvVideoTitle.setText(currentVideoTitle);
		}
		if (!TextUtils.isEmpty(logoUrl)) {
			this.logoUrl = logoUrl;
			ImageLoadUtil.LoadImg(getContext(), imgLoadingVideo, logoUrl);
		}
		initPlayLoadingImg();
		setCachingViewVisibility(true);
		if (sourceUrl.endsWith(".mp3")) {
			initMp3View();
		} else {
			rlAudio.setVisibility(View.GONE);
		}

		initLocalAndFullScreen();
		// A guide-page video in fullscreen shows a disabled "sample video" label in place of the
		// rate picker.
		if (isFromApp && isFullscreen){
			showRate(true);
			tvVideoRate.setEnabled(false);
			rlVideoRate.setEnabled(false);
			tvVideoRate.setText(getResources().getString(R.string.course_videoplay_btn_sample_video));
		}
		if (mediaController.getVisibility() == View.VISIBLE) {
			startBottomBarInvisibleTimer();
		}
		playVideo();
	}

	/**
	 * 使用百度云视频sdk播放视频
	 */
	private void playVideo() {
		play(sourceUrl, mLastPos);
	}

	@Override
	protected void playWithTokenThis(String playUrl, String token, final int lastPos, final boolean shouldMonitor) {
		// Local files need no network monitoring.
		if (!isLocal) {
			setNetworkListener();
		}
		super.playWithTokenThis(playUrl, token, lastPos, shouldMonitor);
	}

	/**
	 * 初始化音频视图
	 */
	private void initMp3View() {
		rlAudio.setVisibility(View.VISIBLE);

		// Remote audio has no rate choice.
		if (!isLocal) {
			showRate(false);
		}
		// The animator is started only once. Later pauses and resumes go through pauseMP3Animation
		// and resumeMP3Animation.
		if (mp3RotateAnimator != null && !mp3RotateAnimator.isStarted()) {
			mp3RotateAnimator.start();
		}
	}

	/**
	 * 初始化本地和全屏播放
	 */
	private void initLocalAndFullScreen() {
		// Null is normalized to "" here. Later unguarded sourceUrl.endsWith calls rely on this
		// method having run first.
		if (TextUtils.isEmpty(sourceUrl)) {
			sourceUrl = "";
		}
		if (isLocal) {
			if (isFullscreen) {
				showRate(true);
			} else {
				showRate(false);
			}
			imgDownloadVideo.setVisibility(View.GONE);
			imgDownloadVideo.setEnabled(false);
			rlDownloadVideo.setVisibility(View.GONE);
			rlDownloadVideo.setEnabled(false);
		} else {
			if (isFullscreen && isRateVisibility) {
				showRate(true);
			} else {
				showRate(false);
			}

			if (!isDownload) {
				imgDownloadVideo.setVisibility(View.GONE);
				imgDownloadVideo.setEnabled(false);
				rlDownloadVideo.setVisibility(View.GONE);
				rlDownloadVideo.setEnabled(false);
			} else {
				imgDownloadVideo.setVisibility(View.VISIBLE);
				imgDownloadVideo.setEnabled(true);
				rlDownloadVideo.setVisibility(View.VISIBLE);
				rlDownloadVideo.setEnabled(true);
			}
		}
		// Fullscreen-only mode forces landscape, hides the fullscreen, back and episode buttons,
		// and shows the bars unless locked.
		if (isFullScreenOnly) {
			imgFullScreen.setVisibility(View.GONE);
			imgFullScreen.setEnabled(false);
			rlFullScreen.setVisibility(View.GONE);
			rlFullScreen.setEnabled(false);

			onStopChangeOrientation();
			setFullScreen();
			PlaymoduleLogic.getIns(getContext()).changeOrientation(2);
			tvVideoTitle.setMaxEms(20);
			if (!isScreenLock) {
				rlTopBar.setVisibility(View.VISIBLE);
				imgLockScreen.setVisibility(View.VISIBLE);
				mediaController.setVisibility(View.VISIBLE);
			} else {
				rlTopBar.setVisibility(View.GONE);
				imgLockScreen.setVisibility(View.VISIBLE);
				mediaController.setVisibility(View.GONE);
			}
			imgBack.setVisibility(View.INVISIBLE);
			imgBack.setClickable(false);
			tvSelectedVideoPosition.setVisibility(View.GONE);
			tvSelectedVideoPosition.setEnabled(false);
			llSelectVideoSelections.setEnabled(false);
		}
	}

	/**
	 * pause播放
	 *
	 * @return 暂停时的播放位置
	 */
	private long pausePlay() {
		pause();
		return mLastPos;
	}

	/**
	 * 暂停播放
	 */
	@Override
	public void onPausePlay() {
		super.onPausePlay();
	}

	@Override
	public void onResumePlay() {
		super.onResumePlay();
	}

	/**
	 * 播放器回到前台时，继续播放
	 *
	 * @param isInPlaybackState 是否处在播放状态
	 */
	public void onResumePlay(boolean isInPlaybackState) {
		if (isInPlaybackState) {
			onResumePlay();
		}
	}


	/**
	 * 根据网络状态判断是否需要拦截播放（移动网络下弹出流量提示）
	 *
	 * @return true表示已拦截播放
	 */
	private boolean judgePlayNew() {//判断网络状态
		if (!isLocal) {
			CommitteeNetworkStatus commitTeeNetworkStatus = NetWorkUtils.getInstance(getContext()).nowNetStatus(mContext);
			if (commitTeeNetworkStatus == CommitteeNetworkStatus.NO_NETWORK || commitTeeNetworkStatus == CommitteeNetworkStatus.OUTAGE) {
				// isWifiPlay is set on loss of network and on mobile. The next WIFI report then
				// restarts playback once.
				isWifiPlay = true;
			} else if (commitTeeNetworkStatus == CommitteeNetworkStatus.MOBILE) {
				isWifiPlay = true;
				// After the user has confirmed once, mobile play is never blocked again for the
				// life of this view.
				if (isAllowPlay) {
					return false;
				}
				if (!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isAllowMobilePlay()) {
					if (!mContext.isFinishing()) {
						pauseMP3Animation();
						BDCloudVideoView.PlayerState currentStatus = bVideoView.getCurrentPlayerState();
						// Position is saved and playback stopped only when there is something to
						// resume. Completed and errored players are left as they are.
						if (currentStatus != BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED && currentStatus != BDCloudVideoView.PlayerState.STATE_ERROR) {
							mLastPos = bVideoView.getCurrentPosition();
							stop();
						}
						DialogUtils.showFlowPromptDialog(mContext, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								isAllowPlay = true;

								if(!advertisementBean.isPlayCompleted()) {
									controlHidden();
									getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
								}else{
									if (isPlayEncryptVideo) {
										getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
									} else {
										play();
									}
								}

							}
						}, null);
						return true;
					}
				}
			} else if (commitTeeNetworkStatus == CommitteeNetworkStatus.WIFI) {
				if (isWifiPlay) {
					isWifiPlay = false;
					BDCloudVideoView.PlayerState currentStatus = bVideoView.getCurrentPlayerState();
					// A WIFI return restarts only a player that was active. An idle, errored or
					// completed player stays put.
					if (currentStatus != BDCloudVideoView.PlayerState.STATE_IDLE && currentStatus != BDCloudVideoView.PlayerState.STATE_ERROR &&
							currentStatus != BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
							if(advertisementBean.isPlayCompleted()){
								play();
							}else{
								controlHidden();
								getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
							}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 播放销毁
	 */
	@Override
	public void destroyPlay() {
		// The network listener is cleared so later status changes no longer reach this view.
		super.destroyPlay();
		PlaymoduleLogic.getIns(getContext()).setOncommitteeNetworkListener(null);
		mLastPos = bVideoView.getCurrentPosition();
		if (mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	/**
	 * 获取当前播放进度
	 *
	 * @return 当前播放进度(单位：秒)
	 */
	public int getCurrPosition() {
		if (bVideoView != null) {
			// Milliseconds to whole seconds, truncated: 65999 gives 65. No view gives 0.
			return bVideoView.getCurrentPosition() / 1000;
		}
		return 0;
	}

	/**
	 * 获取当前播放进度
	 *
	 * @return 当前播放进度(单位：秒)
	 */
	public long getCurrPositionL() {
		if (bVideoView != null) {
			return bVideoView.getCurrentPosition() / 1000;
		}
		return 0;

	}

	@Override
	@Deprecated
	public void onPlayBack() {
		super.onPlayBack();
		if (isFullscreen && !isFullScreenOnly) {
			// In locked fullscreen, back is ignored, so a locked screen cannot be left by it.
			if (isScreenLock) {
				return;
			}
			isHandle = true;
			isFullscreen = false;
			refreshMenuBar(false);
			quitFullScreen();
			PlaymoduleLogic.getIns(getContext()).changeOrientation(1);
		} else {
			mContext.finish();
		}
	}

	/**
	 * 获取当前播放进度(单位：秒)
	 */
	@Deprecated
	public long getCurrent() {
		return bVideoView.getCurrentPosition() / 1000;
	}

	/**
	 * 获取当前播放地址
	 *
	 * @return
	 */
	public String getUrl() {
		return sourceUrl;
	}


	/**
	 * 从服务器获取播放url列表
	 *
	 * @param fileId
	 */
	private void getVideoList(final String kngId, String fileId, final String videoTitle, boolean isFromPage, boolean
			isForceRefresh) {
		boolean testMode = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment();
		// Download and fullscreen controls are laid out before the request, so they are right
		// while the list loads.
		initLocalAndFullScreen();
		HttpAPI.getInstance(testMode,PlaymoduleLogic.getIns(getContext()).getAppType()).getVideoList(mContext, fileId, isFromPage, isForceRefresh, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int arg0, HttpInfo httpInfo, String arg2, Throwable arg3) {
				httpAfterError();
			}

			@Override
			public void onSuccess(int code, HttpInfo httpInfo, String content, String requestUrl) {
				if (code != 200) {
					httpAfterError();
					LogDetailUtils.logInfoErrorUp(content, content, "");
					return;
				}
				try {
					JSONObject object = new JSONObject(content);
					// Each item of "datas" must carry fileFullUrl, videoKeyId and label. A missing
					// key throws, and the catch below reports it as a load failure.
					JSONArray jsonArray = object.getJSONArray("datas");
					List<VideoInfo> videoList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						VideoInfo rate = new VideoInfo();
						String videoId;
						String videoUrl;
						String label;
						videoUrl = jsonArray.getJSONObject(i).getString("fileFullUrl");
						
						videoId = jsonArray.getJSONObject(i).getString("videoKeyId");
						label = jsonArray.getJSONObject(i).getString("label");
						rate.setVideoTitle(videoTitle);
						rate.setVideoId(videoId);
						rate.setVideoUrl(videoUrl);
						rate.setKngId(kngId);
						rate.setLabel(label);
						videoList.add(rate);
					}

					// An empty list is treated as a failure, since there is nothing to pick a
					// default rate from.
					if (videoList.isEmpty()) {
						httpAfterError();
						return;
					}
					initRatesList(videoList);
					VideoInfo videoInfo = getDefaultRate(videoList);
					sourceKngId = kngId;
					if (null != videoInfo) {
						sourceUrl = videoInfo.getVideoUrl();
						sourceVideoTitle = videoInfo.getVideoTitle();
						sourceVideoId = videoInfo.getVideoId();
						Log.i("mplayerView", "getVideoList--sourceUrl:" + sourceUrl + "--sourceVideoId:" + sourceVideoId);
					}
					setRateText(videoInfo.getLabel());

					if (sourceUrl.endsWith(".mp3")) {
						initMp3View();
					} else {
						rlAudio.setVisibility(View.GONE);
					}
					getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
				} catch (Exception e) {
					Log.e("TAG", e.getMessage(), e);
					httpAfterError();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 获取播放Token值，广告未播完时请求广告的Token
	 *
	 * @param kngId
	 * @param url
	 */
	private void getVideoToken(final String kngId, final String url, final String videoId, final int lastPos, final boolean isRateChange) {
		boolean testMode = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment();

		final String currentKngId ;
		final String currentVideoId ;
		final String currentSourceUrl ;
		// While the advertisement is unfinished, the advertisement's ids and address are sent no
		// matter what was passed in. Callers may therefore always pass the main content's values.
		if(!advertisementBean.isPlayCompleted()){
			currentKngId = advertisementBean.getKngId();
			currentVideoId = advertisementBean .getVideoId();
			currentSourceUrl = advertisementBean.getKngUrl();
		}else{
			currentKngId = kngId;
			currentVideoId = videoId;
			currentSourceUrl = url;
		}
		HttpAPI.getInstance(testMode,PlaymoduleLogic.getIns(getContext()).getAppType()).getVideoToken(getContext(), currentKngId, currentSourceUrl, currentVideoId, new TextHttpResponseHandler() {
			@Override
			public void onFinish() {
				super.onFinish();

			}

			@Override
			public void onSuccess(int statusCode, HttpInfo httpInfo, String content, String requestUrl) {
				if (statusCode == 200) {
					try {
						JSONObject object = new JSONObject(content);
						String token = object.getString("token");
						// A token wrapped in double quotes is unwrapped, so "\"t\"" becomes "t". A
						// missing "token" key throws and ends in httpAfterError.
						if (token.startsWith("\"") && token.endsWith("\"")) {
							token = token.substring(1, token.length() - 1);
						}
						// The advertisement flag is read again when the response arrives, not when
						// the request was made. A token that arrives after the advertisement was
						// skipped starts the main content instead.
						if(!advertisementBean.isPlayCompleted()){
							playWithTokenOriginal(advertisementBean.getKngUrl(), token, 0, !advertisementBean.isPlayCompleted());
						}else{
							playWithToken(sourceUrl, token, lastPos, isRateChange);
						}

					} catch (Exception e) {
						CourseLogUtil.e("getVideoToken--", "e: " ,e);
						httpAfterError();
					}
				} else {
					httpAfterError();
				}
			}

			@Override
			public void onFailure(int statusCode, HttpInfo httpInfo, String content, Throwable error) {
				httpAfterError();
			}
		});
	}

	private void showSelectedWindow(View parent) {
		mediaController.setChangeSpeed(false);
		if(rlTopBar.getVisibility() == View.VISIBLE) {
			rlTopBar.setVisibility(View.GONE);
			mediaController.setVisibility(View.GONE);
			imgLockScreen.setVisibility(View.GONE);
		}
		List<SelectBean> data = new ArrayList<SelectBean>();
		int selectNum = PlaymoduleLogic.getIns(getContext()).getSelectNum();
		// With no episodes, no window is shown. The controls hidden above stay hidden until the
		// next tap.
		if (selectNum <= 0) return;
		for (int i = 1; i <= selectNum; i++) {
			data.add(new SelectBean("" + i));
		}
		// currentSelectedNum is 1-based and must lie within 1..selectNum, or this index is out of
		// range.
		data.get(currentSelectedNum - 1).setCurrent(true);
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_selected_window, null);
		GridView sections = (GridView) inflate.findViewById(R.id.selected_videos);
		SelectedAdapter selectedAdapter = new SelectedAdapter(mContext, data);
		sections.setAdapter(selectedAdapter);
		int width = DisplayUtils.dip2px(mContext, 150);
		int popupHeight = getHeight();
		int x = getWidth();
		popupWindow = new PopupWindow(inflate, width, popupHeight, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				controlShow();
				startBottomBarInvisibleTimer();
			}
		});
		// The popup is centred horizontally in this view. A 1024 px view with a 300 px popup gives
		// x = 362.
		popupWindow.showAtLocation(parent, Gravity.CENTER_VERTICAL, x / 2 - width / 2, 0);
		sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position is 0-based. Episodes are numbered from 1.
				int currentPos = position + 1;
				// Choosing the episode already playing does nothing and leaves the popup open.
				if (currentSelectedNum == currentPos) return;
				// Playback stops before the logic switches the address, so the old source does not
				// keep running.
				stop();
				PlaymoduleLogic.getIns(getContext()).changerSelectedUrl(currentPos);
				currentSelectedNum = currentPos;
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 点亮清晰度弹框
	 */
	private void showPopupWindow(View parent) {
		// Local playback has no rate list. An empty rate list also shows nothing.
		if (isLocal) {//本地播放不显示清晰度
			return;
		}

		if (entities == null || entities.size() == 0) {
			return;
		}
		View inflate;
		inflate = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_popuwindow_list_ly, null);
		
		ListView listView = (ListView) inflate.findViewById(R.id.play_more_sourse);
		for (BaiduBean entity : entities) {
			// Entries are marked current by comparing their label with the button text. Entries
			// sharing that label are all marked.
			if (entity.getCodeRate().equals(tvVideoRate.getText().toString())) {
				entity.setCurrent(true);
			} else {
				entity.setCurrent(false);
			}

		}


		mVideoResourceAdapter = new CodeRateAdapter(mContext, entities);
		listView.setAdapter(mVideoResourceAdapter);
		int width = DisplayUtils.dip2px(mContext, 80);
		int height = mContext.getWindowManager().getDefaultDisplay().getHeight();
		int x = mContext.getWindowManager().getDefaultDisplay().getWidth();
		DisplayUtils.measureListViewHeight(listView, DisplayUtils.dip2px(mContext, 20));
		// The list takes a third of the display width and its full height.
		popupWindow = new PopupWindow(inflate, x / 3, height, true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.sdk_p_ListphotoSelect);
        popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				controlShow();

				startBottomBarInvisibleTimer();
			}
		});

			getHeight();
			if (isFullscreen) {
				findViewById(R.id.view_player_bottom_line);
				int[] rightLineLocation=new int[2];
				mediaController.getLocationOnScreen(rightLineLocation);

				popupWindow.showAtLocation(view_player_right_line, Gravity.RIGHT, -5, 0);
			} else {
				findViewById(R.id.view_player_bottom_line);

				int[] rightLineLocation=new int[2];
				mediaController.getLocationOnScreen(rightLineLocation);
				popupWindow.showAtLocation(mediaController, Gravity.NO_GRAVITY,
						x - width, rightLineLocation[1] - popupWindow.getHeight());
			}


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// Picking the rate already playing is ignored. Otherwise the current position is
				// kept, so the new rate resumes at the same time.
				if (null != entities.get(position).getUrl() && !entities.get(position).getUrl().equals(getUrl())) {

					mLastPos = bVideoView.getCurrentPosition();
					previousRatePosition = position;
					sourceUrl = entities.get(position).getUrl();
					// Id, title and kngId matter only for the token request. Unencrypted sources
					// need just the url.
					if(isPlayEncryptVideo){
						sourceVideoId = entities.get(position).getVideoId();
						sourceVideoTitle = entities.get(position).getVideoTitle();
						sourceKngId = entities.get(position).getKngId();
					}

					if (ll_replay_view.getVisibility() == View.VISIBLE) {
						ll_replay_view.setVisibility(View.GONE);
					}
					tvVideoRate.setText(entities.get(position).getCodeRate());
					popupWindow.dismiss();
					mediaController.setChangeSpeed(false);
					if(isPlayEncryptVideo){
						getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, true);
					}else{
						play(sourceUrl, mLastPos);
					}
					Log.i("mplayerView", "--sourceUrl:" + sourceUrl);
				}


			}
		});
	}

	/**
	 * touch展示隐藏
	 */
	private void onTouchScreen() {
		// When locked, only the lock icon toggles, and only in fullscreen. Portrait with a lock
		// changes nothing but the hide timer.
		if (isScreenLock) {
			if (isFullscreen) {
				if (imgLockScreen.getVisibility() == View.VISIBLE) {
					imgLockScreen.setVisibility(View.GONE);
				} else {
					imgLockScreen.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (isFullscreen) {
				if (rlTopBar.getVisibility() == View.GONE) {
					rlTopBar.setVisibility(View.VISIBLE);
					imgLockScreen.setVisibility(View.VISIBLE);
					mediaController.setVisibility(View.VISIBLE);
				} else {
					rlTopBar.setVisibility(View.GONE);
					imgLockScreen.setVisibility(View.GONE);
					mediaController.setVisibility(View.GONE);
				}
			} else {
                // In portrait there is no top bar or lock icon. Only the controller toggles.
                if (mediaController.getVisibility() == View.GONE) {
                    mediaController.setVisibility(View.VISIBLE);
                } else {
                    mediaController.setVisibility(View.GONE);
                }
            }
		}
		startBottomBarInvisibleTimer();

	}

	/**
	 * 刷新标题栏
	 */
	private void refreshMenuBar(boolean isOnLockScreen) {
		// false refreshes the bars for the current orientation. true toggles the screen lock.
		if (!isOnLockScreen) {
			// A locked screen keeps its layout until it is unlocked.
			if (isScreenLock) return;
			if (isFullscreen) {
				if (advertisementBean != null && !advertisementBean.isPlayCompleted()) {
					imgBack.setClickable(true);
					imgBack.setVisibility(View.VISIBLE);
				} else {
					imgBack.setClickable(false);
					imgBack.setVisibility(View.INVISIBLE);
				}
				imgFullScreen.setVisibility(View.GONE);
				imgFullScreen.setEnabled(false);
				rlFullScreen.setVisibility(View.GONE);
				rlFullScreen.setEnabled(false);
				// A remote mp4 is a single file, so no rate picker is offered in fullscreen.
				if(!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith(".mp4") && !isLocal){
					showRate(false);
				}else {
					showRate(true);
				}
				if (mediaController.getVisibility() == View.VISIBLE) {
					rlTopBar.setVisibility(View.VISIBLE);
					tvVideoTitle.setMaxEms(20);
					imgLockScreen.setVisibility(View.VISIBLE);
					imgBack.setVisibility(View.INVISIBLE);
					imgBack.setClickable(false);
					startBottomBarInvisibleTimer();
				}
			} else {
				if (rlTopBar.getVisibility() == View.VISIBLE) {
					rlTopBar.setVisibility(View.GONE);
				}
				if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn()) {
					imgBack.setVisibility(View.VISIBLE);
				} else {
					imgBack.setVisibility(View.INVISIBLE);
				}
				imgBack.setClickable(true);
				imgLockScreen.setVisibility(View.GONE);
				imgFullScreen.setImageResource(R.drawable.sdk_player_iv_full_screen_ly);
				imgFullScreen.setVisibility(View.VISIBLE);
				imgFullScreen.setEnabled(true);
				rlFullScreen.setVisibility(View.VISIBLE);
				rlFullScreen.setEnabled(true);
				showRate(false);
			}
		} else {
			// Unlocking restores the bars in fullscreen. Locking hides them. The lock state is
			// mirrored into PlaymoduleLogic.
			if (isScreenLock) {
				isScreenLock = !isScreenLock;
				PlaymoduleLogic.getIns(getContext()).setIsLock(isScreenLock);
				imgLockScreen.setImageResource(R.drawable.lock_ly);

				if (isFullscreen) {
					rlTopBar.setVisibility(View.VISIBLE);
					mediaController.setVisibility(View.VISIBLE);
					imgBack.setVisibility(View.INVISIBLE);
					imgBack.setClickable(false);
					startBottomBarInvisibleTimer();
				}
			} else {
				isScreenLock = !isScreenLock;
				PlaymoduleLogic.getIns(getContext()).setIsLock(isScreenLock);
				imgLockScreen.setImageResource(R.drawable.locked_ly);

				if (isFullscreen) {
					rlTopBar.setVisibility(View.GONE);
					mediaController.setVisibility(View.GONE);
					startBottomBarInvisibleTimer();
				}
			}
		}
	}

	/**
	 * 显示时间条等按钮
	 */
	private void showControllers(boolean isShow) {
		if (!isScreenLock) {
			if (isShow) {
				if (isFullscreen) {
					rlTopBar.setVisibility(View.VISIBLE);
					mediaController.setVisibility(View.VISIBLE);
					imgLockScreen.setVisibility(View.VISIBLE);
				} else {
					mediaController.setVisibility(View.VISIBLE);
				}
				startBottomBarInvisibleTimer();
			} else {
				rlTopBar.setVisibility(View.GONE);
				mediaController.setVisibility(View.GONE);
				imgLockScreen.setVisibility(View.GONE);
			}
		}
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			onTouchScreen();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			BDCloudVideoView.PlayerState currentStatus = bVideoView.getCurrentPlayerState();
			// Double tap toggles pause only for an active player. Idle, errored and completed
			// players ignore it.
			if (currentStatus == BDCloudVideoView.PlayerState.STATE_IDLE || currentStatus == BDCloudVideoView.PlayerState.STATE_ERROR
					|| currentStatus == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
				return true;
			}
			if(bVideoView.isPlaying()) {
				pausePlay();
			}else{
				resumePlay();
			}

			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the advertisement plays, every touch is consumed. Lifting the finger pauses and
		// opens the advertisement link.
		if(advertisementBean.isPlayCompleted()) {
			// When locked, a touch only shows the lock icon in fullscreen. Gestures are not passed
			// on.
			if (isScreenLock) {
				if (isFullscreen) {
					imgLockScreen.setVisibility(View.VISIBLE);

					startBottomBarInvisibleTimer();
				}
				return true;
			}

			currentGestureDetector.onTouchEvent(event);
			media_bplaygesturedetectorView.onTouchEvent(event);
		}else{
			if(event.getAction() == MotionEvent.ACTION_UP){
				onPausePlayIgnoreMp3();
				PlaymoduleLogic.getIns(getContext()).openLink(getContext(),advertisementBean.getLogoLinkUrl(),advertisementBean,true);
			}
		}
		return true;
	}

	/**
	 * 开始监听屏幕方向变化
	 */
	public void onStartChangeOrientation() {
		// Fullscreen-only mode stays landscape, so rotation is not tracked.
		if(isFullScreenOnly){
			return ;
		}
		instanceSSU.start(mContext);
	}

	/**
	 * 停止监听屏幕方向变化
	 */
	public void onStopChangeOrientation() {
		// Fullscreen-only mode never started the orientation listener, so there is nothing to
		// stop.
		if(isFullScreenOnly){
			return ;
		}
		instanceSSU.stop();

	}

	private boolean isHandle = false;

	/**
	 * 改变横竖屏
	 */
	@Override
	public void onViewConfigChanged(Configuration newConfig) {
		super.onViewConfigChanged(newConfig);
		// isHandle is a one-shot skip. The first configuration change after fullScreen or
		// topBarBackClicked is ignored, because those already updated the UI. If no change
		// follows, the flag stays set and the next rotation is skipped.
		if (isHandle) {
			isHandle = !isHandle;
			return;
		}
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		if (media_bplaygesturedetectorView != null) {
			media_bplaygesturedetectorView.onViewConfigChanged(newConfig);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullscreen = false;
			PlaymoduleLogic.getIns(getContext()).changeOrientation(1);
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		} else {
			isFullscreen = true;
			PlaymoduleLogic.getIns(getContext()).changeOrientation(2);
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}

		}
		refreshMenuBar(false);
	}

	private final int CONTROL_LOCK = 19;

	/**
	 * 切换播放地址
	 *
	 * @param videoInfo 视频信息
	 * @param isDownload
	 * @param selectednum 当前选集序号
	 */
	private void changeUrl(VideoInfo videoInfo, boolean isDownload, int selectednum, boolean isRateVisibility) {
		// The switch is ignored unless both the title and the url are non-empty.
		if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoTitle()) && !TextUtils.isEmpty(videoInfo.getVideoUrl())) {
			this.isRateVisibility = isRateVisibility;

			// The presence of a video id decides whether later rate changes fetch a token.
			if (!TextUtils.isEmpty(videoInfo.getVideoId())) {
				isPlayEncryptVideo = true;
			} else {
				isPlayEncryptVideo = false;
			}
			sourceUrl = videoInfo.getVideoUrl();
			sourceVideoTitle = videoInfo.getVideoTitle();
			sourceVideoId = videoInfo.getVideoId();
			sourceKngId = videoInfo.getKngId();
			sourceFileId = videoInfo.getFileId();
			List<VideoInfo> videoList = new ArrayList<>();
			videoList.add(videoInfo);
			// The rate list is cut down to this single address.
			initRatesList(videoList);
			setNetworkListener();

			changeUrl(isDownload, selectednum);
		}

	}

	/**
	 * 切换清晰度或引导页视频
	 */
	private void changeUrl(boolean isDownload, int selectednum) {
		if (!isDownload) {
			imgDownloadVideo.setVisibility(View.GONE);
			imgDownloadVideo.setEnabled(false);
			rlDownloadVideo.setVisibility(View.GONE);
			rlDownloadVideo.setEnabled(false);
		} else {
			imgDownloadVideo.setVisibility(View.VISIBLE);
			imgDownloadVideo.setEnabled(true);
			rlDownloadVideo.setVisibility(View.VISIBLE);
			rlDownloadVideo.setEnabled(true);
		}

		if (sourceUrl.endsWith(".mp3")) {
			initMp3View();
		} else {
			rlAudio.setVisibility(View.GONE);
		}


		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}
		confirmSelectedNum();
		PlaymoduleLogic.getIns(getContext()).returnSelectedNum(selectednum);
		setParticularViews();
		currentSelectedNum = selectednum;
		tvVideoTitle.setText(sourceVideoTitle);
		if (!TextUtils.isEmpty(logoUrl)) {
			ImageLoadUtil.LoadImg(getContext(), imgLoadingVideo, logoUrl);
		}
		if(isRateVisibility){
			showRate(true);
		}
		initPlayLoadingImg();
		if (mediaController.getVisibility() == View.VISIBLE) {
			startBottomBarInvisibleTimer();
		}

		play(sourceUrl,mLastPos);
	}


	/**
	 * 改变orientation
	 *
	 * @param orientation
	 */
	public void changerWindowOrientation(int orientation) {

		PlaymoduleLogic.getIns(getContext()).changeOrientation(orientation);
	}

	/**
	 * 网络状态监听器
	 */
	private void setNetworkListener() {
		PlaymoduleLogic.getIns(getContext()).setOncommitteeNetworkListener(new PlaymoduleLogic.OncommitteeNetworkListener() {

			@Override
			public void statusChanged(CommitteeNetworkStatus status) {
				BDCloudVideoView.PlayerState currentStatus = bVideoView.getCurrentPlayerState();
				// Only paused or playing players react to network changes, so no idle or finished
				// player is restarted.
				if (currentStatus == BDCloudVideoView.PlayerState.STATE_PAUSED || currentStatus == BDCloudVideoView.PlayerState.STATE_PLAYING) {
					judgePlayNew();
				}
			}
		});
	}

	/**
	 * 添加播放器底部控件
	 */
	public void addBottomCustomView(View view) {
		// The container stays hidden until the first view is added. A null view is ignored.
		if (view != null) {
			rlBottomContainerView.setVisibility(View.VISIBLE);
			rlBottomContainerView.addView(view);
		}
	}

	/**
	 * Hiding always works. Showing needs a non-empty source. Local sources get a disabled "local"
	 * label. Remote mp3 and mp4 sources leave the slot as it was.
	 */
	private void showRate(boolean isShow) {
		if (isShow) {
			if (!TextUtils.isEmpty(sourceUrl)) {
				if (isLocal) {

					rlVideoRate.setVisibility(View.VISIBLE);
					tvVideoRate.setEnabled(false);
					tvVideoRate.setText(getResources().getString(R.string.course_videoplay_btn_local));
					rlVideoRate.setEnabled(false);
				} else if (!sourceUrl.endsWith("mp3") && !sourceUrl.endsWith("mp4")) {
					rlVideoRate.setVisibility(View.VISIBLE);
					tvVideoRate.setEnabled(true);
					rlVideoRate.setEnabled(true);
				}
			}
		} else {
			rlVideoRate.setVisibility(View.GONE);
			tvVideoRate.setEnabled(false);
			rlVideoRate.setEnabled(false);
		}
	}

	private void setRateText(String rate) {
		// A null rate keeps the current button text.
		if (tvVideoRate != null && rate != null) {
			tvVideoRate.setText(rate);
		}
	}
}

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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.PlayerAdvertisementStatusListener;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.player.adapter.CodeRateAdapter;
import com.zalterix.sdk.course.bplayer.adapter.SelectedAdapter;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.bean.SelectBean;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.utils.DialogUtils;
import com.zalterix.sdk.course.bplayer.utils.DisplayUtils;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import com.zalterix.sdk.course.bplayer.utils.NetWork_Utils;
import com.zalterix.sdk.course.bplayer.utils.ScreenSwitchUtils;
import com.zalterix.sdk.course.bplayer.view.IPlayAdverseView;
import com.zalterix.sdk.course.lib.OnNewModelCallBack;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.NewVideoItem;
import com.zalterix.sdk.course.lib.bean.VideoInfo;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.course.lib.utils.CourseLogUtil;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.ui.layout.ShapeUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

import static com.zalterix.sdk.course.lib.utils.LogActionEnum.*;

/**
 * M播放器视频播放界面
 */
public class MplayerVideoView extends MplayerViewBase{

	private static final String POWER_LOCK = "MplayerView";
	/**
	 * Shared by all instances. initView replaces it with the stored preference, and picking a rate
	 * updates it.
	 */
	private static String lastResolution = "480p";

	private GestureDetector currentGestureDetector;
	private String logoUrl;
	private boolean isLocal = false;
	private boolean isScreenLock = false;
	private boolean isHandle = false;
	/**
	 * 1-based number of the current selection.
	 */
	private int currentSelectedNum = 1;
	private List<BaiduBean> entities;
	private ProgressDialog mProgress;
	private CodeRateAdapter mVideoResourceAdapter;
	private ObjectAnimator mp3RotateAnimator;
	private PopupWindow popupWindow;
	private boolean isPlayEncryptVideo = false;
	int previousRatePosition = -1;
	PlayerAdvertisementStatusListener playerAdvertisementStatusListener = null;
	private boolean isFullScreenOnly = false;
	private String sourceKngId;
	private String sourceFileId;
	private String sourceVideoId;
	private String sourceVideoTitle;
	private boolean isDownload;
	private boolean isStore;
	private boolean isRateVisibility = true;
	private ScreenSwitchUtils instanceSSU;
	private int repeatCount = 0;
	/**
	 * Error screen currently shown: 0 none, 1 retries used up, 2 no network, 4 service error.
	 */
	private int typeErrorUI = 0;
	private long lastRetryTime = 0;
	boolean isAllowPlay = false;
	boolean isWifiPlay=false;
	boolean isRequesting = false;


	public MplayerVideoView(Activity context) {
		super(context);
	}

	public MplayerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void setPlayerAdvertisementStatusListener(PlayerAdvertisementStatusListener playerAdvertisementStatusListener) {
		this.playerAdvertisementStatusListener = playerAdvertisementStatusListener;
	}

	@Override
	public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState playerState) {
		super.onPlayerStatePREPARING(playerState);
		controlHidden();
		rlAudio.setVisibility(View.GONE);
		if(advertisementBean.isPlayCompleted()){
			if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")) {
				initMp3View();
			} else {
				rlAudio.setVisibility(View.GONE);
			}
		}
		if (mediaController.getVisibility() == View.VISIBLE) {
			startBottomBarInvisibleTimer();
		}
	}

	@Override
	public void onPlayerStatePREPARED(BDCloudVideoView.PlayerState playerState) {
		super.onPlayerStatePREPARED(playerState);
		isRequesting = false;
	}

	@Override
	public void onPlayerStateERROR(BDCloudVideoView.PlayerState playerState,int arg1,int arg2) {
		super.onPlayerStateERROR(playerState,arg1,arg2);
		uiPlayError(arg1,arg2);
		if(advertisementBean.isPlayCompleted()){
			if(playerStatusListener!=null){
				playerStatusListener.onPlayError(getContext());
			}
		}else{
			if(playerAdvertisementStatusListener!=null){
				playerAdvertisementStatusListener.onPlayStart(getContext());
			}
		}
	}

	@Override
	public void onPlayerStatePLAYING(BDCloudVideoView.PlayerState playerState) {
		super.onPlayerStatePLAYING(playerState);
		if(advertisementBean.isPlayCompleted()){
			resumeMP3Animation();
			tv_sdk_advertisement_timing.setText("");
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
			if (playerStatusListener!=null){
				playerStatusListener.onPlayStart(getContext());
			}
			setMarqueeShow();
			LogDetailUtils.logInfoActionUp(videoplayStart);
		}else{
			//显示广告页 显示倒计时
			int time = bVideoView.getDuration()/ 1000;
			if (time>0) {
				tv_sdk_advertisement_timing.setText("" + time);
			}
			mediaController.setOnSimpleMediaControllerTimerCallBack(new SimpleMediaController.OnSimpleMediaControllerTimerCallBack() {
				@Override
				public void onPositionUpdate(int pos, int duration) {

					// Integer division. Example: duration 15000 ms at position 14200 ms gives 0,
					// so the ad counts as finished up to a second before its real end.
					int time = (duration - pos) / 1000;
					if (time >0) {
						tv_sdk_advertisement_timing.setText("" + time);
					} else {
						uiAdvertisementEventComplete();
					}
				}
			});

			linear_sdk_advertisement_timing.setVisibility(View.VISIBLE);
			tv_sdk_advertisement_timing.setVisibility(View.VISIBLE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.VISIBLE);
			if (playerAdvertisementStatusListener!=null){
				playerAdvertisementStatusListener.onPlayStart(getContext());
			}
			setMarqueeGone();
		}
		if (advertisementBean!=null&&advertisementBean.getLogoUrl()!=null){
			sdk_play_advertisementimgview.setVisibility(View.GONE);
		}

		judgePlayNew();
		repeatCount = 0;
		typeErrorUI=0;
		ll_replay_view.setVisibility(View.GONE);
		rlAudio.setVisibility(View.GONE);
		if(advertisementBean.isPlayCompleted()){
			if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")) {
				initMp3View();
			} else {
				rlAudio.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPlayerStatePAUSED(BDCloudVideoView.PlayerState playerState) {
		super.onPlayerStatePAUSED(playerState);
		if(advertisementBean.isPlayCompleted()){
			pauseMP3Animation();
			if (playerStatusListener!=null){
				playerStatusListener.onPlayPause(getContext());
			}
			// Saved so that replay and rate switches continue from the paused position.
			mLastPos = bVideoView.getCurrentPosition();
			if (advertisementBean!=null&&!TextUtils.isEmpty(advertisementBean.getLogoUrl())){
				sdk_play_advertisementimgview.setVisibility(View.VISIBLE);
				ImageLoadUtil.LoadImg(getContext(),sdk_play_advertisementimgview.getIm_sdk_play_ad_pic(),advertisementBean.getLogoUrl(), R.drawable.sdk_player_advertisement_fail_pic);
			}
			LogDetailUtils.logInfoActionUp(videoplayPause);
		}else{
			if(playerAdvertisementStatusListener!=null){
				playerAdvertisementStatusListener.onPlayPause(getContext());
			}
		}
	}

	@Override
	public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState playerState) {
		super.onPlayerStateCOMPLETED(playerState);
		if(advertisementBean.isPlayCompleted()){
			if (playerStatusListener!=null){
				playerStatusListener.onPlayComplete(getContext());
			}
			stopMarqueeText();
			uiShowComplete();
			media_bplaygesturedetectorView.actionUp(0);
			// Reset so that a replay after completion starts at the beginning.
			mLastPos = 0;
		}else{
			uiAdvertisementEventComplete();
		}
	}

	/**
	 * Ends the ad phase at most once per ad. The early check turns later calls into no-ops: the
	 * countdown hitting 0 on every position update, COMPLETED, and the skip button. After it runs,
	 * the main video starts from mLastPos, through a fresh token when the video is encrypted.
	 */
	private void uiAdvertisementEventComplete() {
		//广告停止播放 或 广告播放完成
		if(!advertisementBean.isPlayCompleted()){
			tv_sdk_advertisement_timing.setText("");
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
			advertisementBean.setPlayCompleted(true);
			resetVolum(true);
			// In landscape the back image stays hidden once the ad ends.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				imgBack.setVisibility(INVISIBLE);
			}

			if(playerAdvertisementStatusListener!=null){
				playerAdvertisementStatusListener.onPlayComplete(getContext());
			}
			playInfo.getAdvertisementBean().setPlayCompleted(true);
			playInfo.setCurrent(mLastPos);
			if (isPlayEncryptVideo) {
				getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
			} else {
				play(sourceUrl, mLastPos);
			}
		}
	}

	private void uiPlayError(int what,int extra){
		// Position at failure, in milliseconds; replay continues from it.
		mLastPos = mediaController.getCurrentPositionInMilliSeconds();
		setMarqueeGone();
		rlAudio.setVisibility(View.GONE);
		if (isLocal) {
			this.reSetRender();
			if (ll_replay_view.getVisibility() == View.GONE) {
				ll_replay_view.setVisibility(View.VISIBLE);
				img_replay.setVisibility(View.GONE);
				tv_replay.setVisibility(View.GONE);
				tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_play_failed));
			}
		}else {
			if (!NetworkUtils.isConnected()) {
				uiShowNetWorkError();
			} else {
				final long currTime = System.currentTimeMillis();
				// On the first error of a run this starts the retry window and arms a 35 s
				// watchdog. If nothing is playing by then, 5 s after the window has closed, it
				// shows the final error and stops playback.
				if (repeatCount == 0) {
					lastRetryTime = currTime;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!bVideoView.isPlaying()) {
								uiShowAgainError();
								bVideoView.stopPlayback();
							}
						}
					}, 35000);
				}

				// The 30 s window is measured from the first error of the run, because
				// lastRetryTime is only set while repeatCount is 0. repeatCount only grows inside
				// the delayed retry. Example: errors arriving 3 s apart allow at most 9 retries,
				// about 27 s, before either limit stops them. repeatCount and typeErrorUI go back
				// to 0 once playback reaches PLAYING.
				if (currTime - lastRetryTime < 30000 && repeatCount < 9) { //控制重试时间不超过30S 且重试次数少于9次,初始为0
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							repeatCount++;
							reSetRender();
							ll_replay_view.setVisibility(View.VISIBLE);
							tv_replay.setVisibility(View.GONE);
							img_replay.setVisibility(View.GONE);
							// repeatCount has already been incremented here, so the first retry
							// reads as attempt 1.
							tv_touch_replay.setText(String.format(getResources().getString(R.string.course_videoplay_label_anomaly_retry), repeatCount ));
							play();
						}
					}, 3000);
				} else {
					uiShowAgainError();
				}
			}
		}
	}

	private void uiShowAgainError() {
		typeErrorUI = 1;
		ll_replay_view.setVisibility(View.VISIBLE);
		tv_replay.setVisibility(View.GONE);
		img_replay.setVisibility(View.GONE);
		tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_retry_failed));
	}

	private void uiShowNetWorkError() {
		typeErrorUI = 2;
		this.reSetRender();
		ll_replay_view.setVisibility(View.VISIBLE);
		tv_replay.setVisibility(VISIBLE);
		img_replay.setVisibility(View.GONE);
		tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_network_failure));
	}

	private void uiShowCommonError() {
		typeErrorUI = 4;
		this.reSetRender();
		ll_replay_view.setVisibility(View.VISIBLE);
		img_replay.setVisibility(View.GONE);
		tv_replay.setVisibility(View.VISIBLE);
		tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_servicea_nomaly));
	}

	private void uiShowComplete(){
		this.controlHidden();
		this.reSetRender();
		tv_replay.setVisibility(View.GONE);
		rlAudio.setVisibility(View.GONE);
		if (ll_replay_view.getVisibility() == View.GONE) {
			ll_replay_view.setVisibility(View.VISIBLE);
			img_replay.setVisibility(View.VISIBLE);
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_btn_replay));
		}
		//不显示课程结束重播按钮,模拟网校这里控制
		if(!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowReplayBtn()){
			img_replay.setImageResource(R.drawable.sdk_player_rplay_netschool);
			img_replay.setEnabled(false);
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_btn_completed));
		}
	}

	@Override
	public void httpAfterError(PlayInfo info) {
		//请求出错时的回调
		httpAfterError();
	}

	/**
	 * Resets the player with an empty URL and then shows the service error. replay() treats the
	 * resulting typeErrorUI 4 as a reconnect case.
	 */
	private void httpAfterError(){
		playWithTokenOriginal("", playToken , 0 , false);
		uiShowCommonError();
	}

	@Override
	protected void controlHidden() {
		// While locked only the lock icon is hidden; the bars stay as they are.
		if (isScreenLock) {
			imgLockScreen.setVisibility(View.GONE);
		} else {
			rlTopBar.setVisibility(View.GONE);
			mediaController.setVisibility(View.GONE);
			imgLockScreen.setVisibility(View.GONE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		if(isShowLastNext){
			((View)im_sdk_player_center_next.getParent()).setVisibility(View.GONE);
		}
	}

	@Override
	protected void init(Activity context) {
		super.init(context);
		initView();
		setParticularViews();

	}

	@Override
	protected void initView() {
		super.initView();
		media_bplaygesturedetectorView.setbVideoView(bVideoView, this);
		currentGestureDetector = new GestureDetector(mContext, new MyGestureListener());
		llTopBarBack.setOnClickListener(this);
		tvSelectedVideoPosition.setOnClickListener(this);
		llSelectVideoSelections.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		imgLockScreen.setOnClickListener(this);
		imgDownloadVideo.setOnClickListener(this);
		tvVideoRate.setOnClickListener(this);
		imgFullScreen.setOnClickListener(this);
		mProgress = new ProgressDialog(mContext);
		mProgress.setCanceledOnTouchOutside(false);

		img_replay.setOnClickListener(this);
		tv_replay.setOnClickListener(this);
		tv_replay.setBackgroundDrawable(ShapeUtils.getDrawableList(0, SizeUtils.dp2px(20), 0, SkinCompatResources.getColor(getContext(), R.color.skin_main_color)));

		instanceSSU = new ScreenSwitchUtils(mContext.getApplicationContext());
		isFullscreen = ScreenUtils.isFullScreen(mContext);
		PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);

		imgDownloadVideo.setOnClickListener(this);
		imgFullScreen.setOnClickListener(this);
		tvVideoRate.setOnClickListener(this);
		rlBottomContainerView.setVisibility(View.GONE);
		rlTopBar.setOnClickListener(this);
		rlTopBar.setVisibility(View.GONE);
		imgLockScreen.setVisibility(View.GONE);

		//默认界面控制 显示模式
		if(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn()&&ScreenUtils.isPortrait()){
			imgBack.setVisibility(View.VISIBLE);
		}else{
			imgBack.setVisibility(INVISIBLE);
		}
		imgBack.setClickable(true);

        // Only in portrait does the session decide on the mask back button.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn()){
                img_play_mask_back.setVisibility(View.VISIBLE);
            }else {
                img_play_mask_back.setVisibility(INVISIBLE);
            }
        }else {
            img_play_mask_back.setVisibility(View.VISIBLE);
        }
		initPlayLoadingImg();
		initRotateAnimation();

		lastResolution =  SPUtils.getInstance().getString("player_resolution",lastResolution);
	}

	/**
	 * 初始化加载动画
	 */
	private void initPlayLoadingImg(){
		lottie_animation_view.setImageAssetsFolder("images/");
		lottie_animation_view.setAnimation("data.json");
		lottie_animation_view.setRepeatCount(ValueAnimator.INFINITE);
		lottie_animation_view.setProgress(0.0f);
	}

	private void initRotateAnimation() {
		// One linear turn every 5 s, repeated forever.
		mp3RotateAnimator = ObjectAnimator.ofFloat(imgAudioAnimation, "rotation", new float[]{0.0F, 360.0F});
		mp3RotateAnimator.setRepeatCount(-1);//设置动画重复次数
		mp3RotateAnimator.setDuration(5000L);//设置动画时间
		LinearInterpolator interpolator = new LinearInterpolator();
		mp3RotateAnimator.setInterpolator(interpolator);
		mp3RotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画循环播放
		mp3RotateAnimator.setRepeatMode(ValueAnimator.RESTART);//设置动画循环模式。
	}

	/**
	 * 针对个别视图控件做的调整
	 */
	private void setParticularViews() {
        // The selection picker is offered only with more than one selection.
        if (PlaymoduleLogic.getIns(getContext()).getSelectNum() <= 1) {
            tvSelectedVideoPosition.setVisibility(View.GONE);
            tvSelectedVideoPosition.setEnabled(false);
            llSelectVideoSelections.setEnabled(false);
        }
        if (!isRateVisibility) {
            showRate(false);
        } else if (isFullscreen) {
            showRate(true);
        }
    }

	//隐藏选课
	private void hideSelectedNum() {
		tvSelectedVideoPosition.setVisibility(View.GONE);
		tvSelectedVideoPosition.setEnabled(false);
		llSelectVideoSelections.setEnabled(false);
	}

	//确定选课
	private void confirmSelectedNum(){
		// Same threshold as setParticularViews: more than one selection shows the picker.
		if(PlaymoduleLogic.getIns(getContext()).getSelectNum()>1){
			tvSelectedVideoPosition.setVisibility(View.VISIBLE);
			tvSelectedVideoPosition.setEnabled(true);
			llSelectVideoSelections.setEnabled(true);
		}else{
			hideSelectedNum();
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		super.onClick(v);
		int id = v.getId();

		if (id == R.id.tv_video_rate) {
			showPopupWindow(tvVideoRate);
			startBottomBarInvisibleTimer();
		} else if (id == R.id.img_lock_screen) {
			refreshMenuBar(true);
		} else if (id == R.id.img_download_video) {
			if(isPlayEncryptVideo){
				PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId,sourceFileId,sourceVideoId,sourceUrl, sourceVideoTitle);
			}else{
				PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId,sourceFileId,"",sourceUrl, sourceVideoTitle);
			}
			startBottomBarInvisibleTimer();
			LogActionEnum videodownload = LogActionEnum.videodownload;
			videodownload.logcontent = "下载视频 fileId="+playInfo.getFileId();
			LogDetailUtils.logInfoActionUp(videodownload);
		} else if (id == R.id.rl_top_bar) {

		} else if (id == R.id.img_full_screen||id== R.id.linear_sdk_advertisement_full) {
			// With an undefined orientation full screen is always left.
			if (getContext().getResources().getConfiguration().orientation==Configuration.ORIENTATION_UNDEFINED){
				quitFullScreen();
			}else {
				if (isVerticalFull && isVerticalFullscreenFlag) {
					quitFullScreen();
				} else {
					fullScreen();
				}
			}
		} else if (id == R.id.ll_top_bar_back) {
			topBarBackClicked();
		} else if (id == R.id.img_replay || id == R.id.tv_replay) {
			replay();
		}else if(id==R.id.tv_selected_video_position){
			showSelectedWindow(tvSelectedVideoPosition);
		}else if(id==R.id.ll_select_video_selections){
			showSelectedWindow(tvSelectedVideoPosition);
		}else if(id==R.id.img_back){
			topBarBackClicked();
		}else if(id==R.id.linear_sdk_advertisement_timing){
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
			resetVolum(true);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				imgBack.setVisibility(INVISIBLE);
			}
			uiAdvertisementEventComplete();
			LogDetailUtils.logInfoActionUp(advertisementClose);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void topBarBackClicked() {

		isHandle = true;
		// Back leaves full screen instead of closing when full screen was not forced, or for a
		// forced vertical stream. Otherwise the activity finishes.
		if ((isFullscreen && !isFullScreenOnly)) {
			isFullscreen = false;
			refreshMenuBar(false);
			quitFullScreen();
			PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_PORTRAIT);
		} else {
			if (isVerticalFull && isFullscreen && isFullScreenOnly && !isLocal) {
				isFullscreen = false;
				refreshMenuBar(false);
				quitFullScreen();
				PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_PORTRAIT);
			} else {
				mContext.finish();
			}
			LogDetailUtils.logInfoActionUp(videoplayerClose);
		}
	}

	//重播
	public void replay(){
		if (getPlayState() == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED){
			LogDetailUtils.logInfoActionUp(videoplayeragain );
		}else {
			LogDetailUtils.logInfoActionUp(videoplayerFails );
		}
		mediaController.setChangeSpeed(false);
		showControllers(true);
		// typeErrorUI values are 1 = retries used up, 2 = no network, 4 = service error, and 0
		// after PLAYING. Only 2 and 4 on a streamed video go through the 1 s reconnect screen. If
		// the network is still down after that delay, the network error is shown again.
		if ((typeErrorUI == 2 || typeErrorUI==4) && !isLocal) {
			this.reSetRender();
			if(typeErrorUI==2){
				LogDetailUtils.logInfoActionUp(videoplayerNoNetWorkRetry);
			}else{
				LogDetailUtils.logInfoActionUp(videoplayerServiceRetry);
			}
			ll_replay_view.setVisibility(View.VISIBLE);
			tv_replay.setVisibility(View.GONE);
			img_replay.setVisibility(View.GONE);
			tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_reconnecting));
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if(!NetworkUtils.isConnected() && typeErrorUI==2){
						uiShowNetWorkError();
					}else{
						if(advertisementBean.isPlayCompleted()){
							if (isPlayEncryptVideo) {
								// Converts back to seconds for PlayInfo, e.g. 95400 ms resumes at
								// 95.
								playInfo.setCurrent(mLastPos / 1000);
								MplayerVideoView.super.rePlay(playInfo);
							} else {
								play(sourceUrl, mLastPos);
							}
						}else{
							if(TextUtils.isEmpty(advertisementBean.getPlayUrl())){
								getVideoToken(advertisementBean.getKngId(),advertisementBean.getKngUrl(),advertisementBean.getVideoId(),0,false);
							}else{
								playWithTokenOriginal(advertisementBean.getPlayUrl(), "" , 0 , true);
							}
						}
						if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")) {
							if(rlAudio.getVisibility() == View.GONE){
								rlAudio.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}, 1*1000);

		}else{
			if(advertisementBean.isPlayCompleted()){
				if (isPlayEncryptVideo) {
					playInfo.setCurrent(mLastPos / 1000);
					MplayerVideoView.super.rePlay(playInfo);
				} else {
					play(sourceUrl, mLastPos);
				}
			}else{
				if(TextUtils.isEmpty(advertisementBean.getPlayUrl())){
					getVideoToken(advertisementBean.getKngId(),advertisementBean.getKngUrl(),advertisementBean.getVideoId(),0,false);
				}else{
					playWithTokenOriginal(advertisementBean.getPlayUrl(), "" , 0 , true);
				}
			}
			if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")) {
				if(rlAudio.getVisibility() == View.GONE){
					rlAudio.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	private void resumeMP3Animation() {
		if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")){
			rlAudio.setVisibility(View.VISIBLE);
			// Animator.pause() and resume() exist from API 19. Older versions can only start and
			// end, and ending resets the rotation.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				if (mp3RotateAnimator.isStarted()) {
					mp3RotateAnimator.resume();
				} else {
					mp3RotateAnimator.start();
				}
			}else{
				if (!mp3RotateAnimator.isRunning()) {
					mp3RotateAnimator.start();
				}
			}
		}else{
			rlAudio.setVisibility(View.GONE);
			mp3RotateAnimator.end();
		}
	}

	private void pauseMP3Animation() {
		if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.contains(".mp3")) {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
				if (mp3RotateAnimator.isRunning()) {
					mp3RotateAnimator.pause();
				}
			}else{
				mp3RotateAnimator.end();
			}
		}
	}

	private void setFullScreen() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		Window window = mContext.getWindow();
		if (!isPortraitFullScreen) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void fullScreen() {
		isHandle = true;
		isFullscreen = true;
		if(isVerticalFull){
			isVerticalFullscreenFlag = true;
			if(mediaController != null && !mediaController.isHideMultiple()){
				mediaController.setSpeedVisibility(isVerticalFullscreenFlag);
			}
		}
		else{
			setFullScreen();
		}
		refreshMenuBar(false);
		PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
		LogDetailUtils.logInfoActionUp(videoplayerScreenOpen );
	}

	private void quitFullScreen() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (!isPortraitFullScreen) {
			mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		if(isVerticalFull){
			isVerticalFullscreenFlag = false;
			if (!mediaController.isHideMultiple()){
				mediaController.setSpeedVisibility(isVerticalFullscreenFlag);
			}
		}
		mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LogDetailUtils.logInfoActionUp(videoplayerScreenClose );
		isFullscreen = false;

		PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_PORTRAIT);
		refreshMenuBar(false);
	}

	@Override
	protected void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		// While the mobile-data dialog is showing, resuming is left to the user's choice in that
		// dialog.
		if(judgePlayNew()){
			//3G网络连接
		}else{
			super.resume();
		}
	}

	private void resumePlay() {
		if(sourceUrl == null)
			return;

		if(ll_replay_view.getVisibility() == View.VISIBLE){
			ll_replay_view.setVisibility(View.GONE);
		}

		if (sourceUrl.contains(".mp3")) {
			rlAudio.setVisibility(View.VISIBLE);
			showRate(false);
		}else{
			rlAudio.setVisibility(View.GONE);
		}

		resume();
	}

	private void initRatesList(List<VideoInfo> videoInfoList) {

		// Rebuilds the rate list on every call, dropping the previous video's entries.
		entities = new ArrayList<>();
		for (int j = 0; j < videoInfoList.size(); j++) {
			String url = videoInfoList.get(j).getVideoUrl();
			updateRateData(-1, videoInfoList.get(j).getVideoId(), videoInfoList.get(j).getVideoTitle(), url, videoInfoList.get(j).getKngId(), videoInfoList.get(j).getResolution());
		}
		if (!isRateVisibility) {
			showRate(false);
		} else if (isFullscreen) {
			showRate(true);
		}
	}

	// 更新码率数据
	private int updateRateData(int j, String videoId, String videoTitle, String url, String kngId, String resolution) {
		int position = j;
		BaiduBean entity = new BaiduBean();
		entity.setUrl(url);
		entity.setVideoTitle(videoTitle);
		entity.setVideoId(videoId);
		entity.setKngId(kngId);
		entity.setResolution(resolution);

		// Resolution to label: null gives the smooth label, and an unmatched value gives the
		// standard label. getDefaultRate labels unmatched values as smooth instead.
		if (resolution != null) {
			if (resolution.contains("360p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_smooth));
			} else if (resolution.contains("480p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_standard));
			} else if (resolution.contains("720p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_hd));
			}else if (resolution.contains("1080p")) {
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_1080p));
			}else{
				entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_standard));
			}
		} else {
			entity.setCodeRate(getResources().getString(R.string.course_videoplay_btn_smooth));
		}
		entities.add(entity);

		// Returns j unchanged; the new entity is always appended.
		return position;
	}

	@Override
	public void play(PlayInfo playInfo) {
		//广告判断
		advertisementBean = playInfo.getAdvertisementBean();
		// A missing ad becomes an empty bean, so the many later advertisementBean calls never see
		// null.
		if(advertisementBean!=null){
			advertisementBean.setPlayCompleted(false);
		}else{
			advertisementBean = new AdvertisementBean();
			tv_sdk_advertisement_timing.setText("");
			linear_sdk_advertisement_timing.setVisibility(View.GONE);
			tv_sdk_advertisement_timing.setVisibility(View.GONE);
			linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
			mediaController.setOnSimpleMediaControllerTimerCallBack(null);
		}
		playInfo.setAdvertisementBean(advertisementBean);

		mediaController.setLearnTime(0.0f);
		mediaController.setRealTime(0);
		// Assumes the token path; playReceiveData clears this when a direct play URL arrives.
		isPlayEncryptVideo = true;
		isFullScreenOnly = playInfo.isFullScreenOnly();
		if(isFullScreenOnly){
			isFullscreen = isFullScreenOnly;
		}
		isVerticalFull = playInfo.isVerticalFull();

		sourceKngId = playInfo.getKngId();
		sourceFileId = playInfo.getFileId();
		sourceVideoTitle = playInfo.getTitle();
		isLocal = playInfo.isLocal();
		// mLastPos is kept in milliseconds while PlayInfo.getCurrent() is in seconds, so 95
		// becomes 95000.
		mLastPos = playInfo.getCurrent() * 1000;
		isDownload = playInfo.isDownLoad();
		isStore = playInfo.isStore();
		isRateVisibility = playInfo.isRateVisibility();
		if (!isLocal) {
			//监听网络变化状态
			setNetworkListener();
		}
		if (!TextUtils.isEmpty(sourceVideoTitle)) {
			tvVideoTitle.setText(sourceVideoTitle);
		}
		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}
		isFullscreen = ScreenUtils.isLandscape();

		setCachingViewVisibility(true);
		hideSelectedNum();
		initTokenVideoView(false);
		initLocalAndFullScreen();
		controlHidden();
		super.play(playInfo);
	}

	@Override
	public void playBaiduVideoReceive(PlayInfo playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {
		super.playBaiduVideoReceive(playInfo, bSuccess, newModelPrase, playType);
		playReceiveData(playInfo,newModelPrase);
	}

	@Override
	public void playNativeReceive(PlayInfo playInfo, boolean bSuccess, NewModelPrase newModelPrase, String nativeVideoUrl, PlayType playType) {
		super.playNativeReceive(playInfo, bSuccess, newModelPrase, nativeVideoUrl, playType);
		playReceiveData(playInfo,newModelPrase);
	}

	private void playReceiveData(PlayInfo playInfo, NewModelPrase newModelPrase){
		if (TextUtils.isEmpty(playInfo.getPlayUrl())) {
			this.playInfo.setLocalModel(playInfo.isLocalModel());
			List<VideoInfo> videoInfoList = new ArrayList();
			List<NewVideoItem> newVideoItems = newModelPrase.getNewPlayListItem().getVideoItems();
			if (newVideoItems != null) {
				for (NewVideoItem newVideoItem : newVideoItems) {
					VideoInfo videoInfo = new VideoInfo();
					videoInfo.setVideoId(newVideoItem.getVideoKeyId());
					videoInfo.setVideoUrl(newVideoItem.getFileFullUrl());
					videoInfo.setResolution(newVideoItem.getResolution());
					videoInfo.setVertical(newVideoItem.isVertical());
					videoInfo.setVideoTitle(playInfo.getTitle());
					videoInfoList.add(videoInfo);
				}
			}
			VideoInfo defaultRateItem = getDefaultRate(videoInfoList);

			if (defaultRateItem != null) {
				sourceUrl = defaultRateItem.getVideoUrl();
				sourceVideoTitle = defaultRateItem.getVideoTitle();
				sourceVideoId = defaultRateItem.getVideoId();
				isVerticalFull = defaultRateItem.isVertical();
			}
			if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				isFullscreen = false;
			} else {
				isFullscreen = true;
			}
			initRatesList(videoInfoList);
			if (defaultRateItem != null) {
				setRateText(defaultRateItem.getLabel());
			}

			if (advertisementBean.isPlayCompleted()) {
				getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
			} else {
				if(TextUtils.isEmpty(advertisementBean.getPlayUrl())){
					// An ad with neither play URL nor file id is skipped straight to the main
					// video.
					if(TextUtils.isEmpty(advertisementBean.getFileId())){
						uiAdvertisementEventComplete();
					}else{
						mplayerVideoPresenter.play(advertisementBean,new IPlayAdverseView(){
							@Override
							public void playReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {
							}
							@Override
							public void playBaiduVideoReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {
								getVideoToken(playInfo.getKngId(),playInfo.getKngUrl(),playInfo.getVideoId(),0,false);
							}
							@Override
							public void playBaiduDocReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {
							}
							@Override
							public void playNativeReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, String nativeVideoUrl, PlayType playType) {
							}
							@Override
							public void httpAfterError(AdvertisementBean advertisementBean) {
								MplayerVideoView.this.httpAfterError();
							}
						});
					}
				}else{
					playWithTokenOriginal(advertisementBean.getPlayUrl(), "" , 0 , true);
				}
			}
		} else {
			// A non-empty play URL means a direct, unencrypted source. play() had set
			// isPlayEncryptVideo to true for the token path.
			isPlayEncryptVideo = false;
			sourceUrl = playInfo.getPlayUrl();
			List<VideoInfo> videoInfoList = new ArrayList();
			VideoInfo videoInfo = new VideoInfo();
			// A direct URL carries no resolution, so it is guessed from the URL text, defaulting
			// to 480p. Because this single entry always has a resolution, getDefaultRate never
			// returns null for it.
			videoInfo.setResolution("480p");
			if (TextUtils.isEmpty(sourceUrl)) {
				videoInfo.setResolution("480p");
			} else if (sourceUrl.contains("360p")) {
				videoInfo.setResolution("360p");
			} else if (sourceUrl.contains("720p")) {
				videoInfo.setResolution("720p");
			}  else if (sourceUrl.contains("1080p")) {
				videoInfo.setResolution("1080p");
			}
			videoInfo.setVideoUrl(sourceUrl);
			videoInfo.setVideoTitle(playInfo.getTitle());
			videoInfoList.add(videoInfo);
			initRatesList(videoInfoList);
			setRateText(getDefaultRate(videoInfoList).getLabel());
			if(advertisementBean!=null&&!advertisementBean.isPlayCompleted()&&TextUtils.isEmpty(advertisementBean.getPlayUrl())&&TextUtils.isEmpty(advertisementBean.getFileId())){
				uiAdvertisementEventComplete();
			}else if(advertisementBean!=null&&!advertisementBean.isPlayCompleted()){
				//判断是否需要播放广告
				if(TextUtils.isEmpty(advertisementBean.getPlayUrl())){
					mplayerVideoPresenter.play(advertisementBean,new IPlayAdverseView(){
						@Override
						public void playReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {

						}

						@Override
						public void playBaiduVideoReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {
							getVideoToken(playInfo.getKngId(),playInfo.getKngUrl(),playInfo.getVideoId(),0,false);
						}

						@Override
						public void playBaiduDocReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType) {

						}

						@Override
						public void playNativeReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, String nativeVideoUrl, PlayType playType) {

						}
						@Override
						public void httpAfterError(AdvertisementBean advertisementBean) {
							MplayerVideoView.this.httpAfterError();
						}
					});
				}else{
					playWithTokenOriginal(advertisementBean.getPlayUrl(), "" , 0 , true);
				}
			}else {
				playWithTokenOriginal(playInfo.getPlayUrl(), "", mLastPos, true);
			}
		}
	}

	public void changeUrl(String videoTitle, String kmVideoUrl, final boolean isDownload,int currentSelectedNum,boolean isRateVisible) {
		changeUrl(videoTitle,kmVideoUrl,0,isDownload,currentSelectedNum,isRateVisible);
	}

	public void changeUrl(String title, String url,int startSeconds, final boolean isDownload,int currentSelectedNum,boolean isRateVisible){
		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setVideoTitle(title);
		videoInfo.setVideoUrl(url);
		// startSeconds is in seconds and mLastPos in milliseconds, e.g. 30 becomes 30000.
		mLastPos= startSeconds*1000;
		changeUrl(videoInfo,isDownload,currentSelectedNum,isRateVisible);
	}

	/**
	 * Picks the default rate entry. The array slots rank the choices: 0 = 480p, 1 = 360p, 2 =
	 * 720p, 3 = 1080p, 4 = any other resolution, and the first filled slot wins. An entry whose
	 * resolution contains lastResolution is placed in slot 0 and ends the scan. Entries with a
	 * null resolution are skipped, and a later entry overwrites an earlier one in the same slot.
	 * An empty or all-null list returns null. Example: for ["720p", "360p"] with lastResolution
	 * "480p" the 360p entry wins; with lastResolution "720p" the 720p entry wins.
	 */
	private VideoInfo getDefaultRate(List<VideoInfo> videoInfoList) {
		VideoInfo[] defaultRateItems = new VideoInfo[5];

		for (VideoInfo videoInfo : videoInfoList) {
			String resolution = videoInfo.getResolution();
			if (resolution == null) continue;
			// Labels are set here as a side effect, so entries after the break keep the label they
			// had.
			if (resolution.contains("480p")) {
				videoInfo.setLabel(getResources().getString(R.string.course_videoplay_btn_standard));
				defaultRateItems[0] = videoInfo;
			} else if (resolution.contains("360p")) {
				videoInfo.setLabel(getResources().getString(R.string.course_videoplay_btn_smooth));
				defaultRateItems[1] = videoInfo;
			} else if (resolution.contains("720p")) {
				videoInfo.setLabel(getResources().getString(R.string.course_videoplay_btn_hd));
				defaultRateItems[2] = videoInfo;
			}else if (resolution.contains("1080p")) {
				videoInfo.setLabel(getResources().getString(R.string.course_videoplay_btn_1080p));
				defaultRateItems[3] = videoInfo;
			}else{
				videoInfo.setLabel(getResources().getString(R.string.course_videoplay_btn_smooth));
				defaultRateItems[4] = videoInfo;
			}

			if (resolution.contains(lastResolution)) {
				defaultRateItems[0] = videoInfo;
				break;
			}
		}
		for (VideoInfo videoInfo : defaultRateItems) {
			if (videoInfo != null) {
				return videoInfo;
			}
		}
		return null;
	}

	private void initTokenVideoView(boolean isMP3){
		if (isMP3) {
			rlAudio.setVisibility(View.VISIBLE);
		}else{
			rlAudio.setVisibility(View.GONE);
		}
		initPlayLoadingImg();
	}

	@Override
	protected void playWithTokenThis(String media_url, String accesstoken, int current, boolean isPlayCompleted) {
		if (!isLocal) {
			setNetworkListener();
		}
		super.playWithTokenThis(media_url, accesstoken, current, isPlayCompleted);
	}

	@Override
	synchronized protected void playWithTokenOriginal(String media_url, String accesstoken, int current, boolean isPlayCompleted) {
		super.playWithTokenOriginal(media_url, accesstoken, current, isPlayCompleted);
	}

	private void initMp3View() {
		rlAudio.setVisibility(View.VISIBLE);
		if (!isLocal) {
			showRate(false);
		}
		if (mp3RotateAnimator != null) {
			if (!mp3RotateAnimator.isStarted()) {
				mp3RotateAnimator.start();
			}
		}
	}

	private void initLocalAndFullScreen(){
		// Turns null into "" so later contains(".mp3") checks cannot throw.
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

			imgDownloadVideo.setVisibility(View.GONE);
			imgDownloadVideo.setEnabled(false);
		} else {
			if (isFullscreen && isRateVisibility) {
				showRate(true);
			} else {
				showRate(false);
			}

			if (!isDownload) {
				imgDownloadVideo.setVisibility(View.GONE);
				imgDownloadVideo.setEnabled(false);

				imgDownloadVideo.setVisibility(View.GONE);
				imgDownloadVideo.setEnabled(false);
			} else {
				imgDownloadVideo.setVisibility(View.VISIBLE);
				imgDownloadVideo.setEnabled(true);

				imgDownloadVideo.setVisibility(View.VISIBLE);
				imgDownloadVideo.setEnabled(true);
			}
		}

		refreshMenuBar(false);

		// Forced full screen stops auto-rotation first. Vertical videos then use the in-place
		// full-screen mode, and other videos switch the activity to landscape.
		if(isFullScreenOnly){
			if(isVerticalFull){
				imgFullScreen.setVisibility(View.GONE);
				onStopChangeOrientation();
				fullScreen();
			}else{
				imgFullScreen.setVisibility(View.GONE);
				onStopChangeOrientation();
				setFullScreen();
				PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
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
				tvSelectedVideoPosition.setVisibility(View.GONE);
				tvSelectedVideoPosition.setEnabled(false);
				llSelectVideoSelections.setEnabled(false);
			}
		}
	}

	private long pausePlay() {
		pause();
		return mLastPos;
	}

	public void onResumePlay(boolean isresume) {
		if (isresume) {
			onResumePlay();
		}
	}

	/**
	 * Returns true only when the mobile-data dialog was shown. That requires a mobile network, a
	 * session that disallows mobile play, this view still attached, the activity not finishing,
	 * and NetWork_Utils.needShowNetwork() agreeing. isAllowPlay, once the user accepts, skips the
	 * whole check; nothing in this class clears it. isWifiPlay records that playback left WiFi, so
	 * the next WiFi status resumes a paused video once.
	 */
	private boolean judgePlayNew() {
		if (!isLocal) {
			CommitteeNetworkStatus status = NetWorkUtils.getInstance(getContext()).nowNetStatus(mContext);
			if (status == CommitteeNetworkStatus.NO_NETWORK || status == CommitteeNetworkStatus.OUTAGE) {
				isWifiPlay = true;
				return false;
			} else if (status == CommitteeNetworkStatus.MOBILE) {
				isWifiPlay=true;
				if(isAllowPlay){
					return false;
				}
				if (!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isAllowMobilePlay()) {
					if (!isOnDetachedFromWindow && NetWork_Utils.needShowNetwork() && !mContext.isFinishing()) {
						pauseMP3Animation();
						BDCloudVideoView.PlayerState stateCode = bVideoView.getCurrentPlayerState();
						// Only a live main-video player state overwrites mLastPos; during the ad,
						// after completion or an error the earlier saved position is kept.
						if (stateCode != BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED && stateCode != BDCloudVideoView.PlayerState.STATE_ERROR) {
							if(advertisementBean.isPlayCompleted()){
								mLastPos = bVideoView.getCurrentPosition();
							}
							if(bVideoView.canPause()){
								pause();
							}
						}
						DialogUtils.showFlowPromptDialog(mContext, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NBSActionInstrumentation.onClickEventEnter(view, this);
								isAllowPlay = true;
								// On accept, a pending ad is started again from its own source;
								// otherwise the main video resumes.
								if(!advertisementBean.isPlayCompleted()){
									controlHidden();
									if(TextUtils.isEmpty(advertisementBean.getPlayUrl())){
										getVideoToken(advertisementBean.getKngId(),advertisementBean.getKngUrl(),advertisementBean.getVideoId(),0,false);
									}else{
										playWithTokenOriginal(advertisementBean.getPlayUrl(), "" , 0 , true);
									}
								}else{
									resume();
								}
								NetWork_Utils.updateShowNetwork();
								LogDetailUtils.logInfoActionUp(ToastUseMobileFlow );
								NBSActionInstrumentation.onClickEventExit();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								NBSActionInstrumentation.onClickEventEnter(view, this);
								LogDetailUtils.logInfoActionUp(ToastNotUseMobileFlow);
								NBSActionInstrumentation.onClickEventExit();
							}
						});
						return true;
					}
				}
			} else if (status == CommitteeNetworkStatus.WIFI) {
				if(isWifiPlay){
					isWifiPlay=false;
					if (bVideoView.isPause()) {
						resume();
					}
				}
			}
		}
		return false;
	}

	@Override
	public void destroyPlay() {
		super.destroyPlay();
		// Detaches the network listener so later status changes no longer reach this view.
		PlaymoduleLogic.getIns(getContext()).setOncommitteeNetworkListener(null);
		mLastPos = bVideoView.getCurrentPosition();
		stopMarqueeText();
		if (mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	@Deprecated
	@Override
	public void onPlayBack() {
		super.onPlayBack();
		if (isFullscreen && !isFullScreenOnly) {
			if (isScreenLock)
				return;
			isHandle = true;
			isFullscreen = false;
			refreshMenuBar(false);
			quitFullScreen();
			PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_PORTRAIT);
		} else {
			mContext.finish();
		}
	}

	@Deprecated
	public long getCurrent() {
		// Seconds, from the player position in milliseconds.
		return bVideoView.getCurrentPosition() / 1000;
	}

	public String getUrl() {
		return sourceUrl;
	}

	private void getVideoToken(String kngId, String kngUrl,String videoId,int current,final boolean isFresh){
		// In local model the play model is fetched again and playback starts with a null token;
		// otherwise a token is requested first. A non-200 status or a failure falls back to
		// httpAfterError.
		if (this.playInfo.isLocalModel()) {
			final boolean isTest = PlaymoduleLogic.getIns(mContext).getPlayerSession().isTestEnvironment();
			HttpAPI.getInstance(isTest,PlaymoduleLogic.getIns(mContext).getAppType()).getNewPlayModel(mContext,
					this.playInfo.getFileId(),
					this.playInfo.getFileUrl(),
					this.playInfo.getSourceOrgId(),
					this.playInfo.getOriginType(),
					this.playInfo.isPreview(),
					this.playInfo.isH5(),
					this.playInfo.getClientIP(),
					this.playInfo.getDepartId(),
					this.playInfo.getVersionType(),
					new OnNewModelCallBack() {
						public void onFinish() {

						}

						public void onSuccess(int statusCode, HttpInfo httpInfo, String responseString, NewModelPrase newModelPrase) {
							if (200 == statusCode) {

								if(!advertisementBean.isPlayCompleted()){
									playWithTokenOriginal(advertisementBean.getKngUrl(), null, 0, !advertisementBean.isPlayCompleted());
								}else{
									playWithToken(sourceUrl, null, current, isFresh);
								}
							} else {
								httpAfterError();
							}
						}

						public void onFailure(int statusCode, HttpInfo httpInfo, String responseString, Throwable throwable) {
							httpAfterError();
						}
					});
		} else {
			freshToken(kngId,kngUrl, videoId,current,isFresh);
		}
	}

	private void freshToken(String kng_uid,String kng_url, String videoId,final int current,final boolean isFresh) {
		boolean test = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment();
		//播放广告的视频ID和kngId和kngUrl
		if(!advertisementBean.isPlayCompleted()){
			kng_uid = advertisementBean.getKngId();
			kng_url = advertisementBean.getKngUrl();
			videoId = advertisementBean.getVideoId();
		}
		HttpAPI.getInstance(test,PlaymoduleLogic.getIns(getContext()).getAppType()).getVideoToken(getContext(), kng_uid, kng_url, videoId, new TextHttpResponseHandler() {
			public void onFinish() {
				super.onFinish();
			}

			public void onSuccess(int statusCode, HttpInfo httpInfo, String bodyString, String parsedBody) {
				if (200 == statusCode) {
					try {
						JSONObject jsonObject = new JSONObject(bodyString);
						String token = jsonObject.getString("token");
						// A token wrapped in literal double quotes is unwrapped, e.g. "\"abc\""
						// becomes "abc".
						if (token.startsWith("\"") && token.endsWith("\"")) {
							token = token.substring(1, token.length() - 1);
						}

						if(!advertisementBean.isPlayCompleted()){
							playWithTokenOriginal(advertisementBean.getKngUrl(), token, 0, !advertisementBean.isPlayCompleted());
						}else{
							playWithToken(sourceUrl, token, current, isFresh);
						}
					} catch (Exception e) {
						CourseLogUtil.e("getVideoToken--", "e: ",e);
						httpAfterError();
					}
				} else {
					httpAfterError();
				}

			}

			public void onFailure(int statusCode, HttpInfo httpInfo, String bodyString, Throwable throwable) {
				httpAfterError();
			}
		});
	}

	//显示设置选课
	private void showSelectedWindow(View anchor){
		mediaController.setChangeSpeed(false);
		if(rlTopBar.getVisibility() == View.VISIBLE){
			rlTopBar.setVisibility(View.GONE);
			mediaController.setVisibility(View.GONE);
			imgLockScreen.setVisibility(View.GONE);
		}

		List<SelectBean> list = new ArrayList<>();
		int select_nums = PlaymoduleLogic.getIns(getContext()).getSelectNum();
		if(select_nums >0){
			for (int i = 1;i<=select_nums;i++){
				list.add(new SelectBean(""+i));
			}
			// currentSelectedNum is 1-based and must lie within 1..select_nums, or list.get
			// throws.
			SelectBean selectBean = list.get(currentSelectedNum-1);
			selectBean.setCurrent(true);

			View contentView = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_selected_window,null);
			GridView gridView = (GridView) contentView.findViewById(R.id.selected_videos);
			gridView.setAdapter(new SelectedAdapter(mContext,list));
			int width = DisplayUtils.dip2px(mContext,150);
			int x = this.getWidth();
			popupWindow = new PopupWindow(contentView, width, getHeight() ,true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// popupWindow离开后消除popupWindow
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					if(popupWindow.isShowing()){
						popupWindow.dismiss();
					}
				}
			});
			// 这只是弹出的popupWindow的位置
			popupWindow.showAtLocation(anchor, Gravity.CENTER_VERTICAL,(x / 2) - (width / 2), 0);


			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					NBSActionInstrumentation.onItemClickEnter(view, position, this);
					// Tapping the current item does nothing. Grid positions are 0-based, selection
					// numbers 1-based.
					if (currentSelectedNum == position + 1) {
						NBSActionInstrumentation.onItemClickExit();
						return;
					}
					PlaymoduleLogic.getIns(getContext()).changerSelectedUrl(position + 1);
					currentSelectedNum = position + 1;
					popupWindow.dismiss();
					NBSActionInstrumentation.onItemClickExit();
				}
			});
		}
	}

	private void showPopupWindow(View anchor) {
		if (isLocal || entities == null || entities.size() == 0) {
			return;
		}

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_popuwindow_list_ly, null);
		ListView play_more_sourse = (ListView) contentView.findViewById(R.id.play_more_sourse);
		for (BaiduBean entity : entities) {
			// The current entry is found by matching its rate label with the button text, so
			// entries sharing a label are all marked.
			if (entity.getCodeRate().equals(tvVideoRate.getText().toString())) {
				entity.setCurrent(true);
			} else {
				entity.setCurrent(false);
			}
		}
		mVideoResourceAdapter = new CodeRateAdapter(mContext, entities);
		play_more_sourse.setAdapter(mVideoResourceAdapter);

		int width = DisplayUtils.dip2px(mContext, 60);
		int margin = DisplayUtils.dip2px(mContext, 5);
		int height = DisplayUtils.measureListViewHeight(play_more_sourse, DisplayUtils.dip2px(mContext, 20));
		popupWindow = new PopupWindow(contentView, width, height, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// popupWindow离开后消除popupWindow
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
				}
			}
		});

		int x = bVideoView.getWidth();
		if (!ScreenUtils.isPortrait()) {
			findViewById(R.id.view_player_bottom_line);

			int locationOnScreen[] = new int[2];
			mediaController.getLocationOnScreen(locationOnScreen);

			// 这只是弹出的popupWindow的位置
			popupWindow.showAtLocation(mediaController, Gravity.BOTTOM | Gravity.RIGHT, -SizeUtils.dp2px(0), SizeUtils.dp2px(40));
		} else {
			findViewById(R.id.view_player_bottom_line);

			int locationOnScreen[] = new int[2];
			mediaController.getLocationOnScreen(locationOnScreen);

			// 这只是弹出的popupWindow的位置
			popupWindow.showAtLocation(mediaController, Gravity.NO_GRAVITY, x - width - margin, locationOnScreen[1] - popupWindow.getHeight());
		}


		play_more_sourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				// A null URL or the URL already playing is ignored.
				if (entities.get(position).getUrl() == null || entities.get(position).getUrl().equals(getUrl())) {
					NBSActionInstrumentation.onItemClickExit();
					return;
				}

				mVideoResourceAdapter.setSelectPos(position);
				mLastPos = bVideoView.getCurrentPosition();
				previousRatePosition = position;
				sourceUrl = entities.get(position).getUrl();
				if (isPlayEncryptVideo) {
					sourceVideoId = entities.get(position).getVideoId();
					sourceVideoTitle = entities.get(position).getVideoTitle();
					sourceKngId = entities.get(position).getKngId();
					// Only encrypted videos persist the chosen resolution. The static
					// lastResolution and the "player_resolution" preference make getDefaultRate
					// prefer it next time, in every instance.
					lastResolution = entities.get(position).getResolution();
					SPUtils.getInstance().put("player_resolution",lastResolution);
				}
				if (ll_replay_view.getVisibility() == View.VISIBLE) {
					ll_replay_view.setVisibility(View.GONE);
				}
				tvVideoRate.setText(entities.get(position).getCodeRate());

				if (sourceUrl.contains("360p")) {
					LogDetailUtils.logInfoActionUp(videoswitchRate_definition_low);
				} else if (sourceUrl.contains("480p")) {
					LogDetailUtils.logInfoActionUp(videoswitchRate_definition_standard);
				} else if (sourceUrl.contains("720p")) {
					LogDetailUtils.logInfoActionUp(videoswitchRate_definition_high);
				} else if (sourceUrl.contains("1080p")) {
					LogDetailUtils.logInfoActionUp(videoswitchRate_definition_full_high);
				} else {
					LogDetailUtils.logInfoActionUp(videoswitchRate_definition_standard);
				}

				popupWindow.dismiss();
				mediaController.setChangeSpeed(false);
				if (isPlayEncryptVideo) {
					// mLastPos was just read from the player, so the new rate continues where the
					// old one stopped.
					getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, true);
				} else {
					play(sourceUrl, mLastPos);
				}
				Log.i("mplayerView", "--sourceUrl:"+sourceUrl);
				NBSActionInstrumentation.onItemClickExit();
			}
		});
	}

	private void onTouchScreen() {
		if (isScreenLock) {
			if (isFullscreen) {
				if (imgLockScreen.getVisibility() == View.VISIBLE) {
					imgLockScreen.setVisibility(View.GONE);
				} else {
					imgLockScreen.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if ((isFullscreen && !isVerticalFullscreenFlag) || isLocal) {

				if (rlTopBar.getVisibility() == View.GONE) {
					rlTopBar.setVisibility(View.VISIBLE);
					if(!isVerticalFull && !isVerticalFullscreenFlag){
						imgLockScreen.setVisibility(View.VISIBLE);
					}
					mediaController.setVisibility(View.VISIBLE);
				} else {
					rlTopBar.setVisibility(View.GONE);
					imgLockScreen.setVisibility(View.GONE);
					mediaController.setVisibility(View.GONE);
				}
			} else {
				if (mediaController.getVisibility() == View.GONE) {
					mediaController.setVisibility(View.VISIBLE);
				} else {
					mediaController.setVisibility(View.GONE);
					((View)im_sdk_player_center_next.getParent()).setVisibility(View.GONE);
				}
			}

			//下一讲单独控制
			if(isShowLastNext){
				((View)im_sdk_player_center_next.getParent()).setVisibility(mediaController.getVisibility());
			}
		}
		startBottomBarInvisibleTimer();
	}

	/**
	 * 刷新自定义控制条的显示状态
	 *
	 * @param screenLock 是否切换锁屏状态
	 */
	private void refreshMenuBar(boolean screenLock) {
		// With false, the controls are laid out again for the current screen mode, and nothing
		// happens while locked. With true, the lock state is toggled.
		if (!screenLock) {
			if (isScreenLock) {
				return;
			}
			if (isFullscreen && !isVerticalFullscreenFlag) {
				if(advertisementBean!=null&&!advertisementBean.isPlayCompleted()){
					imgBack.setClickable(true);
					imgBack.setVisibility(View.VISIBLE);
				}else{
					imgBack.setVisibility(INVISIBLE);
				}
				imgFullScreen.setVisibility(View.GONE);
				showRate(true);
				if(isVerticalFull && isVerticalFullscreenFlag){
					imgFullScreen.setVisibility(View.VISIBLE);
					imgFullScreen.setImageResource(R.drawable.sdk_player_iv_half_screen_ly);
				}
				if (mediaController.getVisibility() == View.VISIBLE) {
					rlTopBar.setVisibility(View.VISIBLE);
					tvVideoTitle.setMaxEms(20);

					imgLockScreen.setVisibility(View.VISIBLE);
					imgBack.setVisibility(View.INVISIBLE);
					startBottomBarInvisibleTimer();
				}
				img_play_mask_back.setVisibility(View.VISIBLE);
			} else {
				if (rlTopBar.getVisibility() == View.VISIBLE) {
					rlTopBar.setVisibility(GONE);
				}

				boolean isShowBackBtn = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn();
				if(isShowBackBtn && !isLocal ){
					imgBack.setVisibility(View.VISIBLE);
					imgBack.setClickable(true);
				}else{
					imgBack.setVisibility(INVISIBLE);
				}

				if (isShowBackBtn && !isLocal){
					img_play_mask_back.setVisibility(View.VISIBLE);
				}else {
					img_play_mask_back.setVisibility(INVISIBLE);
				}
				imgBack.setClickable(true);
				imgFullScreen.setEnabled(true);

				imgLockScreen.setVisibility(View.GONE);
				if(!isLocal){
					imgFullScreen.setVisibility(View.VISIBLE);
				}
				if (isVerticalFull ) {
					if(isVerticalFullscreenFlag){
						imgFullScreen.setImageResource(R.drawable.sdk_player_iv_half_screen_ly);
					}else{
						imgFullScreen.setImageResource(R.drawable.sdk_player_iv_full_screen_ly);
					}
				}else{
					imgFullScreen.setImageResource(R.drawable.sdk_player_iv_full_screen_ly);
				}
				showRate(false);
			}

		} else {
			if (isScreenLock) {
				isScreenLock = !isScreenLock;
				PlaymoduleLogic.getIns(getContext()).setIsLock(isScreenLock);
				imgLockScreen.setImageResource(R.drawable.sdk_player_lock_ly);
				if (isFullscreen) {
					rlTopBar.setVisibility(View.VISIBLE);
					mediaController.setVisibility(View.VISIBLE);
					imgBack.setVisibility(View.INVISIBLE);
					startBottomBarInvisibleTimer();
				}
				LogDetailUtils.logInfoActionUp(videolockOpen);
			} else {
				isScreenLock = !isScreenLock;
				PlaymoduleLogic.getIns(getContext()).setIsLock(isScreenLock);
				imgLockScreen.setImageResource(R.drawable.sdk_player_locked_ly);
				if (isFullscreen) {
					((View)im_sdk_player_center_next.getParent()).setVisibility(View.GONE);
					rlTopBar.setVisibility(View.GONE);
					mediaController.setVisibility(View.GONE);
					startBottomBarInvisibleTimer();
				}
				LogDetailUtils.logInfoActionUp(videolockClose );
			}
		}
	}

	private void showControllers(boolean isShow) {
		if(!isScreenLock){
			if (isShow) {
				if (isFullscreen && !isVerticalFullscreenFlag) {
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During the ad every touch release pauses and opens the ad link. All touch events are
		// consumed.
		if(advertisementBean.isPlayCompleted()){
			if (isScreenLock) {
				if(isFullscreen){
					imgLockScreen.setVisibility(View.VISIBLE);
					startBottomBarInvisibleTimer();
				}
				// While locked, touches only bring back the lock icon.
				return true;
			}else{
				currentGestureDetector.onTouchEvent(event);
				media_bplaygesturedetectorView.onTouchEvent(event);
			}
		}else{
			if(event.getAction()== MotionEvent.ACTION_UP){
				onPausePlayIgnoreMp3();
				PlaymoduleLogic.getIns(getContext()).openLink(getContext(),advertisementBean.getLogoLinkUrl(),advertisementBean,true);
			}
		}
		return true;
	}

	@Override
	public void onStartChangeOrientation() {
		// With forced full screen, sensor rotation stays off so the screen cannot turn back to
		// portrait.
		if (isFullScreenOnly) return;
		instanceSSU.start(mContext);
	}

	@Override
	public void onStopChangeOrientation() {
		if(isFullScreenOnly) return;
		instanceSSU.stop();
	}

	@Override
	public void onViewConfigChanged(Configuration newConfig) {
		super.onViewConfigChanged(newConfig);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (media_bplaygesturedetectorView != null) {
			media_bplaygesturedetectorView.onViewConfigChanged(newConfig);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullscreen = false;
			PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_PORTRAIT);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		} else {
			isFullscreen = true;
			// Landscape never keeps the vertical in-place full-screen flag.
			isVerticalFullscreenFlag = false;
			PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		refreshMenuBar(false);
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);

		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			BDCloudVideoView.PlayerState stateCode = bVideoView.getCurrentPlayerState();
			// Double tap toggles pause only while a stream is loaded and has neither failed nor
			// finished.
			if(stateCode != BDCloudVideoView.PlayerState.STATE_IDLE && stateCode != BDCloudVideoView.PlayerState.STATE_ERROR && stateCode != BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED){
				if(bVideoView.isPlaying()){
					pausePlay();
				}else{
					resumePlay();
				}
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			BDCloudVideoView.PlayerState stateCode = bVideoView.getCurrentPlayerState();
			// After an error or completion a single tap only toggles the top bar (landscape,
			// non-vertical), leaving the replay screen in place.
			if(stateCode == BDCloudVideoView.PlayerState.STATE_ERROR || stateCode == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED){
				if (isFullscreen && !isVerticalFull) {
					if (rlTopBar.getVisibility() == View.GONE) {
						rlTopBar.setVisibility(View.VISIBLE);
					} else {
						rlTopBar.setVisibility(View.GONE);
					}
					startBottomBarInvisibleTimer();
				}
				return true;
			}
			onTouchScreen();
			return true;
		}
	}

	private void changeUrl(VideoInfo videoInfo,final boolean isDownload,int currentSelectedNum,boolean isRateVisible){
		// Both title and URL are required, otherwise the call is ignored. A non-empty video id
		// selects the encrypted path.
		if(videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoTitle()) || TextUtils.isEmpty(videoInfo.getVideoUrl()))
			return;
		isRateVisibility = isRateVisible;
		if(!TextUtils.isEmpty(videoInfo.getVideoId())){
			isPlayEncryptVideo = true;
		}else {
			isPlayEncryptVideo = false;
		}
		this.sourceUrl = videoInfo.getVideoUrl();
		this.sourceVideoTitle = videoInfo.getVideoTitle();
		this.sourceVideoId = videoInfo.getVideoId();
		this.sourceKngId = videoInfo.getKngId();
		this.sourceFileId = videoInfo.getFileId();

		List<VideoInfo> videoInfoList = new ArrayList();
		videoInfoList.add(videoInfo);
		initRatesList(videoInfoList);
		setNetworkListener();
		changeUrl(isDownload,currentSelectedNum);
	}

	private void changeUrl(final boolean isDownload,int currentSelectedNum) {
		if(!isDownload){
			imgDownloadVideo.setVisibility(View.GONE);
			imgDownloadVideo.setEnabled(false);

			imgDownloadVideo.setVisibility(View.GONE);
			imgDownloadVideo.setEnabled(false);
		}else{
			imgDownloadVideo.setVisibility(View.VISIBLE);
			imgDownloadVideo.setEnabled(true);

			imgDownloadVideo.setVisibility(View.VISIBLE);
			imgDownloadVideo.setEnabled(true);
		}

		// sourceUrl is non-empty here because the caller rejected empty URLs.
		if (this.sourceUrl.contains(".mp3")) {
			initMp3View();
		} else {
			rlAudio.setVisibility(View.GONE);
		}
		if (ll_replay_view.getVisibility() == View.VISIBLE) {
			ll_replay_view.setVisibility(View.GONE);
		}

		confirmSelectedNum();
		PlaymoduleLogic.getIns(getContext()).returnSelectedNum(currentSelectedNum);

		setParticularViews();
		this.currentSelectedNum = currentSelectedNum;
		tvVideoTitle.setText(sourceVideoTitle);
		if(isRateVisibility){
			showRate(true);
		}
		initPlayLoadingImg();
		if (mediaController.getVisibility() == View.VISIBLE) {
			startBottomBarInvisibleTimer();
		}
		//播放视频地址
		String urlMsg = !TextUtils.isEmpty(sourceUrl)?(TextUtils.isEmpty(playInfo.getFileUrl())?sourceUrl:" fileUrl-"+sourceUrl):" fileId-"+playInfo.getFileId();
		LogActionEnum videoplayerchangeUrl = LogActionEnum.videoplayerchangeUrl;
		videoplayerchangeUrl.logcontent = "播放地址："+urlMsg;
		LogDetailUtils.logInfoActionUp(videoplayerchangeUrl);
		play(sourceUrl, mLastPos);
	}

	@Deprecated
	public void changerWindowOrientation(int orientation) {
		PlaymoduleLogic.getIns(getContext()).changeOrientation(orientation);
	}


	private void setNetworkListener() {
		PlaymoduleLogic.getIns(getContext()).setOncommitteeNetworkListener(new PlaymoduleLogic.OncommitteeNetworkListener() {
			@Override
			public void statusChanged(CommitteeNetworkStatus committeeNetworkStatus) {
				BDCloudVideoView.PlayerState stateCode = bVideoView.getCurrentPlayerState();
				// Only paused or playing players re-check the network, and only while the app is
				// in the foreground. Idle, failed or finished players are not restarted by a
				// network change.
				if (stateCode == BDCloudVideoView.PlayerState.STATE_PAUSED || stateCode == BDCloudVideoView.PlayerState.STATE_PLAYING) {
					if (AppUtils.isAppForeground()) {
						judgePlayNew();
					}
				}
			}
		});
	}

	public void addBottomCustomView(View view) {
		if (view != null) {
			rlBottomContainerView.setVisibility(View.VISIBLE);
			rlBottomContainerView.addView(view);
		}
	}

	public void setLoadingImg(int resId){

	}

	private void showRate(boolean show){
		if(!TextUtils.isEmpty(sourceUrl)) {
			if (isLocal) {
				tvVideoRate.setVisibility(View.VISIBLE);
				tvVideoRate.setEnabled(false);
				tvVideoRate.setText(getResources().getString(R.string.course_videoplay_btn_local));
				tvVideoRate.setEnabled(false);
			} else {
				if (isRateVisibility && show) {
					//mp3不显示码率切换
					if (!sourceUrl.contains(".mp3")) {
						tvVideoRate.setVisibility(View.VISIBLE);
						tvVideoRate.setEnabled(true);
					} else {
						tvVideoRate.setVisibility(View.GONE);
						tvVideoRate.setEnabled(false);
					}
				} else {
					tvVideoRate.setVisibility(View.GONE);
					tvVideoRate.setEnabled(false);
					tvVideoRate.setEnabled(false);
				}
			}
		}
	}

	private void setRateText(String text) {
		if(tvVideoRate != null && text != null && !isLocal){
			tvVideoRate.setText(text);
		}
	}

}

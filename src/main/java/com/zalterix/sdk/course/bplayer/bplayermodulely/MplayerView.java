package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView.PlayerState;
import com.zalterix.sdk.course.bplayer.PlayerAdvertisementStatusListener;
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
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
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
 * Player view that can play an advertisement before the main source.
 * advertisementBean.isPlayCompleted() decides which of the two the player state refers to. Most
 * paths call it without a null check, so every play entry point here assigns advertisementBean
 * before playback starts.
 */
@Deprecated
public class MplayerView extends MplayerViewBase {
    private ScreenSwitchUtils instanceSSU;
    private static final String POWER_LOCK = "MplayerView";
    private ProgressDialog mProgress;
    private final int CONTROL_LOCK = 19;

    PlayerAdvertisementStatusListener playerAdvertisementStatusListener;

    public MplayerView(Activity context) {
        super(context);
    }

    public MplayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerAdvertisementStatusListener(PlayerAdvertisementStatusListener mPlayerAdvertisementStatusListener) {
        this.playerAdvertisementStatusListener = mPlayerAdvertisementStatusListener;
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState newState) {
        super.onPlayerStateChanged(newState);
        // Reads the view's own current state rather than newState, and compares it with the last
        // handled state so that repeated callbacks for one state are handled once.
        PlayerState nowState = bVideoView.getCurrentPlayerState();
        if (currentStatus == nowState) {
            return;
        }
        currentStatus = nowState;
        if (nowState == PlayerState.STATE_IDLE) {
            return;
        } else if (nowState == PlayerState.STATE_ERROR) {
            uiEventError();
            // An error during the advertisement goes to the advertisement listener as onPlayStart.
            // Only errors in the main source reach playerStatusListener.onPlayError.
            if (!advertisementBean.isPlayCompleted()) {
                if (playerAdvertisementStatusListener != null) {
                    playerAdvertisementStatusListener.onPlayStart(getContext());
                }
            } else {
                if (playerStatusListener != null) {
                    playerStatusListener.onPlayError(getContext());
                }
            }
        } else if (nowState == PlayerState.STATE_PREPARING) {
            controlHidden();
            ll_replay_view.setVisibility(View.GONE);
            rlAudio.setVisibility(View.GONE);
            if (advertisementBean.isPlayCompleted()) {
                if (TextUtils.isEmpty(sourceUrl) == false && sourceUrl.endsWith(".mp3")) {
                    initMp3View();
                } else {
                    rlAudio.setVisibility(View.GONE);
                }
            }

            if (mediaController.getVisibility() == View.VISIBLE) {
                startBottomBarInvisibleTimer();
            }

        } else if (nowState == PlayerState.STATE_PREPARED) {

            isRequesting = false;
            if (advertisementBean.isPlayCompleted()) {

                // A host pause that arrived while the media was preparing takes effect here, once
                // preparing has finished.
                if (isPausedByOnPause == true) {
                    pause();
                }
            }

        } else if (nowState == PlayerState.STATE_PLAYBACK_COMPLETED) {
            // Stopping more than 10 seconds before the end counts as a playback error
            if (bVideoView.getCurrentPosition() + 10 * 1000 > bVideoView.getDuration()) {
                if (advertisementBean.isPlayCompleted()) {
                    if (playerStatusListener != null) {
                        playerStatusListener.onPlayComplete(getContext());
                    }
                    stopMarqueeText();
                    uiEventComplete();
                    media_bplaygesturedetectorView.actionUp(0);
                    // Resetting the position makes the next replay start from the beginning and
                    // not from the end.
                    mLastPos = 0;
                } else {
                    uiAdvertisementEventComplete();
                }
            } else {
                uiEventError();
            }

        } else if (nowState == PlayerState.STATE_PLAYING) {
            if (!advertisementBean.isPlayCompleted()) {
                // Countdown in whole seconds from the millisecond duration. For example, 15500 ms
                // shows "15", and a duration under 1000 ms leaves the text unchanged.
                int currentDurations = bVideoView.getDuration() / 1000;
                if (currentDurations > 0) {
                    tv_sdk_advertisement_timing.setText(currentDurations + "");
                }
                // Replaced on every PLAYING transition. The callback ends the advertisement once
                // less than a second is left: 30000 - 29400 = 600 ms gives 0, so the advertisement
                // completes without waiting for PLAYBACK_COMPLETED.
                mediaController.setOnSimpleMediaControllerTimerCallBack(new SimpleMediaController.OnSimpleMediaControllerTimerCallBack() {
                    @Override
                    public void onPositionUpdate(int current, int duration) {
                        int position = (duration - current) / 1000;
                        if (position > 0) {
                            tv_sdk_advertisement_timing.setText(position + "");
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
                // Removing the countdown callback keeps position updates from the main source from
                // calling uiAdvertisementEventComplete.
                mediaController.setOnSimpleMediaControllerTimerCallBack(null);

                if (playerStatusListener != null) {
                    playerStatusListener.onPlayStart(getContext());
                }
                setMarqueeShow();
            }

            if (advertisementBean != null && advertisementBean.getLogoUrl() != null) {
                sdk_play_advertisementimgview.setVisibility(View.GONE);
            }
            // May stop playback and show the mobile-data prompt, so it runs on every transition
            // into PLAYING.
            judgePlayNew();

            ll_replay_view.setVisibility(View.GONE);
            setCachingViewVisibility(false);
            rlAudio.setVisibility(View.GONE);
            if (advertisementBean.isPlayCompleted()) {
                if (TextUtils.isEmpty(sourceUrl) == false && sourceUrl.endsWith(".mp3")) {
                    initMp3View();
                } else {
                    rlAudio.setVisibility(View.GONE);
                }
            }
        } else if (nowState == PlayerState.STATE_PAUSED) {
            if (!advertisementBean.isPlayCompleted()) {
                if (playerAdvertisementStatusListener != null) {
                    playerAdvertisementStatusListener.onPlayPause(getContext());
                }
            } else {
                pauseMP3Animation();
                if (playerStatusListener != null) {
                    playerStatusListener.onPlayPause(getContext());
                }

                // Saved so that resuming, reloading the token or changing the rate continues from
                // the pause point, in milliseconds.
                mLastPos = bVideoView.getCurrentPosition();
                if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.getLogoUrl())) {
                    sdk_play_advertisementimgview.setVisibility(View.VISIBLE);
                    ImageLoadUtil.LoadImg(getContext(), sdk_play_advertisementimgview.getIm_sdk_play_ad_pic(), advertisementBean.getLogoUrl(), R.drawable.sdk_player_advertisement_fail_pic);
                }
            }
        }
    }

    /**
     * The pending check makes this run once per advertisement, although the countdown callback,
     * the skip button and the PLAYBACK_COMPLETED state can each call it. It clears the countdown
     * UI and then starts the main source at mLastPos.
     */
    private void uiAdvertisementEventComplete() {
        if (!advertisementBean.isPlayCompleted()) {
            tv_sdk_advertisement_timing.setText("");
            linear_sdk_advertisement_timing.setVisibility(View.GONE);
            tv_sdk_advertisement_timing.setVisibility(View.GONE);
            linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
            mediaController.setOnSimpleMediaControllerTimerCallBack(null);
            // This flag must flip before the getVideoToken or play call below, because
            // getVideoToken swaps in the advertisement's ids for as long as it is still false.
            advertisementBean.setPlayCompleted(true);
            resetVolum(true);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imgBack.setClickable(false);
                imgBack.setVisibility(INVISIBLE);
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
        // When the session does not allow replay, the replay control turns into a disabled
        // "completed" indicator.
        if (!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowReplayBtn()) {
            img_replay.setImageResource(R.drawable.sdk_player_rplay_netschool);
            img_replay.setEnabled(false);
            tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_btn_completed));
        }
    }

    private void uiEventError() {
        // Saved so that replaying after an error continues from where it failed.
        mLastPos = bVideoView.getCurrentPosition();
        setMarqueeGone();
        setCachingViewVisibility(false);
        reSetRender();
        rlAudio.setVisibility(View.GONE);

        // The replay view is set up only when it is hidden, so a second error does not reset it.
        if (ll_replay_view.getVisibility() == View.GONE) {
            ll_replay_view.setVisibility(View.VISIBLE);
            img_replay.setImageResource(R.drawable.sdk_player_replay_cs);
            img_replay.setEnabled(true);
            tv_touch_replay.setText(getResources().getString(R.string.course_videoplay_label_servicea_nomaly));
        }
    }

    @Override
    protected void controlHidden() {
        // While locked, the bars stay as the lock set them and only the lock icon hides.
        if (!isScreenLock) {
            rlTopBar.setVisibility(View.GONE);
            mediaController.setVisibility(GONE);
            imgLockScreen.setVisibility(View.GONE);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else {
            imgLockScreen.setVisibility(View.GONE);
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

        instanceSSU = new ScreenSwitchUtils(mContext.getApplicationContext());

        isFullscreen = false;

        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);

        imgDownloadVideo.setOnClickListener(this);
        imgFullScreen.setOnClickListener(this);

        tvVideoRate.setOnClickListener(this);
        rlBottomContainerView.setVisibility(GONE);
        rlTopBar.setOnClickListener(this);

        rlTopBar.setVisibility(GONE);
        imgLockScreen.setVisibility(GONE);
        if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isShowBackBtn()) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(INVISIBLE);
        }
        imgBack.setClickable(true);

        initPlayLoadingImg();

        initRotateAnimation();
    }

    private ObjectAnimator mp3RotateAnimator;

    private void initRotateAnimation() {
        // One full turn every 5000 ms at constant speed, repeated forever, which is 72 degrees per
        // second.
        mp3RotateAnimator = ObjectAnimator.ofFloat(imgAudioAnimation, "rotation", 0.0f, 360f);
        mp3RotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mp3RotateAnimator.setDuration(5000);
        LinearInterpolator lin = new LinearInterpolator();
        mp3RotateAnimator.setInterpolator(lin);
        mp3RotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mp3RotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    private void setParticularViews() {
        int num = PlaymoduleLogic.getIns(getContext()).getSelectNum();
        // The episode selector is offered only when there is more than one episode.
        if (num <= 1) {
            tvSelectedVideoPosition.setVisibility(View.GONE);
            tvSelectedVideoPosition.setEnabled(false);
            llSelectVideoSelections.setEnabled(false);
        }

        // The rate button is shown only when allowed and only in fullscreen.
        if (!isRateVisibility) {
            showRate(false);
        } else {
            if (isFullscreen) {
                showRate(true);
            }
        }
    }

    private void hideSelectedNum() {
        tvSelectedVideoPosition.setVisibility(View.GONE);
        tvSelectedVideoPosition.setEnabled(false);
        llSelectVideoSelections.setEnabled(false);
    }

    private void confirmSelectedNum() {
        int selectedNum = PlaymoduleLogic.getIns(getContext()).getSelectNum();
        if (selectedNum > 1) {
            tvSelectedVideoPosition.setVisibility(View.VISIBLE);
            tvSelectedVideoPosition.setEnabled(true);
            llSelectVideoSelections.setEnabled(true);
        } else {
            hideSelectedNum();
        }
    }

    private void initEntities() {
        entities = new ArrayList<BaiduBean>();
    }

    private List<BaiduBean> entities;

    private CodeRateAdapter mVideoResourceAdapter;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_video_rate) {
            showPopupWindow(tvVideoRate);
            startBottomBarInvisibleTimer();
        } else if (id == R.id.img_lock_screen) {
            refreshMenuBar(true);
        } else if (id == R.id.img_download_video) {
            // Only encrypted sources pass their video id. Others pass "".
            if (isPlayEncryptVideo) {
                PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId, sourceFileId, sourceVideoId, sourceUrl, sourceVideoTitle);
            } else {
                PlaymoduleLogic.getIns(getContext()).downloadVideo(sourceKngId, sourceFileId, "", sourceUrl, sourceVideoTitle);
            }
            startBottomBarInvisibleTimer();
        } else if (id == R.id.img_full_screen || id == R.id.linear_sdk_advertisement_full) {
            // Toggles by the actual orientation, not by isFullscreen.
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                quitFullScreen();
            } else {
                fullScreen();
            }
        } else if (id == R.id.ll_top_bar_back) {
            topBarBackClicked();
        } else if (id == R.id.img_replay) {
            replay();
        } else if (id == R.id.tv_selected_video_position) {
            showSelectedWindow(tvSelectedVideoPosition);
        } else if (id == R.id.ll_select_video_selections) {
            showSelectedWindow(tvSelectedVideoPosition);
        } else if (id == R.id.img_back) {
            // Full-screen-only mode has no portrait layout to return to, so back closes the
            // activity.
            if (isFullScreenOnly) {
                mContext.finish();
            } else {
                if (this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                imgBack.setClickable(false);
                imgBack.setVisibility(INVISIBLE);
            }
            // Skipping the advertisement is logged before playback of the main source starts.
            LogDetailUtils.logInfoActionUp(LogActionEnum.advertisementClose);
            uiAdvertisementEventComplete();
        }
    }

    private void topBarBackClicked() {
        // Tells onViewConfigChanged to skip the configuration change caused by the orientation
        // request below.
        isHandle = true;
        if (isFullscreen && !isFullScreenOnly) {
            isFullscreen = false;
            refreshMenuBar(false);
            quitFullScreen();
            PlaymoduleLogic.getIns(getContext()).changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mContext.finish();
        }
    }

    private void fullScreen() {
        isHandle = true;
        isFullscreen = true;
        PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
        setFullScreen();
        refreshMenuBar(false);
    }

    public void replay() {
        mediaController.setChangeSpeed(false);
        showControllers(true);
        // Remote sources need a network. Without one, a toast is shown and nothing is replayed.
        if (isLocal == false) {
            CommitteeNetworkStatus status = NetWorkUtils.getInstance(getContext()).nowNetStatus(mContext);
            if (status == CommitteeNetworkStatus.NO_NETWORK || status == CommitteeNetworkStatus.OUTAGE) {
                Toast.makeText(mContext, mContext.getString(R.string.course_videoplay_label_network_failure), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (advertisementBean.isPlayCompleted()) {
            if (!isPlayEncryptVideo) {
                play(sourceUrl, mLastPos);
            } else {
                getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, true);
            }
        } else {
            // The advertisement is played from its direct URL when it has one. Otherwise its token
            // is fetched, and it always starts from 0.
            if (TextUtils.isEmpty(advertisementBean.getPlayUrl())) {
                getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
            } else {
                playWithTokenOriginal(advertisementBean.getPlayUrl(), "", 0, true);
            }
        }
        if (TextUtils.isEmpty(sourceUrl) == false && sourceUrl.endsWith("mp3")) {

            if (rlAudio.getVisibility() == View.GONE) {
                rlAudio.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void interruptPlayingVideo() {
        isInterrupt = true;
        pause();
        startBottomBarInvisibleTimer();
    }

    @Override
    public void resumeInterruptedVideo() {
        // Resumes only what interruptPlayingVideo paused, and only once.
        if (isInterrupt) {
            resumePlay();
            startBottomBarInvisibleTimer();
            isInterrupt = false;
        }
    }

    private void resumeMP3Animation() {

        if (TextUtils.isEmpty(sourceUrl) == false && sourceUrl.endsWith("mp3")) {
            rlAudio.setVisibility(View.VISIBLE);
            // Animator pause and resume exist from API 19. Older versions restart the rotation
            // from 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A paused animator still counts as started, so it resumes from its current angle.
                if (mp3RotateAnimator.isStarted()) {
                    mp3RotateAnimator.resume();
                } else {
                    mp3RotateAnimator.start();
                }
            } else {
                if (!mp3RotateAnimator.isRunning())
                    mp3RotateAnimator.start();
            }

        } else {
            rlAudio.setVisibility(View.GONE);
            mp3RotateAnimator.end();
        }
    }

    private void pauseMP3Animation() {
        if (TextUtils.isEmpty(sourceUrl) == false && sourceUrl.endsWith("mp3")) {
            // Below API 19 the rotation is ended, not paused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mp3RotateAnimator.isRunning())
                    mp3RotateAnimator.pause();
            } else {
                mp3RotateAnimator.end();
            }
        }
    }

    private void setFullScreen() {
        // The open popup was placed for the current layout, so it is closed before the orientation
        // changes.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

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
        // When judgePlayNew has shown the mobile-data prompt, resuming is left to that dialog.
        if (judgePlayNew() == false) {
            super.resume();
        }
    }

    private void httpAfterError() {
        playWithTokenOriginal("", playToken, 0, false);
        uiEventError();
    }

    private void resumePlay() {
        // Without a source there is nothing to resume.
        if (sourceUrl == null) {
            return;
        }
        if (ll_replay_view.getVisibility() == View.VISIBLE) {
            ll_replay_view.setVisibility(View.GONE);
        }

        if (sourceUrl.endsWith(".mp3")) {
            rlAudio.setVisibility(View.VISIBLE);
            showRate(false);
        } else {
            rlAudio.setVisibility(View.GONE);
        }
        resume();
    }

    private void initRatesList(List<VideoInfo> infos) {
        // Rebuilds the rate list from scratch, so entries never add up across calls.
        initEntities();
        for (int i = 0; i < infos.size(); i++) {
            String videoUrl = infos.get(i).getVideoUrl();
            String videoId = infos.get(i).getVideoId();
            String videoTitle = infos.get(i).getVideoTitle();
            String kngId = infos.get(i).getKngId();
            String label = infos.get(i).getLabel();
            // The label is passed as null, so every rate text in the popup comes from the URL.
            updateRateData(-1, videoId, videoTitle, videoUrl, kngId, null);
        }
        if (!isRateVisibility) {
            showRate(false);
        } else {
            if (isFullscreen) {
                showRate(true);
            }
        }
    }

    private int updateRateData(int type, String videoId, String videoTitle, String url, String kngId, String label) {
        BaiduBean entity = null;
        entity = new BaiduBean();
        entity.setUrl(url);
        entity.setVideoTitle(videoTitle);
        entity.setVideoId(videoId);
        entity.setKngId(kngId);
        // Without a label, the rate text is taken from the URL, checked in the order 360p, 480p,
        // 720p, 1080p. For example, ".../720p/a.m3u8" gives the HD text, and a URL matching none
        // of these gives the standard text.
        if (label == null && url != null) {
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
            entity.setCodeRate(label);
        }
        entities.add(entity);
        return type;
    }

    public void play(String url, boolean isLocal, boolean isFullScreenOnly, int current, String title, boolean isDownload, String logoUrl,
                     boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        // true forces fullscreen. false leaves the current fullscreen state as it is.
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        List<String> rateList = new ArrayList<String>();
        rateList.add(url);
        play(rateList, isLocal, current, title, isDownload, logoUrl, isStore, isRateVisibility);
    }

    public void play(List<String> rateList, boolean isLocal, boolean isFullScreenOnly, int current, String title, boolean isDownload, String logoUrl,
                     boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        play(rateList, isLocal, current, title, isDownload, logoUrl, isStore, isRateVisibility);
    }


    /**
     * An empty url means the playable source must first be fetched from the server. Otherwise the
     * url is played directly without a rate list.
     */
    public void playNewModel(AdvertisementBean bean, String kngId, String fileId, String fileType, String filePath, String docId, String timeLong, String url, String title,
                             boolean isLocal, boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        if (TextUtils.isEmpty(url)) {
            playNewModel(bean, kngId, fileId, fileType, filePath, docId, false, false, "", "", timeLong, title, isLocal, isFullScreenOnly,
                    current, isDownload, logoUrl, isStore, isRateVisibility);
        } else {
            playNewModel(bean, null, kngId, fileId, url, title, isLocal, isFullScreenOnly, current, isDownload, logoUrl, isStore,
                    isRateVisibility);
        }
    }

    /**
     * A 200 response is handled by file type: "0" is video and "2" is audio. Any other type starts
     * nothing. The new model plays its rate list, or a single file path when that list is empty.
     * The older model prefers the m3u8 URL and falls back to mp4.
     */
    public void playNewModel(AdvertisementBean bean, String kngId, String fileId, String fileType, String filePath, String docId, boolean isTest, boolean isSmartbox,
                             String subToken, String presertType, String timeLong, String title, boolean isLocal, boolean isFullScreenOnly, int current,
                             boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        HttpAPI.getInstance(PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment(),PlaymoduleLogic.getIns(getContext()).getAppType())
                .getNewPlayModel(getContext(), fileId, fileType, filePath, docId, isTest, isSmartbox, subToken, presertType, timeLong, new OnNewModelCallBack() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, NewModelPrase newModelPrase) {
                        if (statusCode == 200) {
                            if (newModelPrase != null ){
                                String type = newModelPrase.getFileType();
                                if (newModelPrase.isNewModel()&& newModelPrase.getNewPlayListItem() != null){
                                    NewPlayListItem item  = newModelPrase.getNewPlayListItem();
                                    if ("0".equalsIgnoreCase(type)){
                                        List<NewVideoItem> rates = item.getVideoItems();
                                        if (rates != null && rates.size() > 0) {
                                            playNewModel(bean,newModelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, "", title, isLocal,
                                                    isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
                                        }else {
                                            String url = item.getMp4FullPath();
                                            playNewModel(bean,newModelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, url, title, isLocal,
                                                    isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
                                        }

                                    }else if ("2".equalsIgnoreCase(type)) {
                                        String url = item.getAudioFullPath();
                                        playNewModel(bean,newModelPrase.getNewPlayListItem().getVideoItems(), kngId, fileId, url, title, isLocal,
                                                isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
                                    }

                                }else {
                                    if ("0".equalsIgnoreCase(type)){
                                        String url = newModelPrase.getM3u8FullUrl();
                                        if (TextUtils.isEmpty(url)){
                                            url = newModelPrase.getMp4FullUrl();
                                        }
                                        playNewModel(bean,null, kngId, fileId, url, title, isLocal,
                                                isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
                                    }else if ("2".equalsIgnoreCase(type)) {
                                        String url = newModelPrase.getMp3FullUrl();
                                        playNewModel(bean,null, kngId, fileId, url, title, isLocal,
                                                isFullScreenOnly, current, isDownload, logoUrl, isStore, isRateVisibility);
                                    }
                                }
                            }
                        } else {
                            httpAfterError();
                            Log.i("http--","playNewModel -statusCode-httpAfterError:  ");
                            LogDetailUtils.logInfoErrorUp(rawJsonResponse, rawJsonResponse, "");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                        httpAfterError();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * A non-null bean is reset to unplayed so the advertisement plays first. A null bean is
     * replaced by an empty one and the advertisement UI is cleared. current is in seconds, so 90
     * becomes mLastPos 90000. A negative value keeps the previous position.
     */
    public void playNewModel(AdvertisementBean bean,List<NewVideoItem> rateList, String kngId, String resourceId, String url, String title, boolean isLocal, boolean isFullScreenOnly, int current,
                             boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {

        if(bean != null){
            bean.setPlayCompleted(false);
        }else {
            bean = new AdvertisementBean();
            tv_sdk_advertisement_timing.setText("");
            linear_sdk_advertisement_timing.setVisibility(View.GONE);
            tv_sdk_advertisement_timing.setVisibility(View.GONE);
            linear_sdk_advertisement_bottom_adjust.setVisibility(View.GONE);
            mediaController.setOnSimpleMediaControllerTimerCallBack(null);
        }
        advertisementBean = bean;
        isPlayEncryptVideo = true;
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        this.sourceKngId = kngId;
        this.sourceFileId = resourceId;
        this.sourceVideoTitle = title;
        isPlayEncryptVideo = true;


        this.isLocal = isLocal;
        if (current >= 0) {
            mLastPos = current * 1000;
        }
        this.isDownload = isDownload;
        this.isStore = isStore;
        this.isRateVisibility = isRateVisibility;
        if (!TextUtils.isEmpty(title)) {
            tvVideoTitle.setText(title);
        }

        if (ll_replay_view.getVisibility() == View.VISIBLE) {
            ll_replay_view.setVisibility(View.GONE);
        }
        setCachingViewVisibility(true);

        hideSelectedNum();

        initTokenVideoView(false);
        initLocalAndFullScreen();

        controlHidden();
        // An empty url means the rates come from rateList. getDefaultRate only returns entries
        // with a non-null URL, so sourceUrl stays non-null for the endsWith call below.
        if (TextUtils.isEmpty(url)) {
            List<VideoInfo> videoInfoList = new ArrayList<>();
            if (rateList != null) {
                for (NewVideoItem item : rateList) {
                    VideoInfo vi = new VideoInfo();
                    vi.setVideoId(item.getVideoKeyId());
                    vi.setVideoUrl(item.getFileFullUrl());
                    vi.setVideoTitle(sourceVideoTitle);
                    videoInfoList.add(vi);

                }
            }
            VideoInfo entity = getDefaultRate(videoInfoList);
            this.sourceKngId = kngId;
            if (entity != null) {
                this.sourceUrl = entity.getVideoUrl();
                this.sourceVideoTitle = entity.getVideoTitle();
                sourceVideoId = entity.getVideoId();
                Log.i("mplayerView", "getVideoList--sourceUrl:  " + sourceUrl + "  --sourceVideoId:  " + sourceVideoId);
            }
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullscreen = false;
            } else {
                isFullscreen = true;
            }

            initRatesList(videoInfoList);
            if (entity != null) {
                setRateText(entity.getLabel());
            }

            if (sourceUrl.endsWith(".mp3")) {
                initMp3View();
            } else {
                rlAudio.setVisibility(View.GONE);
            }
            if (bean.isPlayCompleted()) {
                getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
            } else {
                if (TextUtils.isEmpty(bean.getPlayUrl())) {
                    // With neither a play URL nor a kngId there is nothing to play for the
                    // advertisement, so it is marked complete at once.
                    if (TextUtils.isEmpty(bean.getKngId())){
                        uiAdvertisementEventComplete();
                    }else {
                        getVideoToken(bean.getKngId(), bean.getKngUrl(), bean.getVideoId(), 0, false);
                    }
                } else {
                    playWithTokenOriginal(bean.getPlayUrl(), "", 0, true);
                }
            }
        } else {

            // A direct url is played without a token. play(...) below assigns a fresh
            // AdvertisementBean.
            isPlayEncryptVideo = false;
            this.sourceUrl = url;
            if (bean != null && !bean.isPlayCompleted()) {
                if (TextUtils.isEmpty(bean.getPlayUrl())) {
                    if (TextUtils.isEmpty(bean.getKngId())) {
                        uiAdvertisementEventComplete();
                    } else {
                        getVideoToken(bean.getKngId(), bean.getKngUrl(), bean.getVideoId(), 0, false);
                    }
                } else {
                    playWithTokenOriginal(bean.getPlayUrl(), "", 0, true);
                }
            } else {
                play(sourceUrl, isLocal, isFullScreenOnly, current, sourceVideoTitle, isDownload, logoUrl, isStore, isRateVisibility);
            }
        }
    }

    @Deprecated
    public void playVideoWithToken(String kngId, String fileId, String videoTitle, boolean isLocal, boolean isFullScreenOnly, int current,
                                   boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        playVideoWithToken(kngId, fileId, false, false, videoTitle, isLocal, current, isDownload, logoUrl, isStore, isRateVisibility);
    }

    public void playVideoWithToken(String kngId, String fileId, boolean isSmartbox, boolean isTest, String videoTitle, boolean isLocal,
                                   boolean isFullScreenOnly, int current, boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }

        playVideoWithToken(kngId, fileId, isSmartbox, isTest, videoTitle, isLocal, current, isDownload, logoUrl, isStore, isRateVisibility);
    }

    public void changeUrl(String title, String url, boolean isDownload, int selectedNumber, boolean bRateVisibility) {
        VideoInfo entity = new VideoInfo();
        entity.setVideoTitle(title);
        entity.setVideoUrl(url);
        changeUrl(entity, isDownload, selectedNumber, bRateVisibility);
    }


    @Deprecated
    public void playVideoWithToken(String kngId, String fileId, String title, boolean isLocal, boolean isFullScreenOnly, int current,
                                   boolean isDownload, boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        if (mediaController.getVisibility() == View.VISIBLE) {
            startBottomBarInvisibleTimer();
        }
        playVideoWithToken(kngId, fileId, false, false, title, isLocal, current, isDownload, null, isStore, isRateVisibility);
    }

    @Deprecated
    protected void playAudioWithToken(String kngId, String fileId, String title, boolean isLocal, int current, boolean isDownload,
                                      boolean isStore, boolean isRateVisibility) {
        this.sourceKngId = kngId;
        this.sourceFileId = fileId;
        this.sourceVideoTitle = title;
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

    @Deprecated
    private void play(List<VideoInfo> rateList, boolean isLocal, boolean isFullScreenOnly,
                      int current, boolean isDownload, String Title, boolean isStore, boolean isRateVisibility) {
        this.isFullScreenOnly = isFullScreenOnly;
        if (isFullScreenOnly) {
            isFullscreen = isFullScreenOnly;
        }
        play(rateList, isLocal, current, isDownload, Title, isStore, isRateVisibility);
    }

    @Deprecated
    private void play(List<String> rateList, boolean isLocal, int current, String Title,
                      boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {

        List<VideoInfo> videoInfos = new ArrayList<>();
        for (String s : rateList) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVideoUrl(s);
            videoInfo.setVideoTitle(Title);
            videoInfos.add(videoInfo);
        }
        play(videoInfos, isLocal, current, isDownload, logoUrl, isStore, isRateVisibility);
    }

    /**
     * A null or empty list does nothing. A videoId on any entry makes the whole list play through
     * tokens.
     */
    private void play(List<VideoInfo> rateList, boolean isLocal, int current,
                      boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        if (rateList == null || rateList.isEmpty()) {
            return;
        }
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

        for (VideoInfo videoInfo : rateList) {
            if (!TextUtils.isEmpty(videoInfo.getVideoId())) {
                isPlayEncryptVideo = true;
                break;
            }
        }
        initRatesList(rateList);
        VideoInfo entity = getDefaultRate(rateList);
        if (entity != null) {
            sourceVideoId = entity.getVideoId();
            sourceKngId = entity.getKngId();
            sourceUrl = entity.getVideoUrl();
            sourceVideoTitle = entity.getVideoTitle();
        }
        setRateText(entity.getLabel());
        this.isLocal = isLocal;
        // Cleared again when the player reaches PREPARED.
        this.isRequesting = true;
        playVideo(sourceVideoTitle, current, isDownload, logoUrl, isStore);
    }

    // Labels every rate and picks the default one: 480p, then 360p, 720p, 1080p, then any other
    private VideoInfo getDefaultRate(List<VideoInfo> rateList) {
        // One slot per priority. A later URL that falls into the same slot replaces the earlier
        // one. An empty list returns null.
        VideoInfo[] videoInfos = new VideoInfo[5];
        for (int i = 0; i < rateList.size(); i++) {
            VideoInfo info = rateList.get(i);
            String videoUrl = info.getVideoUrl();
            if (videoUrl != null) {
                if (videoUrl.contains("480p")) {
                    info.setLabel(getResources().getString(R.string.course_videoplay_btn_standard));
                    videoInfos[0] = info;
                } else if (videoUrl.contains("360p")) {
                    info.setLabel(getResources().getString(R.string.course_videoplay_btn_smooth));
                    videoInfos[1] = info;
                } else if (videoUrl.contains("720p")) {
                    info.setLabel(getResources().getString(R.string.course_videoplay_btn_hd));
                    videoInfos[2] = info;
                } else if (videoUrl.contains("1080p")) {
                    info.setLabel(getResources().getString(R.string.course_videoplay_btn_1080p));
                    videoInfos[3] = info;
                } else {
                    info.setLabel(getResources().getString(R.string.course_videoplay_btn_standard));
                    videoInfos[4] = info;
                }
            }
        }
        for (int j = 0; j < 5; j++) {
            if (videoInfos[j] != null) {
                return videoInfos[j];
            }
        }
        return null;
    }


    /**
     * Plays no advertisement: the bean is replaced by a fresh one. current is in seconds and is
     * stored as milliseconds, for example 12 becomes 12000. Playback starts once the asynchronous
     * video list and token requests succeed.
     */
    private void playVideoWithToken(String kngId, String fileId, boolean isSmartbox, boolean isTest, String videoTitle, boolean isLocal, int current,
                                    boolean isDownload, String logoUrl, boolean isStore, boolean isRateVisibility) {
        this.sourceKngId = kngId;
        this.sourceFileId = fileId;
        this.sourceVideoTitle = videoTitle;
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

        if (!TextUtils.isEmpty(videoTitle)) {
            tvVideoTitle.setText(videoTitle);
        }

        if (ll_replay_view.getVisibility() == View.VISIBLE) {
            ll_replay_view.setVisibility(View.GONE);
        }
        setCachingViewVisibility(true);

        hideSelectedNum();

        initTokenVideoView(false);

        initLocalAndFullScreen();

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullscreen = false;
        } else {
            isFullscreen = true;
        }

        getVideoList(sourceKngId, sourceFileId, sourceVideoTitle, isSmartbox, isTest);
    }

    private void initTokenVideoView(boolean isMp3) {
        if (isMp3) {
            rlAudio.setVisibility(View.VISIBLE);
        } else {
            rlAudio.setVisibility(View.GONE);
        }
        initPlayLoadingImg();
    }

    private void playVideo(String title, int current, boolean isDownload, String logoUrl, boolean isRateVisibility) {
        hideSelectedNum();

        // Local files always allow the rate text and never offer download.
        this.isDownload = isDownload;
        if (isLocal) {
            this.isRateVisibility = true;
            this.isDownload = false;
        }

        if (current >= 0) {
            mLastPos = current * 1000;
            isFromStart = false;
        }
        if (!TextUtils.isEmpty(title)) {
            tvVideoTitle.setText(title);
        }
        initPlayLoadingImg();

        setCachingViewVisibility(true);

        if (sourceUrl.endsWith(".mp3")) {
            initMp3View();
        } else {
            rlAudio.setVisibility(View.GONE);
        }

        initLocalAndFullScreen();

        // When this call's last flag is set in fullscreen, the rate button shows the sample-video
        // text and cannot be pressed.
        if (isRateVisibility && isFullscreen) {
            showRate(true);
            tvVideoRate.setEnabled(false);
            tvVideoRate.setText(getResources().getString(R.string.course_videoplay_btn_sample_video));
        }

        if (mediaController.getVisibility() == View.VISIBLE) {
            startBottomBarInvisibleTimer();
        }

        playVideo();
    }

    private void playVideo() {
        play(sourceUrl, mLastPos);
    }

    @Override
    protected void playWithTokenThis(String url, String token, int current, boolean isLink) {
        // Network changes are watched only for remote sources.
        if (isLocal == false) {
            setNetworkListener();
        }

        super.playWithTokenThis(url, token, current, isLink);
    }

    private void initMp3View() {
        rlAudio.setVisibility(View.VISIBLE);
        // Remote audio has no alternative rates, so the rate button is hidden.
        if (isLocal == false) {
            showRate(false);
        }
        // A paused rotation counts as started, so this does not resume it. resumeMP3Animation does
        // that.
        if (mp3RotateAnimator != null && !mp3RotateAnimator.isStarted()) {
            mp3RotateAnimator.start();
        }
    }

    private void initLocalAndFullScreen() {
        // Null or empty sourceUrl becomes "", so the later endsWith calls on sourceUrl in the play
        // paths never see null.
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

        } else {
            if (isFullscreen && isRateVisibility) {
                showRate(true);
            } else {
                showRate(false);
            }

            if (!isDownload) {
                imgDownloadVideo.setVisibility(View.GONE);
                imgDownloadVideo.setEnabled(false);
            } else {
                imgDownloadVideo.setVisibility(View.VISIBLE);
                imgDownloadVideo.setEnabled(true);
            }
        }

        // Full-screen-only mode forces landscape, hides the fullscreen toggle, the back button and
        // the episode selector, and shows the bars unless the screen is locked.
        if (isFullScreenOnly) {
            imgFullScreen.setVisibility(View.GONE);
            imgFullScreen.setEnabled(false);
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
                mediaController.setVisibility(GONE);
            }
            imgBack.setVisibility(View.INVISIBLE);
            imgBack.setClickable(false);
            tvSelectedVideoPosition.setVisibility(View.GONE);
            tvSelectedVideoPosition.setEnabled(false);
            llSelectVideoSelections.setEnabled(false);
        }
    }

    private long pausePlay() {
        pause();
        return mLastPos;
    }

    @Override
    public void onPausePlay() {
        super.onPausePlay();
    }

    @Override
    public void onResumePlay() {
        super.onResumePlay();
    }

    /**
     * Resumes only when the caller handles the mobile-network case itself.
     */
    public void onResumePlay(boolean isHandleMobileNetAction) {
        if (isHandleMobileNetAction) {
            onResumePlay();
        }
    }

    /**
     * Returns true only when it has stopped playback and shown the mobile-data prompt. Callers
     * then hold back playback. On no network or on mobile data it sets isWifiPlay, so a later
     * switch to Wi-Fi restarts playback once.
     */
    private boolean judgePlayNew() {
        if (isLocal == false) {
            CommitteeNetworkStatus status = NetWorkUtils.getInstance(getContext()).nowNetStatus(mContext);
            if (CommitteeNetworkStatus.NO_NETWORK.equals(status) || CommitteeNetworkStatus.OUTAGE.equals(status)) {
                isWifiPlay = true;
            } else {
                if (CommitteeNetworkStatus.MOBILE.equals(status)) {
                    isWifiPlay = true;
                    // Once the user has confirmed mobile playback, the prompt is not shown again
                    // for this view.
                    if (isAllowPlay) {
                        return false;
                    }

                    if (!PlaymoduleLogic.getIns(getContext()).getPlayerSession().isAllowMobilePlay()) {
                        // No prompt is shown on a finishing activity.
                        if (mContext.isFinishing()) {
                            return false;
                        }
                        pauseMP3Animation();
                        PlayerState nowState = bVideoView.getCurrentPlayerState();
                        // A completed or failed stream keeps its saved position. Otherwise the
                        // current position is saved before stopping, so that confirming continues
                        // from there.
                        if (nowState != PlayerState.STATE_PLAYBACK_COMPLETED && nowState != PlayerState.STATE_ERROR) {
                            mLastPos = bVideoView.getCurrentPosition();
                            stop();
                        }

                        View.OnClickListener rightListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                isAllowPlay = true;
                                // A pending advertisement restarts from 0. The main source resumes
                                // at mLastPos, through a new token when it is encrypted.
                                if (!advertisementBean.isPlayCompleted()) {
                                    controlHidden();
                                    getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
                                } else {
                                    if (isPlayEncryptVideo) {
                                        getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
                                    } else {
                                        play();
                                    }
                                }
                            }
                        };
                        DialogUtils.showFlowPromptDialog(mContext, rightListener, null);
                        return true;
                    }
                } else if (CommitteeNetworkStatus.WIFI.equals(status) && isWifiPlay) {
                    isWifiPlay = false;
                    PlayerState nowState = bVideoView.getCurrentPlayerState();
                    // Restarts on Wi-Fi only if something was loaded and had not ended or failed.
                    if (nowState != PlayerState.STATE_IDLE && nowState != PlayerState.STATE_ERROR
                            && nowState != PlayerState.STATE_PLAYBACK_COMPLETED) {
                        if (advertisementBean.isPlayCompleted()) {
                            play();
                        } else {
                            controlHidden();
                            getVideoToken(advertisementBean.getKngId(), advertisementBean.getKngUrl(), advertisementBean.getVideoId(), 0, false);
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void destroyPlay() {
        super.destroyPlay();
        // Clears the listener set by setNetworkListener so that network changes stop reaching this
        // view.
        PlaymoduleLogic.getIns(getContext()).setOncommitteeNetworkListener(null);
        mLastPos = bVideoView.getCurrentPosition();
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    @Deprecated
    public void onPlayBack() {
        super.onPlayBack();
        // A locked screen in fullscreen ignores back. Otherwise back leaves fullscreen, or closes
        // the activity when already in portrait or full-screen-only mode.
        if (isFullscreen && !isFullScreenOnly) {
            if (isScreenLock) {
                return;
            }
            isHandle = true;
            isFullscreen = false;
            refreshMenuBar(false);
            quitFullScreen();
            PlaymoduleLogic.getIns(getContext()).changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mContext.finish();
        }
    }

    @Deprecated
    public long getCurrent() {
        // Milliseconds to whole seconds, for example 65400 becomes 65.
        return bVideoView.getCurrentPosition() / 1000;
    }

    public String getUrl() {
        return sourceUrl;
    }

    private boolean isStore;

    /**
     * Expects a "datas" array whose items carry fileFullUrl, videoKeyId and label. A missing key
     * throws and ends in httpAfterError, and so does an empty array.
     */
    private void getVideoList(String kngId, String fileId, String videoTitle, boolean isSmartbox, boolean isTest) {
        boolean isTestEnvironment = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment();
        initLocalAndFullScreen();
        HttpAPI.getInstance(isTestEnvironment,PlaymoduleLogic.getIns(getContext()).getAppType()).getVideoList(mContext, fileId, isSmartbox, isTest, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, String responseString) {

                if (statusCode == 200) {
                    try {
                        JSONObject jb = new JSONObject(rawJsonResponse);
                        JSONArray jsonArray = jb.getJSONArray("datas");
                        List<VideoInfo> infos = new ArrayList<VideoInfo>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            VideoInfo info1 = new VideoInfo();
                            String videoUrl = jsonArray.getJSONObject(i).getString("fileFullUrl");
                            String videoId = jsonArray.getJSONObject(i).getString("videoKeyId");
                            String label = jsonArray.getJSONObject(i).getString("label");
                            info1.setVideoTitle(videoTitle);
                            info1.setVideoId(videoId);
                            info1.setVideoUrl(videoUrl);
                            info1.setKngId(kngId);
                            info1.setLabel(label);
                            infos.add(info1);
                        }
                        if (infos.isEmpty()) {
                            httpAfterError();
                            return;
                        }
                        initRatesList(infos);
                        VideoInfo entity = getDefaultRate(infos);
                        sourceKngId = kngId;
                        if (entity != null) {
                            sourceUrl = entity.getVideoUrl();
                            sourceVideoTitle = entity.getVideoTitle();
                            sourceVideoId = entity.getVideoId();
                            Log.i("mplayerView", "getVideoList--sourceUrl:" + sourceUrl + "--sourceVideoId:" + sourceVideoId);
                        }
                        setRateText(entity.getLabel());

                        if (sourceUrl.endsWith(".mp3")) {
                            initMp3View();
                        } else {
                            rlAudio.setVisibility(View.GONE);
                        }
                        // Fetches the token for the chosen default rate and starts it at mLastPos.
                        getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, false);
                    } catch (Exception e) {
                        Log.e("TAG", e.getMessage(), e);
                        httpAfterError();
                    }
                } else {
                    httpAfterError();
                    LogDetailUtils.logInfoErrorUp(rawJsonResponse, rawJsonResponse, "");
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                httpAfterError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getVideoToken(String kngId, String kngUrl, String videoId, final int current, final boolean isRateChange) {
        boolean isTestEnvironment = PlaymoduleLogic.getIns(getContext()).getPlayerSession().isTestEnvironment();
        // While the advertisement is still pending, the caller's arguments are ignored and the
        // advertisement's kngId, kngUrl and videoId are requested instead.
        if (!advertisementBean.isPlayCompleted()) {
            kngId = advertisementBean.getKngId();
            kngUrl = advertisementBean.getKngUrl();
            videoId = advertisementBean.getVideoId();
        }
        HttpAPI.getInstance(isTestEnvironment,PlaymoduleLogic.getIns(getContext()).getAppType()).getVideoToken(getContext(), kngId, kngUrl, videoId, new TextHttpResponseHandler() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String rawJsonResponse, String responseString) {
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(rawJsonResponse);
                        String token = json.getString("token");
                        // Strips one pair of surrounding double quotes, so a token value of
                        // "\"abc\"" becomes abc. Any other value is used as is.
                        if (token.startsWith("\"") && token.endsWith("\"")) {
                            token = token.substring(1, token.length() - 1);
                        }
                        // The advertisement flag is read again when the response arrives, not when
                        // the request was made, so finishing or skipping the advertisement in
                        // between sends this token to the main source.
                        if (!advertisementBean.isPlayCompleted()) {
                            // This branch runs only while the advertisement is pending, so the
                            // last argument is always true here. The advertisement always starts
                            // from 0.
                            playWithTokenOriginal(advertisementBean.getKngUrl(), token, 0, advertisementBean.isPlayCompleted() == true ? false : true);
                        } else {
                            playWithToken(sourceUrl, token, current, isRateChange);
                        }
                    } catch (Exception e) {
                        CourseLogUtil.e("getVideoToken--", "e: ", e);
                        httpAfterError();
                    }
                } else {
                    httpAfterError();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpInfo info, String rawJsonData, Throwable throwable) {
                httpAfterError();
            }
        });
    }

    private void showSelectedWindow(View parentView) {
        mediaController.setChangeSpeed(false);
        if (rlTopBar.getVisibility() == View.VISIBLE) {
            rlTopBar.setVisibility(View.GONE);
            mediaController.setVisibility(GONE);
            imgLockScreen.setVisibility(View.GONE);
        }

        List<SelectBean> selectBeen = new ArrayList<SelectBean>();
        int selectedNum = PlaymoduleLogic.getIns(getContext()).getSelectNum();
        if (selectedNum <= 0) {
            return;
        }
        // Episode numbers are 1-based, so currentSelectedNum must lie between 1 and selectedNum.
        for (int i = 1; i <= selectedNum; i++) {
            SelectBean be = new SelectBean("" + i);
            selectBeen.add(be);
        }
        selectBeen.get(currentSelectedNum - 1).setCurrent(true);

        View popWindow = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_selected_window, null);
        GridView selectedVideos = (GridView) popWindow.findViewById(R.id.selected_videos);

        SelectedAdapter adapter = new SelectedAdapter(mContext, selectBeen);
        selectedVideos.setAdapter(adapter);

        int width = DisplayUtils.dip2px(mContext, 150);
        int height = getHeight();
        int viewWidth = getWidth();
        popupWindow = new PopupWindow(popWindow, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Centres the 150dp window horizontally over this view. For example, a view 1080 px wide
        // with a 450 px window gives x = 315.
        popupWindow.showAtLocation(parentView, Gravity.CENTER_VERTICAL, viewWidth / 2 - width / 2, 0);

        selectedVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the episode that is already current does nothing. The list position is
                // 0-based and the episode number is 1-based.
                if (currentSelectedNum == position + 1) {
                    return;
                }


                // Playback stops before the host is asked to switch episodes.
                stop();

                PlaymoduleLogic.getIns(getContext()).changerSelectedUrl(position + 1);
                currentSelectedNum = position + 1;
                popupWindow.dismiss();
            }
        });
    }

    private void showPopupWindow(View parentView) {
        if (isLocal) {
            return;
        }
        if (entities == null || entities.size() == 0) {
            return;
        }
        View popWindow = LayoutInflater.from(mContext).inflate(R.layout.sdk_player_popuwindow_list_ly, null);
        ListView sourses = (ListView) popWindow.findViewById(R.id.play_more_sourse);

        // The current rate is marked by comparing texts, so every entry whose text equals the
        // button text is marked.
        for (BaiduBean entity : entities) {
            if (entity.getCodeRate().equals(tvVideoRate.getText().toString()))
                entity.setCurrent(true);
            else
                entity.setCurrent(false);
        }

        mVideoResourceAdapter = new CodeRateAdapter(mContext, entities);
        sourses.setAdapter(mVideoResourceAdapter);


        int popWidth = DisplayUtils.dip2px(mContext, 80);
        int popHeight = DisplayUtils.measureListViewHeight(sourses, DisplayUtils.dip2px(mContext, 20));

        popupWindow = new PopupWindow(popWindow, popWidth, popHeight, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        int height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        if (isFullscreen) {
            int[] location = new int[2];
            mediaController.getLocationOnScreen(location);
            // Right-aligned on screen and placed just above the controller. For example, a
            // controller at y 900 and a popup 300 px tall give y 600.
            popupWindow.showAtLocation(mediaController, Gravity.NO_GRAVITY, width - popWidth,
                    location[1] - popupWindow.getHeight());
        } else {
            int[] location = new int[2];
            mediaController.getLocationOnScreen(location);
            popupWindow.showAtLocation(mediaController, Gravity.NO_GRAVITY, width - popWidth,
                    location[1] - popupWindow.getHeight());
        }

        sourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = getUrl();

                // Choosing the URL that is already playing does nothing. Otherwise the new rate
                // resumes at the current position.
                if (entities.get(position).getUrl() != null && !entities.get(position).getUrl().equals(url)) {

                    mLastPos = bVideoView.getCurrentPosition();
                    previousRatePosition = position;
                    sourceUrl = entities.get(position).getUrl();
                    if (isPlayEncryptVideo) {
                        sourceVideoId = entities.get(position).getVideoId();
                        sourceVideoTitle = entities.get(position).getVideoTitle();
                        sourceKngId = entities.get(position).getKngId();
                    }
                    if (ll_replay_view.getVisibility() == View.VISIBLE) {
                        ll_replay_view.setVisibility(View.GONE);
                    }
                    tvVideoRate.setText(entities.get(position).getCodeRate());

                    if(sourceUrl.contains("360p")){
                        LogDetailUtils.logInfoActionUp(LogActionEnum.videoswitchRate_definition_low);
                    }else if(sourceUrl.contains("480p")){
                        LogDetailUtils.logInfoActionUp(LogActionEnum.videoswitchRate_definition_standard);
                    }else if(sourceUrl.contains("720p")){
                        LogDetailUtils.logInfoActionUp(LogActionEnum.videoswitchRate_definition_high);
                    }else if(sourceUrl.contains("1080p")){
                        LogDetailUtils.logInfoActionUp(LogActionEnum.videoswitchRate_definition_full_high);
                    }else {
                        LogDetailUtils.logInfoActionUp(LogActionEnum.videoswitchRate_definition_standard);
                    }

                    popupWindow.dismiss();
                    mediaController.setChangeSpeed(false);
                    if (isPlayEncryptVideo) {
                        // The last argument marks this as a rate change for playWithToken.
                        getVideoToken(sourceKngId, sourceUrl, sourceVideoId, mLastPos, true);
                    } else {
                        play(sourceUrl, mLastPos);
                    }
                    Log.i("mplayerView", "--sourceUrl:" + sourceUrl);
                }
            }
        });
    }

    private void onTouchScreen() {
        // While locked, a tap in fullscreen only toggles the lock icon. Outside fullscreen it
        // changes nothing but restarts the hide timer.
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
                    mediaController.setVisibility(GONE);
                }
            } else {
                if (mediaController.getVisibility() == View.GONE) {
                    mediaController.setVisibility(View.VISIBLE);
                } else {
                    mediaController.setVisibility(GONE);
                }
            }
        }
        startBottomBarInvisibleTimer();
    }

    /**
     * With false, it refreshes the bars for the current orientation and does nothing while locked.
     * With true, it toggles the screen lock.
     */
    private void refreshMenuBar(boolean isLock) {
        if (!isLock)
        {
            if (isScreenLock) {
                return;
            }

            if (isFullscreen) {

                // In fullscreen the back button is usable only during the advertisement.
                if (advertisementBean != null && !advertisementBean.isPlayCompleted()) {
                    imgBack.setClickable(true);
                    imgBack.setVisibility(View.VISIBLE);
                } else {
                    imgBack.setClickable(false);
                    imgBack.setVisibility(View.INVISIBLE);
                }
                imgFullScreen.setVisibility(View.GONE);
                imgFullScreen.setEnabled(false);

                // In fullscreen a remote .mp4 hides the rate button. Other sources ask showRate to
                // show it.
                if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith(".mp4") && !isLocal) {
                    showRate(false);
                } else {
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
                    imgBack.setClickable(false);
                    startBottomBarInvisibleTimer();
                }
            } else {
                isScreenLock = !isScreenLock;
                PlaymoduleLogic.getIns(getContext()).setIsLock(isScreenLock);
                imgLockScreen.setImageResource(R.drawable.sdk_player_locked_ly);
                if (isFullscreen) {
                    rlTopBar.setVisibility(View.GONE);
                    mediaController.setVisibility(GONE);
                    startBottomBarInvisibleTimer();
                }
            }
        }
    }

    private void showControllers(boolean isShow) {
        // Does nothing while the screen is locked.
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
                mediaController.setVisibility(GONE);
                imgLockScreen.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the advertisement is pending, gestures are off and a tap release pauses and opens
        // the advertisement link. Every touch is consumed.
        if(advertisementBean.isPlayCompleted()){
            // A locked screen consumes the touch. In fullscreen it only brings back the lock icon.
            if (isScreenLock) {
                if (isFullscreen) {
                    imgLockScreen.setVisibility(View.VISIBLE);
                    startBottomBarInvisibleTimer();
                }
                return true;
            }
            currentGestureDetector.onTouchEvent(event);
            media_bplaygesturedetectorView.onTouchEvent(event);
        }else {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                onPausePlayIgnoreMp3();
                PlaymoduleLogic.getIns(getContext()).openLink(getContext(),advertisementBean.getLogoLinkUrl(),advertisementBean,true);
            }
        }
        return true;
    }

    private GestureDetector currentGestureDetector;
    private int currentPos = 0;

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // On error or completion a single tap toggles only the top bar, and only in
            // fullscreen.
            PlayerState nowState = bVideoView.getCurrentPlayerState();
            if (nowState != PlayerState.STATE_ERROR && nowState != PlayerState.STATE_PLAYBACK_COMPLETED) {
                onTouchScreen();
            } else {
                if (isFullscreen) {
                    if (rlTopBar.getVisibility() == View.GONE) {
                        rlTopBar.setVisibility(View.VISIBLE);
                    } else {
                        rlTopBar.setVisibility(View.GONE);
                    }
                    startBottomBarInvisibleTimer();
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            PlayerState nowState = bVideoView.getCurrentPlayerState();
            // Double tap toggles pause only while something is loaded and has neither failed nor
            // completed.
            if (nowState == PlayerState.STATE_IDLE || nowState == PlayerState.STATE_ERROR
                    || nowState == PlayerState.STATE_PLAYBACK_COMPLETED) {
                return true;
            } else {
                if (bVideoView.isPlaying()) {
                    pausePlay();
                } else {
                    resumePlay();
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    /**
     * Set from the actual orientation in several play paths, and forced true by full-screen-only
     * mode.
     */
    private boolean isFullscreen = false;

    private boolean isFullScreenOnly = false;
    private String logoUrl;
    private String sourceFileId;
    private String sourceKngId;
    private String sourceVideoId;
    private String sourceVideoTitle;
    boolean isInterrupt;
    boolean isAllowPlay;

    boolean isWifiPlay;

    boolean isRequesting;

    private boolean isScreenLock = false;
    /**
     * Set before an orientation change made by this view and consumed by the next
     * onViewConfigChanged.
     */
    private boolean isHandle = false;

    private boolean isLocal = false;

    private boolean isPlayEncryptVideo = false;
    private boolean isDownload;

    private boolean isRateVisibility = true;

    private boolean isRestart = false;
    /**
     * 1-based episode number, matching the SelectBean list in showSelectedWindow.
     */
    private int currentSelectedNum = 1;
    private boolean isFromStart = true;
    int previousRatePosition = -1;
    /**
     * Last state handled by onPlayerStateChanged, used to skip duplicate callbacks.
     */
    protected BDCloudVideoView.PlayerState currentStatus = BDCloudVideoView.PlayerState.STATE_IDLE;
    private PopupWindow popupWindow;

    @Override
    public void onStartChangeOrientation() {
        // Sensor-driven rotation is never started or stopped in full-screen-only mode.
        if (isFullScreenOnly) {
            return;
        }
        instanceSSU.start(mContext);
    }

    @Override
    public void onStopChangeOrientation() {
        if (isFullScreenOnly) {
            return;
        }
        instanceSSU.stop();
    }

    @Override
    public void onViewConfigChanged(Configuration newConfig) {
        super.onViewConfigChanged(newConfig);

        // isHandle is set before an orientation change made by this view. The first configuration
        // change after it is consumed here without refreshing the bars.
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
            PlaymoduleLogic.getIns(getContext()).changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else {
            isFullscreen = true;
            PlaymoduleLogic.getIns(getContext()).changeOrientation(Configuration.ORIENTATION_LANDSCAPE);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        refreshMenuBar(false);
    }


    private void changeUrl(VideoInfo entity, boolean isDownload, int selectedNumber, boolean isRateVisibility) {
        // Needs a non-empty title and URL. Otherwise nothing changes. A videoId marks the source
        // as encrypted.
        if (entity == null || TextUtils.isEmpty(entity.getVideoTitle()) || TextUtils.isEmpty(entity.getVideoUrl())) {
            return;
        }
        this.isRateVisibility = isRateVisibility;
        if (TextUtils.isEmpty(entity.getVideoId())) {
            isPlayEncryptVideo = false;
        } else {
            isPlayEncryptVideo = true;

        }
        sourceUrl = entity.getVideoUrl();
        sourceVideoTitle = entity.getVideoTitle();
        sourceVideoId = entity.getVideoId();
        sourceKngId = entity.getKngId();
        sourceFileId = entity.getFileId();

        List<VideoInfo> entityList = new ArrayList<>();
        entityList.add(entity);
        // The rate list is reduced to this single entry.
        initRatesList(entityList);

        setNetworkListener();

        changeUrl(isDownload, selectedNumber);
    }

    private void changeUrl(boolean isDownload, int selectedNumber) {
        if (!isDownload) {
            imgDownloadVideo.setVisibility(View.GONE);
            imgDownloadVideo.setEnabled(false);
        } else {
            imgDownloadVideo.setVisibility(View.VISIBLE);
            imgDownloadVideo.setEnabled(true);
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
        PlaymoduleLogic.getIns(getContext()).returnSelectedNum(selectedNumber);
        setParticularViews();
        currentSelectedNum = selectedNumber;
        tvVideoTitle.setText(sourceVideoTitle);
        if (isRateVisibility) {
            showRate(true);
        }
        initPlayLoadingImg();

        if (mediaController.getVisibility() == View.VISIBLE) {
            startBottomBarInvisibleTimer();
        }

        // Continues at mLastPos rather than starting from 0.
        play(sourceUrl, mLastPos);
    }

    public void changerWindowOrientation(int current) {
        PlaymoduleLogic.getIns(getContext()).changeOrientation(current);
    }

    private void setNetworkListener() {
        PlaymoduleLogic.getIns(getContext())
                .setOncommitteeNetworkListener(new PlaymoduleLogic.OncommitteeNetworkListener() {
                    @Override
                    public void statusChanged(CommitteeNetworkStatus nowStatus) {
                        PlayerState nowState = bVideoView.getCurrentPlayerState();
                        // Network changes are acted on only while paused or playing.
                        if (nowState == PlayerState.STATE_PAUSED || nowState == PlayerState.STATE_PLAYING)
                            judgePlayNew();
                    }
                });
    }


    public void addBottomCustomView(View view) {
        // A null view is ignored. The container becomes visible with the first view added.
        if (view != null) {
            rlBottomContainerView.setVisibility(View.VISIBLE);
            rlBottomContainerView.addView(view);
        }
    }

    /**
     * Hiding always applies. Showing applies only to a non-empty sourceUrl: local files show the
     * disabled local text, and remote URLs ending in mp3 or mp4 keep the button as it was.
     */
    private void showRate(boolean isShow) {
        if (!isShow) {
            tvVideoRate.setVisibility(View.GONE);
            tvVideoRate.setEnabled(false);
        } else if (!TextUtils.isEmpty(sourceUrl)) {
            if (isLocal) {
                tvVideoRate.setVisibility(View.VISIBLE);
                tvVideoRate.setEnabled(false);
                tvVideoRate.setText(getResources().getString(R.string.course_videoplay_btn_local));
            } else if (!sourceUrl.endsWith("mp3") && !sourceUrl.endsWith("mp4")) {
                tvVideoRate.setVisibility(View.VISIBLE);
                tvVideoRate.setEnabled(true);
            }
        }
    }

    private void setRateText(String rate) {
        if (tvVideoRate != null) {
            // A null rate keeps the current text.
            if (rate != null) {
                tvVideoRate.setText(rate);
            }
        }

    }

    private void initPlayLoadingImg() {

    }
}

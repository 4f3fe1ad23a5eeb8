package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.OnClickPlayerLastNextListener;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.presenter.PlayerConfigInit;
import com.zalterix.sdk.xuanke.utils.PlayerTimerTask;
import com.zalterix.sdk.course.bplayer.presenter.TelephonyManagerPlayListener;
import com.zalterix.sdk.course.bplayer.ui.RemoteControlReceiver;
import com.zalterix.sdk.course.bplayer.utils.ScreenSwitchUtils;
import com.zalterix.sdk.course.bplayer.view.ILockView;
import com.zalterix.sdk.course.bplayer.view.IPlayView;
import com.zalterix.sdk.course.bplayer.view.IPlayerStateView;
import com.zalterix.sdk.course.bplayer.widege.PHMarqueeSurfaceView;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;
import com.zalterix.sdk.logger.Log;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Abstract player view that owns a BVideoView and reacts to lock-screen, player-state and
 * play-data callbacks. Most UI hooks below are empty here and take effect only where a subclass
 * overrides them.
 */
public abstract class MplayerBase extends AutoLinearLayout implements View.OnClickListener, ILockView, IPlayerStateView, IPlayView {
    protected final String TAG = "MplayerBase";
    protected BVideoView bVideoView;
    protected String AK = "";
    PlayInfo playInfo = new PlayInfo();
    PlayerTimerTask playerTimerTask = null;
    protected Activity mContext;
    protected boolean isVerticalFull = false;
    protected boolean isVerticalFullscreenFlag = false;
    protected AdvertisementBean advertisementBean = new AdvertisementBean();

    protected LayoutInflater inflater = null;

    protected boolean isPausedByloading = false;
    protected boolean isPausedByOnPhone = false,
            isPausedByOnPause = false,
            isPausedByOnPauseIgnoreMp3 = false;

    protected String playToken = null;
    protected float speed = 1;
    //    获取播放地址
    protected String sourceUrl = "";
    protected int mLastPos = 0;
    protected String mLastUrl = "";

    MplayerVideoViewStatePresenter mplayerVideoViewPresenter = null;
    MplayerVideoPresenter mplayerVideoPresenter = null;

    protected AudioManager mAudioManager = null;
    protected ComponentName mRemoteControlReceiver = null;

    //电话状态监听
    protected TelephonyManagerPlayListener telephonyManagerPlayListener;
    boolean isOnDetachedFromWindow = false;
    protected boolean isFullscreen = false;

    boolean isPortraitFullScreen = false;

    public MplayerBase(Activity context) {
        super(context);
        init(context);
    }

    /**
     * Layout inflation must supply an Activity as the context, or this cast throws
     * ClassCastException.
     */
    public MplayerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((Activity) context);
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    protected PlayerStatusListener playerStatusListener;

    //播放器状态监听
    public void registerPlayerStatusListener(PlayerStatusListener playerStatusListener) {
        this.playerStatusListener = playerStatusListener;
    }

    protected OnClickPlayerLastNextListener onClickPlayerLastNextListener;

    //播放上一个或下一个的事件回调
    public void registerOnClickPlayerLastNextListener(OnClickPlayerLastNextListener onClickPlayerLastNextListener) {
        this.onClickPlayerLastNextListener = onClickPlayerLastNextListener;
    }

    //启动底部条的定时器
    protected void startBottomBarInvisibleTimer() {
        playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
            @Override
            public void onTimerTaskCallBack() {
                controlHidden();
            }
        });
    }

    //停止定时器
    protected void stopBottomBarInvisibleTimer() {
        playerTimerTask.stop();
    }

    public void setmLastPos(int mLastPos) {
        this.mLastPos = mLastPos;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isOnDetachedFromWindow = true;
    }

    @Deprecated
    public BVideoView getbVideoView() {
        return bVideoView;
    }

    /**
     * Does nothing before initView creates the player.
     */
    public void setDecodeMode(int decodeMode) {
        if (bVideoView != null) {
            bVideoView.setDecodeMode(decodeMode);
        }
    }

    /**
     * The superclass state is nested under "super_data" so onRestoreInstanceState can unwrap it.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        onSaveInstanceState(bundle);//调用代码1，这里我们封装一个方法
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Accepts only the Bundle built by onSaveInstanceState above. This class's fields are
        // restored before the superclass state.
        Bundle bundle = (Bundle) state;
        Parcelable super_data = bundle.getParcelable("super_data");
        onRestoreInstanceState(bundle);//调用代码2，我们也来封装一个方法出来
        super.onRestoreInstanceState(super_data);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putString("sourceUrl", sourceUrl);
        bundle.putString("playToken", playToken);
        bundle.putString("AK", AK);
        bundle.putString("mLastUrl", mLastUrl);
        bundle.putInt("mLastPos", mLastPos);
    }

    /**
     * Overwrites only the fields whose keys are present, so other fields keep their current
     * values.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("sourceUrl")) {
            sourceUrl = savedInstanceState.getString("sourceUrl");
        }

        if (savedInstanceState.containsKey("playToken")) {
            playToken = savedInstanceState.getString("playToken");
        }

        if (savedInstanceState.containsKey("AK")) {
            AK = savedInstanceState.getString("AK");
        }

        if (savedInstanceState.containsKey("mLastUrl")) {
            mLastUrl = savedInstanceState.getString("mLastUrl");
        }

        if (savedInstanceState.containsKey("mLastPos")) {
            mLastPos = savedInstanceState.getInt("mLastPos", 0);
        }

    }

    protected void init(Activity context) {
        mContext = context;
        setOrientation(VERTICAL);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mRemoteControlReceiver = new ComponentName(getContext().getPackageName(), RemoteControlReceiver.class.getName());

        // These flags change the whole host window, not just this view.
        context.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setOrientation(LinearLayout.VERTICAL);

        mContext = context;
        //状态栏设为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        // Records whether the activity was full screen at construction time.
        isPortraitFullScreen = ScreenSwitchUtils.isFullScreen((Activity) getContext());

        telephonyManagerPlayListener = new TelephonyManagerPlayListener(getContext());
        // A call pauses only a playing stream and remembers it did so. When the call ends,
        // playback restarts only if the host is not also paused by onPause. Otherwise onResumePlay
        // restarts it later.
        telephonyManagerPlayListener.setOnCallStateChangedListener(new TelephonyManagerPlayListener.OnCallStateChangedListener() {
            @Override
            public void onCallStatePause() {
                if (MplayerBase.this.bVideoView.isPlaying()) {
                    isPausedByOnPhone = true;
                    pause();
                }
            }

            @Override
            public void onCallStateResume() {
                if (!isPausedByOnPause && isPausedByOnPhone) {
                    MplayerBase.this.resume();
                    isPausedByOnPhone = false;
                }
            }
        });
        // Created here, so the bottom-bar timer methods are usable once the constructor returns.
        playerTimerTask = new PlayerTimerTask();
    }

    //初始化播放器
    protected void initView() {
        if (mContext == null) {
            return;
        }
        // Keeps the screen on for as long as the host window lives, not only while media plays.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        boolean isUseTextureViewFirst = PlaymoduleLogic.getIns().getPlayerSession().isUseTextureViewFirst();
        bVideoView = new BVideoView(mContext, isUseTextureViewFirst);

        bVideoView.setVideoScalingMode(1);

        mplayerVideoViewPresenter = new MplayerVideoViewStatePresenter(getContext(), bVideoView, this);
        mplayerVideoPresenter = new MplayerVideoPresenter(getContext(), this);

        // One presenter receives every player callback. Its state calls come back to this view
        // through IPlayerStateView.
        bVideoView.setOnPreparedListener(mplayerVideoViewPresenter);
        bVideoView.setOnCompletionListener(mplayerVideoViewPresenter);
        bVideoView.setOnErrorListener(mplayerVideoViewPresenter);
        bVideoView.setOnInfoListener(mplayerVideoViewPresenter);
        bVideoView.setOnBufferingUpdateListener(mplayerVideoViewPresenter);
        bVideoView.setOnPlayerStateListener(mplayerVideoViewPresenter);
        bVideoView.setOnCachingHintViewVisibilityCallBack(mplayerVideoViewPresenter);

        PlayerConfigInit.setPlayerConfigInit(bVideoView);
    }

    //-----------ILockView--------------
    @Override
    public void onLockPause() {
        pause();
    }

    @Override
    public void onLockPlay() {
        resume();
    }

    @Override
    public void onLockDestroy() {

    }
    //-----------ILockView--------------


    public void play(PlayInfo playInfo) {
        this.playInfo = playInfo;
        mLastPos = playInfo.getCurrent() * 1000;

        mplayerVideoPresenter.play(playInfo);
        retSpeed();
    }

    public void rePlay(PlayInfo playInfo) {
        this.playInfo = playInfo;
        mLastPos = playInfo.getCurrent() * 1000;
        mplayerVideoPresenter.play(playInfo);
    }

    protected void play() {
        play(sourceUrl, mLastPos, false);
    }

    protected void play(String url, int lastPos) {
        playWithTokenThis(url, playToken, lastPos, false);
    }

    protected void play(String url, int lastPos, boolean isSeekToZero) {
        playWithTokenThis(url, playToken, lastPos, isSeekToZero);
    }

    protected void playWithToken(String url, String token, int lastPos, boolean isSeekToZero) {
        playWithTokenThis(url, token, lastPos, isSeekToZero);
    }

    /**
     * Records the last URL and position, then always forwards the caller's lastPos, not mLastPos.
     * mLastPos is the value that onSaveInstanceState keeps.
     */
    protected void playWithTokenThis(final String url, final String token, int lastPos, boolean isSeekToZero) {
        //设置播放Url  切换音质的时候  界面销毁了  在这里不应该执行播放
        if (isOnDetachedFromWindow) {
            return;
        }
        /**
         * 记录播放的上一个URL
         */
        if ((mLastUrl != null && mLastUrl.equals(url)) || isSeekToZero) {//如果地址一样切换码率
            mLastPos = bVideoView.getCurrentPosition();
        }
        playToken = token;
        // Only for a different URL without seek-to-zero does the caller's lastPos become the
        // remembered position.
        if (mLastUrl != null && !mLastUrl.equals(url) && !isSeekToZero) {//如果地址不同并且不从0开始播放
            mLastPos = lastPos;
        }
        mLastUrl = url;

        this.sourceUrl = url;

        // isSeekToZero is not passed on, and the volume is never reset from this path.
        playWithTokenOriginal(url, playToken, lastPos, false);
        Log.v(TAG, "playWithTokenThis");
    }

    /**
     * Checks run in a fixed order: detached view, then the 500 ms throttle, then the optional
     * volume reset, then the empty-URL check. A call dropped by the throttle is discarded, not
     * queued. The throttle also consumes its time slot before an empty URL returns, so a valid
     * call right after it is dropped too.
     */
    protected synchronized void playWithTokenOriginal(String url, String token, int lastPos, boolean isResetVolume) {
        if (isOnDetachedFromWindow) {
            return;
        }
        if (judgeFrequently()) {
            return;
        }
        if (isResetVolume) {
            resetVolum(true);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The old stream is stopped and the render surface reset before the new path is set, so
        // the new source never shares state with the previous one.
        bVideoView.stopPlayback();
        bVideoView.reSetRender();
        //起播位置往前退500毫秒
        int initPos = lastPos > 500 ? lastPos - 500 : lastPos;
        bVideoView.setInitPlayPosition(initPos);
        bVideoView.setVideoPathWithToken(url, token);
        // 2097152 bytes is a 2 MiB cache limit.
        bVideoView.setMaxCacheSizeInBytes(2097152);
        bVideoView.start();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        bVideoView.setSpeed(speed);
    }

    private long lastTime = 0;

    //500毫秒内重复调用视为频繁操作
    private boolean judgeFrequently() {
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - lastTime) > 500) {
            lastTime = curTime;
            return false;
        } else {
            return true;
        }
    }

    protected void pause() {
        if (bVideoView.isPlaying()) {
            bVideoView.pause();
        }
    }

    /**
     * Restarts only from error, paused, preparing or prepared. When playing, idle or completed,
     * nothing happens.
     */
    protected void resume() {
        if (getPlayState() == BDCloudVideoView.PlayerState.STATE_ERROR
                || getPlayState() == BDCloudVideoView.PlayerState.STATE_PAUSED
                || getPlayState() == BDCloudVideoView.PlayerState.STATE_PREPARING
                || getPlayState() == BDCloudVideoView.PlayerState.STATE_PREPARED) {
            bVideoView.start();
        }
    }

    protected void stop() {
        bVideoView.stopPlayback();
        bVideoView.release();
        bVideoView.reSetRender();
    }

    protected void reSetRender() {
        bVideoView.reSetRender();
    }

    protected void resetVolum(boolean isUp) {

    }

    /**
     * The surface is reset only after an error or completion, when no frame is being drawn.
     */
    public void onViewConfigChanged(Configuration newConfig) {
        BDCloudVideoView.PlayerState state = bVideoView.getCurrentPlayerState();
        if (state == BDCloudVideoView.PlayerState.STATE_ERROR || state == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
            bVideoView.reSetRender();
        }
    }

    /**
     * Null or .mp3 sources keep playing when the host pauses, and the pause flag is cleared. For
     * video, a stream still loading is marked so it is paused once it is ready (see
     * onPlayerStatePREPARED).
     */
    public void onPausePlay() {
        Log.v(TAG, "onPause");
        if (sourceUrl == null || sourceUrl.endsWith(".mp3")) {
            isPausedByOnPause = false;
        } else {
            BDCloudVideoView.PlayerState state = bVideoView.getCurrentPlayerState();
            if (state == BDCloudVideoView.PlayerState.STATE_PREPARED || state == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                isPausedByloading = true;
                isPausedByOnPause = true;
            }
            if (bVideoView.isPlaying() && bVideoView.canPause()) {
                isPausedByOnPause = true;
                pause();
            }
        }
    }

    /**
     * Resumes only what onPausePlay paused, then also what onPausePlayIgnoreMp3 paused.
     */
    public void onResumePlay() {
        Log.v(TAG, "onResume");
        Log.v(TAG, "isPausedByOnPause: " + isPausedByOnPause + "    isPausedByOnPhone: " + isPausedByOnPhone + "    isPausedByOnPauseIgnoreMp3 : " + isPausedByOnPauseIgnoreMp3);
        if (isPausedByOnPause) {
            isPausedByOnPause = false;
            resume();
        }
        onResumePlayIgnoreMp3();
    }

    /**
     * Unlike onPausePlay, this pauses audio sources as well.
     */
    public void onPausePlayIgnoreMp3() {
        Log.v(TAG, "onPause");
        if (bVideoView.isPlaying()) {
            isPausedByOnPauseIgnoreMp3 = true;
            pause();
        } else {
            isPausedByOnPauseIgnoreMp3 = false;
        }
    }

    public void onResumePlayIgnoreMp3() {
        Log.v(TAG, "onPause");
        if (isPausedByOnPauseIgnoreMp3) {
            isPausedByOnPauseIgnoreMp3 = false;
            resume();
        }
    }

    boolean isInterrupt = false;

    //中断当前视频或者音频的播放
    public void interruptPlayingVideo() {
        if (bVideoView.isPlaying()) {
            isInterrupt = true;
            pause();
            startBottomBarInvisibleTimer();
        }
    }

    //恢复当前视频或者音频的播放
    public void resumeInterruptedVideo() {
        if (isInterrupt) {
            resume();
            startBottomBarInvisibleTimer();
            isInterrupt = false;
        }
    }

    public void onStartChangeOrientation() {

    }

    public void onStopChangeOrientation() {

    }

    public void onStopPlay() {
        Log.v(TAG, "onStop");
        stop();
    }

    /**
     * Releases the player, media-button receiver and call listener. bVideoView itself stays set.
     */
    public void destroyPlay() {
        if (mAudioManager != null) {
            mAudioManager.unregisterMediaButtonEventReceiver(mRemoteControlReceiver);
        }

        if (bVideoView != null) {
            bVideoView.stopPlayback();
            bVideoView.release();
        }
        if (telephonyManagerPlayListener != null) {
            telephonyManagerPlayListener.onDestroy();
        }
        mplayerVideoViewPresenter = null;
        Log.v(TAG, "onDestroy");
    }

    protected void controlHidden() {

    }

    /**
     * A transient loss pauses playback, and regaining focus does not resume it. A permanent loss
     * also gives up focus and media-button handling. Both are requested again each time playback
     * reaches PLAYING.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e("TAR", "---focusChange---: " + focusChange);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // 短暂性丢失焦点
                if (bVideoView.isPlaying()) {
                    pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // 获取到焦点
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // 完全丢失焦点
                mAudioManager.unregisterMediaButtonEventReceiver(mRemoteControlReceiver);
                mAudioManager.abandonAudioFocus(afChangeListener);
                // 暂停播放
                if (bVideoView.isPlaying()) {
                    pause();
                }
            }
        }
    };

    @Override
    public void onPlayerStateERROR(BDCloudVideoView.PlayerState state, int what, int extra) {

    }

    @Override
    public void onPlayerStateIDLE(BDCloudVideoView.PlayerState state) {

    }

    /**
     * Any earlier request to pause-after-loading is dropped when a new preparation starts.
     */
    @Override
    public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState state) {
        isPausedByloading = false;
    }

    /**
     * Completes the pause that onPausePlay set up for a stream that was still loading. The flag is
     * cleared so this happens only once.
     */
    @Override
    public void onPlayerStatePREPARED(BDCloudVideoView.PlayerState state) {
        if (isPausedByloading) {
            isPausedByloading = false;
            bVideoView.pause();
        }

    }

    @Override
    public void onPlayerStatePLAYING(BDCloudVideoView.PlayerState state) {
        if (mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioManager.registerMediaButtonEventReceiver(mRemoteControlReceiver);
        }
    }

    @Override
    public void onPlayerStatePAUSED(BDCloudVideoView.PlayerState state) {
    }

    @Override
    public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState state) {
        isPausedByloading = false;
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState changeStatus) {
        Log.d(TAG, TAG + " : onPlayerStateChanged : changeStatus=" + changeStatus.name() + "   mLastPos： " + mLastPos);

    }

    //多媒体、进入音视频详情
    @Override
    public void playNativeReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, String currUrl, PlayType playType) {

    }

    //视频播放地址返回
    @Override
    public void playBaiduVideoReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType) {


    }

    //文档播放地址返回
    @Override
    public void playBaiduDocReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType) {
        httpAfterError(info);

    }

    @Override
    public void playReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType) {

    }

    //水印返回
    @Override
    public void playWarterMarkReceive(PlayInfo info, NewModelPrase activityContent, WaterMarkBean waterMarkBean) {
        if (playerStatusListener != null) {
            playerStatusListener.onPlayWaterMark(getContext(), waterMarkBean);
        }

    }

    @Override
    public void setCachingViewVisibility(boolean isVisibility) {

    }

    //控制播放进度
    public void seekToPlay(int time) {
        int pos = time * 1000;
        if (bVideoView != null && pos > 0 && pos < bVideoView.getDuration() && (bVideoView.isPlaying() || bVideoView.isPause())) {
            bVideoView.seekTo(pos);
        }
    }

    /**
     * 支持实时更新拖动的进度
     *
     * @param time
     */
    public void seekToFastPlay(int time) {
        int pos = time * 1000;
        if (bVideoView != null && (bVideoView.isPlaying() || bVideoView.isPause())) {
            if (pos < 1500) {
                bVideoView.seekTo(500);
            } else if (pos + 15000 > bVideoView.getDuration()) {
                bVideoView.pause();
                bVideoView.stopPlayback();
            } else {
                bVideoView.seekTo(pos);
            }
        }
    }

    /**
     * @return 返回秒
     */
    public int getCurrPosition() {
        if (bVideoView != null) {
            return bVideoView.getCurrentPosition() / 1000;
        }
        return 0;
    }

    /**
     * Same value as getCurrPosition, widened to long after the int division.
     */
    public long getCurrPositionL() {
        if (bVideoView != null) {
            return bVideoView.getCurrentPosition() / 1000;
        }
        return 0;
    }

    public BDCloudVideoView.PlayerState getPlayState() {
        return bVideoView.getCurrentPlayerState();
    }

    /**
     * @return 返回秒
     */
    public int getDuration() {
        return bVideoView.getDuration() / 1000;
    }

    public void setContainerHeight(int height) {

    }

    public void setMaxCacheSizeInBytes(int size) {
        if (bVideoView != null) {
            bVideoView.setMaxCacheSizeInBytes(size);
        }
    }

    /**
     * Default watermark: 14dp text, alpha 100, 80dp by 60dp spacing. This class returns null, so a
     * subclass has to supply the view.
     */
    public ImageView showWatermark(String text, boolean horizontal) {
        int textSize = SizeUtils.dp2px(14);
        int deliveryTextColor = Color.parseColor("#1181fa");
        int deliveryAlpha = 100;
        int deliveryTextH = SizeUtils.dp2px(80);
        int deliveryTextW = SizeUtils.dp2px(60);
        return showWatermark(text, textSize, deliveryTextColor, deliveryAlpha, deliveryTextH, deliveryTextW, horizontal);
    }

    public ImageView showWatermark(String text, int textSize, boolean horizontal) {
        int deliveryTextColor = Color.parseColor("#1181fa");
        int deliveryAlpha = 100;
        int deliveryTextH = SizeUtils.dp2px(80);
        int deliveryTextW = SizeUtils.dp2px(60);
        return showWatermark(text, textSize, deliveryTextColor, deliveryAlpha, deliveryTextH, deliveryTextW, horizontal);
    }

    public ImageView showWatermark(String text, int textSize, int deliveryTextColor, int deliveryAlpha, int deliveryTextH, int deliveryTextW, boolean horizontal) {
        return null;
    }

    /**
     * Default marquee: font size 40, y position 100, moving rather than fixed.
     */
    public PHMarqueeSurfaceView startMarqueeText(String text) {
        int fontSize = 40;
        int yPosition = 100;
        int textColor = getResources().getColor(R.color.c_sdk_play_fef318);
        PHMarqueeSurfaceView phMarqueeSurfaceView = startMarqueeText(text, textColor, fontSize, yPosition, false);
        return phMarqueeSurfaceView;
    }

    public PHMarqueeSurfaceView startMarqueeText(String text, int textColor, int fontSize, int yPosition, boolean isFixedPosition) {
        return null;
    }

    public void retSpeed() {

    }

    public void isShowStar(boolean isShow) {

    }

    public void setStarNum(String starNum) {

    }

    public void setStarMark(float starMark) {

    }

    public void setStudyNum(String starNum) {

    }

    public void setLastEnabled(boolean enabled) {

    }

    public void setNextEnabled(boolean enabled) {

    }

    public void setGoEnabled(boolean enabled) {

    }

    public void setIsHideMultiple(boolean isHideMultiple) {

    }

    public void setSeekBarClolor(String color) {

    }

    public void setSeekBarClolor(int color) {

    }

    public void setShowLockedMp3Activity(boolean isShowLockedMp3Activity) {

    }

    public void setDragEnable(boolean enable) {

    }

    public void setBackwardsEnabled(boolean isBackwardsEnabled) {

    }

    public void setShowShareBtn(boolean isShowShareBtn) {

    }

    public ImageView getBgImageView() {
        return null;
    }

    public ImageView getCenterImageView() {
        return null;
    }

    public int getRealTime() {
        return 0;
    }

    public int getLearnTime() {
        return 0;
    }

    public void setMbIsDragging(boolean b) {

    }

    public void onPlayBack() {

    }

    @Override
    public void httpAfterError(PlayInfo info) {

    }

    public void setRotateAnimatorEnable(boolean enable) {

    }

    public void setBackgroundRes(int res) {

    }

    protected void setProgressBar(int progress) {

    }
}

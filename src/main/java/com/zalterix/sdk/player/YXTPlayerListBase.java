package com.zalterix.sdk.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.player.ivew.IYXTPlayVideoView;
import com.zalterix.sdk.player.ivew.IYXTPlayerBottomTimerTask;
import com.zalterix.sdk.player.ivew.IYXTPlayerProgressTask;
import com.zalterix.sdk.player.presenter.YXTPlayerBottomTimerTask;
import com.zalterix.sdk.player.presenter.YXTPlayerProgressTimerTask;
import com.zalterix.sdk.player.presenter.YXTPlayerVideoPresenter;
import com.zalterix.sdk.player.utils.TimerUtils;
import com.zalterix.sdk.player.widget.YXTMarqueeView;
import com.yxtsdk.ccb.player.widget.ListVideoView;

import java.util.List;

/**
 * Abstract base for a player embedded in a list row. Most callbacks are empty hooks for
 * subclasses. initView must run before playback methods, because bVideoView, the presenter and
 * both timer tasks are only created there.
 */
public abstract class YXTPlayerListBase extends LinearLayout implements View.OnClickListener, View.OnTouchListener, YXTOnCachingHintViewVisibilityCallBack,
        IYXTPlayVideoView, IYXTPlayerBottomTimerTask, IYXTPlayerProgressTask, SingleBDCloudVideoView.OnPlayerStateListener{
    protected final String TAG = "MplayerListBase";
    protected ListVideoView bVideoView; // 播放窗口视图
    protected LayoutInflater inflater = null;
    protected Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    YXTPlayerBottomTimerTask playerTimerTask = null;
    protected Activity mContext;
    protected YXTPlayerVideoPresenter mplayerVideoPresenter = null;

    protected YXTPlayerProgressTimerTask yxtPlayerProgressTimerTask;
    protected YXTPlayerStatusChangeListener playerStatusChangeListener;

    boolean isInterrupt = false;

    public YXTPlayerListBase(Activity context) {
        super(context);
        init(context);
    }

    public YXTPlayerListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so inflating this view from any other context type
        // throws ClassCastException.
        init((Activity) context);
    }

    public void setPlayerStatusChangeListener(YXTPlayerStatusChangeListener playerStatusChangeListener) {
        this.playerStatusChangeListener = playerStatusChangeListener;
    }

    @Deprecated
    public ListVideoView getbVideoView() {
        return bVideoView;
    }

    public void setDraggingProgress(boolean draggingProgress) {
        if (yxtPlayerProgressTimerTask != null) {
            yxtPlayerProgressTimerTask.setDraggingProgress(draggingProgress);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Requires initView to have run first; the presenter only exists after it.
        return mplayerVideoPresenter.onSaveInstanceState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        mplayerVideoPresenter.onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    protected void init(Activity context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Changes the whole host window: translucent pixel format plus hardware acceleration.
        context.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    /**
     * Does nothing without an Activity. An existing bVideoView is reused, but the timer tasks and
     * presenter are rebuilt on every call.
     */
    protected void initView() {
        if (mContext == null) {
            return;
        }
        // Keeps the screen on for the whole host window, not just this view.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (bVideoView == null) {
            bVideoView = new ListVideoView(mContext,true);
        }
        bVideoView.setOnCachingHintViewVisibilityCallBack(this);

        playerTimerTask = new YXTPlayerBottomTimerTask(mainThreadHandler, this);
        mplayerVideoPresenter = new YXTPlayerVideoPresenter(getContext(), this);
        // Must come after bVideoView is created, since the progress task is bound to it.
        yxtPlayerProgressTimerTask = new YXTPlayerProgressTimerTask(mainThreadHandler, bVideoView, this);
        bVideoView.setOnPlayerStateListener(this);
    }

    public void startBottomBarGoneTimer() {
        playerTimerTask.startTimerTask();
    }

    public void stopBottomBarGoneTimer() {
        playerTimerTask.stopTimerTask();
    }

    public void play(final PlayInfo playInfo) {
        mplayerVideoPresenter.play(playInfo);
    }

    public void playAttatch(PlayInfo info) {

        // new Handler() uses the calling thread's looper, so this must be called from a looper
        // thread. Attaching is delayed 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bVideoView.attatchVideoView();
            }
        }, 200);
    }

    /**
     * Synchronized, and ignored when TimerUtils.isFastOperation reports a rapid repeat or when the
     * url is empty.
     */
    protected synchronized void playWithTokenOriginal(String url, String token, int seekTime) {
        if (TimerUtils.isFastOperation()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Starts 500 before the requested point, never below 500. For example, seekTime 3000 gives
        // 2500, while 300 or 500 give 500.
        int initPosition = seekTime > 500 ? seekTime - 500 : 500;
        bVideoView.setInitPlayPosition(initPosition);
        bVideoView.setVideoPathWithToken(url, token);
        bVideoView.start();
    }

    public void finishFullscreen() {
    }

    @Override
    public void onClick(View v) {
    }

    public void pause() {
        if (bVideoView.isPlaying()) {
            bVideoView.pause();
        }
    }

    public void resume() {

        // Only error, paused, preparing and prepared states restart playback. Any other state
        // leaves the view untouched.
        if (getPlayState() == SingleBDCloudVideoView.PlayerState.STATE_ERROR
                || getPlayState() == SingleBDCloudVideoView.PlayerState.STATE_PAUSED
                || getPlayState() == SingleBDCloudVideoView.PlayerState.STATE_PREPARING
                || getPlayState() == SingleBDCloudVideoView.PlayerState.STATE_PREPARED) {

            bVideoView.start();
        }
    }

    public void onPausePlay() {
        Log.v(TAG, "onPause");
        pause();
    }

    public void onResumePlay() {
        Log.v(TAG, "onResume");
        resume();
    }

    /**
     * 中断正在播放的视频
     */
    public void interruptPlayingVideo() {
        // The flag is set only when the video was actually playing, so resumeInterruptedVideo
        // never restarts a video the user paused.
        if (bVideoView.isPlaying()) {
            isInterrupt = true;
            pause();
        }
    }

    /**
     * 继续播放前面被interruptPlayingVideo中断的视频
     */
    public void resumeInterruptedVideo() {
        // The flag is cleared after one attempt, even if resume did not start playback.
        if (isInterrupt) {
            resume();
            isInterrupt = false;
        }
    }

    public void destroyPlay() {
        // Tolerates a player whose initView never ran. bVideoView is kept, so a later initView
        // reuses it.
        if (bVideoView != null) {
            bVideoView.stopPlayback();
            bVideoView.release();
        }
        Log.v(TAG, "onDestroy");
    }

    @Override
    public void stopPlaybackBefore() {
        if (playerStatusChangeListener != null) {
            // Passes getLearnTime(), which is 0 unless a subclass overrides it.
            playerStatusChangeListener.stopPlaybackSubmitScoreBefore(mplayerVideoPresenter.getPlayInfo(), bVideoView, getLearnTime());
        }
    }

    /**
     * Subclasses override this to report learning time; the base always returns 0.
     */
    public int getLearnTime() {
        return 0;
    }

    @Override
    public void setCachingViewVisibility(boolean show) {
    }

    @Override
    public void initRatesList(final List<BaiduBean> list) {
    }

    @Override
    public void updateDuration(final int duration) {
    }


    /**
     * Base implementations return null; subclasses supply watermark and marquee views.
     */
    public ImageView setWaterMark(String text, boolean showWater) {
        return null;
    }

    public ImageView setWaterMark(String text, int x, int y, int width, int height, int alpha, boolean showWater) {
        return null;
    }


    @Override
    public void onPositionUpdate(final int position) {
    }

    @Override
    public void setRateText(final String text) {
    }

    public void setCurrentPlayState(SingleBDCloudVideoView.PlayerState state) {
        bVideoView.setCurrentPlayState(state);
    }

    @Override
    public void playReceive(final String url, final String token, final int seekTime) {
        playWithTokenOriginal(url, token, seekTime);
    }

    @Override
    public void httpAfterError(final PlayInfo playInfo) {
    }

    @Override
    public void onPlayerStateChanged(final SingleBDCloudVideoView.PlayerState state) {
    }

    @Override
    public void onTimerTaskEndCallBack() {
    }

    @Override
    public int getPlayPostion() {
        // Raw view position, not divided by 1000 as in getCurrPosition.
        return bVideoView.getCurrentPosition();
    }

    /**
     * p is in seconds, so 90 seeks to 90000. It seeks only when the target lies strictly between 0
     * and the duration and the view is playing or paused. Otherwise the call is ignored.
     */
    public void seekToPlay(int p) {
        int position = p * 1000;
        if (bVideoView == null) {
            return;
        }
        if (position > 0 && position < bVideoView.getDuration()
                && (bVideoView.isPlaying() || bVideoView.isPause())) {
            bVideoView.seekTo(position);
        }

    }

    public int getCurrPosition() {
        // Integer division truncates, so 2999 gives 2. Returns 0 before a view exists.
        return bVideoView != null ? bVideoView.getCurrentPosition() / 1000 : 0;
    }

    public SingleBDCloudVideoView.PlayerState getPlayState() {
        return bVideoView.getCurrentPlayerState();
    }

    public int getDuration() {
        // Truncated to whole seconds. Needs bVideoView to exist.
        return bVideoView.getDuration() / 1000;
    }

    //释放所有列表视频View
    public static void releaseAll(){
        // Static: releases every ListVideoView, not just this instance's.
        ListVideoView.releaseAll();
    }

    public YXTMarqueeView setMarqueeText(final boolean show, final String content) {
        return null;
    }

    public YXTMarqueeView setMarqueeText(final boolean show, final String content, final int txtsize, final int txtcolor, final int alpha) {
        return null;
    }
}

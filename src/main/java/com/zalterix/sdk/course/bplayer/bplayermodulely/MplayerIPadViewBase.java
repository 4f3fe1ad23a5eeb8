package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.presenter.PlayerConfigInit;
import com.zalterix.sdk.xuanke.utils.PlayerTimerTask;
import com.zalterix.sdk.course.bplayer.presenter.TelephonyManagerPlayListener;
import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;
import com.zalterix.sdk.course.bplayer.widege.PopupwindowList;
import com.zalterix.sdk.logger.Log;

public abstract class MplayerIPadViewBase extends LinearLayout implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,  View.OnClickListener,
        BDCloudVideoView.OnPlayerStateListener {

    protected final String TAG = "TAG";
    private String AK = "YOUR_BAIDU_CLOUD_AK";
    protected BVideoView bVideoView;

    protected TextView tv_sdk_advertisement_timing;
    protected LinearLayout linear_loading_play;
    protected ImageView linear_sdk_advertisement_full;
    protected ImageView linear_sdk_advertisement_mute;
    protected LinearLayout linear_sdk_advertisement_bottom_adjust;
    PlayerTimerTask playerTimerTask;
    protected SeekBar seek_bar_video_volume_progress;
    AdvertisementImgView sdk_play_advertisementimgview;
    protected ImageView sdk_p_img_selected_works;
    protected PopupwindowList popupwindowList;
    protected TelephonyManagerPlayListener telephonyManagerPlayListener;
    protected AdvertisementBean advertisementBean = new AdvertisementBean();
    protected MarqueeVieww bplay_marqueeview;
    boolean isPausedByOnPhone = false;
    boolean isPausedByOnPause = false;
    boolean isPausedByOnPauseIgnoreMp3 = false;
    private RelativeLayout mViewHolder = null;
    protected SimpleMediaIPadController mediaController = null;
    Activity mContext;
    protected LinearLayout linear_sdk_advertisement_timing;
    protected RelativeLayout rl_loading_video; //整体缓冲View
    protected ImageView imgLoadingVideo;//缓冲Icon

    protected BPlayGestureDetectorView media_bplaygesturedetectorView;
    View view_player_right_line;


    public ImageView getelectedWworks() {
        return sdk_p_img_selected_works;
    }

    //播放凭证
    protected String playToken = null;
    private float speed = 1;
    /**
     * The parent state is wrapped in a Bundle under "super_data" next to this view's own keys.
     * onRestoreInstanceState expects exactly this Bundle back.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable superData = bundle.getParcelable("super_data");
        // Own fields are restored first, then the parent receives its unwrapped state.
        onRestoreInstanceState(bundle);
        super.onRestoreInstanceState(superData);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putString("sourceUrl", sourceUrl);
        bundle.putString("playToken", playToken);
        bundle.putString("AK", AK);
        bundle.putString("mLastUrl", mLastUrl);
        bundle.putInt("mLastPos", mLastPos);
    }

    /**
     * Only keys present in the bundle overwrite fields; absent keys keep their current values.
     */
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle.containsKey("sourceUrl")) {
            sourceUrl = bundle.getString("sourceUrl");
        }
        if (bundle.containsKey("playToken")) {
            playToken = bundle.getString("playToken");
        }
        if (bundle.containsKey("AK")) {
            AK = bundle.getString("AK");
        }
        if (bundle.containsKey("mLastUrl")) {
            mLastUrl = bundle.getString("mLastUrl");
        }
        if (bundle.containsKey("mLastPos")) {
            mLastPos = bundle.getInt("mLastPos", 0);
        }
    }

    protected String sourceUrl = "";
    protected int mLastPos = 0;
    private String mLastUrl = "";

    /**
     * Inflating from XML requires an Activity context; any other context fails the cast in init.
     */
    public MplayerIPadViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((Activity) context);
    }

    public MplayerIPadViewBase(Activity context) {
        super(context);
        init(context);
    }

    /**
     * The window is configured first. The phone listener and the timer task must exist before
     * initView, whose seek bar listener uses the timer. PlayerConfigInit and the popup run after
     * initView, because bVideoView and view_player_right_line are created there.
     */
    protected void init(Activity context) {
        context.getWindow().setFormat(PixelFormat.TRANSPARENT);
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.setOrientation(VERTICAL);
        mContext = context;
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xff282828);
        }
        telephonyManagerPlayListener = new TelephonyManagerPlayListener(getContext());
        telephonyManagerPlayListener.setOnCallStateChangedListener(new TelephonyManagerPlayListener.OnCallStateChangedListener() {
            @Override
            public void onCallStatePause() {
                // Only a call that interrupts active playback marks isPausedByOnPhone, so a call
                // never starts a paused video.
                if (bVideoView.isPlaying()) {
                    isPausedByOnPhone = true;
                    pause();
                }
            }

            @Override
            public void onCallStateResume() {
                // If the host is also paused, the call flag stays set and playback waits for the
                // host resume.
                if (!isPausedByOnPause && isPausedByOnPhone) {
                    resume();
                    isPausedByOnPhone = false;
                }
            }
        });
        playerTimerTask = new PlayerTimerTask();
        initView();

        PlayerConfigInit.setPlayerConfigInit(bVideoView);
        //初始化popwindow
        popupwindowList = new PopupwindowList(getContext(),view_player_right_line);
        // Showing the list hides the controls, so dismissing it shows them again and restarts the
        // auto-hide timer.
        popupwindowList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                controlShow();
                startBottomBarInvisibleTimer();
            }
        });

    }

    protected void startBottomBarInvisibleTimer() {
        playerTimerTask.startTimerTask(new PlayerTimerTask.OnPlayerTimerTaskCallBack() {
            @Override
            public void onTimerTaskCallBack() {
                controlHidden();
            }
        });
    }

    protected void stopBottomBarInvisibleTimer() {
        playerTimerTask.stop();
    }

    public PopupwindowList getPopupwindowList() {
        return popupwindowList;
    }

    public void setmLastPos(int mLastPos) {
        this.mLastPos = mLastPos;

    }

    View parentView;
    LayoutInflater inflater = null;

    private void initView() {
        if (mContext == null) {
            return;
        }
        // Keeps the screen on for as long as this window shows the player.
        mContext.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.ipad_view_player_video, null);
        this.addView(parentView);
        mViewHolder = (RelativeLayout) parentView
                .findViewById(R.id.rl_video_player_container);
        mediaController = (SimpleMediaIPadController) parentView
                .findViewById(R.id.media_controller_bar);

        // The video view is built in code and centered in the layout's container at full size.
        bVideoView = new BVideoView(mContext);
        bVideoView.setVideoScalingMode(1);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        viewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewHolder.addView(bVideoView, viewParams);

        rl_loading_video = (RelativeLayout) parentView.findViewById(R.id.rl_loading_video);
        linear_loading_play = (LinearLayout) parentView.findViewById(R.id.linear_loading_play);
        imgLoadingVideo = (ImageView) parentView.findViewById(R.id.img_loading_video);

        linear_sdk_advertisement_timing = (LinearLayout) parentView.findViewById(R.id.linear_sdk_advertisement_timing);
        tv_sdk_advertisement_timing = (TextView) parentView.findViewById(R.id.tv_sdk_advertisement_timing);
        linear_sdk_advertisement_bottom_adjust = (LinearLayout) parentView.findViewById(R.id.linear_sdk_advertisement_bottom_adjust);

        linear_sdk_advertisement_mute = (ImageView) parentView.findViewById(R.id.linear_sdk_advertisement_mute);
        linear_sdk_advertisement_full = (ImageView) parentView.findViewById(R.id.linear_sdk_advertisement_full);
        sdk_play_advertisementimgview = (AdvertisementImgView) parentView.findViewById(R.id.sdk_play_advertisementimgview);

        linear_sdk_advertisement_full.setOnClickListener(this);
        linear_sdk_advertisement_mute.setOnClickListener(this);
        sdk_play_advertisementimgview.setOnClickListener(this);
        linear_sdk_advertisement_timing.setOnClickListener(this);
        view_player_right_line = parentView.findViewById(R.id.view_player_right_line);
        sdk_p_img_selected_works = (ImageView) parentView.findViewById(R.id.sdk_p_img_selected_works);

        sdk_p_img_selected_works.setOnClickListener(this);




        media_bplaygesturedetectorView = (BPlayGestureDetectorView) parentView.findViewById(R.id.media_bplaygesturedetectorView);


        seek_bar_video_volume_progress = (SeekBar) parentView.findViewById(R.id.seek_bar_video_volume_progress);

        media_bplaygesturedetectorView.setSeek_bar_video_volume_progress(seek_bar_video_volume_progress);
        seek_bar_video_volume_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the user drags the bar, progress goes to the gesture view as a volume
                // level. Otherwise the value is only written back to the bar.
                if (mbIsDragging) {
                    media_bplaygesturedetectorView.setVoiceProgress(progress);
                } else {
                    seekBar.setProgress(progress);
                }
                Log.i(TAG, "onProgressChanged--progress : " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mbIsDragging = true;
                stopBottomBarInvisibleTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mbIsDragging = false;
                startBottomBarInvisibleTimer();
            }
        });


        mediaController.setMediaPlayerControl(this.bVideoView);
        mediaController.setMplayerViewBase(this);
        setIsHideMultiple(!PlaymoduleLogic.getIns().getPlayerSession().isShowPlaySpeedBtn());

        bplay_marqueeview = (MarqueeVieww) parentView.findViewById(R.id.bplay_marqueeview);

        bVideoView.setOnPreparedListener(this);
        bVideoView.setOnCompletionListener(this);
        bVideoView.setOnErrorListener(this);
        bVideoView.setOnInfoListener(this);
        //设置缓冲监听
        bVideoView.setOnBufferingUpdateListener(this);
        bVideoView.setOnPlayerStateListener(this);
        bVideoView.setOnCachingHintViewVisibilityCallBack(new BVideoView.OnCachingHintViewVisibilityCallBack() {
            @Override
            public void setCachingHintViewVisibility(boolean isVisible) {
                setCachingViewVisibility(isVisible);
            }
        });

    }

    protected void setCachingViewVisibility(boolean isVisible) {
        if (isVisible) {
            rl_loading_video.setVisibility(VISIBLE);
        } else {
            rl_loading_video.setVisibility(GONE);
        }
    }


    protected void controlShow() {

    }

    protected void controlHidden() {

    }


    //视频已经就绪，准备可以开始播放
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    //视频播放结束
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }


    protected void play() {
        //从 mLastPos 位置开始播放
        play(sourceUrl, mLastPos, false);
    }

    /**
     * 使用指定url播放视频
     *
     * @param url  视频url
     * @param msec 视频播放开始位置
     */
    protected void play(String url, int msec) {
        playWithTokenThis(url, playToken, msec, false);
    }

    /**
     * 使用指定url播放视频
     *
     * @param url   视频url
     * @param msec  视频播放开始位置
     * @param force 是否强制更新 url，播放
     */
    protected void play(String url, int msec, boolean force) {
        playWithTokenThis(url, playToken, msec, force);
    }


    /**
     * 使用指定token播放视频
     *
     * @param url   视频url
     * @param token 凭证
     * @param msec  视频播放开始位置
     * @param force 是否强制更新 url，播放
     */
    protected void playWithToken(String url, String token, int msec, boolean force) {
        playWithTokenThis(url, token, msec, force);
    }


    /**
     * A repeat of the last URL, or a forced call, records the current position in mLastPos (0 once
     * playback has completed). A new URL resets speed to 1, learn time to 0 and mLastPos to msec.
     * Playback itself always starts at msec.
     */
    protected void playWithTokenThis(String url, String token, int msec, boolean force) {
        // With mLastUrl null and force false, only the speed reset runs here. The learn-time
        // branch below is skipped, and mLastUrl is then set to url.
        if ((this.mLastUrl != null && this.mLastUrl.equals(url)) || force) {
            this.mLastPos = bVideoView.getCurrentPosition();
            if (bVideoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                this.mLastPos = 0;
            }
        } else {
            // A new URL starts at normal speed.
            setSpeed(1);
        }
        this.playToken = token;

        if (this.mLastUrl != null && !this.mLastUrl.equals(url) &&
                !force) {
            mediaController.setLearnTime(0);
            this.mLastPos = msec;
        }
        this.mLastUrl = url;
        sourceUrl = url;
        // force is passed as false, so this path never triggers the volume reset in
        // playWithTokenOriginal.
        playWithTokenOriginal(url, this.playToken, msec, false);
        Log.v(TAG, "playWithTokenThis");
    }

    /**
     * Calls within 500 ms of the last accepted call are dropped silently. Calls at 0, 300 and 600
     * ms start playback only at 0 and 600, because lastTime moves only when a call is accepted.
     */
    protected synchronized void playWithTokenOriginal(String url, String token, int msec, boolean force) {
        if (judgeFrequently())
            return;

        // A forced start unmutes the music stream, since resetVolum(true) clears the mute.
        if (force) {
            resetVolum(true);
        }

        // The old stream is stopped and the render reset before the new source is set. The start
        // position is set before the path, so the new source opens there.
        bVideoView.stopPlayback();
        bVideoView.reSetRender();

        bVideoView.setInitPlayPosition(msec);

        bVideoView.setVideoPathWithToken(url, token);

        bVideoView.start();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Passing the current selected state toggles the mute: a muted button unmutes, an unmuted
        // one mutes.
        if (id == R.id.linear_sdk_advertisement_mute) {
            resetVolum(linear_sdk_advertisement_mute.isSelected());
        } else if (id == R.id.sdk_play_advertisementimgview) {
            // The ad link pauses even mp3 sources. onResumePlay later resumes through
            // onResumePlayIgnoreMp3.
            onPausePlayIgnoreMp3();
            PlaymoduleLogic.getIns(getContext()).openLink(getContext(), advertisementBean.getLogoLinkUrl(), advertisementBean, false);
        } else if (id == R.id.sdk_p_img_selected_works) {
            Log.v("TAG", "onClick sdk_p_img_selected_works ");
            popupwindowList.showAtLocation();
            controlHidden();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * true clears the selected state and unmutes STREAM_MUSIC; false selects the button and mutes.
     * A selected mute button therefore means muted.
     */
    protected void resetVolum(boolean isMute) {
        AudioManager audioManager = media_bplaygesturedetectorView.getAudioManager();
        if (isMute) {
            linear_sdk_advertisement_mute.setSelected(false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        } else {
            linear_sdk_advertisement_mute.setSelected(true);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        bVideoView.setSpeed(this.speed);
    }

    protected void setProgressBar(int progress) {
        if (mediaController != null) {
            mediaController.setProgress(progress);
        }
    }

    private long lastTime = 0;

    /**
     * Returns true to mean "too soon". Only a false result updates lastTime, so repeated rejected
     * calls do not extend the window.
     */
    private boolean judgeFrequently() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime > 500) {
            lastTime = currentTime;
            return false;
        }
        return true;
    }

    protected void pause() {
        bVideoView.pause();
    }

    protected void resume() {
        bVideoView.start();
    }


    /**
     * Releases the player and resets the render. A later play call sets the path again before
     * starting.
     */
    protected void stop() {
        bVideoView.stopPlayback();
        bVideoView.release();
        bVideoView.reSetRender();
    }


    protected void reSetRender() {
        bVideoView.reSetRender();

    }


    public void onViewConfigChanged(Configuration newConfig) {
        if (mediaController != null) {
            mediaController.onViewConfigChanged(newConfig);
        }
        if (sdk_play_advertisementimgview != null) {
            sdk_play_advertisementimgview.onViewConfigChanged(newConfig);
        }

        // Any orientation other than portrait hides the full-screen button and may show the
        // marquee.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            linear_sdk_advertisement_full.setVisibility(GONE);
            setMarqueeShow();

        } else {
            linear_sdk_advertisement_full.setVisibility(VISIBLE);
            setMarqueeGone();
        }
    }


    /**
     * mp3 sources keep playing while the host is paused. The flag is cleared otherwise, so
     * onResumePlay never starts playback the user had paused.
     */
    public void onPausePlay() {
        Log.v("TAG", "onPause");
        if (bVideoView.isPlaying() && sourceUrl != null && !sourceUrl.endsWith(".mp3")) {
            isPausedByOnPause = true;
            pause();
        } else {
            isPausedByOnPause = false;
        }
    }

    public void onResumePlay() {
        Log.v("TAG", "onResume");
        if (isPausedByOnPause) {
            isPausedByOnPause = false;
            resume();
        }
        // Also resumes playback paused by an ad click.
        onResumePlayIgnoreMp3();
    }


    /**
     * Pauses any source, mp3 included, and records whether playback was active so only that case
     * is resumed.
     */
    public void onPausePlayIgnoreMp3() {
        Log.v("TAG", "onPause");
        if (bVideoView.isPlaying()) {
            isPausedByOnPauseIgnoreMp3 = true;
            pause();
        } else {
            isPausedByOnPauseIgnoreMp3 = false;
        }
    }

    public void onResumePlayIgnoreMp3() {
        Log.v("TAG", "onPause");
        if (isPausedByOnPauseIgnoreMp3) {
            isPausedByOnPauseIgnoreMp3 = false;
            resume();
        }
    }

    public void onStopPlay() {
        Log.v("TAG", "onStop");
        stop();
    }

    public void destroyPlay() {
        if (bVideoView != null) {
            bVideoView.stopPlayback();
            bVideoView.release();
        }
        if (bplay_marqueeview != null) {
            bplay_marqueeview.stopScroll();
        }
        Log.v("TAG", "onDestroy");
    }


    public void onPlayBack() {
    }

    public int getLearnTime() {
        if (mediaController == null) {
            return 0;
        }
        return mediaController.getLearnTime() / 2;
    }

    /**
     * Back is always consumed. Volume keys adjust through the gesture view and are consumed only
     * while an unfinished ad plays muted; otherwise the system also handles them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                onPlayBack();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP://音量按键
                media_bplaygesturedetectorView.volumeChange();
                return !advertisementBean.isPlayCompleted() && linear_sdk_advertisement_mute.isSelected();
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量按键
                media_bplaygesturedetectorView.volumeChange();
                return !advertisementBean.isPlayCompleted() && linear_sdk_advertisement_mute.isSelected();
        }
        return false;
    }


    /**
     * Reports every error as handled after logging it.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        Log.e("TAG", "-MplayerViewBase-" + "boolean--onError--int what, int extra  ---: " + what + " : " + extra);
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
        // Buffered percent becomes milliseconds. A 120000 ms video at 25 percent gives 30000 ms.
        // Multiplying first keeps precision, and the int product holds for durations up to about
        // 21474836 ms at 100 percent.
        if (mediaController != null && bVideoView != null) {
            mediaController.onTotalCacheUpdate(bVideoView.getDuration() * percent / 100);
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {
        if (mediaController != null) {
            mediaController.changeState();
        }
    }

    /**
     * 拖动进度播放
     *
     * @param secondes 秒
     */
    public void seekToPlay(int secondes) {
        // Seconds become milliseconds: 90 gives 90000. Zero and positions at or past the duration
        // are ignored, and seeking happens only while playing or paused.
        int millsecond = secondes * 1000;
        //达到播放条件
        if (bVideoView != null && millsecond > 0 && millsecond < bVideoView.getDuration()) {
            if (bVideoView.isPlaying() || bVideoView.isPause()) {
                bVideoView.seekTo(millsecond);
                if (mediaController != null) {
                    mediaController.setProgress(millsecond);
                }
            }
        }
    }

    /**
     * 设置是否可拖动进度
     *
     * @param isCanDrag
     */
    public void setDragEnable(boolean isCanDrag) {
        if (mediaController != null) {
            mediaController.setCanDrag(isCanDrag);
        }
        if (media_bplaygesturedetectorView != null) {
            media_bplaygesturedetectorView.setCanDrag(isCanDrag);
        }
    }


    //开始显示跑马灯
    public void startMarqueeText(String msg) {
        // Defaults: color #fef318, text size 40, gap 100.
        startMarqueeText(msg, Color.parseColor("#fef318"),40,100);
    }


    public void startMarqueeText(String msg,int textColorResId,int textSize,int textgap) {
        if (bplay_marqueeview == null) {
            return;
        }
        Configuration configuration = getContext().getResources().getConfiguration();
        // The marquee is visible only in landscape after the ad has completed. It still gets its
        // text and starts scrolling when hidden, so setMarqueeShow can reveal it later.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && advertisementBean.isPlayCompleted()) {
            bplay_marqueeview.setVisibility(View.VISIBLE);
        } else {
            bplay_marqueeview.setVisibility(View.GONE);
        }
        bplay_marqueeview.setText(msg,textColorResId,textSize,textgap);
        bplay_marqueeview.setOnMargueeListener(new MarqueeVieww.OnMargueeListener() {
            @Override
            public void onRollOver() {
                // After each round in landscape, the top margin is drawn at random from 0 up to
                // the screen height minus dip2px of 130. If that conversion gives 390 on a
                // 1080-pixel-high screen, the margin falls in 0 to 689.
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bplay_marqueeview.getLayoutParams();
                    //每滚完一轮，top值随机变化，并减去一段高度使得top不会超过边界
                    layoutParams.topMargin = (int) (Math.random() * ((double) (metrics.heightPixels - MarqueeVieww.dip2px(getContext(), 130))));
                    bplay_marqueeview.setLayoutParams(layoutParams);
                    //更新layout
                    bplay_marqueeview.invalidate();
                }
            }
        });
        bplay_marqueeview.startScroll();
    }

    public void stopMarqueeText() {
        // When the session supports the circulating lamp, the marquee is only hidden and keeps
        // running, so setMarqueeShow can bring it back.
        if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isSupportCirculatingLamp()) {
            bplay_marqueeview.setVisibility(View.GONE);
        } else {
            if (bplay_marqueeview != null) {
                bplay_marqueeview.stopScroll();
                bplay_marqueeview.setVisibility(View.GONE);
            }
        }

    }

    public void setMarqueeGone() {
        if (bplay_marqueeview != null) {
            bplay_marqueeview.setVisibility(View.GONE);
        }
    }

    public void setMarqueeShow() {
        // Hidden first; it reappears only while running, after the ad, in landscape and in the
        // playing state.
        bplay_marqueeview.setVisibility(View.GONE);

        if (bplay_marqueeview != null && bplay_marqueeview.isRun() && advertisementBean.isPlayCompleted()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (getPlayState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    bplay_marqueeview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //是否隐藏多倍速
    public void setIsHideMultiple(boolean ishide) {
        if (mediaController != null) {
            mediaController.setIsHideMultiple(ishide);
        }
        // The inverse of ishide is stored in the player session, which initView reads to restore
        // the setting.
        PlaymoduleLogic.getIns().getPlayerSession().setShowPlaySpeedBtn(!ishide);
    }

    public BDCloudVideoView.PlayerState getPlayState() {
        return bVideoView.getCurrentPlayerState();
    }


    //视频总时长
    public int getDuration() {
        // Whole seconds, truncated: 125900 ms gives 125.
        return bVideoView.getDuration()/1000;
    }

    //最大缓存大小（字节）
    public void setMaxCacheSizeInBytes(int maxCacheSizeInBytes) {
        if (bVideoView != null) {
            bVideoView.setMaxCacheSizeInBytes(maxCacheSizeInBytes);
        }
    }

    boolean mbIsDragging = false;

    public void setMbIsDragging(boolean isDragging) {
        if (mediaController != null) {
            mediaController.setMbIsDragging(isDragging);
        }
    }
}

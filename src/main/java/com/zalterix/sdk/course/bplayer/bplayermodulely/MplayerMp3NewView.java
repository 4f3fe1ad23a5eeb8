package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.baidu.cloud.videoplayer.widget.StarBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import com.zalterix.sdk.course.bplayer.utils.SeekBarUtils;
import com.zalterix.sdk.course.bplayer.widege.PlayerMp3NewSimpleView;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Log;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MplayerMp3NewView extends MplayerMp3Base {
    protected final String TAG = "TAG";
    private static final int POSITION_REFRESH_TIME = 1000;
    public ImageView im_sdk_player_last;
    public ImageView im_sdk_player_next;
    public RelativeLayout rl_sdk_player_animation_container;
    public ImageView im_sdk_player_audio_animation;
    public ProgressBar pb_sdk_player_loading;

    public ImageView im_sdk_player_fastbackwards;
    public ImageView im_sdk_player_status;
    public ImageView im_sdk_player_fastgo;
    public TextView tv_sdk_player_current_time;
    public SeekBar sb_sdk_player_seekbar;
    public TextView tv_sdk_player_duration;

    protected boolean mp3RotateAnimatorEnable = true;
    public StarBar im_sdk_starBar;
    public LinearLayout sdk_ll_audio_star;
    public TextView sdk_audio_star_multi_all;
    public TextView tv_sdk_starNum;
    public TextView tv_sdk_studyNum;
    public TextView tv_video_multiple_rate;

    private PlayerMp3NewSimpleView playerMp3SimpleView;
    private Timer positionTimer;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public MplayerMp3NewView(Activity activity) {
        super(activity);
    }

    public MplayerMp3NewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Activity context) {
        super.init(context);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        playerMp3SimpleView = new PlayerMp3NewSimpleView(getContext());
        addView(playerMp3SimpleView);

        im_sdk_player_last = playerMp3SimpleView.im_sdk_player_last;
        im_sdk_player_next = playerMp3SimpleView.im_sdk_player_next;
        rl_sdk_player_animation_container = playerMp3SimpleView.rl_sdk_player_animation_container;
        im_sdk_player_audio_animation = playerMp3SimpleView.im_sdk_player_audio_animation;
        im_sdk_player_fastbackwards = playerMp3SimpleView.im_sdk_player_fastbackwards;
        im_sdk_player_status = playerMp3SimpleView.im_sdk_player_status;
        im_sdk_player_fastgo = playerMp3SimpleView.im_sdk_player_fastgo;
        tv_sdk_player_current_time = playerMp3SimpleView.tv_sdk_player_current_time;
        sb_sdk_player_seekbar = playerMp3SimpleView.sb_sdk_player_seekbar;
        tv_sdk_player_duration = playerMp3SimpleView.tv_sdk_player_duration;
        im_sdk_starBar = playerMp3SimpleView.im_sdk_starBar;
        sdk_audio_star_multi_all = playerMp3SimpleView.sdk_audio_star_multi_all;
        tv_sdk_starNum = playerMp3SimpleView.tv_sdk_starNum;
        tv_sdk_studyNum = playerMp3SimpleView.tv_sdk_studyNum;
        sdk_ll_audio_star = playerMp3SimpleView.sdk_ll_audio_star;
        tv_video_multiple_rate = playerMp3SimpleView.findViewById(R.id.tv_video_multiple_rate);


        im_sdk_player_last.setOnClickListener(this);
        im_sdk_player_next.setOnClickListener(this);
        im_sdk_player_status.setOnClickListener(this);
        tv_video_multiple_rate.setOnClickListener(this);
        im_sdk_player_fastbackwards.setOnClickListener(this);
        im_sdk_player_fastgo.setOnClickListener(this);


        bVideoView.setBackgroundColor(getResources().getColor(R.color.c_sdk_play_00000000));
        bVideoView.setVideoScalingMode(BDCloudVideoView.VIDEO_SCALING_MODE_FILL_VIEW);
        // The player view has to be attached for playback but shows no picture for audio. A 1x1
        // pixel size in the centre keeps it from covering the artwork in the same container.
        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(1, 1);
        videoLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_sdk_player_animation_container.addView(bVideoView, videoLp);

        setIsHideMultiple(!PlaymoduleLogic.getIns().getPlayerSession().isShowPlaySpeedBtn());
        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, getResources().getColor(R.color.c_fa9a02));
        // The max stays 0 until the duration is known in the prepared state or on the first
        // position update.
        sb_sdk_player_seekbar.setMax(0);
        sb_sdk_player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires while dragging, so the time label follows the thumb before any
                // seek happens.
                updatePostion(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, position updates leave the thumb alone.
                mbIsDragging = true;
                stopBottomBarInvisibleTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is made only once a duration is known. Progress is in ms because the max
                // is the duration in ms.
                if (bVideoView.getDuration() > 0) {
                    currentPositionInMilliSeconds = seekBar.getProgress();
                    if (bVideoView != null) {
                        int ms = seekBar.getProgress();
                        setmLastPos(ms);
                        seekToByNet(ms);
                        resume();
                        LogActionEnum logActionEnum = LogActionEnum.audioseekRadom;
                        logActionEnum.positionid = "030001008";
                        LogDetailUtils.logInfoActionUp(logActionEnum);
                    }
                }
                mbIsDragging = false;
                startBottomBarInvisibleTimer();
            }
        });

        enableControllerBar(false);
        changeOrMultiple();
        setSpeed(1f);
    }

    public void setStarMultiAll(boolean isShow, View.OnClickListener onClickListener) {
        if (sdk_audio_star_multi_all != null) {
            sdk_audio_star_multi_all.setVisibility(isShow ? VISIBLE : GONE);
            sdk_audio_star_multi_all.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setStarNum(String num) {
        tv_sdk_starNum.setText(num);
    }

    @Override
    public void setStudyNum(String num) {
        tv_sdk_studyNum.setText(num);
    }

    @Override
    public void setStarMark(float mark) {
        im_sdk_starBar.setStarMark(mark);
    }

    @Override
    public void isShowStar(boolean isShow) {
        sdk_ll_audio_star.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void setGoEnabled(boolean enable) {
        im_sdk_player_fastgo.setEnabled(enable);
        im_sdk_player_fastgo.setClickable(enable);
    }

    @Override
    public void setBackwardsEnabled(boolean enable) {
        im_sdk_player_fastbackwards.setEnabled(enable);
        im_sdk_player_fastbackwards.setClickable(enable);
    }

    @Override
    public void setNextEnabled(boolean enable) {
        im_sdk_player_next.setEnabled(enable);
        im_sdk_player_next.setClickable(enable);
        // In Android, setting a click listener makes a view clickable again, so the listener is
        // removed as well when the button is disabled.
        im_sdk_player_next.setOnClickListener(enable ? this : null);
    }

    @Override
    public void setLastEnabled(boolean enable) {
        im_sdk_player_last.setEnabled(enable);
        im_sdk_player_last.setClickable(enable);
        im_sdk_player_last.setOnClickListener(enable ? this : null);
    }

    @Override
    public ImageView getCenterImageView() {
        return im_sdk_player_audio_animation;
    }

    @Override
    public void setSeekBarClolor(String color) {
        setSeekBarClolor(Color.parseColor(color));
    }

    @Override
    public void setRotateAnimatorEnable(boolean enable) {
        mp3RotateAnimatorEnable = enable;
        if (!enable)
            pauseMP3Animation();
    }

    @Override
    public void setCachingViewVisibility(boolean visible) {
        im_sdk_player_status.setEnabled(!visible);
        // While caching, the play button is disabled and loses its listener, so taps are ignored.
        im_sdk_player_status.setOnClickListener(visible ? null : this);
    }

    @Override
    public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState lastState) {
        super.onPlayerStatePREPARING(lastState);
    }

    @Override
    public void onPlayerStateERROR(BDCloudVideoView.PlayerState lastState, int code, int message) {
        super.onPlayerStateERROR(lastState, code, message);
        if (playerStatusListener != null)
            playerStatusListener.onPlayError(getContext());
        pauseMP3Animation();
    }

    @Override
    public void onPlayerStatePAUSED(BDCloudVideoView.PlayerState lastState) {
        super.onPlayerStatePAUSED(lastState);
        if (playerStatusListener != null)
            playerStatusListener.onPlayPause(getContext());
        pauseMP3Animation();
        LogActionEnum logActionEnum = LogActionEnum.audioplayPause;
        logActionEnum.positionid = "030001008";
        LogDetailUtils.logInfoActionUp(logActionEnum);
    }

    @Override
    public void onPlayerStatePLAYING(BDCloudVideoView.PlayerState lastState) {
        super.onPlayerStatePLAYING(lastState);
        if (playerStatusListener != null)
            playerStatusListener.onPlayStart(getContext());
        resumeMP3Animation();
        LogActionEnum logActionEnum = LogActionEnum.audioplayStart;
        logActionEnum.positionid = "030001008";
        LogDetailUtils.logInfoActionUp(logActionEnum);
    }

    @Override
    public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState lastState) {
        super.onPlayerStateCOMPLETED(lastState);
        if (playerStatusListener != null)
            playerStatusListener.onPlayComplete(getContext());
        pauseMP3Animation();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.im_sdk_play_close) {
            ((Activity) getContext()).finish();
            LogActionEnum logActionEnum = LogActionEnum.audioseekPageClose;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (v.getId() == R.id.im_sdk_play_share) {
            if (onClickPlayerLastNextListener != null)
                onClickPlayerLastNextListener.onClickShare(getContext());
            LogActionEnum logActionEnum = LogActionEnum.audioShare;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (v.getId() == R.id.im_sdk_player_last) {
            if (onClickPlayerLastNextListener != null)
                onClickPlayerLastNextListener.onClickLast(getContext());
            LogActionEnum logActionEnum = LogActionEnum.audioLast;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (v.getId() == R.id.im_sdk_player_next) {
            if (onClickPlayerLastNextListener != null)
                onClickPlayerLastNextListener.onClickNext(getContext());
            LogActionEnum logActionEnum = LogActionEnum.audioNext;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (v.getId() == R.id.im_sdk_player_status) {
            // Every early return calls onClickEventExit to pair with the enter call at the top.
            if (bVideoView == null) {
                Log.d(TAG, "playButton checkstatus changed, but bindView=null");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // Idle, error and completed need a full play, because resume has nothing to
                // continue.
                if (bVideoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_IDLE
                        || bVideoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_ERROR
                        || bVideoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    play();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    startBottomBarInvisibleTimer();
                    if (bVideoView.isPlaying()) {
                        Log.d(TAG, "playButton: Will invoke pause()");
                        // The icon changes at once, before the state callback arrives.
                        im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                        pause();
                    } else {
                        Log.d(TAG, "playButton: Will invoke resume()");
                        im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_pause_selector);
                        resume();
                    }
                }
            }
        } else if (v.getId() == R.id.tv_video_multiple_rate) {
            //切换倍速
            if (speed == 1.0F) {
                setVideo_multiple(1.25F);
                LogActionEnum actionEnum = LogActionEnum.audiospeedMultfast_13;
                actionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(actionEnum);
            } else if (speed == 1.25F) {
                setVideo_multiple(1.5F);
                LogActionEnum actionEnum = LogActionEnum.audiospeedMultfast_15;
                actionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(actionEnum);
            } else if (speed == 1.5F) {
                setVideo_multiple(1.75F);
                LogActionEnum actionEnum = LogActionEnum.audiospeedMultfast_10;
                actionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(actionEnum);
            } else if (speed == 1.75F) {
                setVideo_multiple(2.0F);
                LogActionEnum actionEnum = LogActionEnum.audiospeedMultfast_10;
                actionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(actionEnum);
            } else if (speed == 2.0F) {
                setVideo_multiple(1.0F);
                LogActionEnum actionEnum = LogActionEnum.audiospeedMultfast_10;
                actionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(actionEnum);
            }
        } else if (v.getId() == R.id.im_sdk_player_fastbackwards) {
            seekToFastPlay(getCurrPosition() - 15);
            LogActionEnum logActionEnum = LogActionEnum.audioseekBack;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (v.getId() == R.id.im_sdk_player_fastgo) {
            seekToFastPlay(getCurrPosition() + 15);
            LogActionEnum logActionEnum = LogActionEnum.audioseekForward;
            logActionEnum.positionid = "030001008";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Only the five steps get a label. Any other value leaves the old label but is still applied
     * as the speed.
     */
    public void setVideo_multiple(float index) {
        this.speed = index;
        float[] speed_html = new float[]{1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
        if (index == speed_html[0]) {
            tv_video_multiple_rate.setText("1X");
        } else if (index == speed_html[1]) {
            tv_video_multiple_rate.setText("1.25X");
        } else if (index == speed_html[2]) {
            tv_video_multiple_rate.setText("1.5X");
        } else if (index == speed_html[3]) {
            tv_video_multiple_rate.setText("1.75X");
        } else if (index == speed_html[4]) {
            tv_video_multiple_rate.setText("2X");
        }
        setSpeed(index);
    }


    /**
     * 跳转到指定秒数，接近结尾时停止播放
     */
    @Override
    public void seekToFastPlay(int seconds) {
        // The seconds are compared with a duration in milliseconds. With a 300000 ms track, a
        // target of 286 s gives 286000 + 15000 = 301000, which is past the end, so playback stops
        // instead of seeking. Fast forward therefore stops once the current position is within 30
        // s of the end.
        if (seconds * 1000 + 15 * 1000 > bVideoView.getDuration()) {
            updatePostion(bVideoView == null ? 0 : bVideoView.getCurrentPosition());
            stopPositionTimer();
            bVideoView.pause();
            bVideoView.stopPlayback();
        } else
            super.seekToFastPlay(seconds);
    }

    @Override
    public void play(PlayInfo model) {
        super.play(model);
        // Local playback uses a fixed height for the artwork area.
        if (model.isLocal())
            playerMp3SimpleView.rl_sdk_player_animation_root.getLayoutParams().height = AutoUtils.getPercentHeightSize(1750) - SizeUtils.dp2px(48);
        setData(model);
    }

    @Override
    public int getCurrPosition() {
        // In the error state the player's own position cannot be used, so the position saved on
        // error is used instead, converted from ms to whole seconds (65400 ms gives 65).
        return getPlayState() == BDCloudVideoView.PlayerState.STATE_ERROR ? (int) (mLastPos / 1000f) : super.getCurrPosition();
    }

    @Override
    public void setContainerHeight(int sessionHeight) {
        if (!playInfo.isLocal()) {
            // Only the remote layout is clamped, to at least 1214 percent-height units. Local
            // files get a fixed 1750 units minus 48 dp in play().
            if (sessionHeight < 1214)
                sessionHeight = 1214;
            playerMp3SimpleView.rl_sdk_player_animation_root.getLayoutParams().height = AutoUtils.getPercentHeightSize(sessionHeight);
        }
    }

    @Override
    public void playNativeReceive(PlayInfo model, boolean isReplay, NewModelPrase ptr, String playUrl, PlayType type) {
        super.playNativeReceive(model, isReplay, ptr, playUrl, type);
        // Without a URL on the model, only MP3 falls back to the given playUrl. Other types go to
        // the error path.
        if (TextUtils.isEmpty(model.getPlayUrl())) {
            if (type == PlayType.MP3) {
                sourceUrl = playUrl;
                play(sourceUrl, mLastPos);
            } else {
                httpAfterError(model);
            }
        } else {
            play(model.getPlayUrl(), mLastPos);
        }
    }

    @Override
    public void playBaiduVideoReceive(PlayInfo model, boolean isReplay, NewModelPrase ptr, PlayType type) {
        super.playBaiduVideoReceive(model, isReplay, ptr, type);
        httpAfterError(model);
    }

    public void setData(PlayInfo item) {
        if (item != null) {
            ImageLoadUtil.loadCicle(getContext(), item.getLogoUrl(), im_sdk_player_audio_animation, R.drawable.sdk_ui_player_mp3simple_default_new_image_audio);
        }
    }

    private void resumeMP3Animation() {
        // The artwork rotates only for sources ending in "mp3" with rotation enabled. Otherwise it
        // is paused.
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3") && mp3RotateAnimatorEnable)
            playerMp3SimpleView.resumeMP3Animation();
        else
            playerMp3SimpleView.pauseMP3Animation();
    }

    private void pauseMP3Animation() {
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3"))
            playerMp3SimpleView.pauseMP3Animation();
    }

    /**
     * 切换到新的url（非重播）时重置学习时长并记录起始点
     *
     * @param url    需要播放的http地址
     * @param playId 上一层获取到的playId
     * @param seek   起始点
     */
    @Override
    protected void playWithTokenThis(String url, String playId, int seek, boolean isReplay) {
        super.playWithTokenThis(url, playId, seek, isReplay);
        // A different URL that is not a replay starts a new study session, so both counters reset
        // and the new seek becomes the resume point. A null mLastUrl skips the reset.
        if (mLastUrl != null && !mLastUrl.equals(url) && !isReplay) {
            learnTime = 0;
            realTime = 0;
            mLastPos = seek;
        }
    }

    @Override
    protected void setProgressBar(int progress) {
        setProgress(progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed so that the key event goes no further.
                onPlayBack();
                return true;
        }
        return false;
    }

    //用户点击物理按钮返回即回调该方法。
    @Override
    public void onPlayBack() {
        mContext.finish();
    }

    @Override
    public void destroyPlay() {
        super.destroyPlay();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (bVideoView != null) {
            // Percent is multiplied before dividing so that integer division does not round to 0.
            // For example, 40 percent of 300000 ms gives 120000 ms buffered.
            onTotalCacheUpdate((percent * bVideoView.getDuration()) / 100);
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
        super.onPlayerStateChanged(state);
        changeState();
    }


    @Override
    public void seekToPlay(int seconds) {
        // Callers pass seconds. A target of 0, a target at or past the end, and a target while
        // neither playing nor paused are all ignored.
        int milliSeconds = seconds * 1000;
        if (bVideoView != null
                && milliSeconds > 0
                && milliSeconds < bVideoView.getDuration()
                && (bVideoView.isPlaying() || bVideoView.isPause())) {
            seekToByNet(milliSeconds);
            setProgress(milliSeconds);
        }
    }

    @Override
    public void setDragEnable(boolean dragEnable) {
        setCanDrag(dragEnable);
    }

    @Override
    public void setIsHideMultiple(boolean isHide) {
        isHideMultiple = isHide;
        changeOrMultiple();
        PlaymoduleLogic.getIns().getPlayerSession().setShowPlaySpeedBtn(!isHide);
    }

    @Override
    public void setShowShareBtn(boolean show) {

    }

    //向外提供获取当前播放器视频时长（秒）
    @Override
    public int getDuration() {
        // This returns whole seconds, truncated: 125900 ms gives 125.
        return bVideoView.getDuration() / 1000;
    }

    //判断是否可以拖动进度条
    public void setCanDrag(boolean isCanDrag) {
        // isCanDrag is also read when playback starts, so the setting survives state changes.
        this.isCanDrag = isCanDrag;
        if (isCanDrag) {
            sb_sdk_player_seekbar.setEnabled(true);
        } else {
            sb_sdk_player_seekbar.setEnabled(false);
        }
    }

    private boolean isCanDrag = true;

    public void setChangeSpeed(boolean isChangeSpeed) {
        this.isChangeSpeed = isChangeSpeed;
    }

    private boolean isChangeSpeed = true;


    //设置是否有倍数
    private boolean isHideMultiple = false;

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    @Override
    public void setMbIsDragging(boolean mbIsDragging) {
        this.mbIsDragging = mbIsDragging;
    }

    boolean mbIsDragging = false;
    /**
     * learnTime grows by the current speed on each one-second tick while realTime grows by 1. For
     * example, 10 s at 1.5x gives learnTime 15 and realTime 10.
     */
    protected float learnTime = 0;
    protected int realTime = 0;

    @Override
    public int getLearnTime() {
        return (int) learnTime;
    }

    @Override
    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int videoLength) {
        this.realTime = videoLength;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // The cast holds only for state produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        Parcelable superData = bundle.getParcelable("super_data");
        onRestoreInstanceState(bundle);

        // The parent receives its own saved state, not the wrapping Bundle.
        super.onRestoreInstanceState(superData);

    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {

        bundle.putBoolean("mbIsDragging", mbIsDragging);
        // realTime is not saved, so it restarts from its field value after recreation.
        bundle.putFloat("learnTime", learnTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle.containsKey("mbIsDragging")) {
            mbIsDragging = bundle.getBoolean("mbIsDragging");
        }
        if (bundle.containsKey("learnTime")) {
            learnTime = bundle.getFloat("learnTime", 0);
        }
    }

    @Override
    public void setSeekBarClolor(int color) {
        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, color);
    }

    @Override
    public void onViewConfigChanged(Configuration configuration) {
        changeOrMultiple();
    }

    /**
     * 根据设置显示或隐藏倍速按钮
     */
    protected void changeOrMultiple() {
        if (isHideMultiple) {
            tv_video_multiple_rate.setVisibility(GONE);
        }else {
            tv_video_multiple_rate.setVisibility(VISIBLE);
        }
    }

    private int currentPositionInMilliSeconds = 0;
    private boolean isMaxSetted = false;

    public void changeState() {
        final BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
        // Clearing the flag lets setMax apply the duration again after each state change.
        isMaxSetted = false;//状态改变后允许重新设置seekBar的max
        // The state is read now and the views are updated on the main looper, whichever thread
        // reports the change.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mediaController: changeStatus=" + status.name());
                if (status == BDCloudVideoView.PlayerState.STATE_IDLE) {
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(false);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    sb_sdk_player_seekbar.setEnabled(false);
                    // Idle shows the bar as full.
                    sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
                } else if (status == BDCloudVideoView.PlayerState.STATE_ERROR) {
                    // The last known position is kept so that getCurrPosition and the next prepare
                    // can resume from it.
                    mLastPos = currentPositionInMilliSeconds;
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    sb_sdk_player_seekbar.setEnabled(false);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                    im_sdk_player_status.setEnabled(false);
                    sb_sdk_player_seekbar.setEnabled(false);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARED) {
                    im_sdk_player_status.setEnabled(false);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    int max = (bVideoView != null) ? bVideoView.getDuration() : 0;
                    updateDuration(max);
                    // The seek bar works in milliseconds, so its max is the duration in ms.
                    sb_sdk_player_seekbar.setMax(bVideoView.getDuration());
                    // Normally each prepare resets to 1x. Calling setChangeSpeed(false) keeps the
                    // current speed for one prepare only, because the flag is re-armed here.
                    if (isChangeSpeed) {
                        speed = 1F;
                        setSpeed(speed);
                    } else {
                        isChangeSpeed = true;
                        setSpeed(speed);
                    }
                    // This resumes from the saved position once the source is prepared.
                    seekToByNet(mLastPos);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    stopPositionTimer();
                    sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
                    sb_sdk_player_seekbar.setEnabled(false);
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    // After completion the next play starts from the beginning.
                    mLastPos = 0;
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    startPositionTimer();
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    }
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_pause_selector);
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    } else {
                        sb_sdk_player_seekbar.setEnabled(false);
                    }
                } else if (status == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                    stopPositionTimer();
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                }
            }
        });
    }

    private void startPositionTimer() {
        // Any running timer is cancelled first. Two timers would both tick and double-count
        // learnTime and realTime.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        // The labels refresh right away instead of waiting for the first tick.
        onPositionUpdate();
        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the work is posted to the main
                // looper before touching views or counters.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Study time is counted only while actually playing. learnTime stops
                        // growing at 1024 * 1024 = 1048576.
                        if (bVideoView != null && bVideoView.isPlaying() && learnTime < 1024 * 1024) {
                            learnTime += 1 * speed;
                            realTime++;
                        }
                        onPositionUpdate();
                    }
                });
            }
        }, 0, POSITION_REFRESH_TIME);
    }

    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    //cover的visible改变
    @Override
    public void setVisibility(int visibility) {
        // In error or completed state the view stays GONE whatever is requested.
        BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
        if (status == BDCloudVideoView.PlayerState.STATE_ERROR || status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(visibility);
            // This refreshes progress as soon as the view is shown.
            if (visibility == View.VISIBLE) {//当显示的时候，立即刷新一次进度
                show();
            }
        }
    }


    public void show() {
        if (bVideoView == null) {
            return; //兼容异常退出情况。
        }
        setProgress(currentPositionInMilliSeconds);
    }

    public boolean getIsDragging() {
        return mbIsDragging;
    }

    ////////////////////////////////////////////////SeekBar相关///////////////////////////////////////////////////

    private void updateDuration(int max) {
        if (null != tv_sdk_player_duration)
            tv_sdk_player_duration.setText(formatMilliSecond(max));
    }

    private void updatePostion(int pos) {
        if (null != tv_sdk_player_current_time)
            tv_sdk_player_current_time.setText(formatMilliSecond(pos));
    }

    /**
     * The hour field appears only from one hour up: 3725000 ms gives 01:02:05, while 65000 ms
     * gives 01:05.
     */
    private String formatMilliSecond(int virtualMiniSecond) {
        int s = virtualMiniSecond / 1000;//毫秒转换成秒
        int hourTemp = s / 3600;//秒转换成小时
        int minuteTemp = (s % 3600) / 60;//剩余秒转换成分
        int secondTemp = s % 60;//剩余秒

        if (hourTemp != 0) {
            return String.format("%02d:%02d:%02d", hourTemp, minuteTemp, secondTemp);
        } else {
            return String.format("%02d:%02d", minuteTemp, secondTemp);
        }
    }

    public void setMax(int max) {
        // The max is applied once per state change. A max of 0 does not set the flag, so later
        // updates retry until the duration is known.
        if (isMaxSetted) {
            return;
        }
        if (null != sb_sdk_player_seekbar) {
            sb_sdk_player_seekbar.setMax(max);
        }
        updateDuration(max);

        //当max 真正设置成功之后 再设置标志位
        if (max > 0) {
            isMaxSetted = true;
        }
    }

    public void setProgress(int progress) {
        if (null != sb_sdk_player_seekbar) {
            sb_sdk_player_seekbar.setProgress(progress);
        }
    }

    /**
     * 设置视频缓冲的位置
     */
    public void setCache(int cache) {
        // Secondary progress is written only when it changes.
        if (sb_sdk_player_seekbar != null)
            if (cache != sb_sdk_player_seekbar.getSecondaryProgress())
                sb_sdk_player_seekbar.setSecondaryProgress(cache);
    }

    public void enableControllerBar(boolean isEnable) {
        im_sdk_player_status.setEnabled(isEnable);
    }

    public boolean onPositionUpdate() {
        boolean result = false;
        if (bVideoView == null) {
            return result; //兼容异常退出情况。
        }
        int currentPosInMilliSeconds = bVideoView.getCurrentPosition();
        // The previous stored position is kept to detect whether the player moved since the last
        // tick.
        long lastPosition = currentPositionInMilliSeconds;
        // The stored position follows the player only while it is playing and the user is not
        // dragging. Otherwise it keeps the last value, which the error state saves.
        if (currentPosInMilliSeconds >= 0 && !getIsDragging() && bVideoView.isPlaying()) {
            currentPositionInMilliSeconds = currentPosInMilliSeconds;
        }

        if (!getIsDragging()) {
            int duration = bVideoView.getDuration();
            if (duration > 0) {
                setMax(duration);
                // The bar and the timer callback are updated only when the player position differs
                // from the stored one.
                if (lastPosition != currentPosInMilliSeconds) {
                    setProgress(currentPosInMilliSeconds);
                    if (onSimpleMediaControllerTimerCallBack != null) {
                        onSimpleMediaControllerTimerCallBack.onPositionUpdate(currentPosInMilliSeconds, duration);
                    }
                }
            }
            // While not dragging, the status listener gets the counters on every tick, even when
            // the duration is still 0.
            if (playerStatusListener != null)
                playerStatusListener.onPlayPositionUpdate(getContext(), currentPosInMilliSeconds, learnTime, realTime, duration);
        }
        return result;
    }


    public void onTotalCacheUpdate(final long milliSeconds) {//缓冲进度
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setCache((int) milliSeconds);
            }
        });

    }

    ////////////////////////////////////////////////SeekBar相关///////////////////////////////////////////////////

    /**
     * MediaController计时回调接口
     */
    public MplayerMp3View.OnSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack = null;

    /**
     * 监听控制器定时器任务响应回调接口
     */
    public interface OnSimpleMediaControllerTimerCallBack {
        /**
         * 播放进度更新时回调
         *
         * @param currentPosInMilliSeconds 当前进度
         * @param duration                 duration
         */
        void onPositionUpdate(int currentPosInMilliSeconds, int duration);
    }

    /**
     * 设置MediaController计时器任务响应监听器
     *
     * @param onSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack
     */
    public void setOnSimpleMediaControllerTimerCallBack(MplayerMp3View.OnSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack) {
        this.onSimpleMediaControllerTimerCallBack = onSimpleMediaControllerTimerCallBack;
    }

}

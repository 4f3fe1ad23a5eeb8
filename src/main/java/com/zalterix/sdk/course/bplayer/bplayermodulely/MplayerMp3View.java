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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import com.zalterix.sdk.course.bplayer.utils.SeekBarUtils;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.ui.player.PlayerMp3SimpleView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * show audio playView
 */
public class MplayerMp3View extends MplayerMp3Base {
    /**
     * Aliases of PlayerMp3SimpleView children, assigned in initView.
     */
    public ImageView im_sdk_play_rootbg;
    public ImageView im_sdk_player_last;
    public ImageView im_sdk_player_next;
    public ImageView im_sdk_play_close;
    public ImageView im_sdk_play_share;

    public TextView tv_sdk_play_title;
    public TextView tv_sdk_play_author;
    public TextView tv_sdk_play_detail;
    public RelativeLayout rl_sdk_player_animation_container;
    public ImageView im_sdk_player_audio_animation;
    public ProgressBar pb_sdk_player_loading;

    public ImageView im_sdk_player_fastbackwards;
    public ImageView im_sdk_player_status;
    public ImageView im_sdk_player_fastgo;
    public TextView tv_sdk_player_current_time;
    public SeekBar sb_sdk_player_seekbar;
    public TextView tv_sdk_player_duration;
    public TextView tv_video_multiple_rate;
    protected PlayerMp3SimpleView playerMp3SimpleView;
    protected boolean mp3RotateAnimatorEnable = true;//mp3的封面图片旋转

    public MplayerMp3View(Activity activity) {
        super(activity);
    }

    public MplayerMp3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init(Activity activity) {
        super.init(activity);
        initView();
    }


    protected void initView() {
        super.initView();
        addView(playerMp3SimpleView = new PlayerMp3SimpleView(getContext()));
        im_sdk_play_rootbg = playerMp3SimpleView.im_sdk_play_rootbg;
        im_sdk_player_last = playerMp3SimpleView.im_sdk_player_last;
        im_sdk_player_next = playerMp3SimpleView.im_sdk_player_next;
        im_sdk_play_close = playerMp3SimpleView.im_sdk_play_close;
        im_sdk_play_share = playerMp3SimpleView.im_sdk_play_share;
        tv_sdk_play_title = playerMp3SimpleView.tv_sdk_play_title;
        tv_sdk_play_author = playerMp3SimpleView.tv_sdk_play_author;
        tv_sdk_play_detail = playerMp3SimpleView.tv_sdk_play_detail;
        rl_sdk_player_animation_container = playerMp3SimpleView.rl_sdk_player_animation_container;
        im_sdk_player_audio_animation = playerMp3SimpleView.im_sdk_player_audio_animation;
        pb_sdk_player_loading = playerMp3SimpleView.pb_sdk_player_loading;
        im_sdk_player_fastbackwards = playerMp3SimpleView.im_sdk_player_fastbackwards;
        im_sdk_player_status = playerMp3SimpleView.im_sdk_player_status;
        im_sdk_player_fastgo = playerMp3SimpleView.im_sdk_player_fastgo;
        tv_sdk_player_current_time = playerMp3SimpleView.tv_sdk_player_current_time;
        sb_sdk_player_seekbar = playerMp3SimpleView.sb_sdk_player_seekbar;
        tv_sdk_player_duration = playerMp3SimpleView.tv_sdk_player_duration;
        tv_video_multiple_rate = playerMp3SimpleView.tv_video_multiple_rate;

        im_sdk_play_close.setOnClickListener(this);
        im_sdk_play_share.setOnClickListener(this);
        im_sdk_player_last.setOnClickListener(this);
        im_sdk_player_next.setOnClickListener(this);
        im_sdk_player_status.setOnClickListener(this);
        tv_video_multiple_rate.setOnClickListener(this);
        im_sdk_player_fastbackwards.setOnClickListener(this);
        im_sdk_player_fastgo.setOnClickListener(this);

        bVideoView.setBackgroundColor(getResources().getColor(R.color.c_sdk_play_00000000));
        bVideoView.setVideoScalingMode(1);
        // The video view is kept at 1x1 px in the centre of the cover container, so it stays in
        // the hierarchy but takes no visible space.
        RelativeLayout.LayoutParams lpVideoView = new RelativeLayout.LayoutParams(1, 1);
        lpVideoView.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_sdk_player_animation_container.addView(bVideoView, lpVideoView);

        // Speed button visibility comes from the session, which setIsHideMultiple writes back, so
        // the choice carries over to later player views.
        setIsHideMultiple(!PlaymoduleLogic.getIns().getPlayerSession().isShowPlaySpeedBtn());

        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, getResources().getColor(R.color.c_sdk_play_ffb200));
        // Max stays 0 until the PREPARED state sets it to the duration. Progress and max are both
        // in milliseconds.
        sb_sdk_player_seekbar.setMax(0);
        // 设置事件监听器
        sb_sdk_player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // 当进度发生改变时触发
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for setProgress calls, so the time label follows both.
                updatePostion(progress);
            }

            // 按下时触发
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this is true, onPositionUpdate stops moving the thumb.
                mbIsDragging = true;
                stopBottomBarInvisibleTimer();
            }

            // 放开时触发
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds. The seek needs a known duration, but the drag state
                // is always cleared and the hide timer restarted below.
                if (bVideoView.getDuration() > 0) {
                    currentPositionInMilliSeconds = seekBar.getProgress();
                    if (bVideoView != null) {
                        final int pos = seekBar.getProgress();
                        setmLastPos(pos);
                        seekToByNet(pos);
                        resume();
                        LogActionEnum logActionEnum = LogActionEnum.audioseekRadom;
                        logActionEnum.positionid = "030001002";
                        LogDetailUtils.logInfoActionUp(logActionEnum);
                    }
                }
                mbIsDragging = false;
                startBottomBarInvisibleTimer();
            }
        });

        // Controls stay disabled until changeState enables them on PREPARED or PLAYING.
        enableControllerBar(false);
        changeOrMultiple();
    }

    @Override
    public void setGoEnabled(boolean goEnabled) {
        im_sdk_player_fastgo.setEnabled(goEnabled);
        im_sdk_player_fastgo.setClickable(goEnabled);
    }

    @Override
    public void setBackwardsEnabled(boolean backwardsEnabled) {
        im_sdk_player_fastbackwards.setEnabled(backwardsEnabled);
        im_sdk_player_fastbackwards.setClickable(backwardsEnabled);
    }

    @Override
    public void setNextEnabled(boolean nextEnabled) {
        im_sdk_player_next.setEnabled(nextEnabled);
        im_sdk_player_next.setClickable(nextEnabled);
        // The listener is detached too, so a disabled button cannot reach onClickNext.
        im_sdk_player_next.setOnClickListener(nextEnabled ? this : null);
    }

    @Override
    public void setLastEnabled(boolean lastEnabled) {
        im_sdk_player_last.setEnabled(lastEnabled);
        im_sdk_player_last.setClickable(lastEnabled);
        // The listener is detached too, so a disabled button cannot reach onClickLast.
        im_sdk_player_last.setOnClickListener(lastEnabled ? this : null);
    }

    @Override
    public ImageView getCenterImageView() {
        return im_sdk_player_audio_animation;
    }

    @Override
    public ImageView getBgImageView() {
        return im_sdk_play_rootbg;
    }

    @Override
    public void setSeekBarClolor(String colorValue) {
        setSeekBarClolor(Color.parseColor(colorValue));
    }

    @Override
    public void setBackgroundRes(int resId) {
        im_sdk_play_rootbg.setImageResource(resId);
    }

    public void setBackgroundRes(String svgUrl) {
        ImageLoadUtil.LoadImg(getContext(), im_sdk_play_rootbg, svgUrl, R.drawable.sdk_ui_player_mp3advance_bg1080);
    }

    @Override
    public void setShowShareBtn(boolean canShow) {
        if (canShow) {
            im_sdk_play_share.setVisibility(VISIBLE);
        } else {
            im_sdk_play_share.setVisibility(GONE);
        }
    }

    @Override
    public void setRotateAnimatorEnable(boolean enable) {
        // Turning rotation off stops the cover now; turning it on waits for the next PLAYING
        // state.
        mp3RotateAnimatorEnable = enable;
        if (!enable) {
            pauseMP3Animation();
        }
    }

    @Override
    public void setCachingViewVisibility(boolean isHidding) {
        // isHidding true means loading: the play button goes INVISIBLE, keeping its space, while
        // the spinner shows.
        if (isHidding) {
            im_sdk_player_status.setVisibility(INVISIBLE);
        } else {
            im_sdk_player_status.setVisibility(VISIBLE);
        }
        if (isHidding) {
            pb_sdk_player_loading.setVisibility(VISIBLE);
        } else {
            pb_sdk_player_loading.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStatePREPARING(playerState);
    }

    @Override
    public void onPlayerStateERROR(BDCloudVideoView.PlayerState playerState, int i, int i1) {
        super.onPlayerStateERROR(playerState, i, i1);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayError(getContext());
        }
        pauseMP3Animation();
    }

    @Override
    public void onPlayerStatePAUSED(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStatePAUSED(playerState);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayPause(getContext());
        }
        pauseMP3Animation();
        LogActionEnum logActionEnum = LogActionEnum.audioplayPause;
        logActionEnum.positionid = "030001002";
        LogDetailUtils.logInfoActionUp(logActionEnum);
    }

    @Override
    public void onPlayerStatePLAYING(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStatePLAYING(playerState);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayStart(getContext());
        }
        resumeMP3Animation();
        LogActionEnum logActionEnum = LogActionEnum.audioplayStart;
        logActionEnum.positionid = "030001002";
        LogDetailUtils.logInfoActionUp(logActionEnum);

    }

    @Override
    public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStateCOMPLETED(playerState);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayComplete(getContext());
        }
        pauseMP3Animation();
    }


    @Override
    public void onPlayBack() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        // The close branch casts the view's context to Activity; any other context throws
        // ClassCastException.
        if (i == R.id.im_sdk_play_close) {
            ((Activity) getContext()).finish();

            LogActionEnum logActionEnum = LogActionEnum.audioseekPageClose;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);

        } else if (i == R.id.im_sdk_play_share) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickShare(getContext());
            }

            LogActionEnum logActionEnum = LogActionEnum.audioShare;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);

        } else if (i == R.id.im_sdk_player_last) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickLast(getContext());
            }

            LogActionEnum logActionEnum = LogActionEnum.audioLast;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);

        } else if (i == R.id.im_sdk_player_next) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickNext(getContext());
            }

            LogActionEnum logActionEnum = LogActionEnum.audioNext;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);

        } else if (i == R.id.im_sdk_player_status) {
            if (bVideoView == null) {
                Log.d(TAG, "playButton checkstatus changed, but bindView=null");
            } else {
                startBottomBarInvisibleTimer();
                // The icon is swapped at once for feedback, and changeState sets it again when the
                // player reports the new state.
                if (bVideoView.isPlaying()) {
                    Log.d(TAG, "playButton: Will invoke pause()");
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    pause();
                } else {
                    Log.d(TAG, "playButton: Will invoke resume()");
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_pause_selector);
                    resume();
                }
            }
        } else if (i == R.id.tv_video_multiple_rate) {
            // Speed cycles 1.0 → 1.3 → 1.5 → 1.0. A value outside these three matches no branch,
            // and setSpeed reapplies it with the label unchanged.
            if (video_multiple == 1.0f) {
                video_multiple = 1.3f;
                tv_video_multiple_rate.setText("1.3X");

                LogActionEnum logActionEnum = LogActionEnum.audiospeedMultfast_13;
                logActionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(logActionEnum);

            } else if (video_multiple == 1.3f) {
                video_multiple = 1.5f;
                tv_video_multiple_rate.setText("1.5X");

                LogActionEnum logActionEnum = LogActionEnum.audiospeedMultfast_15;
                logActionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(logActionEnum);

            } else if (video_multiple == 1.5f) {
                video_multiple = 1.0f;
                tv_video_multiple_rate.setText("1.0X");

                LogActionEnum logActionEnum = LogActionEnum.audiospeedMultfast_10;
                logActionEnum.positionid = "030001002";
                LogDetailUtils.logInfoActionUp(logActionEnum);

            }
            setSpeed(video_multiple);
        } else if (i == R.id.im_sdk_player_fastbackwards) {
            // Steps by 15 in the units getCurrPosition returns. No clamping is done here.
            seekToFastPlay(getCurrPosition() - 15);
            LogActionEnum logActionEnum = LogActionEnum.audioseekBack;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        } else if (i == R.id.im_sdk_player_fastgo) {
            seekToFastPlay(getCurrPosition() + 15);
            LogActionEnum logActionEnum = LogActionEnum.audioseekForward;
            logActionEnum.positionid = "030001002";
            LogDetailUtils.logInfoActionUp(logActionEnum);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void play(PlayInfo playInfo) {
        super.play(playInfo);
        setData(playInfo);
    }

    @Override
    public void playNativeReceive(PlayInfo playInfo, boolean isLocalPlay, NewModelPrase newModelPrase, String localPlayUrl, PlayType playType) {
        super.playNativeReceive(playInfo, isLocalPlay, newModelPrase, localPlayUrl, playType);
        // A remote URL wins, a local file is used only for MP3, and anything else goes to the
        // error path.
        if (!TextUtils.isEmpty(playInfo.getPlayUrl())) {
            play(playInfo.getPlayUrl(), mLastPos);
        } else if (playType == PlayType.MP3) {
            sourceUrl = localPlayUrl;
            play(localPlayUrl, mLastPos);
        } else {
            httpAfterError(playInfo);
        }
    }

    @Override
    public void playBaiduVideoReceive(PlayInfo playInfo, boolean isLocalPlay, NewModelPrase newModelPrase, PlayType playFileType) {
        super.playBaiduVideoReceive(playInfo, isLocalPlay, newModelPrase, playFileType);
        httpAfterError(playInfo);
    }

    public void setData(PlayInfo playInfo) {
        if (playInfo != null) {
            // Empty fields leave the previous text in place. The cover always reloads, with the
            // default image passed in.
            if (!TextUtils.isEmpty(playInfo.getTitle())) {
                tv_sdk_play_title.setText(playInfo.getTitle());
            }
            if (!TextUtils.isEmpty(playInfo.getAuthor())) {
                tv_sdk_play_author.setText(playInfo.getAuthor());
            }
            if (!TextUtils.isEmpty(playInfo.getDetails())) {
                tv_sdk_play_detail.setText(playInfo.getDetails());
            }
            ImageLoadUtil.loadCicle(getContext(), playInfo.getLogoUrl(), im_sdk_player_audio_animation
                    , R.drawable.sdk_ui_player_mp3simple_default_image);
        }
    }

    private void resumeMP3Animation() {
        // Rotation runs only for sources ending in "mp3" with rotation enabled; otherwise it is
        // stopped.
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3") && mp3RotateAnimatorEnable) {
            playerMp3SimpleView.resumeMP3Animation();
        } else {
            playerMp3SimpleView.pauseMP3Animation();
        }
    }

    private void pauseMP3Animation() {
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3")) {
            playerMp3SimpleView.pauseMP3Animation();
        }
    }

    protected void playWithTokenThis(String videoPath, String videoToken, int seekTime, boolean isStart) {
        super.playWithTokenThis(videoPath, videoToken, seekTime, isStart);
        // Switching to a different path without autostart resets learned time and sets the resume
        // position to seekTime. A null mLastUrl or the same path keeps both.
        if (null != mLastUrl && !mLastUrl.equals(videoPath) && !isStart) {
            learnTime = 0;
            mLastPos = seekTime;
        }
    }

    @Override
    protected void setProgressBar(int pos) {
        setProgress(pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. onPlayBack does nothing here, so subclasses decide what back
        // does.
        boolean isKeyReg = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isKeyReg = true;
            onPlayBack();
        }
        return isKeyReg;
    }

    @Override
    public void destroyPlay() {
        super.destroyPlay();
        im_sdk_play_rootbg.setImageDrawable(null);
    }


    protected final String TAG = "TAG";
    private static final int POSITION_REFRESH_TIME = 500;
    private boolean isHideMultiple = false;
    private boolean isCanDrag = true;
    float video_multiple = 1.0f;
    private boolean isChangeSpeed = true;

    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (bVideoView != null) {
            // i is a buffered percentage turned into milliseconds for the secondary progress: a
            // duration of 200000 ms at 25 gives 50000.
            onTotalCacheUpdate(bVideoView.getDuration() * i / 100);
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        changeState();
    }

    boolean mbIsDragging = false;

    @Override
    public void seekToPlay(int msec) {
        // msec is taken as seconds, so 90 becomes 90000 ms. The seek happens only strictly inside
        // (0, duration) and while playing or paused; any other call is ignored.
        int milliSeconds = msec * 1000;
        if (bVideoView != null && milliSeconds > 0 && milliSeconds < bVideoView.getDuration() && (bVideoView.isPlaying() || bVideoView.isPause())) {
            seekToByNet(milliSeconds);
            setProgress(milliSeconds);
        }
    }

    @Override
    public void setDragEnable(boolean dragEnable) {
        setCanDrag(dragEnable);
    }

    @Override
    public void setIsHideMultiple(boolean isHideMultiple) {
        // The value is also saved to the session so later player views start with the same choice.
        this.isHideMultiple = isHideMultiple;
        changeOrMultiple();
        PlaymoduleLogic.getIns().getPlayerSession().setShowPlaySpeedBtn(!isHideMultiple);
    }

    @Override
    public int getDuration() {
        // The player reports milliseconds and this returns whole seconds: 185500 gives 185.
        return bVideoView.getDuration() / 1000;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
        if (isCanDrag) {
            sb_sdk_player_seekbar.setEnabled(true);
        } else {
            sb_sdk_player_seekbar.setEnabled(false);
        }
    }

    public void setChangeSpeed(boolean changeSpeed) {
        isChangeSpeed = changeSpeed;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    @Override
    public void setMbIsDragging(boolean mbIsDragging) {
        this.mbIsDragging = mbIsDragging;
    }

    @Override
    public int getLearnTime() {
        // learnTime counts 500 ms timer ticks taken while playing, so halving it gives seconds:
        // 120 ticks read as 60 seconds.
        return learnTime / 2;
    }

    protected int learnTime = 0;

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", super.onSaveInstanceState());
        onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The saved state is a Bundle wrapping the parent's state under "super_data". It must be
        // unwrapped before being handed to super.
        Bundle base = ((Bundle) state);
        Parcelable superData = base.getParcelable("super_data");
        onRestoreInstanceState(base);
        super.onRestoreInstanceState(superData);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("mbIsDragging", mbIsDragging);
        bundle.putInt("learnTime", learnTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Keys are checked so that a Bundle without them leaves the current values as they are.
        if (bundle.containsKey("mbIsDragging")) {
            mbIsDragging = bundle.getBoolean("mbIsDragging");
        }
        if (bundle.containsKey("learnTime")) {
            learnTime = bundle.getInt("learnTime", 0);
        }
    }

    @Override
    public void setSeekBarClolor(int color) {
        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, color);
    }

    @Override
    public void onViewConfigChanged(Configuration newConfig) {
        changeOrMultiple();
    }

    protected void changeOrMultiple() {
        if (isHideMultiple) {
            tv_video_multiple_rate.setVisibility(GONE);
        } else {
            tv_video_multiple_rate.setVisibility(VISIBLE);
        }
    }

    private Timer positionTimer;

    /**
     * change state
     */
    public void changeState() {
        // The state is read now, on the caller's thread, and applied later on the main thread. The
        // UI therefore reflects the state at notification time.
        final BDCloudVideoView.PlayerState status = this.bVideoView.getCurrentPlayerState();
        // Cleared on every state change so the next onPositionUpdate writes the duration into the
        // seekbar again.
        isMaxSetted = false;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mediaController: changeStatus=" + status.name());
                // IDLE and ERROR stop the ticker and lock the seekbar but still show whatever
                // position and duration the player reports.
                if (status == BDCloudVideoView.PlayerState.STATE_IDLE || status == BDCloudVideoView.PlayerState.STATE_ERROR) {
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    sb_sdk_player_seekbar.setEnabled(false);
                    updatePostion(bVideoView == null ? 0 : bVideoView.getCurrentPosition());
                    updateDuration(bVideoView == null ? 0 : bVideoView.getDuration());
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                    im_sdk_player_status.setEnabled(false);
                    sb_sdk_player_seekbar.setEnabled(false);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARED) {
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    }
                    updateDuration(bVideoView == null ? 0 : bVideoView.getDuration());
                    sb_sdk_player_seekbar.setMax(bVideoView.getDuration());

                    // With isChangeSpeed false, the chosen speed survives this one prepare and the
                    // reset is re-armed. Otherwise every prepare resets to 1.0X.
                    if (isChangeSpeed) {
                        video_multiple = 1.0f;
                        tv_video_multiple_rate.setText("1.0X");
                        setSpeed(video_multiple);
                    } else {
                        isChangeSpeed = true;
                        setSpeed(video_multiple);
                    }

                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    // Completion fills the bar and disables both the bar and the button until a
                    // new state arrives.
                    stopPositionTimer();
                    sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
                    sb_sdk_player_seekbar.setEnabled(false);
                    im_sdk_player_status.setEnabled(false);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_pause_selector);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    startPositionTimer();
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    }
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_pause_selector);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3_simple_play_selector);
                }
            }
        });
    }

    private void startPositionTimer() {
        // Any running timer is cancelled first, so only one ticker feeds learnTime. Two would
        // double the count.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        onPositionUpdate();
        positionTimer = new Timer();
        // Timer ticks run on the timer's own thread. Each tick hops to the main looper before
        // touching views or learnTime. Delay 0, period POSITION_REFRESH_TIME ms.
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != bVideoView && bVideoView.isPlaying()) {
                            // Counting stops at 1024*1024 ticks, which getLearnTime reports as
                            // 524288 seconds.
                            if (learnTime < 1024 * 1024) {
                                learnTime++;
                            }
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

    @Override
    public void setVisibility(int visibility) {
        // Error and completed states force GONE whatever is asked. Otherwise, becoming visible
        // redraws the last known position through show().
        final BDCloudVideoView.PlayerState status = this.bVideoView.getCurrentPlayerState();
        if (status == BDCloudVideoView.PlayerState.STATE_ERROR
                || status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
            if (visibility == VISIBLE) {
                show();
            }
        }
    }

    public void show() {
        if (bVideoView == null) {
            return;
        }
        // Shows the position cached by the last tick or drag, not a fresh read from the player.
        setProgress(currentPositionInMilliSeconds);
    }

    public boolean getIsDragging() {
        return mbIsDragging;
    }

    private int currentPositionInMilliSeconds = 0;

    private void updateDuration(int milliSeconds) {
        if (null != tv_sdk_player_duration) {
            tv_sdk_player_duration.setText(formatMilliSecond(milliSeconds));
        }
    }

    private void updatePostion(int milliSeconds) {
        if (null != tv_sdk_player_current_time) {
            tv_sdk_player_current_time.setText(formatMilliSecond(milliSeconds));
        }
    }

    private String formatMilliSecond(int milliSeconds) {
        // Hours show only when nonzero: 65000 ms gives "01:05" and 3725000 ms gives "01:02:05".
        // Fractions of a second are dropped.
        int totalSeconds = milliSeconds / 1000;
        int hour = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;

        String timeFormat = String.format("%02d:%02d", new Object[]{Integer.valueOf(minute), Integer.valueOf(second)});
        if (hour != 0) {
            timeFormat = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)});
        }

        return timeFormat;
    }

    private boolean isMaxSetted = false;

    public void setMax(int max) {
        // Max latches once a positive value is written. Zero or negative leaves it open so a later
        // tick can retry, and changeState clears the latch.
        if (isMaxSetted) {
            return;
        }
        if (null != sb_sdk_player_seekbar) {
            sb_sdk_player_seekbar.setMax(max);
        }
        updateDuration(max);
        if (max > 0) {
            isMaxSetted = true;
        }

    }

    public void setProgress(int progress) {
        if (null != sb_sdk_player_seekbar) {
            sb_sdk_player_seekbar.setProgress(progress);
        }
    }

    public void setCache(int progress) {
        if (null != sb_sdk_player_seekbar) {
            // Skips redundant writes when buffering reports the same value again.
            if (progress != sb_sdk_player_seekbar.getSecondaryProgress()) {
                sb_sdk_player_seekbar.setSecondaryProgress(progress);
            }
        }
    }

    public void enableControllerBar(boolean enable) {
        sb_sdk_player_seekbar.setEnabled(enable);
        im_sdk_player_status.setEnabled(enable);
    }

    public boolean onPositionUpdate() {
        if (bVideoView == null) {
            return false;
        }
        int newPosition = this.bVideoView.getCurrentPosition();
        long oldPosition = currentPositionInMilliSeconds;

        // Negative positions, and positions read while dragging, do not replace the cached
        // position, so the thumb stays under the finger.
        if (newPosition >= 0 && !getIsDragging()) {
            currentPositionInMilliSeconds = newPosition;
        }
        if (getIsDragging()) {
            return false;
        } else {
            int duration = this.bVideoView.getDuration();
            if (duration > 0) {
                this.setMax(duration);
                // Progress is written only when the position moved. The callback receives
                // milliseconds for both arguments, and this method always returns false.
                if (oldPosition != newPosition) {
                    this.setProgress(newPosition);
                    if (onSimpleMediaControllerTimerCallBack != null) {
                        onSimpleMediaControllerTimerCallBack.onPositionUpdate(newPosition, duration);
                    }
                }
                return false;
            } else {
                return false;
            }
        }
    }

    public void onTotalCacheUpdate(final long milliSeconds) {
        // Buffering callbacks are posted to the main thread before the seekbar is touched.
        this.mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setCache((int) milliSeconds);
            }
        });

    }

    public OnSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack = null;

    public void setOnSimpleMediaControllerTimerCallBack(OnSimpleMediaControllerTimerCallBack pOnSimpleMediaControllerTimerCallBack) {
        onSimpleMediaControllerTimerCallBack = pOnSimpleMediaControllerTimerCallBack;
    }

    public static interface OnSimpleMediaControllerTimerCallBack {
        public void onPositionUpdate(int pCurrentPositionSeconds, int pTotalDurationSeconds);
    }


}

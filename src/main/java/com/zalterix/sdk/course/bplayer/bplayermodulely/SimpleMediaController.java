/*
 * Bottom bar of the video player. It mirrors the BVideoView state through changeState and runs a
 * one-second timer while playing, which moves the seek bar, adds to the study-time counters and
 * reports to the listeners. Drags on the bar set mbIsDragging so timer ticks leave the bar alone
 * until the seek is applied on release. Speed clicks cycle through SPEEDS and are applied through
 * MplayerViewBase when one is set. All view changes run on the main thread through
 * mainThreadHandler, since the timer fires on its own thread.
 */
package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bottom bar of the video player: play/pause, the seek bar with played and buffered parts, the
 * times and the speed button (1x, 1.25x, 1.5x, 2x). While the video plays it counts the study time:
 * learn time grows by the speed each second, real time by one.
 */
public class SimpleMediaController extends LinearLayout implements View.OnClickListener {
    /**
     * Timer period in milliseconds, which is also the one-second step of the study-time counters.
     */
    private static final int POSITION_REFRESH_TIME = 1000;
    /**
     * The cycle order of the speed button; after 2.0 it returns to 1.0.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    protected ImageView playButton;
    protected TextView positionView;
    protected SeekBar seekBar;
    protected TextView durationView;
    protected TextView tv_video_multiple;

    protected BVideoView bVideoView;
    private MplayerViewBase mplayerViewBase;
    private PlayerStatusListener playerStatusListener;
    private OnSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack;
    /**
     * changeState and onTotalCacheUpdate may be called off the main thread and the Timer always
     * runs on its own, so all view work is posted here.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private Timer positionTimer;

    /**
     * While true, position ticks neither store a position nor touch the bar, so the user's thumb
     * is not pulled back.
     */
    private boolean mbIsDragging = false;
    private boolean isCanDrag = true;
    private boolean isHideMultiple = false;
    /** false keeps the chosen speed over the next prepare (a rate or episode change). */
    private boolean isChangeSpeed = true;
    private float video_multiple = 1.0f;
    /**
     * Lets setMax apply the duration once per changeState; it is latched only for a positive
     * duration, so an unknown duration is retried each tick.
     */
    private boolean isMaxSetted = false;
    private int currentPositionInMilliSeconds = 0;
    /**
     * A float, because the speed it adds each second can be fractional.
     */
    protected float learnTime = 0;
    protected int realTime = 0;

    /**
     * 监听控制器定时器任务响应回调接口
     */
    public interface OnSimpleMediaControllerTimerCallBack {
        void onPositionUpdate(int currentPosInMilliSeconds, int duration);
    }

    public SimpleMediaController(Context context) {
        this(context, null);
    }

    public SimpleMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * A subclass may return another layout, which must still contain every id initView looks up.
     */
    protected int getLayoutId() {
        return R.layout.sdk_player_simple_media_controller;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        playButton = (ImageView) findViewById(R.id.img_video_status);
        positionView = (TextView) findViewById(R.id.tv_current_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar_video_progress);
        durationView = (TextView) findViewById(R.id.tv_total_time);
        tv_video_multiple = (TextView) findViewById(R.id.tv_video_multiple);
        playButton.setOnClickListener(this);
        tv_video_multiple.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Fires for user drags and for setProgress alike, so the time label always matches
                // the thumb.
                updatePostion(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mbIsDragging = true;
                // Keeps the bars from hiding while the thumb is held.
                stopHostTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only when the duration is known; the stored position becomes the base the
                // next tick compares against.
                if (bVideoView != null && bVideoView.getDuration() > 0) {
                    currentPositionInMilliSeconds = bar.getProgress();
                    bVideoView.seekTo(bar.getProgress());
                }
                mbIsDragging = false;
                startHostTimer();
            }
        });
        // Stays disabled until the PREPARED or PLAYING state turns it on, and then only if
        // dragging is allowed.
        seekBar.setEnabled(false);
    }

    public void setMediaPlayerControl(BVideoView bVideoView) {
        this.bVideoView = bVideoView;
    }

    public void setMplayerViewBase(MplayerViewBase mplayerViewBase) {
        this.mplayerViewBase = mplayerViewBase;
    }

    public void setPlayerStatusListener(PlayerStatusListener playerStatusListener) {
        this.playerStatusListener = playerStatusListener;
    }

    public void setOnSimpleMediaControllerTimerCallBack(OnSimpleMediaControllerTimerCallBack callBack) {
        this.onSimpleMediaControllerTimerCallBack = callBack;
    }

    /** The player hides its bars after a while; a touch on the bar holds that back. */
    protected void stopHostTimer() {
        if (mplayerViewBase != null) {
            mplayerViewBase.stopBottomBarInvisibleTimer();
        }
    }

    protected void startHostTimer() {
        if (mplayerViewBase != null) {
            mplayerViewBase.startBottomBarInvisibleTimer();
        }
    }

    /**
     * Prefers the host so it can apply the speed its own way; without one the speed goes straight
     * to the player.
     */
    protected void setHostSpeed(float speed) {
        if (mplayerViewBase != null) {
            mplayerViewBase.setSpeed(speed);
        } else if (bVideoView != null) {
            bVideoView.setSpeed(speed);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_video_status) {
            if (bVideoView == null) {
                return;
            }
            // Toggles between play and pause; the resulting state change reaches changeState,
            // which swaps the icon.
            if (bVideoView.isPlaying()) {
                bVideoView.pause();
            } else {
                bVideoView.start();
            }
            startHostTimer();
        } else if (v.getId() == R.id.tv_video_multiple) {
            // Finds the current speed and takes the next: 1.25 leads to 1.5, and 2.0 wraps to 1.0.
            // A speed not in the list leaves next at 0, so 1.0.
            int next = 0;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (SPEEDS[i] == video_multiple) {
                    next = (i + 1) % SPEEDS.length;
                }
            }
            setVideo_multiple(SPEEDS[next]);
            setHostSpeed(video_multiple);
            startHostTimer();
        }
    }

    /** Shows the speed; the host sets it on the player. */
    public void setVideo_multiple(float multiple) {
        video_multiple = multiple;
        // Whole numbers drop the decimal, so 1.0 shows "1X" and 2.0 "2X", while 1.25 shows
        // "1.25X".
        String text = (multiple == (int) multiple ? String.valueOf((int) multiple) : String.valueOf(multiple)) + "X";
        tv_video_multiple.setText(text);
    }

    public void setChangeSpeed(boolean changeSpeed) {
        // Setting false keeps the current speed through the next PREPARED state; that state then
        // sets the flag back to true, so it works once.
        isChangeSpeed = changeSpeed;
    }

    public void setIsHideMultiple(boolean isHideMultiple) {
        this.isHideMultiple = isHideMultiple;
        tv_video_multiple.setVisibility(isHideMultiple ? GONE : VISIBLE);
    }

    public boolean isHideMultiple() {
        return isHideMultiple;
    }

    public void setSpeedVisibility(boolean visible) {
        tv_video_multiple.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
        // Enables the bar only while playing; otherwise the next PREPARED or PLAYING state enables
        // it from isCanDrag.
        if (!canDrag) {
            seekBar.setEnabled(false);
        } else if (bVideoView != null && bVideoView.isPlaying()) {
            seekBar.setEnabled(true);
        }
    }

    public void setMbIsDragging(boolean dragging) {
        mbIsDragging = dragging;
    }

    public boolean getIsDragging() {
        return mbIsDragging;
    }

    public void onViewConfigChanged(Configuration newConfig) {
        // Reapplies the speed button's visibility from isHideMultiple after a rotation.
        tv_video_multiple.setVisibility(isHideMultiple ? GONE : VISIBLE);
    }

    public int getLearnTime() {
        // Truncates: 14.75 seconds of learn time reports 14.
        return (int) learnTime;
    }

    public void setLearnTime(float learnTime) {
        this.learnTime = learnTime;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public int getCurrentPositionInMilliSeconds() {
        return currentPositionInMilliSeconds;
    }

    /**
     * Follows the player's state: the play button, the seek bar and the study-time counter.
     */
    public void changeState() {
        if (bVideoView == null) {
            return;
        }
        // The state is read on the calling thread, and the views are changed later on the main
        // thread from that saved value.
        final BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
        // Reset so the next tick applies the duration again, which may differ for a new source.
        isMaxSetted = false;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Idle or error: the timer stops, dragging is off, and the labels show whatever
                // position and duration the player still reports.
                if (status == BDCloudVideoView.PlayerState.STATE_IDLE || status == BDCloudVideoView.PlayerState.STATE_ERROR) {
                    stopPositionTimer();
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.sdk_player_btn_play);
                    seekBar.setEnabled(false);
                    updatePostion(bVideoView.getCurrentPosition());
                    updateDuration(bVideoView.getDuration());
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                    playButton.setEnabled(false);
                    seekBar.setEnabled(false);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARED) {
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.sdk_player_btn_play);
                    seekBar.setEnabled(isCanDrag);
                    updateDuration(bVideoView.getDuration());
                    seekBar.setMax(bVideoView.getDuration());
                    // Each prepare resets the speed to 1X, unless setChangeSpeed(false) came
                    // first: then the old speed is kept once and the flag is rearmed. Either way
                    // the speed is applied to the player.
                    if (isChangeSpeed) {
                        setVideo_multiple(1.0f);
                    } else {
                        isChangeSpeed = true;
                    }
                    setHostSpeed(video_multiple);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    stopPositionTimer();
                    // Completion fills the bar and disables play and seeking until the state
                    // changes again.
                    seekBar.setProgress(seekBar.getMax());
                    seekBar.setEnabled(false);
                    playButton.setEnabled(false);
                    playButton.setImageResource(R.drawable.sdk_player_btn_play);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    // startPositionTimer replaces any running timer, so repeated PLAYING states
                    // never stack timers.
                    startPositionTimer();
                    seekBar.setEnabled(isCanDrag);
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.sdk_player_btn_pause);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                    stopPositionTimer();
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.sdk_player_btn_play);
                }
            }
        });
    }

    private void startPositionTimer() {
        // Cancels any earlier timer first, so at most one ever runs.
        stopPositionTimer();
        // Updates at once instead of waiting for the first one-second tick.
        onPositionUpdate();
        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Counts only while actually playing, so paused or buffering seconds add
                        // nothing; learnTime stops growing once it reaches 1024 * 1024.
                        if (bVideoView != null && bVideoView.isPlaying() && learnTime < 1024 * 1024) {
                            // At 1.5x, ten playing seconds add 15 to learnTime and 10 to realTime.
                            learnTime += video_multiple;
                            realTime++;
                        }
                        onPositionUpdate();
                    }
                });
            }
        }, POSITION_REFRESH_TIME, POSITION_REFRESH_TIME);
    }

    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    private void onPositionUpdate() {
        if (bVideoView == null) {
            return;
        }
        int currentPosInMilliSeconds = bVideoView.getCurrentPosition();
        // The stored position from before this tick, used to tell whether the bar needs a new
        // value.
        int lastPosition = currentPositionInMilliSeconds;
        // Only a valid position read while playing and not dragging is stored, so a pause keeps
        // the last good value.
        if (currentPosInMilliSeconds >= 0 && !mbIsDragging && bVideoView.isPlaying()) {
            currentPositionInMilliSeconds = currentPosInMilliSeconds;
        }
        // While dragging, neither the bar nor either listener is touched.
        if (mbIsDragging) {
            return;
        }
        int duration = bVideoView.getDuration();
        if (duration > 0) {
            // Applies the duration only once per state change, through isMaxSetted.
            setMax(duration);
            // The bar and the timer callback are only told when the position moved since the
            // stored one.
            if (lastPosition != currentPosInMilliSeconds) {
                setProgress(currentPosInMilliSeconds);
                if (onSimpleMediaControllerTimerCallBack != null) {
                    onSimpleMediaControllerTimerCallBack.onPositionUpdate(currentPosInMilliSeconds, duration);
                }
            }
        }
        if (playerStatusListener != null) {
            // Sent every tick, even with a duration of 0, as position, learn time, real time and
            // duration, in that order.
            playerStatusListener.onPlayPositionUpdate(getContext(), currentPosInMilliSeconds, learnTime, realTime, duration);
        }
    }

    private void setMax(int max) {
        // Once a positive duration is applied, later ticks skip resetting max until changeState
        // clears the latch.
        if (isMaxSetted) {
            return;
        }
        seekBar.setMax(max);
        updateDuration(max);
        if (max > 0) {
            isMaxSetted = true;
        }
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /** Buffered position in milliseconds. */
    public void onTotalCacheUpdate(final long milliSeconds) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a changed value is written; the long is cast to int for the bar.
                if (milliSeconds != seekBar.getSecondaryProgress()) {
                    seekBar.setSecondaryProgress((int) milliSeconds);
                }
            }
        });
    }

    private void updateDuration(int milliSeconds) {
        durationView.setText(formatMilliSecond(milliSeconds));
    }

    private void updatePostion(int milliSeconds) {
        positionView.setText(formatMilliSecond(milliSeconds));
    }

    /** 65000 ms gives "01:05", 3725000 ms "01:02:05". */
    static String formatMilliSecond(int milliSeconds) {
        // A negative time is shown as zero; 3725000 ms gives 3725 s, that is 1 h, 2 min and 5 s.
        int totalSeconds = Math.max(0, milliSeconds) / 1000;
        int hour = totalSeconds / 3600;
        int minute = (totalSeconds % 3600) / 60;
        int second = totalSeconds % 60;
        // Hours appear only when nonzero, so times under an hour keep the short mm:ss form.
        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so its thread stops posting ticks for a view that is no longer shown.
        stopPositionTimer();
        super.onDetachedFromWindow();
    }
}

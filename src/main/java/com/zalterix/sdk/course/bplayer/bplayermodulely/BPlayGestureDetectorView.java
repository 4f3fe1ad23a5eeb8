/*
 * Turns touch gestures over the tablet player into seek, volume and brightness changes.
 * onTouchEvent hands touches to VideoGestureRelativeLayout, which calls back here. onDown records
 * the starting position, volume and brightness, so each move applies the whole drag measured from
 * that start instead of adding small steps. setbVideoView must supply both views before gestures
 * work; until then onTouchEvent passes touches through. ShowChangeLayout shows the value being
 * changed and is hidden again by actionUp or a rotation.
 */
package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.gesture.ShowChangeLayout;
import com.zalterix.sdk.course.bplayer.gesture.VideoGestureRelativeLayout;

/**
 * Gesture layer of the tablet player: a sideways drag seeks (applied on release), up/down on the
 * left changes the window brightness, on the right the volume, which the volume bar follows.
 */
public class BPlayGestureDetectorView extends RelativeLayout implements VideoGestureRelativeLayout.VideoGestureListener {
    /**
     * A drag across the full width seeks at most 100 seconds; a shorter video uses its own
     * duration as the span.
     */
    private static final int MAX_SEEK_SPAN_MS = 100 * 1000;
    private boolean isCanDrag = true;
    private AudioManager mAudioManager;
    /**
     * Kept at least 1 because it divides the percent and step math; with no AudioManager it stays
     * 1.
     */
    private int maxVolume = 1;
    private int oldVolume = 0;
    private int oldProgress = 0;
    private int newProgress = 0;
    /**
     * Brightness in the 0 to 1 range captured by onDown, the base every brightness move adds to.
     */
    private float brightness = 1.0f;
    private VideoGestureRelativeLayout ly_VG;
    private ShowChangeLayout scl;
    private SeekBar seek_bar_video_volume_progress;
    private BVideoView bVideoView;
    private MplayerIPadView mplayerView;
    private Window mWindow;

    public BPlayGestureDetectorView(Context context) {
        super(context);
        init();
    }

    public BPlayGestureDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.sdk_player_show_gesture, this, false);
        addView(convertView);
        ly_VG = (VideoGestureRelativeLayout) convertView.findViewById(R.id.ly_VG);
        ly_VG.setVideoGestureListener(this);
        scl = (ShowChangeLayout) convertView.findViewById(R.id.scl);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // STREAM_MUSIC is the stream every volume call in this class reads and writes.
            maxVolume = Math.max(1, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        // The window is only known when the context is an Activity; otherwise brightness gestures
        // do nothing.
        if (getContext() instanceof Activity) {
            mWindow = ((Activity) getContext()).getWindow();
        }
    }

    public void setbVideoView(BVideoView bVideoView, MplayerIPadView mplayerView) {
        this.bVideoView = bVideoView;
        this.mplayerView = mplayerView;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public void setSeek_bar_video_volume_progress(SeekBar seekBar) {
        this.seek_bar_video_volume_progress = seekBar;
        if (seekBar != null && mAudioManager != null) {
            // The bar works in percent: volume 7 of 15 gives 7 * 100 / 15 = 46.
            seekBar.setMax(100);
            seekBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume);
        }
    }

    /** Sets the volume from the volume bar, 0 to 100. */
    public void setVoiceProgress(int progress) {
        if (mAudioManager == null) {
            return;
        }
        // Rounds rather than truncates: 50 with maxVolume 15 gives 7.5, so 8.
        int volume = Math.round(progress / 100f * maxVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** After a volume key: the volume bar shows the new volume. */
    public void volumeChange() {
        if (mAudioManager != null && seek_bar_video_volume_progress != null) {
            seek_bar_video_volume_progress.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume);
        }
    }

    public void onViewConfigChanged(Configuration newConfig) {
        // After a rotation the overlay is hidden so no stale value stays on screen.
        scl.setVisibility(GONE);
    }

    /** Ends any gesture: the overlay goes away. */
    public void actionUp() {
        scl.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bVideoView == null) {
            return false;
        }
        BDCloudVideoView.PlayerState state = bVideoView.getCurrentPlayerState();
        // In the idle, error or completed state the touch is consumed but no gesture runs, so
        // nothing seeks a player that has nothing to play.
        if (state == BDCloudVideoView.PlayerState.STATE_IDLE || state == BDCloudVideoView.PlayerState.STATE_ERROR
                || state == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
            return true;
        }
        return ly_VG.onTouchEvent(event);
    }

    @Override
    public void onDown(MotionEvent e) {
        // The starting point of this gesture; a seek that never moves keeps newProgress equal to
        // it.
        oldProgress = bVideoView.getCurrentPosition();
        newProgress = oldProgress;
        if (mAudioManager != null) {
            oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        if (mWindow != null) {
            brightness = mWindow.getAttributes().screenBrightness;
            // A negative screenBrightness means the window follows the system setting, which has
            // no value to start from, so the gesture starts from half brightness.
            if (brightness < 0) {
                brightness = 0.5f;
            }
        }
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
    }

    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mAudioManager == null || getHeight() == 0) {
            return;
        }
        // Pixels per volume step: a height of 1500 and maxVolume 15 give 100, so the whole height
        // spans the full range.
        int step = Math.max(1, getHeight() / maxVolume);
        // An upward drag gives a positive offset. Dragging 250 px from volume 5 gives 2.5 + 5 =
        // 7.5, truncated to 7, and the result is clamped to 0 through maxVolume.
        int volume = Math.max(0, Math.min(maxVolume, (int) ((e1.getY() - e2.getY()) / step + oldVolume)));
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int percent = volume * 100 / maxVolume;
        if (seek_bar_video_volume_progress != null) {
            seek_bar_video_volume_progress.setProgress(percent);
        }
        // 50% and above shows the high icon, 1 to 49 the low one, and 0 the muted one; volume 7 of
        // 15 is 46%, so the low icon.
        scl.setImageResource(percent >= 50 ? R.drawable.sdk_player_volume_higher_w
                : percent > 0 ? R.drawable.sdk_player_volume_lower_w : R.drawable.sdk_player_volume_off_w);
        scl.setProgress(percent);
        scl.showProgress();
    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mWindow == null || getHeight() == 0) {
            return;
        }
        // Dragging up the full height adds 1.0, half the height adds 0.5; the sum is clamped to 0
        // through 1.
        float value = Math.max(0f, Math.min(1f, brightness + (e1.getY() - e2.getY()) / getHeight()));
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.screenBrightness = value;
        mWindow.setAttributes(lp);
        scl.setImageResource(R.drawable.sdk_player_brightness_w);
        scl.setProgress((int) (value * 100));
        scl.showProgress();
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isCanDrag || getWidth() == 0) {
            return;
        }
        // Marks the player view as dragging until onEndFF_REW clears it, while the bar shows
        // newProgress instead of the playing position.
        mplayerView.setMbIsDragging(true);
        int total = bVideoView.getDuration();
        // The span is the time one full-width drag covers: a 60-second video gives 60000, a
        // 10-minute one the 100000 cap.
        int span = Math.min(MAX_SEEK_SPAN_MS, total);
        float deltaX = e2.getX() - e1.getX();
        // With width 1000 and a 100000 span, a 500 px drag right from 20000 ms gives 70000; the
        // result stays within 0 through the duration.
        newProgress = Math.max(0, Math.min(total, oldProgress + (int) (deltaX / getWidth() * span)));
        scl.setImageResource(deltaX > 0 ? R.drawable.sdk_player_ff : R.drawable.sdk_player_fr);
        mplayerView.setProgressBar(newProgress);
        // Shows the target time over the total, such as 01:10/10:00.
        scl.setSpeedText(SimpleMediaController.formatMilliSecond(newProgress) + "/" + SimpleMediaController.formatMilliSecond(total));
        scl.showSpeedText();
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        if (!isCanDrag) {
            return;
        }
        mplayerView.setMbIsDragging(false);
        // The seek happens only once, on release; a paused video starts again so the new position
        // plays.
        bVideoView.seekTo(newProgress);
        if (!bVideoView.isPlaying()) {
            bVideoView.start();
        }
    }

    @Override
    public void actionUp(int type) {
        // Restarts the bar-hiding timer once a touch ends.
        mplayerView.startBottomBarInvisibleTimer();
    }
}

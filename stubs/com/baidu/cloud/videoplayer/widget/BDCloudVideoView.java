// Stand-in for the Baidu cloud player SDK's video view (no registry serves it). A video player is
// not rebuilt here: this view decodes nothing. It keeps the path, position and player state, and
// tells the registered listeners of each state change, so that the course player's screens run.
package com.baidu.cloud.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;

public class BDCloudVideoView extends FrameLayout {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
    public static final int VIDEO_SCALING_MODE_FILL_VIEW = 3;

    public enum PlayerState {
        STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState state);
    }

    private PlayerState state = PlayerState.STATE_IDLE;
    private String path;
    private String token;
    private int position;
    private int duration;
    private long initPlayPosition;
    private float speed = 1f;
    private int scalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private BDCloudMediaPlayer player;
    private OnPlayerStateListener onPlayerStateListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public BDCloudVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public BDCloudVideoView(Context context, boolean flag) {
        super(context);
        initVideoView(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    protected void initVideoView(Context context) {
        state = PlayerState.STATE_IDLE;
    }

    public BDCloudMediaPlayer createPlayer() {
        return new BDCloudMediaPlayer();
    }

    public static void setAK(String ak) {
    }

    public void setVideoPath(String path) {
        setVideoPathWithToken(path, null);
    }

    /** Opens the path: the view goes to preparing, then prepared, and starts at the initial position. */
    public void setVideoPathWithToken(String path, String token) {
        this.path = path;
        this.token = token;
        player = createPlayer();
        position = (int) initPlayPosition;
        setCurrentState(PlayerState.STATE_PREPARING);
        setCurrentState(PlayerState.STATE_PREPARED);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
    }

    public String getVideoPath() {
        return path;
    }

    public void setInitPlayPosition(long msec) {
        initPlayPosition = msec;
    }

    public void start() {
        if (path != null) {
            setCurrentState(PlayerState.STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == PlayerState.STATE_PLAYING) {
            setCurrentState(PlayerState.STATE_PAUSED);
        }
    }

    public void resume() {
        start();
    }

    public void stopPlayback() {
        setCurrentState(PlayerState.STATE_IDLE);
    }

    public void release() {
        player = null;
        setCurrentState(PlayerState.STATE_IDLE);
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
    }

    public boolean canPause() {
        return state == PlayerState.STATE_PLAYING;
    }

    public boolean isPlaying() {
        return state == PlayerState.STATE_PLAYING;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public PlayerState getCurrentPlayerState() {
        return state;
    }

    protected void setCurrentState(PlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPlayerStateChanged(newState);
        }
        if (newState == PlayerState.STATE_PLAYBACK_COMPLETED && onCompletionListener != null) {
            onCompletionListener.onCompletion(player);
        }
    }

    public void setCachingHintViewVisibility(boolean visibility) {
    }

    public void reSetRender() {
    }

    public void attatchVideoView() {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setDecodeMode(int mode) {
    }

    public void setBufferSizeInBytes(int size) {
    }

    public void setBufferTimeInMs(int ms) {
    }

    public void setMaxCacheSizeInBytes(int size) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setTimeoutInUs(int us) {
    }

    public void setMaxProbeTime(int ms) {
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }
}

package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;

/**
 * Cloud video view that ends playback on seeks close to the end and passes caching-hint visibility
 * on to one registered callback.
 */
public class BVideoView extends BDCloudVideoView {

    /**
     * Holds the last value given to setCachingHintViewVisibility; seekTo reads it to decide
     * whether a near-end seek may end playback.
     */
    boolean isShowLoading = false;

    private OnCachingHintViewVisibilityCallBack onCachingHintViewVisibilityCallBack = null;


    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BVideoView(Context context, boolean flag) {
        super(context, flag);
    }

    public BVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initVideoView(Context context) {
        super.initVideoView(context);
    }

    @Override
    public void seekTo(int msec) {

        // Seeking into the last 10 seconds ends playback instead of seeking
        if (msec >= getDuration() - 10000) {

            // While the caching hint is showing, a near-end seek is dropped: it neither seeks nor
            // stops.
            if (!isShowLoading) {
                stopPlayback();
                // Reporting COMPLETED after stopping lets state listeners treat it as a finished
                // play, not a stop.
                setCurrentPlayState(PlayerState.STATE_PLAYBACK_COMPLETED);
            }

            return;
        }

        super.seekTo(msec);
    }

    public void setCurrentPlayState(PlayerState state){
        super.setCurrentState(state);
    }

    @Override
    public BDCloudMediaPlayer createPlayer() {

        // These options are set on every player this view creates, before the view gets it.
        BDCloudMediaPlayer mMediaPlayer = super.createPlayer();
        mMediaPlayer.setOption(2, "ar", 44100L);
        mMediaPlayer.setOption(2, "ac", 2L);

        // Only these protocols may be opened; a URL with any other scheme is refused by the
        // player.
        mMediaPlayer.setOption(1, "protocol_whitelist",
                "tcp,tls,http,https,file,crypto");
        mMediaPlayer.setOption(1, "icy", 0L);

        return mMediaPlayer;

    }

    @Override
    public void setCachingHintViewVisibility(boolean visibility) {
        // Stored before the callback runs, so seekTo already sees the new value.
        this.isShowLoading = visibility;
        if (onCachingHintViewVisibilityCallBack!=null){
            onCachingHintViewVisibilityCallBack.setCachingHintViewVisibility(visibility);
        }

    }

    public void setOnCachingHintViewVisibilityCallBack(OnCachingHintViewVisibilityCallBack onCachingHintViewVisibilityCallBack) {
        this.onCachingHintViewVisibilityCallBack = onCachingHintViewVisibilityCallBack;
    }

    public interface  OnCachingHintViewVisibilityCallBack{

        void setCachingHintViewVisibility(boolean visibility);
    }

    public boolean isPause() {
        final PlayerState playerState = getCurrentPlayerState();
        if (playerState== PlayerState.STATE_PAUSED
                &&playerState!=PlayerState.STATE_ERROR
                &&playerState!=PlayerState.STATE_IDLE
                &&playerState!=PlayerState.STATE_PREPARING){
            return true;
        }else {
            return false;
        }

    }

}

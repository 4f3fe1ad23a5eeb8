package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.zalterix.sdk.course.bplayer.view.IPlayerStateView;
import com.zalterix.sdk.logger.Log;

/**
 * Relays player events to the state view, always through the main thread.
 */
public class MplayerVideoViewStatePresenter implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        BDCloudVideoView.OnPlayerStateListener, BVideoView.OnCachingHintViewVisibilityCallBack {


    public String TAG = "MplayerVideoViewStatePresenter";
    /**
     * Main looper, so view callbacks run on the UI thread whatever thread reports the state.
     */
    protected Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    Context mContext;

    BVideoView bVideoView;
    IPlayerStateView iPlayerView;

    public MplayerVideoViewStatePresenter(Context context, BVideoView bDCloudVideoView, IPlayerStateView iPlayerView) {
        mContext = context;
        bVideoView = bDCloudVideoView;
        this.iPlayerView = iPlayerView;

    }

    @Override
    public void onPlayerStateChanged(final BDCloudVideoView.PlayerState nowState) {


        mainThreadHandler.post(new Runnable() {
            public void run() {
                // The generic callback fires first, even for a null state; the per-state callback
                // follows.
                iPlayerView.onPlayerStateChanged(nowState);


                if (nowState == null) {
                    return;
                }


                if (nowState == BDCloudVideoView.PlayerState.STATE_IDLE) {

                    iPlayerView.onPlayerStateIDLE(nowState);

                } else if (nowState == BDCloudVideoView.PlayerState.STATE_PREPARING) {

                    iPlayerView.onPlayerStatePREPARING(nowState);

                } else if (nowState == BDCloudVideoView.PlayerState.STATE_PREPARED) {

                    iPlayerView.onPlayerStatePREPARED(nowState);

                } else if (nowState == BDCloudVideoView.PlayerState.STATE_ERROR) {

                    // Error and playing both hide the caching hint before notifying the view.
                    setCachingHintViewVisibility(false);

                    iPlayerView.onPlayerStateERROR(nowState,0,0);


                } else if (nowState == BDCloudVideoView.PlayerState.STATE_PAUSED) {

                    iPlayerView.onPlayerStatePAUSED(nowState);


                } else if (nowState == BDCloudVideoView.PlayerState.STATE_PLAYING) {

                    setCachingHintViewVisibility(false);
                    iPlayerView.onPlayerStatePLAYING(nowState);

                } else if (nowState == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {


                    // The player is paused and its render reset before completion is judged.
                    if (bVideoView != null) {
                        bVideoView.pause();
                        bVideoView.reSetRender();
                    }


                    // Completion within the last 10 seconds counts as finished, otherwise as an error
                    if (bVideoView.getCurrentPosition() + 10000 > bVideoView.getDuration()) {
                        setCachingHintViewVisibility(false);
                        iPlayerView.onPlayerStateCOMPLETED(nowState);
                    } else {
                        setCachingHintViewVisibility(false);
                        iPlayerView.onPlayerStateERROR(nowState,0,0);
                    }

                }
            }
        });


    }

    @Override
    public void setCachingHintViewVisibility(boolean visibility) {

        iPlayerView.setCachingViewVisibility(visibility);
    }


    /**
     * Drops pending posts so no view callback runs afterwards; no state change may be delivered
     * after this.
     */
    public void  destroyPlay(){
        mainThreadHandler.removeCallbacksAndMessages(null);
        mainThreadHandler = null;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e(TAG, "-MplayerViewBase-boolean--onError--int what, int extra  ---: " + what + " : " + extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        /**
         * 更新视频加载进度
         */
        if (iPlayerView!=null){

            iPlayerView.onBufferingUpdate(mp,percent);
        }
    }
}

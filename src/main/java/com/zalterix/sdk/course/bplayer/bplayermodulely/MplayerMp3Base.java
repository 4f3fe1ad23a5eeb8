package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.blankj.utilcode.util.NetworkUtils;

/**
 * Audio player base whose network seeks are skipped while offline.
 */
public class MplayerMp3Base extends MplayerBase {

    protected final String TAG = "TAG";


    public MplayerMp3Base(Activity activity) {
        super(activity);
    }

    public MplayerMp3Base(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
    }



    @Override
    public void play(PlayInfo playInfo) {
        super.play(playInfo);

    }


    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    /**
     * Does nothing when offline or before the video view exists.
     */
    public void seekToByNet(int msec) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if(bVideoView!=null)
            bVideoView.seekTo(msec);

    }

    @Override
    public void seekToFastPlay(int msec) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        super.seekToFastPlay(msec);
        resume();

    }

}

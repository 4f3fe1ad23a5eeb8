// Stand-in for the Baidu player SDK sample's playing screen (com.baidu.Controller, shipped with the
// Baidu video engine; no registry serves it). It plays the intent's "url" through
// android.widget.VideoView from the "current" position, shows the audio picture frame the
// subclass turns on for sound files, offers the sample's download button, and calls the sample's
// hooks as the engine did: OnCompletionWithParam(307) and onVideoPlayCompletely when the file
// ends, onVideoDownload with the file's url, and onVideoDestory with the position, the length and
// the seconds played when the screen closes.
package com.baidu.Controller;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zalterix.base.utils.Utils_SharedPreferences;

public abstract class VideoViewPlayingActivity extends Activity {
    public static final int PLAY_COMPLETED = 307;

    protected String pid;
    protected String cid;
    protected Utils_SharedPreferences sp;
    protected FrameLayout fl_audio;
    protected ImageView iv_rotate_album;
    protected VideoView mVV;
    protected Button btn_download;

    private String id;
    private int sourceType;
    private long duration;
    private long playedMillis;
    private long playingSince = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = Utils_SharedPreferences.getInstance();
        final Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        id = extras.getString("id");
        sourceType = extras.getInt("sourceType");

        FrameLayout root = new FrameLayout(this);
        mVV = new VideoView(this);
        root.addView(mVV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fl_audio = new FrameLayout(this);
        iv_rotate_album = new ImageView(this);
        fl_audio.addView(iv_rotate_album, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(fl_audio, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btn_download = new Button(this);
        btn_download.setText(com.zenletix.R.string.common_download);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", extras.getString("url"));
                bundle.putString("kngid", id);
                bundle.putString("cousename", extras.getString("cousename"));
                onVideoDownload(bundle);
            }
        });
        root.addView(btn_download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        mVV.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = mVV.getDuration();
            }
        });
        mVV.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopCounting();
                OnCompletionWithParam(PLAY_COMPLETED);
                onVideoPlayCompletely(id, mVV.getCurrentPosition(), duration, playedMillis / 1000, sourceType);
            }
        });
        mVV.setVideoPath(extras.getString("url"));
        mVV.seekTo((int) extras.getLong("current"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVV.start();
        if (playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCounting();
        mVV.pause();
    }

    @Override
    protected void onDestroy() {
        stopCounting();
        onVideoDestory(this, id, mVV.getCurrentPosition(), duration, playedMillis / 1000, sourceType);
        mVV.stopPlayback();
        super.onDestroy();
    }

    private void stopCounting() {
        if (playingSince >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
    }

    /** The engine's end-of-play report; what is 307 when the file played to its end. */
    public void OnCompletionWithParam(int what) {
    }

    /** The screen closes: id, position (ms), length (ms), seconds played, source type. */
    public abstract void onVideoDestory(Context context, String id, long currentPosition, long videoTimeLength, long currentPlayDuration, int sourceType);

    public abstract void onVideoPlayCompletely(String id, long currentPosition, long videoTimeLength, long currentPlayDuration, int sourceType);

    /** The download button: "url", "kngid" and "cousename" of the file. */
    public abstract void onVideoDownload(Bundle bundle);
}

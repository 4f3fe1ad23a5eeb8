package com.zalterix.sdk.xuanke.voicebroadcast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstantsData;

import java.io.File;
import java.util.ArrayList;

/**
 * 功    能:语音播放.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    private final String[] allowedContentTypes = new String[]{"application/octet-stream", "audio/amr", "audio/AMR", "audio/mpeg", "audio/MPEG","audio/*"};
    /**
     * One player shared by every listener; playVoice replaces it with a fresh instance each time,
     * so stopping through any listener acts on the most recent player.
     */
    private static MediaPlayer mediaPlayer = null;
    private RecyclerView.Adapter adapter;
    private ImageView voiceIconView;
    private AnimationDrawable voiceAnimation = null;
    private ImageView msg_video_ovel;
    /**
     * Static, so this flag and currentPlayListener describe the whole list, not this row.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener = null;
    private boolean begin = true;
    private int isflag = 1;
    public static boolean hasStop = false;
    Context context;
    private String localUrl;
    private boolean orientation;
    private String pathId;
    private String pathuserId;
    private FinishPlay finishPlay = null;
    private int position;
    public static String tagUrl;
    private ArrayList<Boolean> readmessages;
    public VoicePlayClickListener() {

    }

    long lastTime = 0;

    public VoicePlayClickListener(Context contxt, int isflag, boolean item, int position,
                                  String localUrl, ImageView voiceIconView,
                                  RecyclerView.Adapter adapter, FinishPlay finishPlay) {
        this.context = contxt;
        this.orientation = item;
        this.localUrl = localUrl;
        this.voiceIconView = voiceIconView;
        this.adapter = adapter;
        this.isflag = isflag;
        this.position = position;
        this.finishPlay = finishPlay;
    }

    /**
     * Creates the shared player lazily under the class lock; it returns whatever player is
     * current, even one that playVoice has already replaced.
     */
    public static MediaPlayer getInstance() {
        synchronized (VoicePlayClickListener.class) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
        }
        return mediaPlayer;
    }

    public void stopPlayVoice() {
        hasStop = true;
        stopPlayVoiceAway();
    }

    /**
     * Does nothing unless this listener has started an animation, and then neither resets state
     * nor calls finishPlaying. Stop and release errors are swallowed so the state reset below
     * still runs.
     */
    public void stopPlayVoiceAway() {

        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceIconView.setImageResource(R.drawable.yxtsdk_xk_v_anim3);
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPlaying = false;
            tagUrl = null;
            if (finishPlay != null) {
                finishPlay.finishPlaying(position);
            }
        }

    }

    public void playVoice(String filePath) {

        // With no URL tagged, this listener's own playback is torn down before the new player is
        // created.
        if (TextUtils.isEmpty(tagUrl)) {
            stopPlayVoiceAway();
        }
        tagUrl = localUrl;

        AudioManager am = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);

        // Also published to AppContext so stopPlayVoiceJust can reach it when no animation is
        // running.
        mediaPlayer = new MediaPlayer();//new 实例
        AppContext.mediaPlayer = mediaPlayer;

        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);

        try {
            // Any path containing "first" plays the descriptor held by ConstantsData. If that
            // descriptor is null no source is set, prepare throws, the catch below takes it, and
            // nothing plays.
            if(filePath.contains("first")){
                AssetFileDescriptor descriptor = ConstantsData.getIns().getDescriptor();
                if(descriptor!=null){
                    mediaPlayer.setDataSource( descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                }
            }else{
                mediaPlayer.setDataSource( filePath);
            }
            // Releases and nulls the shared player before stopPlayVoiceAway, so that method skips
            // stop and release on a player already released.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoiceAway();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != mediaPlayer) {
                        mp.release();
                        return;
                    }
                    // Set before start so a click on another row finds this listener and can stop it.
                    isPlaying = true;
                    currentPlayListener = VoicePlayClickListener.this;
                    mp.start();
                    showAnimation();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // show the voice playing animation
    private void showAnimation() {
        if (orientation) {
            voiceIconView.setImageResource(R.drawable.play_anim_xk_yxtsdk);
        } else {
            voiceIconView.setImageResource(R.drawable.play_anim_xk_yxtsdk);
        }
        if (isflag == 0) {
            voiceIconView.setImageResource(R.drawable.play_anim_xk_yxtsdk);
        }

        // The image set above must be an AnimationDrawable, or this cast throws.
        voiceAnimation = (AnimationDrawable) voiceIconView
                .getDrawable();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        // startPlaying fires before the one-second check, so ignored clicks still notify.
        // finishPlay must be non-null here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        finishPlay.startPlaying(position);
        long time = System.currentTimeMillis();
        // ignore clicks less than a second apart
        if (time - lastTime < 1000) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A null URL is treated as the bundled "first" clip.
        if (localUrl == null) {
            localUrl = "first";
        }
        // Updated only for accepted clicks. Clicks at 0 ms and 700 ms: the second is dropped, and
        // a third at 1200 ms passes because it is measured from 0.
        lastTime = time;
        if (isPlaying ) {
            // A second click on the row that is playing only stops it. A click on another row
            // stops that row, then falls through to play this one.
            if (tagUrl != null && tagUrl.equals(localUrl)) {
                currentPlayListener.stopPlayVoiceAway();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            currentPlayListener.stopPlayVoiceAway();
        }
        hasStop = false;

        File f = new File(localUrl);
        // The absolute path still contains "first", so playVoice takes the descriptor branch.
        if (localUrl.equals("first")) {
            try {
                playVoice(f.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Remote mp3 URLs go straight to the player. Other remote URLs and missing local files
            // play nothing.
            if (localUrl.contains("http") && localUrl.contains("mp3")) {
                playVoice(localUrl);
            }
            if (f.exists() && f.isFile()) {
                try {
                    playVoice(f.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    /**
     * Stops without calling finishPlaying. With no animation it falls back to the player held in
     * AppContext.
     */
    public void stopPlayVoiceJust(){

        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceIconView.setImageResource(R.drawable.yxtsdk_xk_v_anim3);
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPlaying = false;
            tagUrl = null;

        }else {
            try {
                if (AppContext.mediaPlayer!= null) {
                    AppContext.mediaPlayer.stop();
                    AppContext.mediaPlayer.release();
                    AppContext.mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPlaying = false;
            tagUrl = null;

        }

    }
    /**
     * startPlaying runs on every click; finishPlaying runs only when a listener with a running
     * animation stops.
     */
    public interface FinishPlay {
        public void startPlaying(int position);
        public void finishPlaying(int position);
    }
}

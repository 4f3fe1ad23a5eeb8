/*
 * Plays one audio Uri at a time through a single MediaPlayer owned by a process-wide instance.
 * startPlay always stops any current playback first, then prepares synchronously and starts.
 * playingUri is set only after start succeeds, and it alone drives isPlaying. Stop, completion and
 * failure all end in release, which frees the player and clears playingUri. The one listener hears
 * onStart, onStop (also when a start fails) or onComplete, each with the Uri involved.
 */
package com.privalio.common.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放语音消息：同一时间只放一段，开始、停止、放完时告诉监听者。
 */
public class AudioPlayManager {
    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener playListener;
    private Uri playingUri;

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    public void setPlayListener(IAudioPlayListener listener) {
        this.playListener = listener;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public boolean isPlaying() {
        return playingUri != null;
    }

    public void startPlay(Context context, final Uri uri) {
        // A null context or Uri does nothing, and no callback is sent.
        if (context == null || uri == null) {
            return;
        }
        // Stopping first means the listener gets onStop for the old Uri before onStart for the new
        // one.
        stopPlay();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Read before release clears playingUri, so onComplete still receives the
                    // finished Uri.
                    Uri done = playingUri;
                    release();
                    if (playListener != null) {
                        playListener.onComplete(done);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener; the listener hears onStop instead.
                    stopPlay();
                    return true;
                }
            });
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingUri = uri;
            if (playListener != null) {
                playListener.onStart(uri);
            }
        } catch (Exception e) {
            // A failure in setup, prepare or start frees the partly built player and reports
            // onStop with the requested Uri, although onStart was never sent.
            release();
            if (playListener != null) {
                playListener.onStop(uri);
            }
        }
    }

    public void stopPlay() {
        // When nothing is playing there is no callback, so repeated calls stay quiet.
        if (playingUri == null && mediaPlayer == null) {
            return;
        }
        Uri stopped = playingUri;
        try {
            // stop is called only while playing; an IllegalStateException from a player in the
            // wrong state is swallowed so release still runs.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        release();
        if (playListener != null) {
            playListener.onStop(stopped);
        }
    }

    /**
     * Shared by the completion and stop paths; it never notifies the listener itself.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUri = null;
    }
}

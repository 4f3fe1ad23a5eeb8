/*
 * Keeps one MediaPlayer at a time. start() releases any earlier player, builds a new one, wires
 * its listeners and prepares it asynchronously. The listeners and setState turn player events into
 * the state field and PlayerCallback calls. A main-thread Handler repeats progressTask while
 * playing, and pause, stop and release stop that repetition. pause, resume, stop and seekTo act
 * only in the states they check for and do nothing otherwise.
 */
package com.zalterix.sdk.xuanke.helper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.zalterix.sdk.logger.Log;

/**
 * Plays one voice (a file path or a URL) at a time with a {@link MediaPlayer} and reports its
 * state and progress to a {@link PlayerCallback}. The player is made on start and dropped on
 * release, so a source is set again before each new play.
 */
public class AudioPlayerManager implements IPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_ERROR = 6;

    /**
     * Milliseconds between progress reports while playing.
     */
    private static final int PROGRESS_INTERVAL = 500;
    private static AudioPlayerManager instance;

    /**
     * Bound to the main looper, so progress ticks and their callbacks always run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String dataSource;
    private PlayerCallback callback;
    private int state = STATE_IDLE;

    /**
     * Reposts itself every 500 ms only while the state is PLAYING. Any other state ends the chain,
     * which is why resume() posts it again.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == STATE_PLAYING) {
                if (callback != null) {
                    callback.onProgress(player.getCurrentPosition(), player, AudioPlayerManager.this);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static synchronized AudioPlayerManager get() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    public AudioPlayerManager setDataSource(String dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public AudioPlayerManager setCallback(PlayerCallback callback) {
        this.callback = callback;
        return this;
    }

    public int getState() {
        return state;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /** Takes the source (its text) and plays it. */
    @Override
    public void start(Object objects) {
        setDataSource(String.valueOf(objects));
        start();
    }

    @Override
    public void start() {
        // Releasing first drops any earlier player and its pending ticks, so calling start() again
        // always plays from the beginning.
        release();
        // With no source set, nothing plays, and the state stays as release() left it.
        if (dataSource == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(dataSource);
        } catch (Exception e) {
            Log.e("AudioPlayerManager", "bad source " + dataSource);
            onError();
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The total duration is reported before playback starts, so a seek bar can take
                // its maximum before the first progress tick.
                if (callback != null) {
                    callback.onGetMaxDuration(mp.getDuration());
                }
                mp.start();
                setState(STATE_PLAYING);
                // Starts the progress chain once playback has actually begun.
                handler.post(progressTask);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion, progressTask stops on its next run because the state is no
                // longer PLAYING.
                setState(STATE_FINISHED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AudioPlayerManager.this.onError();
                // Returning true tells MediaPlayer the error was handled, so it does not also call
                // the completion listener.
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (callback != null) {
                    callback.onBufferingUpdate(percent, AudioPlayerManager.this);
                }
            }
        });
        // Reports the new position as soon as the seek lands, rather than waiting up to 500 ms for
        // the next tick.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (callback != null) {
                    callback.onProgress(mp.getCurrentPosition(), mp, AudioPlayerManager.this);
                }
            }
        });
        // The state is set before prepareAsync, so onPreparing always reaches the callback before
        // onPrepared can run.
        setState(STATE_PREPARING);
        player.prepareAsync();
    }

    @Override
    public void pause() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
            handler.post(progressTask);
        }
    }

    @Override
    public void stop() {
        // MediaPlayer.stop is called only in the states checked here. STOPPED is still reported
        // whenever a player exists, including while it is preparing. The player stays allocated
        // until the next start() or release().
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_FINISHED)) {
            player.stop();
        }
        if (player != null) {
            setState(STATE_STOPPED);
        }
    }

    @Override
    public void release() {
        // Ticks are removed first, so no queued progressTask can touch a released player.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
            // The field is written directly instead of through setState, so release never fires
            // onStop.
            state = STATE_STOPPED;
        }
    }

    @Override
    public void seekTo(int position) {
        // Seeking works only while playing or paused. onSeeking fires before the seek, and
        // onProgress fires when it completes.
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            if (callback != null) {
                callback.onSeeking(player, this);
            }
            player.seekTo(position);
        }
    }

    /**
     * The callback sees ERROR while the player is still non-null; release() then frees it.
     */
    private void onError() {
        setState(STATE_ERROR);
        release();
    }

    /**
     * Stores the new state first, so a callback that calls getState() sees it. Then exactly one
     * callback runs; IDLE has no callback.
     */
    private void setState(int newState) {
        state = newState;
        if (callback == null) {
            return;
        }
        switch (newState) {
            case STATE_PREPARING:
                callback.onPreparing(player, this);
                break;
            case STATE_PLAYING:
                callback.onPlaying(player, this);
                break;
            case STATE_PAUSED:
                callback.onPause(player, this);
                break;
            case STATE_FINISHED:
                callback.onFinished(player, this);
                break;
            case STATE_STOPPED:
                callback.onStop(player, this);
                break;
            case STATE_ERROR:
                callback.onError(player, this);
                break;
            default:
                break;
        }
    }
}

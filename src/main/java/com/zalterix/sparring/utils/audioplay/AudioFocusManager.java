/*
 * Requests transient focus on the music stream with itself as the listener. abandonAudioFocus
 * releases focus by that same listener, so both calls must go through one instance.
 */
package com.zalterix.sparring.utils.audioplay;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes audio focus for PlayService while it plays, and gives it back when playing ends.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        // A missing AudioManager and a refused request both give false.
        return audioManager != null && audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}

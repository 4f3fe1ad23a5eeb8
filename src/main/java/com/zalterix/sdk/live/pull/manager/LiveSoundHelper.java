/*
 * Plays one short beep on the notification stream each time playSignVoice is called, reusing a
 * single ToneGenerator built on first use.
 */
package com.zalterix.sdk.live.pull.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short sound that tells the viewer the host has asked them to sign in.
 */
public class LiveSoundHelper {
    /**
     * Length of the beep in milliseconds.
     */
    private static final int TONE_MS = 200;

    private final Context context;
    private ToneGenerator toneGenerator;

    public LiveSoundHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void playSignVoice() {
        try {
            // Built lazily at half of full volume. After a failed build or play the field is null
            // again, so the next call tries to build it anew.
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, TONE_MS);
        } catch (RuntimeException e) {
            // No sound device: the sign-in view still shows.
            toneGenerator = null;
        }
    }
}

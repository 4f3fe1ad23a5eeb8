package com.privalio.common.audio;

import android.net.Uri;

/**
 * Playback callbacks that each receive the Uri of the affected audio.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}

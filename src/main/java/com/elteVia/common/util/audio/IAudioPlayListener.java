package com.elteVia.common.util.audio;

import android.net.Uri;

/**
 * Callbacks for audio playback; each one receives the Uri of the clip it reports on.
 */
public interface IAudioPlayListener {

    public void onStart(Uri uri);

    public void onStop(Uri uri);

    public void onComplete(Uri uri);

}

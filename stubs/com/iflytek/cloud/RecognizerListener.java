/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}

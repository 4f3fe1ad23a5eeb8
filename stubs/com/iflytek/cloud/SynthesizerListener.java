/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}

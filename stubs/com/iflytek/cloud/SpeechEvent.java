/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud;

public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 20001;
    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";
}

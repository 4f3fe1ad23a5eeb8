/*
 * Records microphone audio into a new file in a set folder and keeps a running total of recorded
 * seconds. getInstance returns the one recorder for that folder. After that, prepareAudio starts a
 * recording, pause and resume control it, and release or cancel ends it. The recorded time builds
 * up from timed stretches: each start or resume opens one, and each pause or release adds it to
 * voiceTime. getVoiceTime counts a stretch that is still running.
 */
package com.zalterix.sdk.xuanke.voicebroadcast;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Records the voice of one page into a new file of its folder (AAC in an .mp3-named file, as the
 * editors expect), with pause and resume, the current level (1 to 4) and the recorded length.
 */
public class AudioManagerXk {

    public interface AudioStateListener {
        void wellPrepared();
    }

    /**
     * Shared by every caller of getInstance; access to it is synchronized only inside getInstance.
     */
    private static AudioManagerXk instance;

    private final String dir;
    private MediaRecorder recorder;
    private String currentFilePath = "";
    private AudioStateListener listener;
    /** Seconds recorded so far (kept over pauses and recordings until set back), and the start of the running stretch. */
    private float voiceTime;
    /**
     * 0 means no stretch is running; otherwise it holds the elapsedRealtime value in milliseconds
     * when the current one began.
     */
    private long segmentStart;

    private AudioManagerXk(String dir) {
        this.dir = dir;
    }

    /** The recorder writing into dir (one per folder; a new folder replaces the old one). */
    public static synchronized AudioManagerXk getInstance(String dir) {
        // Calling again with the same folder returns the same object, with its listener and
        // recorded time kept. Another folder gets a new object whose time starts at 0.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new AudioManagerXk(dir);
        }
        return instance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        this.listener = listener;
    }

    /** Starts recording into a new file; the listener hears once it runs. */
    public void prepareAudio(Activity activity) {
        File folder = new File(dir);
        // mkdirs creates any missing parent folders as well.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A random UUID name means each recording gets its own file and never writes over an
        // earlier one.
        File file = new File(folder, UUID.randomUUID().toString() + ".mp3");
        currentFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs the source, format, encoder and output file set in this order,
            // then prepare and then start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            // The clock starts only after start succeeds, so a failed setup adds no time.
            segmentStart = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released and set to null, the listener is not called and
            // the error goes up as IllegalStateException. The file path still points to the new
            // name.
            recorder.release();
            recorder = null;
            throw new IllegalStateException("recorder not ready", e);
        }
        if (listener != null) {
            listener.wellPrepared();
        }
    }

    /** Level of the voice from 1 (quiet) to 4 (loud). */
    public int getVoiceLevelIn4() {
        if (recorder != null) {
            try {
                // The result goes from 1 to 4. getMaxAmplitude gives the peak since the last call,
                // from 0 to 32767. Example: 16384 gives 4 × 16384 / 32768 = 2, plus 1 makes 3, and
                // 32767 gives 3 + 1 = 4. Multiplying before dividing keeps the integer division
                // from always giving 0.
                return 4 * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (IllegalStateException e) {
                return 1;
            }
        }
        return 1;
    }

    public void pause() {
        // Below Android N (API 24) MediaRecorder has no pause. There, this does nothing and the
        // time keeps counting.
        if (recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                recorder.pause();
                // The stretch is added only if pause succeeded; if it threw, the clock keeps
                // running.
                endSegment();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void resume() {
        if (recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                recorder.resume();
                // Starts a new stretch after the pause, so the paused time is not counted.
                segmentStart = SystemClock.elapsedRealtime();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /** Ends the recording and keeps its file. */
    public void release() {
        if (recorder != null) {
            // The time is added before stop, so even a stop that throws leaves the total right.
            endSegment();
            try {
                // stop throws a RuntimeException when no valid audio was recorded, such as right
                // after start. It is printed, and the recorder is still released.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /** Ends the recording and drops its file. */
    public void cancel() {
        release();
        // Deletes the file and clears the path, so getCurrentFilePath returns an empty string
        // afterwards. The recorded time is not reduced.
        if (currentFilePath != null && currentFilePath.length() > 0) {
            new File(currentFilePath).delete();
            currentFilePath = "";
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    /**
     * Returns the same path as getCurrentFilePath.
     */
    public String getMp3FilePath() {
        return currentFilePath;
    }

    private void endSegment() {
        if (segmentStart > 0) {
            // Example: a stretch that began at 10000 ms and ends at 12500 ms adds 2.5 seconds.
            // Setting segmentStart back to 0 keeps a second call from adding the stretch again.
            voiceTime += (SystemClock.elapsedRealtime() - segmentStart) / 1000f;
            segmentStart = 0;
        }
    }

    public float getVoiceTime() {
        if (segmentStart > 0) {
            // While recording, this includes the running stretch without closing it.
            return voiceTime + (SystemClock.elapsedRealtime() - segmentStart) / 1000f;
        }
        return voiceTime;
    }

    public void setVoiceTime(float voiceTime) {
        this.voiceTime = voiceTime;
        if (segmentStart > 0) {
            // Restarts a running stretch from now, so time from before the call is not added on
            // top of the new value. For example, setVoiceTime(0) in the middle of a recording
            // counts again from 0.
            segmentStart = SystemClock.elapsedRealtime();
        }
    }
}

/*
 * Stand-in for com.czt.mp3recorder.Mp3Recorder of the MP3 recorder library (LAME encoder, native,
 * not served here). Only what the app calls. It records through the platform's MediaRecorder
 * (AAC in an MPEG-4 container, written to the given file) and reports the level every 100 ms.
 */
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class Mp3Recorder {

    private static final long LEVEL_PERIOD_MS = 100;

    public interface Callback {
        void onStart();

        void onPause();

        void onResume();

        void onReset();

        /** Seconds since start and the sound level in decibels. */
        void onRecording(double seconds, double volume);

        void onStop(int seconds);

        void onMaxDurationReached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private String outputFile;
    private MediaRecorder recorder;
    private long startTime;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                // not recording yet
            }
            double volume = amplitude > 0 ? 20 * Math.log10(amplitude) : 0;
            if (callback != null) {
                callback.onRecording((System.currentTimeMillis() - startTime) / 1000.0, volume);
            }
            handler.postDelayed(this, LEVEL_PERIOD_MS);
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOutputFile(String path) {
        this.outputFile = path;
    }

    public void start() throws IOException {
        if (outputFile == null) {
            throw new IllegalStateException("no output file");
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputFile);
        recorder.prepare();
        recorder.start();
        startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(levelTask, LEVEL_PERIOD_MS);
    }

    /** Stops and closes the file; the action code of the caller is not used. */
    public void stop(int action) {
        handler.removeCallbacks(levelTask);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
        if (callback != null) {
            callback.onStop((int) ((System.currentTimeMillis() - startTime) / 1000));
        }
    }
}

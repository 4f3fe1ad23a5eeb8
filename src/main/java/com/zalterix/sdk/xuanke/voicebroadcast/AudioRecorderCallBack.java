/*
 * Declares the calls a press-to-speak recorder makes on its listener; the four ending calls carry
 * the page position, and all but cancel also carry the length and the audio file path.
 */
package com.zalterix.sdk.xuanke.voicebroadcast;

/**
 * What a press-to-speak recording reports: its start, the level (1 to 4) and length while it
 * runs, and its end (kept, kept for submitting, paused or cancelled) for the page at position.
 */
public interface AudioRecorderCallBack {

    void start();

    void updateVoiceLevel(int level, float seconds);

    void cancel(int position);

    void onFinished(int position, float seconds, String audioPath);

    void onFinishedSubmit(int position, float seconds, String audioPath);

    void onPause(int position, float seconds, String audioPath);
}

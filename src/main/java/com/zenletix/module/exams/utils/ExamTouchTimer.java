/*
 * Keeps one shared idle counter for the exam page, ticking on the main thread through a Handler.
 * create resets it, play starts the ticks and pause stops them. destroy also drops the listener,
 * so the singleton no longer holds the page.
 */
package com.zenletix.module.exams.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 考试无操作计时: counts the seconds since the last touch on the exam page. Each second while
 * playing it adds one and tells the listener the idle seconds so far; a touch sets it back to 0
 * (setTouchSecond(0)). pause() stops the count, play() goes on, destroy() ends it.
 */
public class ExamTouchTimer {

    public interface TouchTimerListener {
        void onTouchSecond(int second);
    }

    private static ExamTouchTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TouchTimerListener touchTimerListener;
    private int touchSecond = 0;
    private boolean playing = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // The counter goes up before it reports, so the first report after play or a touch is
            // 1, a second later 2, and so on.
            touchSecond++;
            if (touchTimerListener != null) {
                touchTimerListener.onTouchSecond(touchSecond);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private ExamTouchTimer() {
    }

    public static synchronized ExamTouchTimer getInstance() {
        if (instance == null) {
            instance = new ExamTouchTimer();
        }
        return instance;
    }

    public void setTouchTimerListener(TouchTimerListener touchTimerListener) {
        this.touchTimerListener = touchTimerListener;
    }

    public void setTouchSecond(int touchSecond) {
        this.touchSecond = touchSecond;
    }

    /** A new exam page: the count starts from 0. */
    public void create(Context context) {
        handler.removeCallbacks(tick);
        playing = false;
        touchSecond = 0;
    }

    public void play() {
        // Without this guard a second play would post a second chain of ticks and count two
        // seconds per second.
        if (playing) {
            return;
        }
        playing = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        pause();
        touchSecond = 0;
        // Clearing the listener keeps the singleton from holding the page after it closes.
        touchTimerListener = null;
    }
}

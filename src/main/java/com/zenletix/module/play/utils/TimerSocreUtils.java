/*
 * All state is static and checkSumit is synchronized, so every caller shares one remembered
 * knowledge and span. A call divides position by the interval, drops the fraction to get a span
 * number and compares it with the last one: a larger span submits, a smaller one only moves the
 * mark back.
 */
package com.zenletix.module.play.utils;

import com.zalterix.base.frame.bean.KnowDetailFromApi;

/**
 * Decides when the play screens submit study progress in the middle of a play: each time the
 * position passes another span of the knowledge's phase-track interval (15 seconds when the server
 * sets none), the screen's submit callback runs once. The spans are counted per knowledge, so a
 * new knowledge starts again from its first span.
 */
public class TimerSocreUtils {

    /** Interval used when the knowledge names none, in seconds. */
    public static final int DEFAULT_INTERVAL = 15;

    public interface SubmitCallBack {
        void submit();
    }

    private static KnowDetailFromApi lastKnowledge;
    private static long lastSpan;

    /**
     * @param position the position reached, in seconds (or pages for documents)
     * @param current  the position as the player reports it; a negative one submits nothing
     */
    public static synchronized void checkSumit(float position, int current, KnowDetailFromApi knowDetailFromApi,
                                               SubmitCallBack callBack) {
        // A null argument, a negative current or a position of zero or less returns without
        // touching the remembered state.
        if (knowDetailFromApi == null || callBack == null || current < 0 || position <= 0) {
            return;
        }
        int interval = knowDetailFromApi.getPhaseTrackIntervalTime();
        if (interval <= 0) {
            interval = DEFAULT_INTERVAL;
        }
        long span = (long) (position / interval);
        // Compared by reference, so a new object for the same knowledge also restarts the count;
        // its first call only records the span and never submits.
        if (knowDetailFromApi != lastKnowledge) {
            lastKnowledge = knowDetailFromApi;
            lastSpan = span;
            return;
        }
        // With interval 15, positions 47 then 60 give spans 3 then 4 and one submit; a jump from
        // 47 to 95 (span 6) also submits only once.
        if (span > lastSpan) {
            lastSpan = span;
            callBack.submit();
        } else if (span < lastSpan) {
            // seeking back: count from the new place
            lastSpan = span;
        }
    }
}

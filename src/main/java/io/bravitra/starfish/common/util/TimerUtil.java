package io.bravitra.starfish.common.util;

import io.bravitra.starfish.common.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器工具类
 *
 */
public class TimerUtil {
    private static Timer timer = new Timer();

    public static void addTask(TimerTask timerTask, long delayTime) {
        try {
            // Scheduling throws if the timer was cancelled or its thread died. The timer is then
            // replaced, but the task that failed is not retried.
            timer.schedule(timerTask, delayTime);
        } catch (Exception e) {
            Logger.logException(e);
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Exception ee) {
            }
            timer = new Timer();
        }
    }
}

package com.elteVia.common.util;

import io.bravitra.starfish.common.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {
	/**
	 * One shared Timer thread runs all tasks one after another.
	 */
	private static Timer timer = new Timer();

	public static void addTask(TimerTask task, long delay) {
		try {
			timer.schedule(task, delay);
		} catch (Exception e) {
			// The failed task is not rescheduled. Only the timer is replaced for later calls.
			Logger.logException(e);
			try {
				if (timer != null) {
					timer.cancel();
				}
			} catch (Exception e2) {
			}
			timer = new Timer();
		}
	}
}

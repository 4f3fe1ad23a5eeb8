package com.hyphenate.util;

import java.util.Calendar;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class DateUtils {

    /** Today from 00:00:00.000 to 23:59:59.999, in milliseconds. */
    public static TimeInfo getTodayStartAndEndTime() {
        return dayOf(0);
    }

    public static TimeInfo getYesterdayStartAndEndTime() {
        return dayOf(-1);
    }

    private static TimeInfo dayOf(int offsetDays) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, offsetDays);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        return new TimeInfo(start.getTimeInMillis(), end.getTimeInMillis() - 1);
    }
}

package com.zalterix.log;

/**
 * Switch for the app's own logging: the app turns it on from the "isCanLogger" setting.
 */
public class LogUtils {

    /** When false, {@link Log} prints only the messages that are forced. */
    public static boolean isNeedLog = false;
}

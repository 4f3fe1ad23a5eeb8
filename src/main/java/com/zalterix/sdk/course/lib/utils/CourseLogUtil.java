package com.zalterix.sdk.course.lib.utils;

import com.zalterix.sdk.logger.Log;

public class CourseLogUtil {

    private CourseLogUtil() {
    }

    public static void i(String tag, String msg) {
        // Tags longer than 23 characters are cut to 23, the tag length limit on older Android
        // versions. A null tag throws.
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable thr) {
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        Log.e(tag, msg, thr);
    }

    public static void d(String tag, String msg) {
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        Log.d(tag, msg);
    }

}

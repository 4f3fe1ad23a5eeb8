package com.zenletix.module.update.utils;

/**
 * @FileName Constant.java
 */
public final class Constant {
    /**
     * 连接超时时间
     */
    public static final int HTTP_TIME_OUT = 1000 * 5;
    public final static String APK_SUFFIX = ".apk";
    public final static String DEFAULT_CHANNEL_ID = "appUpdate";
    public final static String DEFAULT_CHANNEL_NAME = "AppUpdate";
    /**
     * 线程池 (timer、handler) 名称
     */
    public final static String THREAD_NAME = "app update thread";
    public static final String TAG = "AppUpdate.";
    /**
     * Not final: this value and the two below are mutable statics shared across the whole process.
     */
    public static int REQUEST_CODE_APP_INSTALL = 12134;

    public static boolean ISDOWNLOADCOMPLETE = false;
    public static int versionCode = 2;
}

/*
 * Stores, for the whole process, the context and test flag given to init; the getters return null
 * and false until init runs. Only the application context is kept, so an Activity passed in is not
 * held after it closes.
 */
package com.zalterix.sdk.live.chat;

import android.content.Context;

/**
 * Sets up the live chat for the process: the application context and whether the chat runs on
 * the test servers.
 */
public class LiveChatManager {
    private static Context context;
    private static boolean testEnvironment;

    private LiveChatManager() {
    }

    public static void init(Context ctx, boolean isTestEnvironment) {
        context = ctx == null ? null : ctx.getApplicationContext();
        testEnvironment = isTestEnvironment;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isTestEnvironment() {
        return testEnvironment;
    }
}

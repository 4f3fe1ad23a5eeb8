/*
 * Stand-in for com.czt.mp3recorder.Mp3RecorderUtil of the MP3 recorder library (LAME encoder,
 * native, not served here). Only what the app calls: it keeps the context and whether files are
 * kept.
 */
package com.czt.mp3recorder;

import android.content.Context;

public class Mp3RecorderUtil {

    private static Context appContext;
    private static boolean saveFile;

    public static void init(Context context, boolean saveMp3File) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        saveFile = saveMp3File;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isSaveFile() {
        return saveFile;
    }
}

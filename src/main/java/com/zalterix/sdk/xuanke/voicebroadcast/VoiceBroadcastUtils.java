/*
 * Compares the storage state with MEDIA_MOUNTED, so every other state, read-only mounts included,
 * gives false.
 */
package com.zalterix.sdk.xuanke.voicebroadcast;

import android.os.Environment;

/**
 * Storage checks of the voice recorder.
 */
public class VoiceBroadcastUtils {

    /** Whether external storage is mounted and writable. */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

/*
 * Stand-in for com.ksyun.media.streamer.publisher.Publisher of the KSYun streamer (native engine,
 * not served here). Only what the app's kit classes call: the listener of a publisher's events.
 */
package com.ksyun.media.streamer.publisher;

public abstract class Publisher {

    /** onInfo type: the output file is written to its end. */
    public static final int INFO_FILE_WRITTEN = 4;
    /** onError errno: the output could not be written or the input ended early. */
    public static final int ERROR_IO = -1;

    public interface PubListener {
        void onInfo(int type, long msg1);

        void onError(int errno, long msg1);
    }
}

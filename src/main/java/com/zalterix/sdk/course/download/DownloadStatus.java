/*
 * Holds the five state codes, 11 to 15, in a nested class; they are plain ints, stored and
 * compared as they are, so no other value names a state.
 */
package com.zalterix.sdk.course.download;

/**
 * Status values of a download task as the database and the screens keep them.
 */
public class DownloadStatus {

    public static class DownloadState {
        /** Waiting for a free download slot. */
        public static final int STATE_PENDING = 11;
        /** Downloading. */
        public static final int STATE_START = 12;
        /** Paused. */
        public static final int STATE_STOP = 13;
        /** Failed. */
        public static final int STATE_ERROR = 14;
        /** Finished. */
        public static final int STATE_SUCCESS = 15;
    }
}

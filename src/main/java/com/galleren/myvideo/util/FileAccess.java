/*
 * Opens a file for reading and writing at a chosen offset, writes buffers there one after another,
 * and closes the file with stop.
 */
package com.galleren.myvideo.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a download into its file from a given position onward, so that a download can go on
 * where an earlier one stopped.
 */
public class FileAccess {
    private final RandomAccessFile mFile;

    public FileAccess(String folder, String fileName, long position) throws IOException {
        // Mode "rw" creates the file when it is missing and keeps existing bytes; writes from the
        // position onward overwrite what is there.
        mFile = new RandomAccessFile(new File(folder, fileName), "rw");
        mFile.seek(position);
    }

    /** Writes the bytes and returns how many were written. */
    public synchronized int write(byte[] buffer, int offset, int length) throws IOException {
        mFile.write(buffer, offset, length);
        return length;
    }

    public void stop() throws IOException {
        mFile.close();
    }
}

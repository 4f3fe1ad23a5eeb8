/*
 * Singleton that changes a file's head in place by XORing its leading bytes with a fixed byte, so
 * a second call restores what the first changed. The code cannot tell locked from unlocked, so
 * callers must track the file's current state themselves.
 */
package com.zalterix.sdk.course.download.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Locks and unlocks a downloaded file in place: the head of the file is XORed with a key, so one
 * call makes it unplayable outside the app and the next call restores it before playback.
 */
public class FileEnDecryptManager {
    private static final int REVERSE_LENGTH = 100;
    private static final byte KEY = 0x5a;
    private static FileEnDecryptManager instance;

    private FileEnDecryptManager() {
    }

    public static synchronized FileEnDecryptManager getInstance() {
        if (instance == null) {
            instance = new FileEnDecryptManager();
        }
        return instance;
    }

    /** Switches the file between locked and unlocked; false when it cannot be read or written. */
    public boolean InitEncrypt(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return false;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // At most REVERSE_LENGTH bytes are flipped. A 40-byte file has all 40 flipped, a
            // larger file only its first 100, and an empty file has nothing written but still
            // returns true.
            int len = (int) Math.min(REVERSE_LENGTH, raf.length());
            byte[] buffer = new byte[len];
            raf.readFully(buffer);
            for (int i = 0; i < len; i++) {
                buffer[i] ^= KEY;
            }
            // Seeks back so the flipped bytes overwrite the ones just read instead of being
            // written after them.
            raf.seek(0);
            raf.write(buffer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

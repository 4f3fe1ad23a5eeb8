/*
 * Small null-tolerant helpers around java.io.File for deleting files, testing paths and making
 * folders.
 */
package com.galleren.myvideo.util;

import java.io.File;

/**
 * File helpers of the download module.
 */
public class FileUtil {

    public static boolean deleteFile(File file) {
        // Returns false for null, for a missing file, or when the delete fails.
        return file != null && file.exists() && file.delete();
    }

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /** Makes the folder and its parents when they are not there yet. */
    public static boolean createFolder(File folder) {
        if (folder == null) {
            return false;
        }
        // True when the folder is already there; false when mkdirs can't create it, e.g. because a
        // plain file has that path.
        return folder.isDirectory() || folder.mkdirs();
    }
}

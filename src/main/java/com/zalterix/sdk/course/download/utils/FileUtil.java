/*
 * Recursive delete that empties a folder depth first before removing the folder itself.
 */
package com.zalterix.sdk.course.download.utils;

import java.io.File;

/**
 * Deletes downloaded files and folders.
 */
public class FileUtil {

    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            // A missing file counts as already deleted.
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are not checked; if any child remains, the folder's own delete
                    // fails and false is returned.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}

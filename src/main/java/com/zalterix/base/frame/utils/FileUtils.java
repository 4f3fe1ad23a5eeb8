/*
 * Recursive file helpers. delete removes a folder's children depth first and then the folder
 * itself, and getFileLength adds up the sizes of all files beneath a path.
 */
package com.zalterix.base.frame.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the file, or the folder with all in it; true when it is gone. */
    public static boolean delete(File file) {
        // A missing file counts as already deleted, so deleting twice returns true.
        if (file == null || !file.exists()) return true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) delete(c);
            }
        }
        // The children's results are ignored; if any child survives, deleting the non-empty folder
        // fails and false comes back.
        return file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** Size in bytes of the file, or of all files in the folder. */
    public static long getFileLength(String path) {
        // A null path measures 0 bytes, as does a missing one.
        return path == null ? 0 : length(new File(path));
    }

    private static long length(File f) {
        if (!f.exists()) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) n += length(c);
        }
        return n;
    }
}

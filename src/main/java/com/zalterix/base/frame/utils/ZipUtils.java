/*
 * Extracts a zip archive into a folder by streaming its entries one at a time through a shared 8
 * KB buffer, recreating directories and writing each file entry. Each entry's path is
 * canonicalised and checked against the destination's canonical path before anything is written.
 * Errors end the extraction with a log line rather than an exception.
 */
package com.zalterix.base.frame.utils;

import com.zalterix.log.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip archive helpers.
 */
public class ZipUtils {

    /**
     * Unpacks every entry of zipFile into folderPath, keeping the entries' folders. Entries that
     * would land outside folderPath are skipped. Failures are logged.
     */
    public static void upZipFile(File zipFile, String folderPath) {
        File folder = new File(folderPath);
        // Nothing is read when the destination neither exists nor can be created.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e("ZipUtils: cannot create " + folderPath);
            return;
        }
        try (InputStream in = new FileInputStream(zipFile);
             ZipInputStream zip = new ZipInputStream(in)) {
            // The trailing separator keeps a sibling folder from passing the prefix test: for a
            // folder of /data/out, an entry named ../out2/a resolves to /data/out2/a, which does
            // not start with /data/out/.
            String root = folder.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    Log.e("ZipUtils: skipped entry outside the folder: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Each file gets its own stream, closed before the next entry; zip.read returns
                // data of the current entry only and returns -1 at its end, which ends the loop.
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ZipUtils: " + e.getMessage());
        }
    }
}

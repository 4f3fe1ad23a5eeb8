/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), which no registry here serves. There is no speech engine behind it: recognition and synthesis end at once with an "engine not available" error, so the sparring screens run and take their error paths. */
package com.iflytek.cloud.msc.util;

import android.os.MemoryFile;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Writes the first length bytes of the memory file to path. */
    public static boolean saveFile(MemoryFile file, long length, String path) {
        if (file == null || length <= 0) return false;
        try {
            byte[] data = new byte[(int) length];
            file.readBytes(data, 0, 0, (int) length);
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

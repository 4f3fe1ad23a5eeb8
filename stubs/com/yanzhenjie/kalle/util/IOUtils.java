/* Stand-in for Kalle (com.yanzhenjie.kalle), the HTTP client that no registry here serves: only the members the sparring code calls, over HttpURLConnection. */
package com.yanzhenjie.kalle.util;

import java.io.File;

public class IOUtils {
    public static boolean createFolder(String path) {
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }
}

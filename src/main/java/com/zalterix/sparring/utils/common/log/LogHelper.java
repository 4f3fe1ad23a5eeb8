package com.zalterix.sparring.utils.common.log;

import android.util.Log;

import com.zalterix.sparring.SparringManager;
import com.zalterix.sparring.utils.PackageUtils;
import com.zalterix.sparring.utils.common.encode.DesUtil;
import com.zalterix.sparring.utils.thread.AppExecutors;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogHelper {


    private LogHelper() {
    }

    /**
     * 写入文件
     */
    public static void write2File(int priority, String tagStr, String content, int linenumber, String tag) {
        // Two hops: the line and its timestamp are built on workIO and written on diskIO. The time
        // shown is when the worker ran, not when write2File was called.
        AppExecutors.INSTANCE.workIO().execute(()-> Log2File.getInstance().write(LogConfig.getLogPath(), getLogString(levelString(priority), tagStr, content, linenumber, tag)));

    }

    /**
     * Log.DEBUG, Log.ASSERT and any unknown value all map to "D".
     */
    private static String levelString(int level) {
        String priorityChar;
        switch (level) {
            case Log.VERBOSE:
                priorityChar = "V";
                break;
            case Log.INFO:
                priorityChar = "I";
                break;
            case Log.WARN:
                priorityChar = "W";
                break;
            case Log.ERROR:
                priorityChar = "E";
                break;
            default:
                priorityChar = "D";
        }
        return priorityChar;
    }

    /**
     * 生成Log字符串
     */

    private static String getLogString(String levelChar, String tagStr, String content, int linenumber, String tag) {
        String versionName = PackageUtils.INSTANCE.getVersionName(SparringManager.INSTANCE.getContext());
        StringBuilder sb = new StringBuilder();
        // A new formatter per call, because SimpleDateFormat instances must not be shared across
        // threads without locking.
        String date = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        // One tab-separated line: version, time, level, line number, [tag], tagStr, then the
        // "[encrypt]" marker followed by the content passed through enCrypto.
        sb.append("inner_version(").append(versionName).append("): ").append(date).append("\t").append(levelChar)
                .append("\t").append(linenumber).append("\t[").append(tag).append("]\t").append(tagStr).append("\t[encrypt]")
                .append(DesUtil.enCrypto(content,LogConfig.LOG_ENCRYPT_KEY));
        return sb.toString();
    }

    // clear log files, keeping only the newest MAX_LOG_FILE_COUNT - 1 files
    // caution: caller should consider time cost if invoke this method
    public static void clearLogFile() {
        try {
            String path = LogConfig.getLogDir();
            // A null log dir makes new File(null) throw; the catch logs it and nothing is deleted.
            File folder = new File(path);
            File[] files = folder.listFiles();
            // With fewer than MAX_LOG_FILE_COUNT (5) entries, nothing is deleted.
            if (files == null || files.length < LogConfig.MAX_LOG_FILE_COUNT) {
                return;
            }
            List<File> list = new ArrayList<>();
            Collections.addAll(list, files);
            // 按修改时间降序排列（最新的在前）
            Collections.sort(list, (file1, file2) -> {
                if (file1 == null) {
                    return -1;
                }
                return Long.compare(file2.lastModified(), file1.lastModified());
            });
            // 删除
            List<File> needDeleteList = new ArrayList<>(list.subList(LogConfig.MAX_LOG_FILE_COUNT - 1, list.size()));
            for (File f : needDeleteList) {
                f.delete();
            }
            needDeleteList.clear();
            list.clear();
        } catch (Exception e) {
            Log.d("log", e.getMessage());
        }
    }
}

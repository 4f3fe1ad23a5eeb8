package io.bravitra.starfish.common.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.bravitra.starfish.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * 文件处理公共类
 *
 */
public class FileUtil {
    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean isFileExist(String filePath) {
        boolean flag = false;
        if (StringUtils.isNotEmpty(filePath)) {
            File file = new File(filePath);
            flag = file.exists();
        }
        return flag;
    }

    /**
     * 获取文件名（包括后缀）
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        return FilenameUtils.getName(filePath);
    }

    /**
     * 获取不带后缀的文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileNameWithoutExt(String filePath) {
        return FilenameUtils.getBaseName(filePath);
    }

    /**
     * 获取文件后缀
     *
     * @param filePath
     * @return
     */
    public static String getFileExt(String filePath) {
        return FilenameUtils.getExtension(filePath);
    }

    /**
     * 获取文件大小
     *
     * @param filePath
     * @return
     */
    public static long getFileSize(String filePath) {
        long size = 0;
        try {
            // A missing file or null path is caught and reported as size 0, the same as an empty
            // file.
            size = FileUtils.sizeOf(new File(filePath));
        } catch (Exception e) {
            Logger.logException(e);
        }
        return size;
    }

    /**
     * 获取文件父目录, 从路径中获取文件路径
     *
     * @param filePath
     * @return
     */
    public static String getPath(String filePath) {
        return FilenameUtils.getPath(filePath);
    }

    /**
     * 创建文件
     *
     * @param path
     */
    public static boolean createFile(String path) {
        boolean flag = false;
        try {
            // Creates parent directories and updates the timestamp if the file already exists;
            // failures are silently reported as false.
            FileUtils.touch(new File(path));
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 文件更新
     *
     * @param path
     */
    public static boolean touchFile(String path) {
        boolean flag = false;
        try {
            FileUtils.touch(new File(path));
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 复制文件
     *
     * @param fromFilePath
     * @param toFilePath
     * @return
     */
    public static boolean copyFile(String fromFilePath, String toFilePath) {
        boolean flag = true;
        try {
            FileUtils.copyFile(new File(fromFilePath), new File(toFilePath));
        } catch (Exception e) {
            Logger.logException(e);
            flag = false;
        }
        return flag;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        boolean flag = true;
        File file = new File(filePath);
        try {
            // Deletes directories recursively; a missing file throws and yields false.
            FileUtils.forceDelete(file);
        } catch (IOException e) {
            Logger.logException(e);
            flag = false;
        }
        return flag;
    }

    /**
     * 保存位图
     *
     * @param bitmap
     * @param fileName
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }

    }

    /**
     * 获取文件更新时间
     *
     * @param fileName
     * @return
     */
    public static Date getFileUpdateTime(String fileName) {
        // Falls back to the current time when the name is invalid or the file does not exist, so
        // the result is never null.
        Date timeDate = new Date();
        if (CommonUtil.isValid(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                timeDate = new Date(file.lastModified());
            }
        }
        return timeDate;
    }

    /**
     * 获取音频文件时长
     *
     * @param audioPath
     * @return
     */
    public static long getAudioFileDuration(String audioPath) {
        long recordTime = 0L;
        // The retriever is released in the finally block.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(audioPath);
            String content = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (CommonUtil.isValid(content)) {
                // The duration is in milliseconds; a value that fails to parse is logged and gives
                // 0.
                recordTime = Long.parseLong(content);
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return recordTime;
    }
}

package com.elteVia.common.util;

import io.bravitra.starfish.common.util.StringUtils;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.bravitra.starfish.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FileUtil {
    /**
     * 文件的完整路径是否存在
     */
    public static boolean isFileExist(String filePath) {
        boolean exists = false;
        if (StringUtils.isNotEmpty(filePath)) {
            File file = new File(filePath);
            exists = file.exists();
        }
        return exists;
    }

    /**
     * 从文件的完整路径中获取文件名（包括扩展名）
     */
    public static String getFileName(String filePath) {
        String fileName = FilenameUtils.getName(filePath);
        return fileName;
    }

    /**
     * 从文件的完整路径中获取文件名（不包括扩展名）
     */
    public static String getFileNameWithoutExt(String filePath) {
        String fileNameWithoutExt = FilenameUtils.getBaseName(filePath);
        return fileNameWithoutExt;
    }

    /**
     * 从文件的完整路径中获取文件扩展名
     */
    public static String getFileExt(String filePath) {
        String extension = FilenameUtils.getExtension(filePath);
        return extension;
    }

    // 获取文件大小
    public static long getFileSize(String filePath) {
        long size = 0;
        try {
            File f = new File(filePath);
            // 使用文件工具类获取文件大小，单位byte
            size = FileUtils.sizeOf(f);

        } catch (Exception e) {
            Logger.logException(e);
        }
        return size;
    }

    /**
     * 从文件的完整路径中获取文件所在的路径
     */
    public static String getPath(String filePath) {
        return FilenameUtils.getPath(filePath);
    }

    /**
     * 创建文件
     *
     * @return success
     */
    public static boolean createFile(String filePath) {
        try {
            FileUtils.touch(new File(filePath));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 创建文件或更新文件修改时间
     *
     * @return success
     */
    public static boolean touchFile(String dirPath) {
        try {
            FileUtils.touch(new File(dirPath));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // 文件复制
    public static boolean copyFile(String sourcePath, String destinationPath) {
        boolean bRst = true;
        try {
            File sourceFile = new File(sourcePath);
            File destinationFile = new File(destinationPath);
            FileUtils.copyFile(sourceFile, destinationFile);

        } catch (Exception e) {
            bRst = false;
            Logger.logException(e);
        }
        return bRst;
    }

    // 删除文件或者文件夹
    public static boolean deleteFile(String path) {
        boolean bRst = true;
        File file = new File(path);
        try {
            FileUtils.forceDelete(file);
        } catch (IOException e) {
            bRst = false;
            Logger.logException(e);
        }
        return bRst;
    }

    // bitmap 保存到本地
    public static void saveBitmap(Bitmap bmp, String filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            // Closes the stream even when compress fails.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    // 获取文件最后一次更新时间
    public static Date getFileUpdateTime(String fileName) {
        Date fileUpdateTime = new Date();
        if (CommonUtil.isValid(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                fileUpdateTime = new Date(file.lastModified());
            }
        }
        return fileUpdateTime;
    }

    /**
     * 获取音频文件的时长（毫秒）
     *
     * @return 时长，单位：毫秒
     */
    public static long getAudioFileDuration(String filePath) {
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (CommonUtil.isValid(durationStr)) {
                duration = Long.parseLong(durationStr);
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
        return duration;
    }
}

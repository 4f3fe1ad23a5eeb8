package com.elteVia.logic.config;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.FileUtil;
import com.elteVia.common.util.permission.PermissionUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Storage roots are tried in this order: the external cache dir, then the SD card folder
 * IM_<app>/, then the internal cache.
 */
public class FileSystem {

    // ---------------Android配置相关---------------

    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * @return 获取SD卡根目录
     */
    private static String getSdCardPath() {
        // Without write permission, or with no mounted card, this returns null.
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(IMLibManager.getContext(), permission)) {
            if (isSdCardExist()) {
                String path = Environment.getExternalStorageDirectory().getPath()
                        + "/IM_" + CommonUtil.getAppName() + "/";
                if (checkDirAccessible(path)) {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * @return 是否存在ExternalCache目录
     */
    private static boolean isExternalCacheDirExist() {
        return Environment.isExternalStorageEmulated();
    }

    /**
     * @return 返回Android/data/package_name/cache/目录
     */
    private static String getExternalCachePath() {

        if (isExternalCacheDirExist()) {
            String path = IMLibManager.getContext().getExternalCacheDir() + "/IM/";
            // From KitKat the app's own external cache dir needs no storage permission; older
            // versions require WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.KITKAT) {
                if (checkDirAccessible(path)) {
                    return path;
                }
            } else {
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtil.checkPermissions(IMLibManager.getContext(), permission)) {
                    if (checkDirAccessible(path)) {
                        return path;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return 返回/data/data/package_name/cache/目录
     */
    private static String getCachePath() {
        if (IMLibManager.getContext() != null) {
            return IMLibManager.getContext().getCacheDir()
                    + "/IM_" + CommonUtil.getAppName() + "/";
        } else {
            // Returns an empty string when there is no context.
            return "";
        }
    }

    /**
     * 对于一个指定目录，判断读写权限是否允许，或者自动创建
     */
    private static boolean checkDirAccessible(String path) {
        // forceMkdir creates any missing parents. An existing directory counts as accessible; a
        // file at the path, or a failure to create it, returns false.
        try {
            File file = new File(path);
            FileUtils.forceMkdir(file);
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        }
        return true;
    }

    private static String mkdirPath(String type) {
        // The internal cache is only the fallback. Each getter runs twice here, repeating its
        // permission check and mkdir. Roots end in "/" and types start with "/", giving
        // ".../IM_App//image/".
        String path = getCachePath() + type;
        if (CommonUtil.isValid(getExternalCachePath())) {
            path = getExternalCachePath() + type;
        } else if (CommonUtil.isValid(getSdCardPath())) {
            path = getSdCardPath() + type;
        }
        // A mkdir failure is only logged, and the path is returned even if it does not exist.
        try {
            FileUtils.forceMkdir(new File(path));
        } catch (IOException e) {
            Logger.logException(e);
        }
        return path;
    }

    // ---------------目录相关---------------

    private static final String ERROR_LOG_FILE_PATH = "/error/";

    public static String getErrorLogPath() {
        return mkdirPath(ERROR_LOG_FILE_PATH);
    }

    private static final String SDCARD_IMAGE_PATH = "/image/"; //路径确定，不需要变动

    public static String getImagePath() {
        return mkdirPath(SDCARD_IMAGE_PATH);
    }

    private static final String SDCARD_GALLERY_PATH = "/IMPhoto/";

    public static String getGalleryPath() {
        // The gallery prefers the SD card folder; otherwise it uses the same fallback as other
        // types.
        if (CommonUtil.isValid(getSdCardPath())) {
            String path = getSdCardPath() + SDCARD_GALLERY_PATH;
            if (checkDirAccessible(path)) {
                return path;
            }
        }
        return mkdirPath(SDCARD_GALLERY_PATH);
    }

    private static final String DEBUG_LOG_PATH = "/log/";

    public static String getDebugLogPath() {
        return mkdirPath(DEBUG_LOG_PATH);
    }


    /**
     * Sums all three candidate roots, not just the one mkdirPath would pick.
     */
    public static long getIMCacheSize() {
        long size = 0;
        size += FileUtil.getFileSize(getSdCardPath());
        size += FileUtil.getFileSize(getExternalCachePath());
        size += FileUtil.getFileSize(getCachePath());
        return size;
    }

    public static void clearIMCache() {
        // The gallery lives under the SD card root, so IMPhoto/ is kept and only the rest is deleted.
        String sdCardPath = getSdCardPath();
        if (sdCardPath != null) {
            File gallery = new File(sdCardPath + SDCARD_GALLERY_PATH);
            File[] children = new File(sdCardPath).listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!child.equals(gallery)) {
                        FileUtils.deleteQuietly(child);
                    }
                }
            }
        }
        FileUtil.deleteFile(getExternalCachePath());
        FileUtil.deleteFile(getCachePath());
    }

}

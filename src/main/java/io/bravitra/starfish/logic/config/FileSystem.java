package io.bravitra.starfish.logic.config;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.permission.PermissionUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 文件系统
 *
 */

public class FileSystem {

    private static final String SDCARD_FILE_PATH = "/Starfish/file/";
    private static final String ERROR_LOG_FILE_PATH = "/Starfish/error/";
    private static final String SDCARD_INI_PATH = "/Starfish/ini/";
    private static final String SDCARD_IMAGE_PATH = "/Starfish/image/";
    private static final String SDCARD_GALLERY_PATH = "/Starfish/IMPhoto/";
    private static final String SDCARD_AUDIO_PATH = "/Starfish/audio/";
    private static final String DEBUG_LOG_PATH = "/Starfish/log/";
    private static final String DOWNLOAD_APK_PATH = "/Starfish/apk/";
    public static final String SEND_AUDIO_SUFFIX = ".starfish.m4a";
    private static final String SEND_FILE_SUFFIX = ".starfish-send-file.";


    /**
     * 从url中取出文件名
     *
     * @param url
     * @return
     */
    private static String getFileNameFromUrl(String url) {
        // If the url has no slash, lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static String getStarfishSuffixFileNameFromUrl(String url) {
        String originFileName = getFileNameFromUrl(url);
        int dotIndex = originFileName.lastIndexOf(".");
        String originSuffix = dotIndex >= 0 ? originFileName.substring(dotIndex + 1) : "";
        // A name without a dot is kept whole and gets an empty extension. For "a/b/report.pdf" the
        // result is "report.starfish-send-file.pdf"; only the last extension moves after the marker.
        String noSuffixFileName = dotIndex >= 0 ? originFileName.substring(0, dotIndex) : originFileName;
        String newSuffix = SEND_FILE_SUFFIX + originSuffix;
        return noSuffixFileName + newSuffix;
    }


    /**
     * 检测SDCARD
     *
     * @return
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 获取SD卡上的IM存储路径
     *
     * @return
     */
    private static String getSdCardPath() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtil.checkPermissions(IMLibManager.getContext(), permissions)) {
            if (isSdCardExist()) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                // The result looks like "<external root>/IM_<app name>/" and always ends with a
                // slash, so sub paths that start with a slash give a double slash.
                String sdCardPath = sdcardDir.getPath() + "/IM_" + CommonUtil.getAppName() + "/";
                if (checkDirAccessible(sdCardPath)) {
                    return sdCardPath;
                }
            }
        }
        return null;
    }

    /**
     * 判断外部存储是否为模拟存储
     *
     * @return
     */
    private static boolean isExternalCacheDirExist() {
        return Environment.isExternalStorageEmulated();
    }

    private static String getExternalCachePath() {
        if (isExternalCacheDirExist()) {
            // getExternalCacheDir() is joined as a string, so a null result yields a path starting
            // with "null".
            String resultDir = IMLibManager.getContext().getExternalCacheDir() + "/IM/";
            // From API 19 the app's own external cache directory needs no WRITE_EXTERNAL_STORAGE,
            // so the permission is checked only below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (checkDirAccessible(resultDir)) {
                    return resultDir;
                }
            } else {
                String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtil.checkPermissions(IMLibManager.getContext(), permissions)) {
                    if (checkDirAccessible(resultDir)) {
                        return resultDir;
                    }
                }
            }
        }

        return null;
    }

    private static String getCachePath() {
        // Returns "" without a context, so mkdirPath would then work with the bare subDir such as
        // "/Starfish/file/".
        return IMLibManager.getContext() != null ? IMLibManager.getContext().getCacheDir() + "/IM_" + CommonUtil.getAppName() + "/" : "";
    }


    /**
     * 检测程序是否能访问dir
     *
     * @param dir
     * @return
     */
    private static boolean checkDirAccessible(String dir) {
        // forceMkdir creates any missing parents. It throws if the directory cannot be made or a
        // plain file already sits at that path.
        boolean res = true;
        try {
            FileUtils.forceMkdir(new File(dir));
        } catch (IOException e) {
            Logger.logException(e);
            res = false;
        }

        return res;
    }

    /**
     * Roots are tried in a fixed order: external cache, then the SD card, then internal cache as
     * the starting default. Each getter also creates its root directory as a side effect.
     */
    private static String mkdirPath(String subDir) {
        String path = getCachePath() + subDir;

        //TODO 务必保证路径可写， 再去创建

        if (CommonUtil.isValid(getExternalCachePath())) {
            path = getExternalCachePath() + subDir;
        } else if (CommonUtil.isValid(getSdCardPath())) {
            path = getSdCardPath() + subDir;
        }

        // A failed mkdir is only logged, so the returned path may not exist or be writable.
        try {
            FileUtils.forceMkdir(new File(path));
        } catch (IOException e) {
            Logger.logException(e);
        }

        return path;
    }


    /**
     * error log
     *
     * @return
     */
    /** The library's own folder, which holds the others. */
    public static String getApplicationPath() {
        return mkdirPath("/Starfish/");
    }

    public static String getErrorLogPath() {
        return mkdirPath(ERROR_LOG_FILE_PATH);
    }

    public static String getApkDownLoadPath() {
        return mkdirPath(DOWNLOAD_APK_PATH);
    }


    /**
     * 办公文件
     *
     * @return
     */
    public static String getOfficeFilePath() {
        return mkdirPath(SDCARD_FILE_PATH);
    }

    /**
     * ini
     *
     * @return
     */
    public static String getIniPath() {
        return mkdirPath(SDCARD_INI_PATH);
    }

    /**
     * 分享图片
     *
     * @return
     */
    public static String getImagePath() {
        return mkdirPath(SDCARD_IMAGE_PATH);
    }

    /**
     * 朋友圈图片
     *
     * @return
     */
    public static String getGalleryPath() {
        // Unlike the other paths, gallery images prefer the SD card so they live outside
        // app-specific storage. If that fails, the usual order applies.
        String path;
        if (CommonUtil.isValid(getSdCardPath())) {
            path = getSdCardPath() + SDCARD_GALLERY_PATH;
            if (checkDirAccessible(path)) {
                return path;
            }
        }

        path = mkdirPath(SDCARD_GALLERY_PATH);
        return path;
    }

    /**
     * 录音
     *
     * @return
     */
    public static String getAudioPath() {
        return mkdirPath(SDCARD_AUDIO_PATH);
    }


    /**
     * 用于调试和线上出错logging
     *
     * @return
     */
    public static String getDebugLogPath() {
        return mkdirPath(DEBUG_LOG_PATH);
    }


    /**
     * 获取群里消息截屏的保存路径
     * 指定保存在cache目录
     *
     * @param orgID
     * @param userID
     * @return
     */

    public static String getConversationMsgSnapShotPath(long orgID, long userID) {
        String dir = IMLibManager.getContext().getCacheDir() + "/snapshot";
        try {
            FileUtils.forceMkdir(new File(dir));
        } catch (IOException e) {
            Logger.logException(e);
        }

        // Returns only a file name under the snapshot directory; the file itself is not created.
        // For userID 7 and orgID 3 the name is "convSnap_7_3".
        return dir + "/convSnap_" + userID + "_" + orgID;
    }


    public static String getOrgSnapShotPath(long orgID, long userID) {
        String dir = IMLibManager.getContext().getCacheDir() + "/snapshot";
        try {
            FileUtils.forceMkdir(new File(dir));
        } catch (IOException e) {
            Logger.logException(e);
        }

        // The user ID comes before the org ID, as in the conversation snapshot name.
        return dir + "/orgSnap_" + userID + "_" + orgID;
    }


    /**
     * IM缓存文件总大小，即总的占用空间
     *
     * @return
     */
    public static long getIMCacheSize() {
        // Sums the three possible roots. A root that is unavailable comes in as null, or "" for
        // the internal cache.
        return FileUtil.getFileSize(getSdCardPath()) +
                FileUtil.getFileSize(getExternalCachePath()) +
                FileUtil.getFileSize(getCachePath());
    }

    /**
     * 清除缓存的所有文件
     */

    public static void clearIMCache() {
        // Deletes each whole root, which removes every subdirectory handed out by mkdirPath. The
        // gallery lives under the SD card root, so Starfish/IMPhoto/ is kept there.
        String sdCardPath = getSdCardPath();
        if (sdCardPath != null) {
            deleteAllBut(new File(sdCardPath), new File(sdCardPath + SDCARD_GALLERY_PATH));
        }
        FileUtil.deleteFile(getExternalCachePath());
        FileUtil.deleteFile(getCachePath());
    }

    private static void deleteAllBut(File dir, File keep) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (keep.getPath().startsWith(child.getPath() + File.separator)) {
                    deleteAllBut(child, keep);
                } else if (!child.equals(keep)) {
                    FileUtils.deleteQuietly(child);
                }
            }
        }
    }
}

/*
 * Builds the folder paths and file names for downloads from the storage root that SDCardUtil
 * reports, and checks free space there. Each user folder sits under getDownloadPath with a temp
 * folder inside it. The previous version's folder and naming scheme are also available.
 */
package com.zalterix.sdk.course.download.utils;

import android.text.TextUtils;

import com.zalterix.sdk.course.download.DownloadInnerManager;

import java.io.File;

/**
 * Where the native downloads of the current user are kept, and their file names.
 */
public class DownloadFileUtil {
    /**
     * Byte thresholds of 10 MiB, 50 MiB and 4 MiB; for example, 10 * 1024 * 1024 = 10485760.
     */
    public static final long MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM = 10 * 1024 * 1024;
    public static final long MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM_50 = 50 * 1024 * 1024;
    public static final long MIN_SDCARD_SPACE_4_OFFLINE = 4 * 1024 * 1024;
    public final static String SEPARATOR = File.separator;
    /**
     * Used as the user folder when no user id is set and as the file name for an empty url.
     */
    private static final String DEFAULT_PATH = "default";

    /** Base folder of the downloads, ending in a separator. */
    public static String getDownloadPath() {
        return SDCardUtil.getNewSDCardAbsolutePath() + SEPARATOR + "downloadModule" + SEPARATOR;
    }

    /** The current user's folder of finished native downloads, ending in a separator. */
    public static String getUserNativeDownloadPath() {
        String userId = DownloadInnerManager.getDownloadSession().getUserId();
        // Example: user "u1" gives <root>/downloadModule/u1/, and an empty user id gives
        // <root>/downloadModule/default/.
        return getDownloadPath() + (TextUtils.isEmpty(userId) ? DEFAULT_PATH : userId) + SEPARATOR;
    }

    /** The current user's folder of downloads in progress, ending in a separator. */
    public static String getUserNativeDownloadTempPath() {
        return getUserNativeDownloadPath() + "temp" + SEPARATOR;
    }

    /** The folder that the previous app version downloaded to, ending in a separator. */
    public static String getLastVersionDownloadPath() {
        // Built on the public external storage root, not on the app folder that getDownloadPath
        // uses.
        return SDCardUtil.getSDCardAbsolutePath() + SEPARATOR + "downloadModule" + SEPARATOR + "video" + SEPARATOR;
    }

    public static void createDownloadFolders() {
        new File(getUserNativeDownloadPath()).mkdirs();
        new File(getUserNativeDownloadTempPath()).mkdirs();
    }

    /** The previous versions' file name: the url without its scheme, with '/' as '-'. */
    public static String getDownloadFileNameByUrl(String strURL) {
        if (TextUtils.isEmpty(strURL)) {
            return DEFAULT_PATH;
        }
        String url = strURL.replaceFirst("^[a-zA-Z]+://", "");
        return url.replace("/", "-");
    }

    /** This version's file name: a hash of the url, with the url's file suffix kept. */
    public static String getDownloadFileNewNameByUrl(String strURL) {
        if (TextUtils.isEmpty(strURL)) {
            return DEFAULT_PATH;
        }
        // The query is cut off only to find the suffix; the hash below still uses the whole url.
        String path = strURL;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String suffix = "";
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/')) {
            suffix = path.substring(dot);
        }
        // The name is the hex of String.hashCode plus the suffix, so the same url always maps to
        // the same name.
        return Integer.toHexString(strURL.hashCode()) + suffix;
    }

    public static boolean isSDCardSpaceEnough4Offline() {
        // Free space must be strictly above the limit, and a missing root reports 0 bytes, so the
        // check fails.
        return SDCardUtil.getAvailableBytesForSDCard() > MIN_SDCARD_SPACE_4_OFFLINE;
    }

    public static boolean isSDCardSpaceEnough4DownloadProgram() {
        return SDCardUtil.getAvailableBytesForSDCard() > MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM;
    }
}

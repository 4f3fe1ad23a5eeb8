package com.galleren.myvideo.download;

import android.text.TextUtils;

import com.galleren.myvideo.download.model.DownloadItem;
import com.galleren.myvideo.util.FileUtil;
import com.zalterix.sdk.course.download.utils.SDCardUtil;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 下载模块调用此工具类里的方法
 */

public class DownloadFileUtil {
    /** 至少要10M空间来下载 **/
    public static final long MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM = 10 * 1024 * 1024;// Byte
    
    /** 50M空间界限 **/
    public static final long MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM_50 = 50 * 1024 * 1024;// Byte

    /** 至少要4M空间来离线 **/
    public static final long MIN_SDCARD_SPACE_4_OFFLINE = 4 * 1024 * 1024;// Byte

    /** 路径分隔符 **/
    public final static String SEPARATOR = File.separator;

    /** 默认路径名 **/
    private static final String DEFAULT_PATH = "default";
    
    /** jpg后缀 **/
    private static final String SUFFFIX_IMAGE_JPG = ".jpg";
    
    /** png后缀 **/
    private static final String SUFFFIX_IMAGE_PNG = ".png";

    /**
     * Creates the folder from getDownloadPath. AsyncFileDownloader writes to
     * ConstantsData.DEFAULT_VIDEO_FOLDER, which may be a different folder.
     */
    public static void createDownloadFolders() {
        FileUtil.createFolder(new File(getDownloadPath()));
    }

    /**
     * 返回下载文件路径
     */
    public static String getDownloadPath() {
        // Produces sd-card path + "/downloadModule/video/", always ending in a separator so that a
        // file name can be appended directly.
        StringBuffer sb = new StringBuffer();
        String sdPath = SDCardUtil.getSDCardAbsolutePath();
        sb.append(sdPath).append(SEPARATOR).append("downloadModule").append(SEPARATOR);
        sb.append("video").append(SEPARATOR);

        return sb.toString();
    }

    /**
     * 返回下载文件文件名,包括后缀如 galleren_v8.2.apk
     */
    public static String getDownloadFileNameByUrl(String strURL) {
        // A null or empty url maps to the name "default" instead of throwing.
        if (TextUtils.isEmpty(strURL)) {
            return DEFAULT_PATH;
        }
        // 去http://
        String preHttp = "http://";
        String url = strURL.substring(preHttp.length());

        // 转换为绝对路径
        String absoluteUrl = url.replace("/", "-");

        return absoluteUrl;

    }

    /**
     * 返回下载文件的完整路径
     */
    public static String getDownloadFilePathByUrl(String strURL) {
        if (TextUtils.isEmpty(strURL)) {
            return DEFAULT_PATH;
        }

        String strPath = null;

        String strFileName = DownloadFileUtil.getDownloadFileNameByUrl(strURL);

        strPath = getDownloadPath() + strFileName;

        return strPath;
    }

    /**
     * 删除下载完成的文件
     */
    public static void deleteDownloadFile(DownloadItem item) {

    }

    /**
     * 获得下载文件的文件大小
     */
    public static long getDownloadFileSizeByUrl(String strURL) {
        long result = 0;

        if (TextUtils.isEmpty(strURL)) {
            return result;
        }

        String path = DownloadFileUtil.getDownloadPath() + getDownloadFileNameByUrl(strURL);
        File downloadFile = new File(path);
        // Returns 0 when the url is empty or no file exists yet.
        if (downloadFile.exists()) {
            result = new File(path).length();// 字节数
        }

        return result;
    }

    /**
     * 对文件大小进行转换
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString = "";

        // Binary units: below 1024 prints bytes, then whole KB, then MB with one decimal, then
        // whole GB. For example, 1572864 gives "1.5M" and 1536 gives "1KB". Negative sizes print
        // as bytes.
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize >= 1024 && fileSize < 1024 * 1024) {
            fileSizeString = (fileSize / 1024) + "KB";
        } else if (fileSize >= 1024 * 1024 && fileSize < 1024 * 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("##0.0");
            double fm = (double) fileSize / (1024 *1024);
            fileSizeString = df.format(fm) + "M";
        } else if (fileSize >= 1024 * 1024 * 1024) {
            fileSizeString = (fileSize / (1024 * 1024 * 1024)) + "G";
        }
        return fileSizeString;
    }

    /**
     * SD卡空间是否可以进行离线文档的下载
     */
    public static boolean isSDCardSpaceEnough4Offline() {
        long sdcardAvailableSize = SDCardUtil.getAvailableBytesForSDCard();
        long minSDCardSize4Offline = DownloadFileUtil.MIN_SDCARD_SPACE_4_OFFLINE;

        // Strictly greater, so exactly 4 MB free counts as not enough.
        if (sdcardAvailableSize > minSDCardSize4Offline) {
            // 保证有足够的空间下载离线文件
            return true;
        } else {
            return false;
        }

    }

    /**
     * SD卡空间是否可以进行课程的下载
     */
    public static boolean isSDCardSpaceEnough4DownloadProgram() {
        long sdcardAvailableSize = SDCardUtil.getAvailableBytesForSDCard();
        long minSDCardSize4DownloadProgram = DownloadFileUtil.MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM;

        if (sdcardAvailableSize > minSDCardSize4DownloadProgram) {
            // 保证有足够的空间下载课程文件
            return true;
        } else {
            return false;
        }

    }
    
    /**
     * SD卡可用空间是否不超过50M
     */
    public static boolean isSDCardSpaceEnough4DownloadProgram50() {
        long sdcardAvailableSize = SDCardUtil.getAvailableBytesForSDCard();
        long minSDCardSize4DownloadProgram = DownloadFileUtil.MIN_SDCARD_SPACE_4_DOWNLOAD_PROGRAM_50;

        // Returns true when space is at or below 50 MB, which is the opposite sense of the other
        // space checks despite its name.
        if (sdcardAvailableSize <= minSDCardSize4DownloadProgram) {
            return true;
        } else {
            return false;
        }

    }

}

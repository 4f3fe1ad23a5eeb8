/*
 * Mirrors the frame's addresses and folders in static fields filled when this class initializes,
 * and builds the mall, upload, IM and plain-http addresses from them.
 */
package com.zalterix.base.utils.constants;

/**
 * The addresses of the older base module, the same as
 * {@link com.zalterix.base.frame.constants.ConstantsData} (one server setting for both).
 */
public class ConstantsData {

    /**
     * Not final, and each value was read once at class initialization, so reassigning a field here
     * or in the frame afterwards does not update the others.
     */
    public static String DEFAULT_BASE_API = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_API;
    public static String DEFAULT_BASE_WEB = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_WEB;
    /** The web base over plain http. */
    public static String DEFAULT_BASE_WEB_HTTP = DEFAULT_BASE_WEB.replaceFirst("^https:", "http:");
    public static String DEFAULT_COMMON_URL = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_BASE_COMMON_URL;
    /** Points-mall API base. */
    public static String DEFAULT_BASE_API_MALL = com.zalterix.base.frame.constants.ConstantsData.SERVER + "/mall/";
    /** Upload base for the Qiniu cloud store. */
    public static String DEFAULT_BASE_UPLOAD_QINIU = com.zalterix.base.frame.constants.ConstantsData.SERVER + "/upload/";
    /** Instant messaging server. */
    public static String DEFAULT_IM = com.zalterix.base.frame.constants.ConstantsData.SERVER + "/im/";
    /**
     * Folder paths are taken from the frame as they stand when this class initializes.
     */
    public static String DEFAULT_APP_DOWNLOAD_FOLDER = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER;
    public static String DEFAULT_IMG_CACHE_FOLDER = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_IMG_CACHE_FOLDER;
    public static String DEFAULT_WEBVIEW_CACHE_FOLDER = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER;
}

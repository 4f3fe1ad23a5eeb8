/*
 * Re-exports the frame's endpoint strings, and the two bases from this package's ConstantsData,
 * under the names older callers use.
 */
package com.zalterix.base.utils.constants;

/**
 * The addresses of the older base module, the same as
 * {@link com.zalterix.base.frame.constants.Urls} (one server setting for both).
 */
public class Urls {

    /**
     * Final here although ConstantsData's fields are not, so this holds whatever DEFAULT_BASE_API
     * was when Urls first initialized.
     */
    public static final String BaseHostUrl = ConstantsData.DEFAULT_BASE_API;
    /** Web app base; callers append hash routes ("#/application"). */
    public static final String Base_Agent_Url = ConstantsData.DEFAULT_BASE_WEB;

    /**
     * Each endpoint is taken from the frame's Urls under the same name, so changing an endpoint
     * there changes it here too.
     */
    public static final String getPlayUrl = com.zalterix.base.frame.constants.Urls.getPlayUrl;
    public static final String getPlayUrls = com.zalterix.base.frame.constants.Urls.getPlayUrls;
    public static final String submitProgress = com.zalterix.base.frame.constants.Urls.submitProgress;
    public static final String updateVersion = com.zalterix.base.frame.constants.Urls.updateVersion;
    public static final String downloadUrl1 = com.zalterix.base.frame.constants.Urls.downloadUrl1;
    public static final String URL_MESSAGE = com.zalterix.base.frame.constants.Urls.URL_MESSAGE;
    public static final String URL_GET_USER_INFO = com.zalterix.base.frame.constants.Urls.URL_GET_USER_INFO;
    public static final String updateToken = com.zalterix.base.frame.constants.Urls.updateToken;
    public static final String URL_REPORT_VIDEO_DURATION_NOT_REACH_TARGET = com.zalterix.base.frame.constants.Urls.URL_REPORT_VIDEO_DURATION_NOT_REACH_TARGET;
}

package com.zalterix.sdk.meeting.sdkmain;

/**
 * Shared settings for the meeting SDK. Interface fields are implicitly public, static and final,
 * so none of these can be reassigned at run time.
 */
public interface Constants {
    //使用的主域名
    public final static String WEB_DOMAIN = "zoom.us";

    //应用唯一标识
    public final static String APP_KEY = "Your APP Key";
    //应用秘钥，用来验证应用合法性
    public final static String APP_SECRET = "Your APP Secret";


    //The value of USER_ID needs to be taken from the REST API
    public final static String USER_ID = "Your user ID from REST API";
    //The value of ZOOM_TOKEN needs to be taken from the REST API
    public final static String ZOOM_TOKEN = "Your token from REST API";

    //Client ID for Google Drive storage
    public final static String GOOGLE_DRIVE_CLIENT_ID = null;


    //App key and secret for Dropbox storage
    public final static String DROPBOX_APP_KEY = null;
    public final static String DROPBOX_APP_SECRET = null;

    //Client ID for OneDrive storage
    public final static String ONEDRIVE_CLIENT_ID = null;

}

package com.ixranix.justmoment.common;

import android.os.Environment;

import com.ixranix.justmoment.view.IMomentMessageCallback;

import java.io.File;

/**
 * Global mutable state shared by the module. The non-final fields keep their defaults until
 * MomentConfig.initConfig overwrites them.
 */
public class MomentConstantsData {

    /**
     * These defaults apply only until initConfig replaces them with caller values.
     */
    public static String Source = "503";
    public static String SourceType = "50";
    public static final String APPID = "bbs";
    public static final String MOMENT_VERSION = "MomentSDK-Android-1.3";

    /**
     * Each event key's value is the same text as its name.
     */
    public static final String MOMENT_EVENT_LIST_REFRESH = "MOMENT_EVENT_LIST_REFRESH";//朋友圈列表有刷新
    public static final String MOMENT_EVENT_LIST_FINISH = "MOMENT_EVENT_LIST_FINISH";//朋友圈上传完后finish
    public static final String MOMENT_EVENT_INDEX_REFRESH_THEME = "MOMENT_EVENT_INDEX_REFRESH_THEME";//朋友圈上传完后跳转刷新
    public static final String MOMENT_EVENT_INDEX_REFRESH_DATA = "MOMENT_EVENT_INDEX_REFRESH_DATA";//朋友圈上传完后跳转刷新
    public static final String MOMENT_WEBVIEW_URL = "MOMENT_WEBVIEW_URL";//跳转到H5页面
    public static final String MOMENT_BG_URL = "MOMENT_BG_URL";//修改背景
    public static final String MOMENT_MSG_COUNT = "MOMENT_MSG_COUNT";//消息个数刷新

    public static final String MOMENT_MUDULENAME = "moment";//朋友圈的模块名称
    public static final String MOMENT_FUNCTIONNAME_THEME = "theme";//朋友圈的类型名称（Theme）
    public static final String MOMENT_FUNCTIONNAME_IMAGE = "image";//类型名称
    public static final String MOMENT_FUNCTIONNAME_VIDEO = "video";//类型名称
    public static final String APPATTACHCONFIGKEY = "AppAttachConfigKey";// appattachconfig
    public static final String KEY_UPLOAD_FAILED = "KEY_UPLOAD_FAILED";// 上传中失败

    public static final int COMMON_DEFAULT_PIC_ID = 9473;// 默认图片ID

    /**
     * Evaluated once, when the class loads. Each folder ends with a separator, so a name can be
     * appended directly, e.g. root + "cache/" + ".imgcache/".
     */
    public static final  String DEFAULT_APP_CACHE_ROOT_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "moment" + File.separator;
    public static final String DEFAULT_WEBVIEW_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache" + File.separator;
    public static final String DEFAULT_IMG_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".imgcache" + File.separator;

    /**
     * These stay empty until initConfig sets them, so any URL built before that has no base.
     */
    public static String URL_MOMENT_API = "";
    public static String URL_MOMENT_H5 = "";
    public static String URL_MOMENT_COMMONAPI = "";

    public static String MOMENT_USERID = "";
    public static String MOMENT_USERNAME = "";
    public static String MOMENT_TOKEN = "";
    public static String MOMENT_ORGCODE = "";
    public static String MOMENT_ORGID = "";
    public static String MOMENT_TOOLBARTITLE = "";

    public static final String MOMENT_USER = "MOMENT_USER";// 用户

    /**
     * A static reference, so the callback object stays reachable for as long as the process runs.
     */
    public static IMomentMessageCallback iMomentMessageCallback;

}

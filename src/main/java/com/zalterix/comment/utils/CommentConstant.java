package com.zalterix.comment.utils;

import android.os.Environment;

import java.io.File;

/**
 * 保存常量的类
 *
 */
public class CommentConstant {
    /**
     * Fixed endpoints. The test one points at an upload path rather than an API root.
     */
    public static final String COMMON_URL = "http://api.component.example/componentapi/v1/";
    public static final String COMMON_URL_TEST = "http://devinner.example/componentapi/v1/yxt/upload";
    /**
     * These are empty until assigned at runtime. They are left non-final so startup code can set
     * them.
     */
    public static String DEFAULT_BASE_API = "";
    public static String DEFAULT_COMMON_URL = "";
    public static String DEFAULT_BASE_WEB = "";
    public static final String MODULENAME = "community";
    public static final String FUNCTIONNAME_POSTS = "posts";
    public static final String FUNCTIONNAME_QUESTION = "question";

    /**
     * Key strings naming knowledge types and a stored org id.
     */
    public static final String VideoKnowledge = "VideoKnowledge";
    public static final String DocumentKnowledge = "DocumentKnowledge";
    public static final String ArticleKnowledge = "ArticleKnowledge";
    public static final String XuanYes = "XuanYes";
    public static final String ORGID = "ORGID";


    // 保存APP主缓存目录的目录名
    public static final String DEFAULT_APP_CACHE_ROOT_FOLDER  = Environment.getExternalStorageDirectory() + File.separator + "daxue" + File.separator;

    // 保存APP WEBVIEW缓存目录的目录名
    public static final String DEFAULT_WEBVIEW_CACHE_FOLDER  = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache" + File.separator;
    // 保存APP 图片的目录名
    public static final String DEFAULT_IMG_CACHE_FOLDER  = DEFAULT_WEBVIEW_CACHE_FOLDER + ".imgcache" + File.separator;

}

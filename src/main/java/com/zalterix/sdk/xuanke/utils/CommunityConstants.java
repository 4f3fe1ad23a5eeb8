/*
 * Shared keys, request codes, limits and cache paths for the community module, all static so any
 * class can read them without an instance.
 */
package com.zalterix.sdk.xuanke.utils;

import android.os.Environment;

import java.io.File;

/**
 * 项目名称:社区常量类
 */
public class CommunityConstants {
    public static final String FUNCTIONNAME_QUESTION = "question";
    public static final String FUNCTIONNAME_POSTS = "posts";
    public static final String KEY_IS_ALLOW_REFRESH = "allowRefresh";
    public static final String KEY_BACK_URL = "backUrl";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PARAM = "param";
    public static final String MODULENAME = "community";
    public static final String KEY_CB_PLUGIN_NAME = "CBPluginName";
    /*打开选择话题页面*/
    public static final String KEY_SELECT_TOPIC = "select_topic";
    /*打开选择专家页面*/
    public static final String KEY_SELECT_EXPERT = "select_expert";
    public static final String ORGID = "ORGID";
    /*线上访问网络地址*/
    public static final String XUANKE_COMMON_URL = "http://api.component.coursehub.example/v1/org/upload/huiz/kng/imgs";
    public static final String COMMON_URL = "http://api.component.learnhub.example/componentapi/v1/";
    public static final String COMMON_URL_TEST = "http://devinner.learnhub-test.example/componentapi/v1/org/upload";
    /**
     * These three are not final and start empty, so code elsewhere must assign them before use;
     * every reader sees the same shared value.
     */
    public static String DEFAULT_COMMON_URL = "";
    public static String DEFAULT_BASE_API = "";
    public static String DEFAULT_BASE_WEB = "";
    //应用缓存根路径
    public final static String DEFAULT_APP_CACHE_ROOT_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "daxue" + File.separator;//应用根缓存目录
    /**
     * Each folder nests inside the one above it and ends in a separator, so file names can be
     * appended directly.
     */
    public final static String DEFAULT_WEBVIEW_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache" + File.separator;//webview 缓存目录
    public final static String DEFAULT_IMG_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".imgcache" + File.separator;//图片缓存目录
    public static final int MAX_IMG = 20;//上传图片最大数量


    //打开选择话题页面请求码
    public static final int SELECT_TOPIC_REQUEST_CODE_01 = 0x01;
    //打开选择专家页面请求码
    public static final int SELECT_EXPERT_REQUEST_CODE_02 = 0x02;
    //打开选择签名页面请求码
    public static final int SELECT_SIGN_REQUEST_CODE_03 = 0x03;
}

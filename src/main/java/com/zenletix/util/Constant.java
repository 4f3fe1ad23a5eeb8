package com.zenletix.util;

/**
 * Keys and limits shared by the util package; maxDownLoad caps downloads at 4.
 */
public class Constant {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    /** 最大下载数 */
    public static final int maxDownLoad = 4;
}

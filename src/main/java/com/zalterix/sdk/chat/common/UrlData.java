package com.zalterix.sdk.chat.common;

/**
 * 地址管理
 */
public class UrlData {
    public static String FAQROOT = "https://api.sample-host.example";
    public static String TOKEN = "";
    public static String headUrl = "";//头像地址

    /**
     * These finals are built once, when the class loads, from FAQROOT.
     */
    public static final String FAQ_ADD ;
    public static final String FAQ_USERS ;
    public static final String FAQ_ITEMS ;
    public static final String FAQ_READ ;
    public static final String FAQ_GETSTSTOKEN ;
    public static final String FAQ_REPLAYUSERS ;
    public static final String endpoint = "https://oss.aliyuncs.com";
    public static final String picUrl = "https://pic.sample-host.example/";


    static {
        // Reassigning FAQROOT after class loading leaves every endpoint below on the old root.
        FAQ_ADD = UrlData.FAQROOT + "/faq/add";
        FAQ_USERS = UrlData.FAQROOT + "/faq/users";
        FAQ_ITEMS = UrlData.FAQROOT + "/faq/items";
        FAQ_READ = UrlData.FAQROOT + "/faq/read";
        FAQ_GETSTSTOKEN = UrlData.FAQROOT + "/faq/getSTSToken";
        FAQ_REPLAYUSERS = UrlData.FAQROOT + "/faq/replayUsers";
    }
}

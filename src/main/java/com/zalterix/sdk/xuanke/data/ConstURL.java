/*
 * Builds every service address once, at class load, by joining ROOT with a fixed relative path,
 * and rebuilds all of them in setRoot. Each address is a separate string computed from ROOT, so
 * assigning ROOT alone changes nothing else; only setRoot moves the whole set. A string copied
 * from a field before setRoot keeps the old root.
 */
package com.zalterix.sdk.xuanke.data;

/**
 * Addresses of the xuanke (micro-course) service, all under {@link #ROOT}. They are plain statics
 * so that a host (or a test) can point the service elsewhere with {@link #setRoot(String)}.
 */
public class ConstURL {

    /**
     * ROOT must stay declared above the addresses, because their initializers read it and the
     * compiler rejects a forward reference by simple name.
     */
    public static String ROOT = "https://api1.example/xuanke/";

    /**
     * Each address is plain concatenation, so ROOT's trailing slash is what separates it from the
     * path.
     */
    public static String COMMENDWORK = ROOT + "work/commend";
    public static String HOTWORK = ROOT + "work/hot";
    public static String RECENTWORK = ROOT + "work/recent";
    public static String LOGIN = ROOT + "user/login";
    public static String TOKENLOGIN = ROOT + "user/tokenlogin";
    public static String SMS_LOGIN = ROOT + "user/smslogin";
    public static String REGISTER = ROOT + "user/register";
    public static String REGISTER_CODE = ROOT + "user/code";
    public static String RESETPASSWD = ROOT + "user/resetpasswd";
    public static String USERINFO = ROOT + "user/info";
    public static String USERINFO_UPDATE = ROOT + "user/update";
    public static String OTHERWORKLIST = ROOT + "work/otherlist";
    public static String WORKLIST = ROOT + "work/list";
    public static String WORKLISTCOLLECT = ROOT + "work/collectlist";
    public static String WORKDATA = ROOT + "work/data";
    public static String PRAISE = ROOT + "work/praise";
    public static String REPORT = ROOT + "work/report";
    public static String SEARCHWORK = ROOT + "work/search";
    public static String SEARCH_LIST = ROOT + "search/hotwords";
    public static String TAG_LIST = ROOT + "tag/list";
    public static String TAG_WORK_LIST = ROOT + "tag/worklist";
    public static String WORK_CLASS_ADD = ROOT + "work/class/add";
    public static String WORK_TAG_ADD = ROOT + "work/tag/add";
    public static String WORK_TYPE = ROOT + "work/type";
    public static String WORK_CREATE = ROOT + "work/create";
    public static String WORK_PUSH = ROOT + "work/push";
    public static String WORK_DELETE = ROOT + "work/delete";
    public static String WORK_GETSTSTOKEN = ROOT + "work/ststoken";
    public static String WORK_REPRINT = ROOT + "work/reprint";
    public static String WORK_REPRINTSTATUS = ROOT + "work/reprintstatus";
    public static String WORK_SIGNURL = ROOT + "work/signurl";
    public static String WORK_DETAIL = ROOT + "work/detail";
    /**
     * The two pages are addresses under the same root and move with it in setRoot.
     */
    public static String PAGE_AGREEMENT = ROOT + "page/agreement.html";
    public static String PAGE_ABOUT = ROOT + "page/about.html";

    /** Moves every address under a new root (ending with "/"). */
    public static void setRoot(String root) {
        // The list below must repeat every initializer above exactly; an address added at class
        // level but not here would keep the old root after a move. A null root is accepted as
        // given, and each address then starts with the text null, for example nullwork/commend.
        ROOT = root;
        // Uses the argument, which equals ROOT by now. With root "api/", LOGIN becomes
        // "api/user/login"; without the slash, "api" gives "apiuser/login".
        COMMENDWORK = root + "work/commend";
        HOTWORK = root + "work/hot";
        RECENTWORK = root + "work/recent";
        LOGIN = root + "user/login";
        TOKENLOGIN = root + "user/tokenlogin";
        SMS_LOGIN = root + "user/smslogin";
        REGISTER = root + "user/register";
        REGISTER_CODE = root + "user/code";
        RESETPASSWD = root + "user/resetpasswd";
        USERINFO = root + "user/info";
        USERINFO_UPDATE = root + "user/update";
        OTHERWORKLIST = root + "work/otherlist";
        WORKLIST = root + "work/list";
        WORKLISTCOLLECT = root + "work/collectlist";
        WORKDATA = root + "work/data";
        PRAISE = root + "work/praise";
        REPORT = root + "work/report";
        SEARCHWORK = root + "work/search";
        SEARCH_LIST = root + "search/hotwords";
        TAG_LIST = root + "tag/list";
        TAG_WORK_LIST = root + "tag/worklist";
        WORK_CLASS_ADD = root + "work/class/add";
        WORK_TAG_ADD = root + "work/tag/add";
        WORK_TYPE = root + "work/type";
        WORK_CREATE = root + "work/create";
        WORK_PUSH = root + "work/push";
        WORK_DELETE = root + "work/delete";
        WORK_GETSTSTOKEN = root + "work/ststoken";
        WORK_REPRINT = root + "work/reprint";
        WORK_REPRINTSTATUS = root + "work/reprintstatus";
        WORK_SIGNURL = root + "work/signurl";
        WORK_DETAIL = root + "work/detail";
        PAGE_AGREEMENT = root + "page/agreement.html";
        PAGE_ABOUT = root + "page/about.html";
    }
}

package com.zalterix.sdk.check.constant;

import android.os.Environment;

import java.io.File;

/**
 * AppConstantsData
 */

public class ConstantsData {


    public static final String BO_TAO = "plateno";

    public static final String CONFIG_FILE_NAME = "custom_config.json";

    /**
     * Primitive and String constants set from literals are compile-time constants and are copied
     * into calling classes at build time, so changing one needs those callers rebuilt. The folder
     * paths built from Environment are not compile-time constants. They are computed once, when
     * this class first loads.
     */
    public static final boolean isOpenAnalytics=true;
    /**
     * 最大发表动态图片个数
     */
    public static final int MAX_IMG = 9;

    /**
     * 模块名称
     */
    public static final String MODULE_NAME = "community";

    /**
     * 每个模块在后台的FunctionName
     */
    public static final String FUNCTION_NAME_POSTS = "posts";
    public static final String FUNCTION_NAME_QUESTION = "question";


    /**
     * 是否打开发送错误邮件功能。
     */
    public static final boolean SEND_ERROR_MAIL = true;

    /**
     * 记录更新信息的接口。
     */
    public static String sendMailHost = "http://172.17.128.234/qidaapi/v1/applog";

    /**
     * app各缓存文件根目录
     */
    public static final String DEFAULT_APP_CACHE_ROOT_FOLDER = Environment.getExternalStorageDirectory()
            + File.separator + "zenletix" + File.separator;

    /**
     * Each folder path ends with File.separator, so names can be appended directly. With external
     * storage at /storage/emulated/0, the PDF folder is
     * /storage/emulated/0/zenletix/cache/.pdfcache/. The leading dot hides .pdfcache and .imgcache
     * from listings that skip dot-files.
     */
    public static final String DEFAULT_WEBVIEW_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache"
            + File.separator;

    public static final String DEFAULT_PDF_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".pdfcache"
            + File.separator;

    public static final String DEFAULT_IMG_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".imgcache"
            + File.separator;

    /**
     * This is a format pattern, not a path. %1$s takes the first argument with nothing added after
     * it, so that argument must end with a separator: String.format(pattern, "/a/") gives
     * "/a/skins/". The field is not final and can be reassigned.
     */
    public static String DEFAULT_SKINS_CACHE_FOLDER = "%1$sskins" + File.separator;

    public static final String DEFAULT_APP_DOWNLOAD_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "download"
            + File.separator;
    public static final String DEFAULT_IMAGE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "img" + File.separator;
    public static final String DEFAULT_VIDEO_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "video" + File.separator;
    public static final String DEFAULT_AUDIO_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "audio" + File.separator;
    public static final String DEFAULT_DOC_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "doc" + File.separator;


    public static final String STARFISH_TEST_API = "https://devinner.learnhub-test.example/imapi/v1/";
    public static final String STARFISH_FORMAL_API = "https://api-newim.platform.example/v1/";//正式环境
    public static final String STARFISH_NEW_FORMAL_API = "https://api1-newim.platform.example/v1/";//正式环境

    /**
     * 正式日志服务器
     */
    public static final String DEFAULT_FORMAL_LOG_API = "https://log-common.learnhub.example/logapi/v1/log";
    /**
     * 测试日志服务器
     */
    public static final String DEFAULT_TEST_LOG_API = "https://log-qida.learnhub-test.example/log?type=2";


    /**
     * Empty until assigned at runtime. Fields declared without an initializer, such as
     * DEFAULT_BASE_API, are null instead, and concatenating them before assignment yields text
     * starting with "null". DEFAULT_TEST_LOG_API already carries a query string, so no path can be
     * appended to it.
     */
    public static String DEFAULT_LOG_API = "";
    public static String DEFAULT_IM = "";

    /**
     * API
     */
    public static final String DEFAULT_FORMAL_BASE_API = "https://api-qida.learnhub.example/v1/";//正式
    /**
     * Same address as DEFAULT_FORMAL_BASE_API and BASE_UDP_URL; changing one does not change the
     * others.
     */
    public static final String DEFAULT_FORMAL_BASE_API_YXT = "https://api-qida.learnhub.example/v1/";//正式
    public static final String DEFAULT_FORMAL_BASE_API_GZ = "https://api-qida1.learnhub.example/v1/";//正式
    public static final String DEFAULT_FORMAL_BASE_API_MALL = "https://api-huihui.platform.example/v1/";//正式
    public static final String DEFAULT_TEST_BASE_API = "https://devinner.learnhub-test.example/qidaapi/v1/";//测试
    public static final String DEFAULT_TEST_BASE_API_MALL = "https://devinner.learnhub-test.example/huihuiapi/v1/";//测试
    /**
     * base_api
     */
    public static String DEFAULT_BASE_API;
    public static String DEFAULT_BASE_API_MALL;

    public static String DEFAULT_BASE_SKIN_URL;
    public static final String BASE_SKIN_URL_TEST = "http://media.learnhub.example/t/daxuet/appskin/";   //皮肤测试地址
    public static final String BASE_SKIN_URL = "http://media.learnhub.example/t/daxue/appskin/";           //皮肤正式地址

    /**
     * 皮肤URL
     */
    public static final String SKIN_URL = "http://www.skins.example:9903/";

    public static final String BASE_PATCH_URL_TEST = "http://media.learnhub.example/t/daxuet/"; // 补丁测试
    public static final String BASE_PATCH_URL = "https://appdown.learnhub.example/t/daxue/"; // 补丁正式

    public static String DEFAULT_BASE_PATCH_URL;

    public static String DEFAULT_BASE_WEB;
    public static String DEFAULT_BASE_WEB_HTTP;
    public static String DEFAULT_BASE_UPLOAD_QINIU;

    public static final String DEFAULT_FORMAL_BASE_UPLOAD_QINIU = "https://api-qida.learnhub.example/v1/";//正式;
    public static final String DEFAULT_TEST_BASE_UPLOAD_QINIU = "https://base-qida.learnhub-test.example/";//测试

    public static final String DEFAULT_FORMAL_BASE_WEB_GZ = "https://m1.learnhub.example/"; // 正式
    public static final String DEFAULT_FORMAL_BASE_WEB = "https://m2.learnhub.example/";//正式
    public static final String DEFAULT_FORMAL_BASE_WEB_HTTP_GZ = "http://m1.learnhub.example/";// 正式
    public static final String DEFAULT_FORMAL_BASE_WEB_HTTP = "http://m2.learnhub.example/";//正式

    public static final String DEFAULT_TEST_BASE_WEB = "https://m2-qida.learnhub-test.example/";//测试
    /**
     * Both test web constants hold the same https address, so the HTTP variant is https in test.
     */
    public static final String DEFAULT_TEST_BASE_WEB_HTTP = "https://m2-qida.learnhub-test.example/";//测试

    //  第三方登录判断接口
    public static final String DEFAULT_THRID_LOGIN_API = "https://api-qidacustom.learnhub.example/v1/";//正式
    public static final String DEFAULT_THRID_LOGIN_API_TEST = "https://api.learnhub-test.example/qidacustomapi/v1/";//测试

    // 第三方登录接口
    public static String DEFAULT_THRID_LOGIN;

    //上传资源
    public static final String COMMON_URL_TEST = "https://devinner.learnhub-test.example/componentapi/v1/yxt/upload";
    public static final String COMMON_URL = "http://api.component.learnhub-legacy.example/v1/yxt/upload";


    public static final String BASE_UDP_URL_TEST = "http://devinner.learnhub-test.example/qidaapi/v1/";
    public static final String BASE_UDP_URL = "https://api-qida.learnhub.example/v1/";


    /**
     * Android's URL form for files packed in the APK assets, for loading into a WebView. The
     * trailing slash lets asset names be appended.
     */
    public static final String DEFAULT_ASSETS_PATH = "file:///android_asset/";

    /**
     * 下载apk文件名
     */
    public static final String DEFAULT_APP_DOWNLOAD_FILE_NAME = "zenletix.apk";


    public static final int maxDownLoad = 4;


    /**
     * Unlike most base URLs here, the XUANKE addresses have no trailing slash, so appended paths
     * need a leading one.
     */
    public static final String XUANKE_URL_TEST = "https://api1.courses-partner.example";
    public static final String XUANKE_URL = "https://api.courses-partner.example";
    public static String XUANKE_API = "";

    /**
     * 引导页是否已展示
     */
    public static final String KEY_IS_GUIDE_SHOWN = "is_guide_shown";

    /**
     * 学习界面最近展示的位置
     */
    public static final String KEY_LAST_POSITION = "current";

    /**
     * 是否已经登录
     */
    public static final String KEY_IS_LOGIN = "is_login";

    /**
     * 上次登陆的用户名
     */
    public static final String KEY_LAST_ACCOUNT = "last_login_account_name";

    /**
     * 上次登陆的域名
     */
    public static final String KEY_LAST_DOMAIN = "last_login_domain_name";

    /**
     * 外部启动app的key
     */
    public static final String KEY_EXTERNAL_START = "yxtstartapp";

    /**
     * 设备id
     */
    public static final String KEY_DEVICE_ID = "DeviceId";

    /**
     * 是否从内存中拿到地址的key
     */
    public static final String KEY_IS_GETURL = "isGetUrl";

    /**
     * url地址bean key
     */
    public static final String KEY_URL = "url";

    /**
     * urlList key
     */
    public static final String KEY_URL_LIST = "urls";

    /**
     * 公用科目key
     */
    public static final String KEY_PLAN_ID = "planId";

    /**
     * 资源id
     */
    public static final String KEY_PACKAGE_ID = "packageId";

    /**
     * 资源类型
     */
    public static final String KEY_SOURCE_TYPE = "sourceType";

    /**
     * 当前进入webview的tag
     */
    public static final String KEY_WHICH_TAG = "whichTag";

    /**
     * 第一次启动app的底栏名称
     */
    public static final String KEY_BOTTOM_TOOLBAR = "bottom_toolbar";

    /**
     * webview 下载文件的Json
     */
    public static final String KEY_DOCUMENT_INFO = "docInfo";

    /**
     * 图片预览模式的key
     */
    public static final String KEY_PIC_ARTICLE_INFO = "picArticleInfo";

    /**
     * video预览模式的key
     */
    public static final String KEY_VIDEO_INFO = "videoInfo";

    /**
     * token 参数key
     */
    public static final String KEY_TOKEN = "token";

    /**
     * 本地模式
     */
    public static final String KEY_IS_LOCAL = "isLocal";

    /**
     * Same string as KEY_TOKEN, so values stored under either key in one bundle or preference file
     * overwrite each other.
     */
    public static final String KEY_TOKEN_LOCAL = "token";


    /**
     * 内模式上的 考试id
     */
    public static final String KEY_MASTER_TYPE = "masterType";

    public static final String STUDY_ID = "assist__50__2";
    public static final String MEETING_ID = "assist__50__1";

    public static final String BASE_COMMON_URL_FORMAL = "http://api-component.platform.example/v1/";   //请求地址
    public static final String BASE_COMMON_URL_FORMAL_XJK = "http://api-component.platform.example/v1/";   //请求地址
    public static final String BASE_COMMON_URL_TEST = "https://devinner.learnhub-test.example/componentapi/v1/";      //测试地址 带http
    public static String DEFAULT_BASE_COMMON_URL = "";

    public static final String BASE_SEARCH_URL = "https://api-search.platform.example/v1/";   //请求地址
    public static final String BASE_SEARCH_XJK_URL = "https://api-search1.platform.example/v1/";   //请求地址
    public static final String BASE_SEARCH_URL_TEST = "https://devinner.learnhub-test.example/searchapi/v1/";     //测试地址 带http
    public static String DEFAULT_BASE_SEARCH_URL = "";
    public static final String BASE_UDP_GZ = "https://api-qida1.learnhub.example/v1/";   //广州地址
    public static String DEFAULT_BASE_UDP_URL;


}

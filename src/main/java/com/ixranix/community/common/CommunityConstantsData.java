package com.ixranix.community.common;

import android.os.Environment;

import com.ixranix.community.iView.ICommunitySharePost;

import java.io.File;

/**
 * Two kinds of member live here. The final Strings are keys and fixed names. The non-final statics
 * hold runtime settings that CommunityConfigManager writes and any code in the process reads.
 */
public class CommunityConstantsData {
    /**
     * Separate from the callback held by CommunityConfigManager; nothing here keeps the two in
     * step.
     */
    public static ICommunitySharePost iCommunitySharePost;

    public static final String NewPublish = "newPublish";
    public static final String NewEssence = "essence";
    public static final String NewQuestion = "question";
    public static final String NewReply = "newComment";


    public static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    public static final String KEY_SEARCH = "KEY_SEARCH";
    public static final String KEY_PICS = "KEY_PICS";
    public static final String KEY_PICS_PUBLISH = "KEY_PICS_PUBLISH";
    public static final String KEY_TOPIC = "KEY_TOPIC";
    public static final String KEY_PLATE = "KEY_PLATE";
    public static final String KEY_PLATE_H5 = "KEY_PLATE_H5";
    public static final String KEY_EXPERT = "KEY_EXPERT";
    public static final String KEY_EXPERT_USERNAME = "KEY_EXPERT_USERNAME";
    public static final String KEY_EDIT_MODULE = "KEY_EDIT_MODULE";
    public static final String KEY_UPLOAD_FAILED = "KEY_UPLOAD_FAILED";

    //知识库bundle key
    public static final String KEY_KNG_PID = "Pid";
    public static final String KEY_KNG_CID = "Cid";
    public static final String KEY_KNG_ORIGIN = "origin";
    public static final String KEY_KNG_KNOWLEDGEID = "knowledgeID";
    public static final String KEY_KNG_KNOWLEDGETYPE = "knowledgeType";
    public static final String KEY_KNG_FILE_TYPE = "fileType";
    public static final String TAG_RIGHT_MORE = "TAG_RIGHT_MORE";

    public static boolean isRecordInited = false;

    public static final String ISLOGIN = "ISLOGIN";
    public static final String ROLEID = "roleID";
    public static final String TOKEN = "TOKEN";
    public static final String USERID = "USERID";
    public static final String ORGID = "ORGID";
    public static final String ORGCODE = "ORGCODE";
    /**
     * The key string is "COMMUNITY_USERNAME", not "USERNAME".
     */
    public static final String USERNAME = "COMMUNITY_USERNAME";
    public static final String USERFULLNAME = "USERFULLNAME";
    public static final String USER_IMAGEURL="USER_IMAGEURL";
    public static final String PASSWORD = "PASSWORD";
    public static final String OLDUSER_AGENT = "galleren";
    public static final int GET_RECORD = 229;
    public static final String USER_AGENT = "yxtapp/";
    /**
     * 0x889, 0x890 and 0x891 are 2185, 2192 and 2193. They must stay distinct so onActivityResult
     * can tell the three pickers apart.
     */
    public static final int PLATE_REQUEST_CODE = 0x889;
    public static final int TOPIC_REQUEST_CODE = 0x890;
    public static final int EXPERTS_REQUEST_CODE = 0x891;

    /**
     * Also names the cache root folder and is passed to HttpUtil as the module name, so changing
     * it moves the cache directory too.
     */
    public static final String COMMUNITY_MUDULENAME = "bbs";

    public static final String SORTTYPE_COMMENTCOUNT = "replyCount";
    public static final String SORTTYPE_CREATEDATE = "createDate";
    public static final String SORTTYPE_COMMENTDATE = "commentTime";

    public static final String COMMUNITY_FUNCTIONNAME_POST = "post";
    public static final String COMMUNITY_FUNCTIONNAME_QUESTION = "question";
    public static final String COMMUNITY_FUNCTIONNAME_IMAGE = "image";
    public static final int BBS_DEFAULT_PIC_ID = 592;

    /**
     * Built once at class load from external storage, e.g. "<external>/bbs/". The folders below
     * nest as ".../bbs/cache/", ".../bbs/cache/.pdfcache/" and ".../bbs/cache/.imgcache/".
     */
    public static final String DEFAULT_APP_CACHE_ROOT_FOLDER = Environment.getExternalStorageDirectory() + File.separator + COMMUNITY_MUDULENAME + File.separator;
    public static final String DEFAULT_WEBVIEW_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache" + File.separator;
    public static final String DEFAULT_PDF_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".pdfcache" + File.separator;
    public static final String DEFAULT_IMG_CACHE_FOLDER = DEFAULT_WEBVIEW_CACHE_FOLDER + ".imgcache" + File.separator;

    public static String APPID = "bbs";
    /**
     * These defaults stay in effect until an init call overwrites them. uploadConfig in
     * CommunityUrlManager has Source=503 written into the string and does not follow this field.
     */
    public static String SOURCE = "503";
    public static String SOURCETYPE = "50";
    public static String ToolBarTitle = "";
    public static String ORGURL = "";
    public static boolean ISANONYMOUSPOST = false;
    public static boolean ISANONYMOUSQUESTION = false;
    public static boolean ISENABLECATLOG = false;
    public static boolean ISSHOWPUBLISH = true;
    public static boolean DEFAULTHOME4APP = false;

    public static final String APPATTACHCONFIGKEY = "AppAttachConfigKey";
    public static final String CLIENTKEY = "CLIENTKEY";


    public static final String COMMUNITY_API_URL = "COMMUNITY_API_URL";
    public static final String COMMUNITY_H5_URL = "COMMUNITY_H5_URL";
    public static final String COMMUNITY_COMMON_URL = "COMMUNITY_COMMON_URL";
    public static final String COMMUNITY_GROUP_URL = "COMMUNITY_GROUP_URL";
    public static final String COMMUNITY_WEBVIEW_URL = "COMMUNITY_WEBVIEW_URL";
    /**
     * 发布帖子需要传的数据
     */
    public static final String KEY_PUBLISH_WORKID = "KEY_PUBLISH_WORKID";
    public static final String KEY_PUBLISH_TYPE = "KEY_PUBLISH_TYPE";
    public static final String KEY_PUBLISH_TITLE ="KEY_PUBLISH_TITLE";
    public static final String KEY_PUBLISH_IMAGEURL ="KEY_PUBLISH_IMAGEURL";
    public static final String KEY_PUBLISH_LINKURL ="KEY_PUBLISH_LINKURL";


    //接口请求使用的token
    public static String BBS_TOKEN = "";

    public static String DEFAULT_PLATE = "";
    public static String BBS_USERID = "";// 注意：是用户ID，不是用户登录名

    //deviceId
    public static String BBS_DEVICEID = "";
    public static String BBS_CLIENTKET = "";
    public static String BBS_ORGCODE = "";
    public static String BBS_USERNAME = "";
    public static String BBS_ORGURL = "";
    public static String BBS_IMAGEURL = "";

    /**
     * All four base URLs stay empty until initCommunityUrl, initCommunityUrlWithToken or
     * initCommunityConfig sets them.
     */
    public static String Base_Community_Api_Url = "";
    public static String Base_Community_H5_Url = "";
    public static String BaseCommonApiUrl = "";
    public static String BaseGroupApiUrl = "";

}

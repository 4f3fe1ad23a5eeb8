package com.zalterix.base.frame.constants;

public class Urls {
	public static final String BaseHostUrl = ConstantsData.DEFAULT_BASE_API;
    /**
     * Web entry points are hash routes appended to the web base rather than the API base.
     */
    public static final String URL_MSG_ENTRANCE = ConstantsData.DEFAULT_BASE_WEB + "#/my/msg"; // 消息入口url

    public static final String URL_SEARCH_ENRANCE = ConstantsData.DEFAULT_BASE_WEB + "#/knowledges/search";

    public static final String updateToken = BaseHostUrl + "users/mobilelogin";
	/**
	 * Relative path, unlike most entries, so callers must prefix a host themselves.
	 */
	public static final String FileGetUpToken = "qiniu/userPhoto/token";
    public static final String getPlayUrl = BaseHostUrl + "knowledge/";


    public static final String getPlayUrls = BaseHostUrl + "knowledges/";

    /*******************************提交学习进度接口*************************************************/
    public static final String submitProgress = BaseHostUrl + "study/";

    /*******************版本更新接口*******************************/
    public static final String updateVersion = BaseHostUrl + "system/appVersionSearch/1?";
    /**
     * Same value as updateVersion; both names resolve to one endpoint.
     */
    public static final String URL_GET_LATEST_VERSION_INFO = BaseHostUrl + "system/appVersionSearch/1?";


    /**
     * downloadUrl1 plus an id plus downloadUrl2 gives a sublist path; downloadUrl3 is a separate
     * sub-item base.
     */
    public static final String downloadUrl1 = BaseHostUrl + "knowledges/";
    public static final String downloadUrl2 = "/sublist";
    public static final String downloadUrl3 = BaseHostUrl + "subknowledges/";

    /*****************获取用户消息 小红点*****************************/
    public static final String URL_MESSAGE = BaseHostUrl + "users/mycount";

    /**
     * 报告视频时长未达到要求时长接口，
     */
    public static final String URL_REPORT_VIDEO_DURATION_NOT_REACH_TARGET = BaseHostUrl + "knowledge/";

    /**
     * 获取用户基本信息
     */
    public static final String URL_GET_USER_INFO = BaseHostUrl + "userinfo";





    /*****************错误码定义*****************************************/
	public final static int OK = 200;
	/**
	 * Response status codes compared against server replies alongside OK.
	 */
	public final static int Code_201 = 201;
	public final static int Code_400 = 400;

}

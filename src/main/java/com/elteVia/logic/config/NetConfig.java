package com.elteVia.logic.config;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 网络链接的配置
 * <br>
 */

public class NetConfig {

	//接口地址
    private static String rootUrl = "https://api-im.imservice.example/v1/";

    /**
     * Getters concatenate at call time, so a change applies to URLs built afterwards. The URL must
     * end with "/" because the paths have no leading slash.
     */
    public static void setRootUrl(String url) {
        rootUrl = url;
    }

    public static String getRootUrl() {
        return rootUrl;
    }

    public static final String SOURCE = "511";


    //获取环信的信息，用于登录环信
    private static final String HTTP_GET_HUAN_XIN_INFO = "imusers/self";

    public static String getHuanXinInfo() {
        return rootUrl + HTTP_GET_HUAN_XIN_INFO;
    }

    //获取已注册到环信的用户的基本信息
    private static final String HTTP_GET_COMMON_USER_BASIC_INFO = "imusers/baseinfosearch";

    public static String getCommonUserInfoUrl() {
        return rootUrl + HTTP_GET_COMMON_USER_BASIC_INFO;
    }


    //获取未注册到环信的系统用户的基本信息
    private static final String HTTP_GET_SYSTEM_USER_BASIC_INFO = "imusers/sysusersearch";

    public static String getSystemUserInfoUrl() {
        return rootUrl + HTTP_GET_SYSTEM_USER_BASIC_INFO;
    }

    //获取用户详细信息
    private static final String HTTP_GET_COMMON_USER_DETAIL_INFO = "imusers/%s";

    public static String getCommonUserDetailUrl(String imId) {
        // imId is inserted as given, without URL encoding.
        return rootUrl + String.format(HTTP_GET_COMMON_USER_DETAIL_INFO, imId);
    }

    //通过YXTIDS列表校验存在已有imUserId依然不存在的IMUserId列表
    private static final String HTTP_PUT_USER_CHECK = "imusers/check";

    public static String getUserCheckUrl() {
        return rootUrl + HTTP_PUT_USER_CHECK;
    }

    //获取系统用户
    private static final String HTTP_GET_SYSTEM_USER = "imusers/sysusers";

    public static String getSystemUserListUrl() {
        return rootUrl + HTTP_GET_SYSTEM_USER;
    }


    //添加群成员
    private static final String HTTP_PUT_ADD_GROUP_MEMBER = "imgroups/%s/members/add";

    public static String getAddGroupMember(String groupId) {
        return rootUrl + String.format(HTTP_PUT_ADD_GROUP_MEMBER, groupId);
    }


    //获得历史消息
    private static final String HTTP_GET_HISTORY_MSG = "chats?startTime=%s&endTime=%s";


    public static String getFetchHistoryMsg(Date startTime, Date endTime) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Times use the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = simpleDateFormat.format(startTime);
        String end = simpleDateFormat.format(endTime);
        // Encoding turns the space into "+" and each colon into "%3A".
        start = URLEncoder.encode(start);
        end = URLEncoder.encode(end);
        return rootUrl + String.format(HTTP_GET_HISTORY_MSG, start, end);
    }

    ///depts/{departId}/members?count={true} 取部门及其二级部门的人员列表
    private static final String HTTP_GET_DEP_SUB_CONTACT = "depts/%s/members?count=%b";


    public static String getDepSubContactUrl(String deptID, boolean isAll) {
        // %b renders "true" or "false", e.g. count=true.
        return rootUrl + String.format(HTTP_GET_DEP_SUB_CONTACT, deptID, isAll);
    }

    //获得部门用户
    private static final String HTTP_GET_DEP_SUB_USER = "depts/%s/users";


    public static String getDepSubUserUrl(String deptID) {
        return rootUrl + String.format(HTTP_GET_DEP_SUB_USER, deptID);
    }


    //搜索用户
    private static final String HTTP_USER_SEARCH = "contacts/search";


    public static String getUserSearchUrl() {
        return rootUrl + HTTP_USER_SEARCH;
    }


    private static final String HTTP_WEB_CRAWL = "pages/extract";

    public static String getWebCrawlUrl() {
        return rootUrl + HTTP_WEB_CRAWL;
    }
	
}

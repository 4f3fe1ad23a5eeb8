package com.ixranix.justmoment.common;

/*
* Moment 库配置
* */
public class MomentUrlManager {
    //朋友圈接口根地址
    public static String Base_Moment_Api_Url = "";
    //moment SDK h5跳转路径
    public static String Base_Moment_H5_Url = "";
    //朋友圈公共接口
    public static String BaseCommonApiUrl = "";

    /**
     * This is not final, unlike the path constants below, so it can be reassigned at runtime.
     */
    public static String BaseTestCommonApiUrl = "https://devinner.example/componentapi/v1/";

    // 上传头像地址
    public static final String upLoadHeadImage = "yxt/upload/";

    // 日志服务
    public static String Base_Log_Url = "https://log-common.example/logapi/v1/";

    /**
     * For String.format, e.g. format(uploadConfig, key, APPID, token). Source is fixed in the
     * query. Paths below are relative to a base URL. '?' and '#' are not format specifiers, and
     * paths ending in "offset=" expect the offset appended.
     */
    public static final String uploadConfig = "config/get/%1$s?Source=503&AppId=%2$s&Token=%3$s";
    //获取朋友圈列表数据
    public static final String getMomentList = "sk/moments/search";
    // 创建moment
    public static final String createMoments = "sk/moments/create";
    // 获取朋友圈消息列表
    public static final String getMomentMsgList = "sk/messages/search?orderby=createTime&direction=desc&limit=%d&offset=%d";
    // 清空朋友圈消息
    public static final String clearMomentMsg = "sk/messages/clearAll";
    //获取某个用户的朋友圈列表
    public static final String getPersonMomentList = "sk/moments/%s/list?orderby=createTime&direction=desc&limit=20&offset=";
    //查询获取某个用户的信息
    public static final String getUserInfo = "sk/orgusers/%s/userinfo";

    //获取moment详情
    public static final String getMomentDetail =  "sk/moments/%s";
    //评论moment
    public static final String commentMoment =  "sk/moments/?/comment";
    //点赞moment
    public static final String praiseMoment =  "sk/moments/praise";
    //删除moment
    public static final String deleteMoment =  "sk/moments/?";
    //删除moment评论
    public static final String deleteComment =  "sk/moments/?/comment/?";
    
    //获取未读消息数量
    public static final String getMomentCount = "sk/messages/countUnread";
    
    //获取朋友圈自己的列表数据
    public static final String getMyMomentList = "sk/moments/mylist?orderby=createTime&direction=desc&limit=20&offset=";

    //获取个人中心接口
    public static final String getMomentUserInfo = "sk/orgusers/userinfo";
    //修改moment背景封面
    public static final String editMomentBg = "sk/orgusers/?";
    //评论详情
    public static final String Moment_comment_msg = "sk/#/message/?";
    //朋友圈发布
    public static final String Moment_publish_url = "sk/#/create";
    //朋友圈详情
    public static final String Moment_detail_url = "sk/#/detail/?";
    //个人中心
    public static final String Moment_my = "sk/#/my";
    //个人详情-个人动态
    public static final String Moment_userInfo = "sk/#/moments/";
    
}

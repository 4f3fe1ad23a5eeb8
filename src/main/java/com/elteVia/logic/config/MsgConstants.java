package com.elteVia.logic.config;

/**
 * 消息相关的变量有很多，列举出来,参数与IM服务器相关
 */

public class MsgConstants {
    //消息自定义的扩展属性
    public static final String ATTR_TYPE = "yxt_msg_type";
    /**
     * These attribute keys are shared with the IM server, so their values must not change.
     */
    public static final String ATTR_BODY = "yxt_msg_body";

    /**
     * The numbers are not contiguous (2–4 are unused) and must match the server's values.
     */
    public static final int MSG_TYPE_WEB_PAGE = 1; //网页
    public static final int MSG_TYPE_TEMPLATE_MSG = 5; //content接口的消息
    public static final int MSG_TYPE_GROUP_ANNOUNCEMENT_UPDATE = 6;
    public static final int MSG_TYPE_GROUP_MEMBER_ADD = 7;
    public static final int MSG_TYPE_ORIGINAL_IMAGE = 8; //原图


    //cmd的类型
    public static final int CMD_TYPE_GROUP_FORBIDDEN = 1000;
}

package com.elteVia.common.log;

/**
 * Behaviour log entries. The constructor arguments are page id, title, content, description and
 * method code. Entries on one page share a page id, and several actions share method code "058".
 */
public enum IMLogBehaviorConstant {
    /**
     * 消息模块，一级页面ACCESS日志
     */
    //会话列表页面ACCESS日志
    ACCESS_CVS_LIST("033001001", "ACCESS会话列表页面", "进入会话列表页面", "list", "000"),
    //会话列表页面ACTION日志
    ACTION_CONVERSATION_DELETE("033001001", "ACTION删除会话", "删除会话", "single", "002"),

    /**
     * 消息模块，二级页面ACCESS日志
     */
    //聊天详情页面ACCESS日志
    ACCESS_CHAT_DETAIL("033001002", "ACCESS聊天详情页面", "进入聊天详情页面", "single", "000"),
    //聊天详情页面ACTION日志
    ACTION_MSG_COPY("033001002", "ACTION消息复制", "消息复制", "single", "051"),
    ACTION_AUDIO_MSG_CLICK("033001002", "ACTION语音消息点击", "语音消息点击", "single", "058"),
    ACTION_TEMPLATE_MSG_CLICK("033001002", "ACTION模板消息点击", "模板消息点击", "single", "058"),
    ACTION_IMAGE_MSG_CLICK("033001002", "ACTION图片消息点击", "图片消息点击", "single", "058"),
    ACTION_ADDRESS_MSG_CLICK("033001002", "ACTION位置消息点击", "位置消息点击", "single", "058"),
    ACTION_MSG_TRANSFER("033001002", "ACTION消息转发", "消息转发", "single", "058"),
    ACTION_MSG_SEND("033001002", "ACTION消息发送", "消息发送", "single", "058"),

    /**
     * 消息模块，发消息相关页面ACCESS日志
     */
    //聊天图片页面ACCESS日志
    ACCESS_CHAT_IMAGE_LIST("033001003", "ACCESS聊天图片页面", "进入聊天图片页面", "list", "000"),

    //聊天记录搜索页面ACCESS日志
    ACCESS_CHAT_HISTORY_SEARCH("033001004", "ACCESS聊天记录搜索页面", "进入聊天记录搜索页面", "list", "000"),

    //发送消息拍照页面ACCESS日志
    ACCESS_CHAT_IMAGE_SEND("033001005", "ACCESS发送消息拍照页面", "进入发送消息拍照页面", "single", "000"),

    //发消息选照片页面ACCESS日志
    ACCESS_CHAT_IMAGE_SELECT("033001006", "ACCESS发消息选照片页面", "进入发消息选照片页面", "list", "000"),

    //发消息选位置页面ACCESS日志
    ACCESS_CHAT_ADDRESS_SELECT("033001007", "ACCESS发消息选位置页面", "进入发消息选位置页面", "single", "000"),

    //发消息网文页面ACCESS日志
    ACCESS_CHAT_WEB_PAGE("033001008", "ACCESS发消息网文页面", "进入发消息网文页面", "single", "000"),


    /**
     * 消息模块，群成员及选人页面ACCESS日志
     */
    //群成员列表页面ACCESS日志
    ACCESS_GROUP_MEMBER_LIST("033002001", "ACCESS群成员列表页面", "进入群成员列表页面", "list", "000"),

    //选择群组页面ACCESS日志
    ACCESS_GROUP_SELECT("033002002", "ACCESS选择群组页面", "进入选择群组页面", "list", ""),

    //组织架构页面ACCESS日志
    ACCESS_ORG_MEMBER_SELECT("033002003", "ACCESS组织架构选人页面", "进入组织架构选人页面", "list", "000"),

    //搜索选人页面ACCESS日志
    ACCESS_MEMBER_SEARCH_SELECT("033002004", "ACCESS搜索选人页面", "进入搜索选人页面", "list", "000"),


    /**
     * 消息模块，个人详情页面ACCESS日志
     */
    //个人详情页面ACCESS日志
    ACCESS_MEMBER_DETAIL("033003001", "ACCESS个人详情页面", "进入个人详情页面", "single", "000"),


    /**
     * 群组详情页面ACCESS日志
     */
    //群组详情页面ACCESS日志
    ACCESS_GROUP_DETAIL("033003002", "ACCESS群组详情页面", "进入群组详情页面", "single", "000"),
    //群组详情页面ACTION日志
    ACTION_GROUP_QUIT("033003002", "ACTION退出群聊", "退出群聊", "single", "059"),
    ACTION_DISSOLVE_GROUP_CHAT("033003002", "ACTION解散群聊", "解散群聊", "single", "002"),
    ACTION_MSG_NOT_DISTURB("033003002", "ACTION消息免打扰", "消息免打扰", "single", "060"),

    /**
     * 群组公告设置页面ACCESS日志
     */
    //群组公告设置页面ACCESS日志
    ACCESS_GROUP_ANNOUNCE_DETAIL("033003003", "ACCESS群公告设置页面", "进入群公告设置页面", "single", "000"),
    //群组公告设置页面ACTION日志
    ACTION_ANNOUNCEMENT_PUBLISH("033003003", "ACTION发布公告", "发布公告", "single", "058"),
    /**
     * The semicolon ends the constants list; fields and methods follow.
     */
    ;
    /**
     * 页面ID如独立的聊单ID，Feed流ID等
     */
    private String positionId;

    /**
     * 日志标题 如查看会话，消息发送，切换聊单等
     */
    private String logTitle;

    /**
     * 日志内容，详细描述
     */
    private String logContent;

    /**
     * 行为描述，single，list等
     */
    private String description;

    /**
     * 行为code 如000,001等
     */
    private String method;

    /**
     * target 默认取值与positionId相同
     */
    private String target;

    /**
     * target starts equal to positionId. A later setPositionId does not update target.
     */
    IMLogBehaviorConstant(String positionId, String logTitle, String logContent, String description, String method) {
        this.positionId = positionId;
        this.logTitle = logTitle;
        this.logContent = logContent;
        this.description = description;
        this.method = method;
        // target默认设置为与positionId相同
        this.target = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Enum constants are single shared instances, so every setter changes the entry for all
     * callers for the rest of the process.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

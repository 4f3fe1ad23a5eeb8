package com.ixranix.justmoment.utils;

/**
 * Action log entries read by MomentLogUtils. Each entry has a target code, a content, a
 * description and a log title. The setters change the single shared constant, so any change
 * applies to every later log of that entry in the process.
 */
public enum MomentLogEnum {

    ACCESS_MOMENT_PUBLISH("026001001000","进入时刻发布页面","Single", "ACCESS"+"进入时刻发布页面"),
    MOMENT_PRAISE("026001004005","时刻点赞","Single",  "时刻点赞"),
    MOMENT_CANCEL_PRAISE("026001004085","时刻取消点赞","Single",  "时刻取消点赞"),
    MOMENT_COMMENT("026001004041","时刻评论","Single", "时刻评论"),
    MOMENT_PUBLISH("026001001012","发布时刻","Single",  "发布时刻"),
    MOMENT_DELETE("026001002067","首页删除时刻","Single", "首页删除时刻"),
    MOMENT_DELETE_COMMENT("026001004043","时刻删除评论","Single",  "时刻删除评论"),
    MOMENT_MODIFY_THEME("026001003164","更换时刻封面","Single", "更换时刻封面"),
    MOMENT_DELETE_PHOTO("026001001162","删除照片","Single",  "删除照片"),
    ACCESS_MOMENT_MY("026002003000","我的时刻列表","Single",  "ACCESS"+"我的时刻列表"),
    ACCESS_MOMENT_OTHER("026002006000","Ta的时刻列表","Single",  "ACCESS"+"Ta的时刻列表"),
    ACCESS_MOMENT_DETAIL("026002004000","进入时刻详情","Single",  "ACCESS"+"进入时刻详情"),
    ACCESS_MOMENT_MESSAGE("026002005000","进入时刻评论","Single", "ACCESS"+"进入时刻评论"),
    MOMENT_CLEAR_MESSAGE("026002005163","时刻清空消息","Single", "时刻清空消息"),
    MOMENT_PRAISE_MY("026002004005","我的时刻点赞","Single", "我的时刻点赞"),
    MOMENT_CANCEL_PRAISE_MY("026002004085","我的时刻取消点赞","Single", "我的时刻取消点赞"),
    MOMENT_COMMENT_MY("026002004041","我的时刻评论","Single", "我的时刻评论"),
    MOMENT_MODIFY_THEME_MY("026002003164","我的更换时刻封面","Single",  "我的更换时刻封面"),
    MOMENT_DELETE_COMMENT_MY("026002004043","我的时刻删除评论","Single",  "我的时刻删除评论"),
    ACCESS_MOMENT("026001002000","ACCESS"+"进入时刻首页","Single",  "ACCESS"+"进入时刻首页"),
    MOMENT_DELETE_MY("026002004067","我的删除时刻","Single",  "我的删除时刻"),
    ;



    private String attribute;
    private String target;
    private String content;
    private String description;
    private String logTitle;


    /**
     * The target is a twelve-digit code. Its last three digits become the log method, so each code
     * must keep at least three characters.
     */
    MomentLogEnum(String target, String content,
        String description, String logTitle) {
        this.target = target;
        this.content = content;
        this.description = description;
        this.logTitle = logTitle;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }
}

package com.ixranix.community.utils;

/**
 * Action-log points sent through CommunityLogUtils. Each constant holds a target code, content,
 * description and log title.
 */
public enum CommunityLogEnum {

    /**
     * The target is a 12-digit code. Its last three digits become the log method, e.g.
     * "008001001000" gives "000". The third argument is "Single" for every constant, and the title
     * repeats the content.
     */
    ACCESS_COMMUNITY_ALL("008001001000", "进入社区首页全部页面", "Single", "进入社区首页全部页面"),
    ACCESS_COMMUNITY_BOARD("008002001000", "进入社区版块列表页面", "Single", "进入社区版块列表页面"),
    ACCESS_COMMUNITY_QUESTION("008001003000", "进入社区首页问题页面", "Single", "进入社区首页问题页面"),
    ACCESS_COMMUNITY_PUBLISH_POST("008003001000", "进入社区发布帖子页面", "Single", "进入社区发布帖子页面"),
    ACCESS_COMMUNITY_PUBLISH_QUESTION("008003002000", "进入社区发布问答页面", "Single", "进入社区发布问答页面"),
    ACCESS_COMMUNITY_PUBLISH_ARTICLE("008003003000", "进入社区发布文章页面", "Single", "进入社区发布文章页面"),
    /**
     * Choose-topic and choose-board pages reuse the target of their publish page. For example,
     * this one shares "008003001000" with ACCESS_COMMUNITY_PUBLISH_POST, so they cannot be told
     * apart by target or positionid.
     */
    ACCESS_COMMUNITY_PUBLISH_POST_CHOOSE_TOPIC("008003001000", "进入社区帖子选择话题页面", "Single", "进入社区帖子选择话题页面"),
    ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_TOPIC("008003002000", "进入社区问答选择话题页面", "Single", "进入社区问答选择话题页面"),
    ACCESS_COMMUNITY_PUBLISH_ARTICLE_CHOOSE_TOPIC("008003003000", "进入社区发布文章选择话题页面", "Single", "进入社区发布文章选择话题页面"),
    ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_EXPERTS("008003002000", "进入社区发布提问选择专家页面", "Single", "进入社区发布提问选择专家页面"),
    ACCESS_COMMUNITY_PUBLISH_POST_CHOOSE_BOARD("008003001000", "进入社区发帖选择板块页面", "Single", "进入社区发帖选择板块页面"),
    ACCESS_COMMUNITY_PUBLISH_QUESTION_CHOOSE_BOARD("008003002000", "进入社区问答选择板块页面", "Single", "进入社区问答选择板块页面"),
    ACCESS_COMMUNITY_PUBLISH_ARTICLE_CHOOSE_BOARD("008003003000", "进入社区发布文章选择板块页面", "Single", "进入社区发布文章选择板块页面"),
    ACCESS_COMMUNITY_ESSENCE("008001002000", "进入社区首页精华页面", "Single", "进入社区首页精华页面"),
    ACCESS_COMMUNITY_PUBLISH_QUESTION_GET_POINT("008003002004", "获取用户可用积分", "Single", "获取用户可用积分"),


    COMMUNITY_PUBLISH_POST_UPLOAD_IMAGE("008003001993", "社区发布帖子页面上传图片", "Single", "社区发布帖子页面上传图片"),

    COMMUNITY_PUBLISH_QUESTION_UPLOAD_IMAGE("008003002993", "社区发布提问页面上传图片", "Single", "社区发布提问页面上传图片"),

    COMMUNITY_PUBLISH_ARTICLE_UPLOAD_IMAGE("008003003993", "社区发布文章页面上传图片", "Single", "社区发布文章页面上传图片"),

    COMMUNITY_ALL_PRAISE("008001001005", "社区首页全部页面帖子点赞", "Single", "社区首页全部页面帖子点赞"),

    COMMUNITY_ESSENCE_PRAISE("008001002005", "社区首页精华页面帖子点赞", "Single", "社区首页精华页面帖子点赞"),

    COMMUNITY_QUESTION_PRAISE("008001003005", "社区首页问题页面帖子点赞", "Single", "社区首页问题页面帖子点赞"),

    COMMUNITY_SEARCH("008001004039", "点击首页搜索按钮", "Single", "点击首页搜索按钮"),

    COMMUNITY_PUBLISH_POST("008003001001", "社区发布帖子", "Single", "社区发布帖子"),
    COMMUNITY_PUBLISH_EDIT_POST("008003001003", "社区发布编辑帖子", "Single", "社区发布编辑帖子"),
    COMMUNITY_PUBLISH_QUESTION("008003002001", "社区发布问答", "Single", "社区发布问答"),
    COMMUNITY_PUBLISH_EDIT_QUESTION("008003002003", "社区发布编辑问答", "Single", "社区发布编辑问答"),
    COMMUNITY_PUBLISH_ARTICLE("008003003001", "社区发布文章", "Single", "社区发布文章"),
    COMMUNITY_PUBLISH_EDIT_ARTICLE("008003003003", "社区发布编辑文章", "Single", "社区发布编辑文章"),

    COMMUNITY_PUBLISH_SHORT_VIDEO("008003001012", "社区发布短视频", "Single", "社区发布短视频"),
    COMMUNITY_ALL_SORT("008001001113", "社区首页全部页面排序", "Single", "社区首页全部页面排序"),
    COMMUNITY_QUESTION_SORT("008001003113", "社区首页问题页面排序", "Single", "社区首页问题页面排序"),
    COMMUNITY_ESSENCE_SORT("008001002113", "社区首页精华页面排序", "Single", "社区首页精华页面排序");


    CommunityLogEnum(String target, String content, String description, String logTitle) {
        this.target = target;
        this.content = content;
        this.description = description;
        this.logTitle = logTitle;
    }

    /**
     * The constructor never sets attribute, so it stays null until setAttribute is called. Enum
     * constants are single shared instances, so a value set here stays on every later log of this
     * constant for the rest of the process.
     */
    private String attribute;
    private String target;
    private String content;
    private String description;
    private String logTitle;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Setters change the shared constant itself, not a copy, and every later caller sees the new
     * value.
     */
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

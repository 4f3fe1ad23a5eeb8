/*
 * A fixed catalogue of behaviour-log entries for the live pull screens. The constructor stores
 * positionId, logTitle, logContent, method and description and also copies positionId into target;
 * the getters hand these strings to whatever builds the log record. No field is final and each has
 * a setter, so the values are mutable process-wide state shared by every user of a constant.
 * Declaration order fixes ordinal() and values(), so an entry inserted mid-list shifts the
 * ordinals of all entries after it.
 */
package com.zalterix.sdk.live.lib.action;

/**
 * Each constant is one behaviour-log entry: positionId groups entries by page (032001001 for the
 * live viewing page, 032001002 onward for login, agreement, waiting, collect, profile and
 * verification pages), and several constants share one logTitle while differing in logContent.
 */
public enum  LivePullAction {
    //1、进入直播观看页
    ACCESS_LIVE_PULL("032001001", "ACCESS进入直播观看页面", "进入直播观看页面", "", "single"),
    //2、加入或重新进入直播
    LIVE_JOIN("032001001", "ACTION加入直播", "直播-加入直播", "118", "single"),
    /**
     * Join and rejoin share method 118; exit alone uses 023.
     */
    LIVE_EXIT("032001001", "ACTION退出直播", "直播-退出直播", "023", "single"),
    LIVE_REJOIN("032001001", "ACTION重新进入", "直播-重新进入", "118", "single"),
    //3、清晰度记录 4、线路记录  5、音频视频记录  6、弹幕
    RATE_SWITCH_FLUENCY("032001001", "ACTION切换清晰度", "播放器-切换至流畅", "061", "single"),
    /**
     * All three rate entries carry method 061, so code keyed on the method alone can't tell the
     * chosen rate apart.
     */
    RATE_SWITCH_STANDRAND("032001001", "ACTION切换清晰度", "播放器-切换至标清", "061", "single"),
    RATE_SWITCH_HIGH("032001001", "ACTION切换清晰度", "播放器-切换至高清", "061", "single"),
    LINE_SWITCH_A("032001001", "ACTION切换线路", "播放器-切换至LineA", "119", "single"),
    LINE_SWITCH_B("032001001", "ACTION切换线路", "播放器-切换至LineB", "119", "single"),
    /**
     * Entering audio reuses 119, the line-switch code, while leaving audio uses 036.
     */
    AUDIO_SWITCH_IN("032001001", "ACTION切换音频", "播放器-切换音频", "119", "single"),
    AUDIO_SWITCH_OUT("032001001", "ACTION切换音频", "播放器-退出音频", "036", "single"),
    /**
     * Opening the bullet screen uses 120, the same code as opening the gift board.
     */
    BULLET_SCREEN_OPEN("032001001", "ACTION设置弹幕", "播放器-打开弹幕", "120", "single"),
    BULLET_SCREEN_CLOSE("032001001", "ACTION设置弹幕", "播放器-关闭弹幕", "036", "single"),

    //QA
    QUESTION_ASK("032001001", "ACTION问问题", "直播室-问问题", "032", "single"),

    SIGN_CLICK("032001001", "ACTION点击签到", "直播室-点击签到", "024", "single"),
    GIFT_BOARD_OPEN("032001001", "ACTION打开礼物面板", "直播室-打开礼物面板", "120", "single"),
    /**
     * Answer and collect submissions use method 010 and description list, like the pre-collect and
     * check submissions on later pages.
     */
    ANSWER_SUBMIT("032001001", "ACTION提交答题卡", "直播室-提交答题卡", "010", "list"),
    COLLECT_SUBMIT("032001001", "ACTION收集信息", "直播室-提交信息", "010", "list"),
    COLLECT_CLOSE("032001001", "ACTION收集信息", "直播室-关闭收集页面", "036", "single"),
    //广告
    AD_SHOW("032001001", "ACTION广告", "直播室-显示广告详情", "075", "single"),
    AD_CLOSE("032001001", "ACTION广告", "直播室-关闭广告", "036", "single"),

    FULLSCREEN_OPEN("032001001", "ACTION全屏播放", "播放器-全屏播放", "015", "single"),
    FULLSCREEN_CLOSE("032001001", "ACTION全屏播放", "播放器-关闭全屏播放", "036", "single"),
    /**
     * Viewing the notice uses 075, as do showing an ad and the five dialog-detail clicks.
     */
    NOTICE_CLICK("032001001", "ACTION公告", "直播室-查看公告", "075", "single"),
    NOTICE_HIDE("032001001", "ACTION公告", "直播室-关闭公告", "036", "single"),
    PLAYER_GUESTURE_TIP_HIDE("032001001", "ACTION播放器放大手势", "播放器-关闭放大手势提示", "036", "single"),
    //用户信息绑定
    MOBILE_BIND("032001001", "ACTION手机号码绑定", "用户-绑定手机号码", "025", "single"),
    /**
     * Both bind entries use 025.
     */
    WECHAT_BIND("032001001", "ACTION微信绑定", "用户-绑定微信", "025", "single"),
    /**
     * Using the mobile network shares 015 with full-screen play.
     */
    MOBILE_NET_USE("032001001", "ACTION移动网络", "播放器-使用移动网络", "015", "single"),

    INVESTIGATION_DIALOG_CLICK("032001001", "ACTION查看调查", "直播室-显示调查详情", "075", "single"),
    LEARN_DIALOG_CLICK("032001001", "ACTION查看课程学习", "直播室-显示课程学习详情", "075", "single"),
    EXAM_DIALOG_CLICK("032001001", "ACTION查看考试详情", "直播室-显示考试详情", "075", "single"),
    REGISTER_DIALOG_CLICK("032001001", "ACTION查看报名详情", "直播室-显示报名详情", "075", "single"),
    OTHER_DIALOG_CLICK("032001001", "ACTION查看其它详情", "直播室-显示其它详情", "075", "single"),


    // 8个位的维度下，每个维度的子元素
    //a、登录页
    ACCESS_LIVE_USER_LOGIN("032001002", "ACCESS进入用户登录页面", "进入用户登录页面", "", "single"),
    //用户登录 方式 短信登陆/微信登陆
    MOBILE_LOGIN("032001002", "ACTION手机号码登录", "用户-手机号码登录", "021", "single"),
    /**
     * Both login entries sit on 032001002 with method 021.
     */
    WECHAT_LOGIN("032001002", "ACTION微信登录", "用户-微信登录", "021", "single"),
    //b、登录页
    ACCESS_LIVE_ROOM_LOGIN("032001003", "ACCESS进入直播室登录页面", "进入直播室登录页面", "", "single"),


    //c、协议页面
    ACCESS_LIVE_AGREEMENT("032001004", "ACCESS进入用户协议页面", "进入用户协议页面", "", "single"),

    //d、等待页面
    ACCESS_LIVE_WAITING("032001005", "ACCESS进入直播等待页面", "进入直播等待页面", "", "single"),


    //e、信息收集页
    ACCESS_LIVE_COLLECT("032001006", "ACCESS进入直播收集信息页面", "进入直播收集信息页面", "", "list"),
    /**
     * Shares 032001006 with entering the collect page, and both have description list.
     */
    PRE_COLLECT_SUBMIT("032001006", "ACTION用户信息收集提交", "用户-信息收集提交", "010", "list"),

    //f、用户页面
    ACCESS_LIVE_PERSON("032001007", "ACCESS进入用户资料页面", "进入用户资料页面", "", "list"),
    // 头像 昵称 姓名 手机号 个人简介 注销
    PERSON_INFO_AVATAR("032001007", "ACTION修改个人信息", "用户-修改头像", "057", "single"),
    PERSON_INFO_NAME("032001007", "ACTION修改个人信息", "用户-修改姓名", "057", "single"),
    PERSON_INFO_NICK("032001007", "ACTION修改个人信息", "用户-修改昵称", "057", "single"),
    PERSON_INFO_MOBILE("032001007", "ACTION修改个人信息", "用户-修改手机号码", "057", "single"),
    PERSON_INFO_INTRODUCE("032001007", "ACTION修改个人信息", "用户-修改个人简介", "057", "single"),
    /**
     * Logging out has its own method, 121; the five profile edits above it share title and method
     * 057.
     */
    PERSON_INFO_LOGOUT("032001007", "ACTION用户注销", "用户-注销", "121", "single"),

    //g、验证页
    ACCESS_LIVE_USER_CHECK("032001008", "ACCESS进入用户验证界面", "进入用户验证页面", "", "single"),
    /**
     * The check submission reuses 010, like the other submissions.
     */
    USER_CHECK_SUBMIT("032001008", "ACTION用户信息验证提交", "用户-信息验证提交", "010", "list"),

    //h、抽奖结果
    HIDE_LOTTERY_POPUP("032001001", "ACTION抽奖", "直播室-关闭抽奖结果", "036", "single"),
    /**
     * Reuses 057, the profile-edit method, for the room's prompt to complete personal info.
     */
    IMPROVE_PERSONAL_INFO("032001001", "ACTION完善个人信息", "直播室-完善个人信息", "057", "single"),


    /**
     * The lone semicolon closes the constant list; new entries go above it, each ending with a
     * comma.
     */
    ;

    /**
     * These fields are not final, which is what lets the setters below rewrite a constant's
     * strings at run time.
     */
    private String positionId;
    private String target;
    private String logTitle;
    private String logContent;
    /**
     * ACCESS entries, which log entering a page, have an empty method; ACTION entries carry a
     * three-digit code, and several actions reuse the same code, such as 036 for closing or
     * hiding.
     */
    private String method;
    /**
     * Holds either single or list; list appears only on answer, collect and check submissions and
     * on entering the collect and profile pages.
     */
    private String description;

    // target starts out equal to positionId
    LivePullAction(String positionId, String logTitle, String logContent, String method, String description) {
        // The constructor's parameter order differs from the field order, as target has no
        // parameter of its own.
        this.positionId = positionId;
        this.target = positionId;
        this.logTitle = logTitle;
        this.logContent = logContent;
        this.method = method;
        this.description = description;
    }

    /**
     * Returns the current value, which may differ from the declared one after setPositionId.
     */
    public String getPositionId() {
        return positionId;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes the value for every
     * later use of that constant across the whole process, not just for one log call.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Because target is copied from positionId only at construction, calling setPositionId
     * afterwards leaves target at the old value.
     */
    public void setTarget(String target) {
        this.target = target;
    }

    public String getLogTitle() {
        return logTitle;
    }

    /**
     * Constants that share a title each hold their own field, so renaming one leaves the others as
     * declared.
     */
    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Changing the method of one constant doesn't touch the others that share the same code.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Nothing checks the value, so any string besides single or list is stored as is.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}

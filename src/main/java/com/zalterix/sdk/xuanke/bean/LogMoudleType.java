package com.zalterix.sdk.xuanke.bean;

/**
 * 日志模块
 *
 */
public class LogMoudleType {
    /**
     * The short codes are public static but not final, so any code can reassign them at runtime.
     * Only the six-digit codes below are constants.
     */
    public static String YXTMoudle = "001";//基础模块，系统相关的，init调用，logout调用
    //    第三方模块
    public static String YXTCommunity = "008";//第三方---------->8社区模块（回答 点赞  收藏  读取文章咨询，
    public static String YXTCloudMedia = "027";//第三方---------->27上传音频、视频
    public static String YXTTime = "026";//第三方---------->26在线时间增量报文
    /**
     * Same code as YXTMoudle, so the two cannot be told apart by code alone.
     */
    public static String YXTXuanYes = "001";//第三方---------->1
    public static String YXTXuanKe = "023";//第三方---------->23选课的修改密码、退出、删除私有通道等
    //    基础模块
    public static String YXTXKMethodRegist = "992";//第三方---------->992注册
    public static String YXTXKMethodLogin = "021";//第三方---------->21手机号登录
    /**
     * Shares "022" with YXTXKMethodSmsGetPassword, so entries from the two cannot be distinguished
     * by code.
     */
    public static String YXTXKMethodSmsLogin = "022";//第三方---------->22验证码登录
    public static String YXTXKMethodSmsGetPassword = "022";//第三方---------->22取回密码短信
    public static String YXTXKMethodModifyPassword = "035";//第三方---------->35修改密码
    public static String YXTXKMethodSaveDraft = "011";//第三方---------->11存储草稿
    /**
     * Shares "067" with YXTXKMethodDeleteWork.
     */
    public static String YXTXKMethodDeleteDraft = "067";//第三方---------->67删除草稿
    public static String YXTXKMethodMineWorks = "103";//第三方---------->103查询我的作品详情
    public static String YXTXKMethodDeleteWork = "067";//第三方---------->67 删除成品
    public static String YXTXKMethodShareWork = "045";//第三方---------->45 分享
    public static String YXTXKMethodSettingCache = "046";//第三方---------->46缓存设置
    public static String YXTXKMethodVideoRecord = "105";//第三方---------->105视频录制
    public static String YXTXKMethodVideoCrop = "106";//第三方---------->106视频裁剪
    public static String YXTXKMethodVideoChoice = "108";//第三方---------->108音乐选择
    public static String YXTXKMethodVideoSure = "107";//第三方---------->107配音确定
    public static String YXTXKMethodSoundRecord = "104";//第三方---------->104录音
    //   其他
    public static String YXTXKMethodRead = "999";//第三方---------->999浏览
    public static String YXTXKMethodCreate = "998";//第三方---------->998创作
    public static String YXTXKMethodSave = "997";//第三方---------->997保存
    public static String YXTXKMethodOpen = "995";//第三方---------->995打开
    public static String YXTXKMethodClose = "994";//第三方---------->994关闭

    /**
     * Each six-digit code below is currently distinct. Keep new codes distinct, because each one
     * labels a single screen or action.
     */
    public static final String YXTXKPicMainActivity = "991978";//选择图（图文）
    public static final String YXTXKVideoCropActivity = "991977";//裁剪视频
    public static final String YXTXKVideoRecordActivity = "991979";//录制视频
    public static final String YXTXKSoundRecordActivity = "991980";//录制音频
    public static final String YXTXKItemActivity = "991981";//选择素材
    public static final String YXTXKWorkChoiseActivity = "991982";//选择作品
    public static final String YXTXKMusicChoiseActivity = "991983";//选择音乐
    public static final String YXTXKWorkCreate = "991985";//创作页
    public static final String YXTXKSearch = "991986";//我的标签
    public static final String YXTXKWorks = "991987";//云知言相关的标签作品
    public static final String YXTXKHot = "991988";//云课热搜直播
    public static final String YXTXKCommend = "991989";//云课推荐直播
    public static final String YXTXKSettingActivity = "991990";//设置标签
    public static final String YXTXKModifyPasswordActivity = "991991";//修改密码标签
    public static final String YXTXKRegistActivity = "991992";//注册标签
    public static final String YXTXKMineItemFragment = "991993";//个人主页
    public static final String YXTXKInfomationActivity = "991994";//个人信息
    public static final String YXTXKLoginActivity = "991995";//登录
    public static final String YXTXKGetPasswordAgainActivity = "991996";//找回密码
    public static final String YXTXKSmsLoginActivity = "991997";//验证码登录
    public static final String YXTXKConcernXuankeActivity = "991999";//关注

    /**
     * The first three digits group the codes, e.g. 998 for create and 997 for edit.
     */
    public static final String YXTXKCreateHuDong = "998992";//创建互动
    public static final String YXTXKCreateChunShiPin = "998993";//创建纯视频
    public static final String YXTXKCreateWenDang = "998994";//创建文档
    public static final String YXTXKCreateWenZhang = "998995";//创建文章
    public static final String YXTXKCreateShiPin = "998996";//创建视频
    public static final String YXTXKCreateLianBo = "998997";//创建录播
    public static final String YXTXKCreatePeiYin = "998998";//创建配音
    public static final String YXTXKCreateTuWen = "998999";//创建图文
    public static final String YXTXKEditLianBo = "997996";//编辑录播
    public static final String YXTXKEditPeiYin = "997997";//编辑配音
    public static final String YXTXKEditShiPin = "997995";//编辑视频
    public static final String YXTXKEditChunShiPin = "997992";//编辑纯视频
    public static final String YXTXKEditTuWen = "997998";//编辑图文
    public static final String YXTXKRegist = "993999";//注册
    public static final String YXTXKDurtion = "992999";//日志上传
    public static final String YXTXKMyWork = "997999";//我的作品

    public static final String YXTXKSquareCommend = "999999";//云课广场推荐直播
    public static final String YXTXKSquareHot = "999998";//云课广场热搜直播
    public static final String YXTXKSquareOriginal = "999997";//云课广场原创直播
}

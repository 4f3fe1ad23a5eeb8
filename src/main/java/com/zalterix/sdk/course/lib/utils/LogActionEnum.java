package com.zalterix.sdk.course.lib.utils;

/**
 * Each constant carries positionid, method, logtitle, logcontent and description. Every positionid
 * ends with its method code. Several actions share a positionid and differ only in logtitle or
 * logcontent, so those fields must stay distinct.
 */
public enum LogActionEnum {

    //各种动作的形式，方法
    /////////////////////////////////PlayerModule///////////////////
    ///////////////////////////////////流畅,标清,高清,超清切换清晰度
    videoswitchRate_definition_low("030001001061", "061", "ACTION切换码率",
            "流畅", "single"),

    /**
     * The four definition switches share one positionid and method; only logcontent tells them
     * apart.
     */
    videoswitchRate_definition_standard("030001001061", "061", "ACTION切换码率",
            "标清", "single"),

    videoswitchRate_definition_high("030001001061", "061", "ACTION切换码率",
            "高清", "single"),

    videoswitchRate_definition_full_high("030001001061", "061", "ACTION切换码率",
            "超清", "single"),
    /////////////////////////////////下载视频
    videodownload("030001001026", "026", "ACTION下载视频",
            "下载视频 ", "single"),
    ///////////////////////////////////1.0 1.3 1.5倍率切换
    videospeedMultfast_10("030001001062", "062", "ACTION切换倍率",
            "倍率1.0", "single"),

    videospeedMultfast_13("030001001062", "062", "ACTION切换倍率",
            "倍率1.3", "single"),

    videospeedMultfast_15("030001001062", "062", "ACTION切换倍率",
            "倍率1.5", "single"),

    ////////////////////////////////////锁屏
    videolockOpen("030001001016", "016", "ACTION锁屏",
            "禁用", "single"),
    /**
     * The positionid here is also used by videoplayerScreenOpen; logtitle separates the two
     * actions.
     */
    videolockClose("030001001015", "015", "ACTION锁屏",
            "启用", "single"),

    ////////////////////////////////////播放
    //开始播放
    videoplayStart("030001001031", "031", "ACTION播放",
            "开始", "single"),
    //暂停播放
    videoplayPause("030001001017", "017", "ACTION播放",
            "暂停", "single"),
    ////////////////////////////////////拖动进度条
    videoseekRadom("030001001063", "063", "ACTION改变进度",
            "随意修改进度", "single"),
    /////////////////////////////////全屏播放
    // 关闭全屏播放
    videoplayerScreenClose("030001001036", "036", "ACTION全屏播放",
            "关闭全屏播放", "single"),

    // 启用全屏播放
    videoplayerScreenOpen("030001001015", "015", "ACTION全屏播放",
            "启用全屏播放", "single"),
    ////////////////////////////////////重播，失败重播
    //重播
    videoplayeragain("030001001066", "066", "ACTION重播",
            "重播", "single"),

    /**
     * Shares positionid and method with videoplayeragain; only logtitle and logcontent differ.
     */
    videoplayerFails("030001001066", "066", "ACTION失败重试",
            "失败重试", "single"),
    //更改播放地址
    videoplayerchangeUrl("030001001064", "064", "ACTION更改播放地址",
            "播放地址：", "single"),

    // 关闭
    videoplayerClose("030001001036", "036", "ACTION关闭",
            "关闭视频播放", "single"),
    ////////////////////////////////////音量，亮度
    videoplayerchangeVolume("030001001057", "057", "ACTION音量",
            "手势调节音量", "single"),

    /**
     * Same positionid as the volume gesture; logtitle separates brightness from volume.
     */
    videoplayerchangeBrightness("030001001057", "057", "ACTION亮度",
            "手势调节亮度", "single"),
    ////////////////////////////////// 重试
    videoplayerNoNetWorkRetry("030001001131", "131", "ACTION无网络重试",
            "重试", "single"),
    /**
     * Both retry actions share positionid, method and logcontent, so logtitle is the only
     * difference.
     */
    videoplayerServiceRetry("030001001131", "131", "ACTION服务异常重试",
            "重试", "single"),

    //////////////////////////////////////////////////audioShare
    /////////////////////////////////////////////////音频分享 单个
    audioShare("030001002045", "045", "ACTION分享",
            "音频分享", "single"),

    /////////////////////////////////////////////////音频切换选集
    ////////////////////////////////////上一集
    audioNext("030001002032", "032", "ACTION音频切换选集",
            "切换上一集", "single"),

    ////////////////////////////////////下一集
    audioLast("030001002033", "033", "ACTION音频切换选集",
            "切换下一集", "single"),

    ////////////////////////////////////1.0 1.3 1.5倍率切换
    audiospeedMultfast_10("030001002062", "062", "ACTION切换倍率",
            "倍率1.0", "single"),

    /**
     * The audio speed entries repeat the video ones under their own positionid, distinguished by
     * logcontent.
     */
    audiospeedMultfast_13("030001002062", "062", "ACTION切换倍率",
            "倍率1.3", "single"),

    audiospeedMultfast_15("030001002062", "062", "ACTION切换倍率",
            "倍率1.5", "single"),

    ////////////////////////////////////播放
    //开始播放
    audioplayStart("030001002031", "031", "ACTION播放",
            "开始", "single"),
    //暂停播放
    audioplayPause("030001002017", "017", "ACTION播放",
            "暂停", "single"),
    ////////////////////////////////////拖动进度条
    audioseekRadom("030001002063", "063", "ACTION改变进度",
            "随意修改进度", "single"),
    // 快进
    audioseekForward("030001002063", "063", "ACTION改变进度",
            "快进", "single"),

    // 快退
    audioseekBack("030001002063", "063", "ACTION改变进度",
            "快退", "single"),

    //关闭
    audioseekPageClose("030001002036", "036", "ACTION关闭",
            "关闭音频播放", "single"),


    /////////////////////////////////文档相关\百度文档相关
    // 进入文档播放页面

    documentBaiduPlay("030001004000", "000", "ACCESS百度文档",
            "进入文档播放页面", "single"),

    //点击放大按钮
    documentBaiduZoomBig("030001004110", "110", "ACTION放大",
            "百度文档字体放大", "single"),

    //点击缩小按钮
    documentBaiduZooSmall("030001004111", "111", "ACTION缩小",
            "百度文档字体缩小", "single"),

    ///////////////
    // 进入webview文档播放页面
    documentWebviewPlay("030001005000", "000", "ACCESS文档页面",
            "进入webview文档播放页面", "single"),

    //////////////////////////////////使用移动网络情况Toast
    //启用移动网络
    ToastUseMobileFlow("030001006015", "015", "ACTION使用移动网络情况",
            "启用移动网络", "single"),
    //禁用移动网络
    ToastNotUseMobileFlow("030001006016", "016", "ACTION使用移动网络情况",
            "禁用移动网络", "single"),

    //////////////////////////////////广告相关
    //显示广告
    advertisementOpen("030001007000", "000", "ACCESS广告",
            "显示广告展示页面", "single"),
    //关闭广告
    advertisementClose("030001007036", "036", "ACTION关闭",
            "关闭广告", "single"),
    //广告静音
    advertisementMute("030001007015", "015", "ACTION静音",
            "广告静音", "single"),

    ////////////////////////////////////////////////下载页面相关
    //////////////////////////////////////////////一级下载页面
    downloadaccessOne("030002001000", "000", "ACCESS下载",
            "进入课程下载-课程包列表一级页面", "list"),

    //清除缓存
    downloadclearCache("030002001067", "067", "ACTION清除缓存",
            "清除当前账号的所有下载数据", "single"),

    //清除所有
    downloadclearCacheAll("030002001067", "067", "ACTION清除所有",
            "清除手机内的所有下载数据", "single"),
    //删除
    downloaddelete("030002001067", "067", "ACTION删除",
            "删除下载内容", "single"),

    //点击cell项播放
    downloadclickplay("030002001018", "018", "ACTION点击cell播放",
            "点击cell，回调播放地址 ", "single"),


    //////////////////////////////////////////////二级下载页面
    //下载成功
    downloadTwoSuc("030002002065", "065", "ACTION下载成功",
            "下载器：", "single"),

    //进入正在缓存界面
    downloadTwoacess("030002002000", "000", "ACCESS下载",
            "进入下载-正在缓存界面", "list"),

    //单个暂停
    downloadTwopause("030002002017", "017", "ACTION下载暂停",
            "单个暂停", "single"),

    //单个开始
    downloadTwostart("030002002031", "031", "ACTION下载开始",
            "单个开始", "single"),

    //全部暂停
    downloadTwopauseall("030002002017", "017", "ACTION下载全部暂停",
            "全部暂停", "single"),

    //全部开始
    downloadTwostartall("030002002031", "031", "ACTION下载全部开始",
            "全部开始", "single"),

    ///////////////////////////////////////////////进入细节页面
    //课程包详情列表
    downloadThree("030002003000", "000", "ACCESS下载",
            "进入课程包详情列表界面", "list"),

    //点击cell项播放
    downloadTwodetails("030002003018", "018", "ACTION点击cell播放",
            "点击cell，回调播放地址 ", "single"),

    ///////////////////////////////////////////////使用移动网络情况
    //使用移动网络
    downloadTwoToastUseMobleFlow("030002004015", "015", "ACTION使用移动网络情况",
            "启用移动网络", "single"),
    //禁用移动网络
    downloadTwoToastNotUseMobleFlow("030002004016", "016", "ACTION使用移动网络情况",
            "禁用移动网络", "single"),
    /**
     * Ends the constant list; new actions must be added above this semicolon.
     */
    ;


    /**
     * These fields are public and not final. Assigning one changes the value for every later log
     * of that constant across the app.
     */
    public String positionid = "";
    public String logtitle = "";
    public String logcontent = "";

    /**
     * description holds "single" or, for page-access entries in the download screens, "list".
     */
    public String method = "";
    public String description = "";


    /**
     * The parameter order differs from the field order: method comes second and description last.
     * Keep this order when adding constants.
     */
    LogActionEnum(String positionid, String method,
                  String logtitle, String logcontent, String description) {
        this.positionid = positionid;
        this.method = method;
        this.logtitle = logtitle;
        this.description = description;
        this.logcontent = logcontent;
    }

    @Override
    public String toString() {
        // Used only for display; the fields are uploaded individually by LogDetailUtils.
        return "LogActionEnum{" +
                "positionid='" + positionid + '\'' +
                ", logtitle='" + logtitle + '\'' +
                ", logcontent='" + logcontent + '\'' +
                ", method='" + method + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

package com.zalterix.sdk.live.pull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zalterix.sdk.live.chat.LiveChatManager;
import com.zalterix.sdk.live.chat.LiveChatStatusListener;
import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.lib.LiveLibManager;
import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.bean.PhoneUser;
import com.zalterix.sdk.live.lib.http.LiveHttpClient;
import com.zalterix.sdk.live.lib.log.LiveLog;
import com.zalterix.sdk.live.lib.ui.skin.LiveSkinRes;
import com.zalterix.sdk.live.lib.utils.CommonUtil;
import com.zalterix.sdk.live.lib.utils.LiveStringUtil;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.blankj.utilcode.util.Utils;

import skin.support.SkinCompatManager;

/**
 * Static entry point of the pull SDK; all state is static, so one set of options and listeners is
 * shared by the whole process.
 */
public class LivePullManager {

    private static final String LOG_PLATFORM = "YXTLivePullSDK-Android-v1.16.11"; // 日志平台
    /**
     * Sent as the Source header when the options carry no valid api source.
     */
    private static final String DEFAULT_SOURCE = "1003"; // 默认的header source
    private static final String THIRD_PARTY_SOURCE = "1003"; // 第三方sdk header source，默认1003

    private static Context context;
    /**
     * Starts with default options so the getters below return defaults instead of throwing when
     * init has not run.
     */
    private static LivePullOptions livePullOptions = new LivePullOptions();

    private LivePullManager() {
    }

    /**
     * 初始化SDK
     *
     * @param context                 上下文
     * @param isTestEnvironment       是否为开发环境
     * @param callSource              直播SDK嵌套路径
     * @param showDisconnectAlert     是否显示连接断开的弹框
     * @param showMobileAlert         是否显示非wifi的弹框
     * @param showBindTip             是否显示绑定提醒
     * @param isRestartOnDisConnected 未使用
     */
    @Deprecated
    public static void init(Context context, boolean isTestEnvironment, String callSource, boolean showDisconnectAlert, boolean showMobileAlert, boolean showBindTip, boolean isRestartOnDisConnected) {
        // Returns silently outside the main process, so no options or headers are applied there.
        if (!CommonUtil.isMainProcess(context)) { // 判空和进程判断
            return;
        }

        // isRestartOnDisConnected is not passed on; only the other settings reach the new options.
        LivePullOptions options = new LivePullOptions();
        options.setTestEnvironment(isTestEnvironment);
        options.setApiSource(callSource);
        options.setShowDisconnectedAlert(showDisconnectAlert);
        options.setShowMobileAlert(showMobileAlert);
        options.setShowBindTip(showBindTip);
        init(context, options);
    }

    /**
     * Order matters: LiveLibManager is initialised before LivePullHttpConfig copies its test flag
     * and URL option, and the Source header is set after that.
     */
    public static void init(Context context, LivePullOptions options) {
        if (!CommonUtil.isMainProcess(context)) { // 判空和进程判断
            return;
        }

        initSkin(context); // 初始化皮肤

        LivePullManager.context = context;
        // Replaces any earlier options; listeners registered before are kept.
        livePullOptions = options;

        // 初始化lib的参数
        LiveLibManager.init(context, LOG_PLATFORM, options.isTestEnvironment(), options.getLiveUrlOption());
        LiveLibManager.setLiveUiConfig(options.getLiveUiConfig());
        LiveChatManager.init(context, options.isTestEnvironment());

        LivePullHttpConfig.getInstance().initHttpConfig();
        // A source that fails LiveStringUtil.isValid falls back to DEFAULT_SOURCE, so the Source
        // header is always set after init.
        if (LiveStringUtil.isValid(options.getApiSource())) {
            initHttp(options.getApiSource());
        } else {
            initHttp(DEFAULT_SOURCE);
        }

        // Third-party embedding only turns off log upload; all other setup is the same.
        if (options.isThirdParty()) {
            initThirdPartyConfig();
        }

    }

    /**
     * 初始化相关的皮肤包资源
     */
    private static void initSkin(Context context) {
        Utils.init((Application) context.getApplicationContext()); // 工具类

        SkinCompatManager.init(context);
        LiveSkinRes.init(context); // 在线直播皮肤资源

        // 全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context1, layout) -> {
            // Applies to every SmartRefreshLayout that sets no footer of its own; load-more stays
            // off while the content does not fill the view.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            ClassicsFooter footer = new ClassicsFooter(context1);
            footer.setBackgroundResource(android.R.color.white);
            footer.setSpinnerStyle(SpinnerStyle.Scale);
            return footer; //指定为经典Footer，默认是 BallPulseFooter
        });

    }

    /**
     * 调用json接口的header
     *
     * @param value Source header的值
     */
    public static void initHttp(String value) {
        // Public so a host can set the Source header again after init.
        LiveHttpClient.setHttpHeader("Source", value);
    }

    /**
     * 设置用户agent
     *
     * @param value useragent header的值
     */
    public static void setHttpUserAgent(String value) {
        // The header name is exactly "useragent", not the standard User-Agent header.
        LiveHttpClient.setHttpHeader("useragent", value);
    }

    /**
     * 针对第三方服务的特殊配置
     */
    private static void initThirdPartyConfig() {
        LogUploader.setEnable(false); // 关闭日志上传功能
    }

    /**
     * 判断是否为SDK嵌入方式
     *
     * @return true - SDK， false - APP
     */
    public static boolean isSDK() {
        // These getters read the options from the last init; before init they return
        // LivePullOptions defaults.
        return livePullOptions.isSDK();
    }

    /**
     * 连接断开后是否显示提示弹框
     */
    public static boolean isShowDisconnectedAlert() {
        return livePullOptions.isShowDisconnectedAlert();
    }

    /**
     * 是否显示非wifi网络弹框
     */
    public static boolean isShowMobileAlert() {
        return livePullOptions.isShowMobileAlert();
    }

    public static boolean isShowBindTip() {
        return livePullOptions.isShowBindTip();
    }


    public static boolean isTablet() {
        return livePullOptions.isTablet();
    }

    public static LivePullOptions getLiveOptions() {
        return livePullOptions;
    }

    /**
     * 注册聊天状态监听
     *
     * @param liveChatStatusListener 监听
     */
    public static void registerLiveChatStatusListener(LiveChatStatusListener liveChatStatusListener) {
        LiveKit.registerLiveChatStatusListener(liveChatStatusListener);
    }

    /**
     * 取消聊天状态监听
     *
     * @param liveChatStatusListener 与注册时保持一致
     */
    public static void unregisterLiveChatStatusListener(LiveChatStatusListener liveChatStatusListener) {
        LiveKit.unregisterLiveChatStatusListener(liveChatStatusListener);
    }

    /**
     * 在线方式
     * 注册其他客户端上线的通知
     *
     * @param otherClientEnterLiveListener 监听
     */
    public static void registerOtherClientEnterLiveListener(OtherClientEnterLiveListener otherClientEnterLiveListener) {
        // Only one listener is held: registering again replaces the previous one, and unregister
        // clears it whichever was registered.
        LivePullManager.otherClientEnterLiveListener = otherClientEnterLiveListener;
    }

    private static OtherClientEnterLiveListener otherClientEnterLiveListener; // 其他客户端上线的通知对象

    public static OtherClientEnterLiveListener getOtherClientEnterLiveListener() {
        return otherClientEnterLiveListener;
    }

    /**
     * 注销在线方式的其他客户端上线的通知
     */
    public static void unregisterOtherClientEnterLiveListener() {
        otherClientEnterLiveListener = null;
    }


    private static CloseLiveListener closeLiveListener;

    /**
     * Same single-slot rule: a new registration replaces the old listener.
     */
    public static void registerCloseLiveListener(CloseLiveListener closeLiveListener) {
        LivePullManager.closeLiveListener = closeLiveListener;
    }

    public static CloseLiveListener getCloseLiveListener() {
        return closeLiveListener;
    }

    public static void unregisterCloseLiveListener() {
        closeLiveListener = null;
    }


    /**
     * Checks the input, stores room and user in LiveInfoManager, then opens the waiting screen;
     * any failed check shows a toast and starts nothing.
     */
    public static void intentToLjLive(Activity activity, LivePullIntentDataOptions liveOptions) {
        if (activity == null || liveOptions == null) {
            LiveToastUtil.showLongToast(activity, "live params can not be empty");
            return;
        }

        // Room code and user id are required; password, LjCode, name and the other fields may be
        // empty and are copied as given.
        if (LiveStringUtil.isEmpty(liveOptions.getLiveRoomCode())) {
            LiveLog.e("session", "LivePullActivity: Empty room");
            LiveToastUtil.showLongToast(activity, R.string.login_room_live_pull_yxtsdk);
            return;
        }

        if (LiveStringUtil.isEmpty(liveOptions.getUserId())) {
            LiveLog.e("session", "LivePullActivity: Empty user");
            LiveToastUtil.showLongToast(activity, R.string.login_name_live_pull_yxtsdk);
            return;
        }

        LiveRoom liveRoom=new LiveRoom();
        liveRoom.setRoomId(liveOptions.getLiveRoomCode());
        liveRoom.setPlayPwd(liveOptions.getLivePlayPwd());
        liveRoom.setLjCode(liveOptions.getLiveLjCode());


        LiveUser liveUser=new LiveUser();
        liveUser.setUserId(liveOptions.getUserId());
        liveUser.setUserName(liveOptions.getUserName());
        liveUser.setUserLoginName(liveOptions.getUserLoginName());
        liveUser.setUserAvatar(liveOptions.getUserAvatar());
        liveUser.setUserPrdPoints(liveOptions.getUserPoint());
        // User type is fixed at 5 for every user entering through this method.
        liveUser.setUserType(5);
        PhoneUser phoneUser=new PhoneUser();
        phoneUser.setMobile(liveOptions.getMobile());
        liveUser.setPhoneUser(phoneUser);
        liveUser.setCheckMsg(liveOptions.getCheckMsg());

        // Both are set before startActivity, so the screen opened next finds them already in
        // LiveInfoManager.
        LiveInfoManager.getInstance().setLiveRoom(liveRoom);
        LiveInfoManager.getInstance().setLiveUser(liveUser);

        activity.startActivity(ActivityRouter.createWaitingIntent(activity));

    }


    /**
     * Null until init runs in the main process; holds whatever context was passed, not necessarily
     * the application context.
     */
    public static Context getContext() {
        return context;
    }
}

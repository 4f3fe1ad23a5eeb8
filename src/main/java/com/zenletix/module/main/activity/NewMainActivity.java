package com.zenletix.module.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.manager.ActivityManager;
import com.elteVia.ui.home.HomePresenter;
import com.zenletix.R;
import com.zenletix.comment.activity.RewardActivity;
import com.zenletix.bean.event.EventBottomBar;
import com.zenletix.common.eventbus.EventMy2018Destroy;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.common.eventbus.EventScan;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.common.utils.SkinUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.common.widget.NoScrollViewpager;
import com.zenletix.common.widget.XiaoLePopupWindowNew;
import com.zenletix.common.widget.recyclerviewmarquee.view.MarqueeRecyclerViews;
import com.zenletix.mentoring.homework.activity.ExperienceOfflineTrainActivity;
import com.zenletix.mentoring.homework.bean.HomeWork;
import com.zenletix.mentoring.operation.bean.OperationEvent;
import com.zenletix.module.cardstudy.fragment.CardStudyWrapperFragment;
import com.zenletix.module.community.CommunityWrapperFragment;
import com.zenletix.module.container.activity.MainWebViewActivity;
import com.zenletix.module.container.fragment.InnerCustomHomeFragment;
import com.zenletix.module.enterpriseKnowledge.activity.EnterpriseKnowledgeActivity;
import com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment;
import com.zenletix.module.exams.activity.ExamActivity;
import com.zenletix.module.exams.fragment.ExamFragment;
import com.zenletix.module.findKnowledge.activity.FindKnowledgeActivity;
import com.zenletix.module.im.fragment.IMConversationFragment;
import com.zenletix.module.im.listener.NotificationClickReceiver;
import com.zenletix.module.index.fragment.NewIndexFragment;
import com.zenletix.module.login.activity.BindPhoneActivity;
import com.zenletix.module.login.activity.ConfidentialityActivity;
import com.zenletix.module.login.activity.CustomPageActivity;
import com.zenletix.module.login.activity.NativeLoginActivity;
import com.zenletix.module.login.activity.NewBindActivity;
import com.zenletix.module.login.custom.CustomNativeLoginActivity;
import com.zenletix.module.main.adapter.FragmentAdapter;
import com.zenletix.module.main.bean.AdvertisementBean;
import com.zenletix.module.main.presenter.NewMainPresenter;
import com.zenletix.module.main.utils.OrgSettingManager;
import com.zenletix.module.main.utils.TipDataUtils;
import com.zenletix.module.meeting.MeetingFragment;
import com.zenletix.module.mixtrain.util.MixTrainUtils;
import com.zenletix.module.moment.MomentWrapperFragment;
import com.zenletix.module.my.fragment.MyInfoWrapperFragment;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.task.activity.StudyTaskActivity;
import com.zenletix.module.task.fragment.StudyTaskFragment;
import com.zenletix.module.welcome.activity.WelcomeActivity;
import com.zenletix.offline.bean.EventOpenChatGroup;
import com.zenletix.offline.bean.EventOpenReword;
import com.zenletix.offline.bean.EventOpenXinde;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zalterix.base.YXTBaseSkinActivity;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.bean.KnowDetailFromApi;
import com.zalterix.base.frame.bean.KnowDetailFromH5;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.base.frame.bean.event.EventLogout;
import com.zalterix.base.frame.bean.event.EventMTJ;
import com.zalterix.base.frame.bean.event.EventOpenDocByImageList;
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent;
import com.zalterix.base.frame.bottomnavigation.BadgeItem;
import com.zalterix.base.frame.bottomnavigation.BottomNavigationBar;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.LanguageUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ScreenShotListenManager;
import com.zalterix.base.frame.utils.ScreenshotContentObserver;
import com.zalterix.base.frame.utils.StatusBarUtil;
import com.zalterix.base.frame.utils.SystemBarTintManager;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.log.alert.EventCancelHttp;
import com.zalterix.record.VolumeBean;
import com.zalterix.record.utils.MyWakeup;
import com.zalterix.record.wakeup.SimpleWakeupListener;
import com.zalterix.record.wakeup.WakeUpResult;
import com.zalterix.record.wakeup.WakeupParams;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.ksyun.ConfigData;
import com.zalterix.sdk.meeting.base.AppAccountZoomSdkBaseView;
import com.zalterix.sdk.rankinglist.bean.EventShare;
import com.zalterix.sdk.share.ShareUtils;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.utils.MessageCenterUtils;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.webview.MyWebViewYS;
import com.zalterix.webview.utils.MyWebViewClientYS;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObservable;

/**
 * Main tab host. The bottom navigation bar drives a non-swipeable pager of tab fragments. The
 * activity also receives app-wide EventBus events and listens for screenshots and voice wake-up.
 */
public class NewMainActivity extends YXTBaseSkinActivity implements BottomNavigationBar.OnTabSelectedListener, ScreenShotListenManager.OnScreenShotListener {
    private boolean isShowAdv = false;
    private boolean isDenied = false;
    private boolean isNoPermission = false;
    private BadgeItem myBadgeMsg;
    private BadgeItem momentBadgeMsg;
    private BadgeItem badgeMsg;
    private BottomNavigationBar mainBottomNavigation;
    private NoScrollViewpager fragmentRoot;
    private HomePresenter imPresenter;
    private MyWakeup myWakeup;
    private NewMainPresenter mainPresenter;

    private MarqueeRecyclerViews mMainHeadMarqueeView;

    private FragmentAdapter fragmentAdapter;
    private Map<String, Object> params;
    private WakeupParams wakeupParams;
    private ScreenShotListenManager manager;
    private XiaoLePopupWindowNew mPop;
    private Handler mHandler;
    private NotificationClickReceiver notificationClickReceiver;
    // 悬浮图标
    private AutoLinearLayout xuanfuRoot;
    private ImageView imgAnnual;
    private ImageView imgAnnualClose;
    private AutoRelativeLayout imgMy2018Layout;
    // 生日祝福
    private AutoRelativeLayout indexBirthdayLayout;
    private ImageView indexBirthday;
    private ImageView indexBirthdayLayoutClose;
    private MyWebViewYS myWebViewYS;
    private Context mContext;
    private String tagTmp = "";
    private final List<BaseFragment> fragmentListMain = new ArrayList<>();
    private int oldSelectedIndex = 0;
    private boolean isOpenTip = false;
    private boolean isNeedOpenTip = false;
    private boolean isOpenDev = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context can be attached only once, so the language has to be applied here,
        // before super.attachBaseContext. A saved preference wins when it differs from the current
        // language. Otherwise an "other" language falls back to "en".
        String langPref = LocalDataTool.getInstance().getLanguage();
        if (!"".equals(langPref) && !langPref.equals(LanguageUtils.getAppCurrentLanguage(true))) {
            newBase = LanguageUtils.changeAppLanguage(langPref, newBase);
            super.attachBaseContext(newBase);
        } else {
            if (LanguageUtils.isOtherLanguage()) {
                newBase = LanguageUtils.changeAppLanguage("en", newBase);
                super.attachBaseContext(newBase);
            } else {
                super.attachBaseContext(newBase);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Log.e("1.0性能优化", "主界面开始加载");
        com.zalterix.log.Log.e("初始化主界面开始加载", true);
        // The welcome flow normally sets this flag before the main screen opens.
        if (!ConstantsData.isWelcomeInited) {
            Utils.restartApplication();
        }

        // A kicked session logs out and leaves before any view is inflated. The trace end call
        // must still run before returning so the create trace is closed.
        if (ConstantsData.isKicked) {
            UtilsMain.logout();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_new_main);
        UtilsMain.setIsFirstTimeRefreshToken(true);
        UtilsMain.setIsFirstTimeCheckUpgrade(true);
        Alert.getInstance().init(this);
        UIUtils.getInstance(this).init(this);
        Utils.isInitLog = false;

        mContext = this;
        mainPresenter = new NewMainPresenter(this);

        AppManager.getAppManager().finishActivity(CustomNativeLoginActivity.class);
        AppManager.getAppManager().finishActivity(NativeLoginActivity.class);
        AppManager.getAppManager().finishActivity(CustomPageActivity.class);
        AppManager.getAppManager().finishActivity(BindPhoneActivity.class);
        AppManager.getAppManager().finishActivity(WelcomeActivity.class);

        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(NewMainActivity.this)) {
            EventBus.getDefault().register(NewMainActivity.this);
        }


        // attachBaseContext changed only the base context. These calls apply the same language
        // choice to this activity's own resources.
        if (LanguageUtils.isOtherLanguage()) {
            LanguageUtils.changeAppLanguage("en", this);
        }
        String langPref = LocalDataTool.getInstance().getLanguage();
        if (!"".equals(langPref) && !langPref.equals(LanguageUtils.getAppCurrentLanguage(true))) {
            // 本地保存的语言与应用当前语言不一致时切换
            LanguageUtils.changeAppLanguage(langPref, this);
        }

        // 大字消息滚动
        mMainHeadMarqueeView = findViewById(R.id.main_head_marqueeView);
        // initServerData posts a delayed task on the marquee view, so the view must be looked up
        // first.
        initServerData();

        // The handler must exist before initView, because the message-center callback registered
        // there forwards to mHandler.
        initHandler();

        // initView creates the badges and bottom bar that the listeners in initEvent write to, so
        // it runs first.
        initView();

        initEvent();

        // xuanfuRoot is only assigned inside initView.
        xuanfuRoot.setVisibility(View.VISIBLE);

        com.zalterix.log.Log.e("NewMainActivity启动用时:" + (System.currentTimeMillis() - UtilsMain.getStartTime()));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Utils.colorBurn(SkinCompatResources.getColor(mContext, R.color.transparent)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.transparencyBar(this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Utils.colorBurn(SkinCompatResources.getColor(mContext, R.color.transparent)));
        }
        TipDataUtils.initTips();
        com.zalterix.log.Log.e("初始化主界面开始加载完成", true);

        // The same file can be reported more than once. It is handled only when its path differs
        // from the last one recorded and the app is in the foreground.
        new ScreenshotContentObserver(mContext, Utils.getScreenWidth(), Utils.getScreenHeight()).setListener((uri, lastShotPath, shotIndex) -> {
            com.zalterix.log.Log.w("截屏方案2:" + lastShotPath);
            if (!ConstantsData.lastShotPath.equals(lastShotPath) && !ConstantsData.isAppBackground) {
                ConstantsData.lastShotPath = lastShotPath;
                Utils.screenShot(lastShotPath);
            }
        });
        initShare();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A failure here is only logged. The share labels and icons below are still set.
     */
    private void initShare() {
        try {
            ShareUtils.initShare((Application) AppManager.getAppManager().getAppContext().getApplicationContext());
        } catch (Exception e) {
            com.zalterix.log.Log.e(e.getMessage());
        }
        SHARE_TYPE.OTHER_1.set_name(getString(R.string.weike_knowledbase_workshare_lab_knowledgelist));
        SHARE_TYPE.OTHER_1.set_value(R.drawable.share_icon_knowledge);
        SHARE_TYPE.OTHER_2.set_name(getString(R.string.community_community));
        SHARE_TYPE.OTHER_2.set_value(R.drawable.share_icon_community);
        SHARE_TYPE.WEIXIN.set_value(R.drawable.share_icon_wechat);
        SHARE_TYPE.QQ.set_value(R.drawable.share_icon_qq);
        SHARE_TYPE.WEIXIN_CIRCLE.set_value(R.drawable.share_icon_friends);
        SHARE_TYPE.COPY.set_value(R.drawable.share_icon_link);
        SHARE_TYPE.XIAOXI.set_value(R.drawable.share_icon_news);
    }

    private void initView() {
        mainBottomNavigation = findViewById(R.id.main_bottom_navigation);
        mainBottomNavigation.setMode(1);
        mainBottomNavigation.setBackgroundStyle(1);
        mainBottomNavigation.setBackgroundResource(R.drawable.bg_msg_bubble);
        mainBottomNavigation.setTabSelectedListener(this);

        // All badges start hidden. Later events show them.
        myBadgeMsg = new BadgeItem().setGravity(Gravity.END | Gravity.TOP).setIsOnlyReyTips(true).hide();
        momentBadgeMsg = new BadgeItem().setGravity(Gravity.END | Gravity.TOP).setIsOnlyReyTips(true).hide();
        badgeMsg = new BadgeItem().setGravity(Gravity.TOP | Gravity.RIGHT).setTextColor("#FFFFFF").hide();
        // initTabInfo returns false when the user has no navigation permission. onResume then
        // shows the blocking alert.
        isNoPermission = !mainPresenter.initTabInfo(mainBottomNavigation, badgeMsg, myBadgeMsg, momentBadgeMsg);
        mPop = new XiaoLePopupWindowNew(this);
        // This web view is created here and not added to the layout. It only loads the entry page
        // so that its callbacks run.
        myWebViewYS = new MyWebViewYS(mContext);
        myWebViewYS.setWebViewClient(new MyWebViewClientYS() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // openCustom runs after every finished page load of this web view. The pending
                // code is cleared after use, so a given code is opened once.
                super.onPageFinished(view, url);
                openCustom();
                // For this org code the pager and bottom bar are hidden, and a single view that
                // launches another installed app is shown instead. A missing app (null launch
                // intent) is ignored.
                if (ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
                    findViewById(R.id.wantong_new_main).setVisibility(View.VISIBLE);
                    findViewById(R.id.wantong_new_main).setBackgroundResource(R.drawable.wantong);
                    findViewById(R.id.wantong_new_main).setOnClickListener(view1 -> {
                        Intent toIlearning = getPackageManager().getLaunchIntentForPackage("com.yflife.ilearning");
                        if (toIlearning != null) {
                            startActivity(toIlearning);
                        }
                    });
                }
            }
        });
        // The H5 page can force a logout through this protocol callback.
        myWebViewYS.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void biz_user_logout(View view, ProtocolModel protocolModel) throws JSONException {
                com.zalterix.log.Log.e("被h5(#/appenter)T了" + protocolModel.toString(), true);
                UtilsMain.logout();
            }
        });
        myWebViewYS.loadUrl(ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + "#/appenter");

        fragmentRoot = findViewById(R.id.new_main_fragments);
        fragmentRoot.setCanScroll(false);
        fragmentRoot.removeAllViews();
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragments(initFragment());
        // The adapter is attached only when the main queue first goes idle, which moves fragment
        // creation after the first frame. Returning false removes the idle handler, so this runs
        // once. An offscreen limit equal to the tab count keeps every tab alive once created.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                fragmentRoot.setAdapter(fragmentAdapter);
                fragmentRoot.setOffscreenPageLimit(fragmentAdapter.getCount());
                SkinUtils.getInstance().getUserSkinInfo(true);
                return false;
            }
        });
        // MessageCenter
        MessageCenterUtils.getInstance().setOnMessageCallBack(new MessageCenterUtils.OnMessageCallBack() {
            @Override
            public void OnMsgCallBack(int msgType, String key) {
                com.zalterix.log.Log.w(key + " --> " + msgType);
                // what=0 carries the message key and count to the handler. The handler checks only
                // the current user's "moment" key.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                msg.what = 0;
                bundle.putString("key", key);
                bundle.putInt("count", msgType);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });
        NBSAppAgent.setUserIdentifier(ZenletixDbUtils.getInstance().getUserId() + "(" + ZenletixDbUtils.getInstance().getUserName() + ")");
        AppManager.getAppManager().finishActivity(ConfidentialityActivity.class);
        AppManager.getAppManager().finishActivity(NewBindActivity.class);
        notificationClickReceiver = new NotificationClickReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenletix.Notification");
        registerReceiver(notificationClickReceiver, filter);
        // Only tokens with this prefix need the suffix table initialised.
        if (ZenletixDbUtils.getInstance().getToken().startsWith("aliyun")) {
            ApiSuffix.initSuffix();
        }
        if (ConstantsData.wantong.equals(ZenletixDbUtils.getInstance().getLocalOrgCode())) {
            findViewById(R.id.new_main_fragments).setVisibility(View.GONE);
            findViewById(R.id.main_bottom_navigation).setVisibility(View.GONE);
            findViewById(R.id.wantong_new_main).setVisibility(View.VISIBLE);
        }


        xuanfuRoot = findViewById(R.id.xuanfu_root);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) xuanfuRoot.getLayoutParams();
        int screenHeight = Utils.getScreenHeight();
        // The floating icons sit at 61.1% of screen height. For example, 2000 px gives a top
        // margin of 1222 px.
        layoutParams.topMargin = (int) (screenHeight * 0.611);
        xuanfuRoot.setLayoutParams(layoutParams);
        // 年会
        imgMy2018Layout = findViewById(R.id.img_my2018_layout);
        imgAnnual = findViewById(R.id.img_annual);
        imgAnnualClose = findViewById(R.id.img_annual_close);
        // 生日祝福
        indexBirthdayLayout = findViewById(R.id.index_birthday_layout);
        indexBirthday = findViewById(R.id.index_birthday);
        indexBirthdayLayoutClose = findViewById(R.id.index_birthday_layout_close);
        // The presenter shows and hides these views, so the references are handed over only after
        // findViewById.
        mainPresenter.imgMy2018Layout = imgMy2018Layout;
        mainPresenter.indexBirthdayLayout = indexBirthdayLayout;
        mainPresenter.imgAnnual = imgAnnual;
        // 年会悬浮框
        imgAnnualClose.setOnClickListener(v -> imgMy2018Layout.setVisibility(View.GONE));
        // 生日祝福
        indexBirthdayLayoutClose.setOnClickListener(v -> indexBirthdayLayout.setVisibility(View.GONE));
        indexBirthday.setOnClickListener(v -> {
            mainPresenter.showBirthdayTip();
        });
    }

    /**
     * The handler was created on the main thread in onCreate, so all badge changes below run on
     * the UI thread. what=0 is a message-center push, 1 re-reads the stored moment count after
     * focus is regained, and 2 refreshes the index tab after a skin change.
     */
    private void initHandler() {
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case 0:
                    String key = msg.getData().getString("key");
                    if (key.equals(ZenletixDbUtils.getInstance().getUserId() + "moment")) {
                        int count = msg.getData().getInt("count");
                        if (count > 0) {
                            momentBadgeMsg.show();
                        } else {
                            momentBadgeMsg.hide();
                        }
                    }
                    break;
                case 1:
                    com.zalterix.log.Log.w("MOMENT:" + MessageCenterUtils.getInstance().getCount(ZenletixDbUtils.getInstance().getUserId() + "moment"));
                    if (MessageCenterUtils.getInstance().getCount(ZenletixDbUtils.getInstance().getUserId() + "moment") > 0) {
                        momentBadgeMsg.show();
                    } else {
                        momentBadgeMsg.hide();
                    }
                    com.zalterix.log.Log.w("msg:" + msg.toString());
                    break;
                case 2:
                    // The refresh applies only when the first tab is the native index fragment.
                    if (!fragmentListMain.isEmpty()) {
                        if (fragmentListMain.get(0) instanceof NewIndexFragment) {
                            ((NewIndexFragment) fragmentListMain.get(0)).outRefreshIndex();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well.
            return false;
        });
    }

    private void initServerData() {
        // The flag is reset before initXuanKe, which runs on the calling thread. The remaining
        // lookups run on a background thread.
        UtilsMain.setInitXuanKed(false);
        // i学ModuleId
        UtilsMain.initXuanKe();
        ThreadUtils.run(() -> {
            // 切换原生和h5
            UtilsMain.initSwitchNativeOrWeb();
            UtilsMain.initLive();
            UserDB user = ZenletixDbUtils.getInstance().getUser();
            YXTAccount.getIns().setUserInfo(
                    true,
                    user.getOrgId(),
                    user.getOrgCode(),
                    user.getOrgName(),
                    user.getUserId(),
                    user.getUserName(),
                    user.getToken(),
                    user.getFullName(),
                    user.getHeadPictureUrl(),
                    user.getDomainName(),
                    user.getClientKey(),
                    user.getSex()
            );
            // 获取课程中心配置
            UtilsMain.initCourse();
            // 获取知识相关设置
            UtilsMain.initSwitchKngApi();


            UtilsMain.getFZB();
            // 获取分支币倒计时
            UtilsMain.getFZBTime();
            // 是否开启app推广
            UtilsMain.apptrainenabled();
            // app 更新信息
            UtilsMain.getControlAppVersion();
            // 语言切换接口
            UtilsMain.isOrgHaveMultiLanguage(1);
            // 获取用户的权限
            UtilsMain.getUserPermission();
            // 是否可以分享知识到i学
            UtilsMain.isCanShareXuanKe();
            // 是否有新通知 // 最新的通知
            UtilsMain.isHaveNewNotify();
            UtilsMain.getIsOpenKngShareToCommunity();
            // 获取是否开启了新的im
            UtilsMain.getIsOpenIM();
            // 课程目录在课程中展示还是单独展示
            UtilsMain.getCourseDirShowPermission();
            // 会话列表是否隐藏顶部添加会话按钮
            UtilsMain.getImHiddenAddBtn();
            // 是否开智能客服
            UtilsMain.getIntelligentService();
            // 客服电话
            UtilsMain.getCustomServiceNum();
            // 是否开启录播原生开关
            UtilsMain.getWeikeReproduce();
            // 知识分享设置
            UtilsMain.getShareKey();
            // h5自定义首页配置
            UtilsMain.getZteH5Page();
            // 会议成员列表是否支持搜索
            UtilsMain.getIsMeetingMemberSearch();
            // 是否隐藏我的修改密码修改按钮
            UtilsMain.getIsHideMyModifyPwd();
            // 是否禁止，手机、邮箱的绑定、修改、解绑
            UtilsMain.getIsForbidBindPhoneAndEmail();
            // 是否有通知权限
            com.zalterix.log.Log.w("是否有通知权限:" + SoulPermission.getInstance().checkSpecialPermission(Special.NOTIFICATION));
            // 是否已经登录其他设备
            UtilsMain.chenkUserSafe(1, null);
            // 是否限制知识详情view截屏
            UtilsMain.getIsLimitKngScreenshot();
        });

        // This runs on the calling thread. The marquee reads its result 1500 ms later.
        UtilsMain.getAndroidSystemVersionLowTip();

        mMainHeadMarqueeView.postDelayed(() -> {
            // The low-version tip is shown only below Lollipop and only when the tip text is
            // non-empty. Otherwise the marquee stays hidden.
            if (!Utils.isEmpty(UtilsMain.AndroidSystemVersionLowTip()) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                final List<String> mList = new ArrayList<>();
                // The trailing spaces add a gap before the scrolling text repeats.
                mList.add(UtilsMain.AndroidSystemVersionLowTip() + "             ");
                mMainHeadMarqueeView.setVisibility(View.VISIBLE);
                mMainHeadMarqueeView.stopAnimation();
                mMainHeadMarqueeView.setNewData(mList);
                mMainHeadMarqueeView.startAnimation();
            } else {
                mMainHeadMarqueeView.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * Opens the target for a pending third-party code. Unknown codes do nothing, and every code is
     * cleared afterwards.
     */
    private void openCustom() {
        if (!Utils.isEmpty(UtilsMain.getThirdCode())) {
            switch (UtilsMain.getThirdCode()) {
                case "live":
                    OpenMedia.loadInner("l/#/index", true);
                    break;
                case "exams":
                    startActivity(new Intent(mContext, ExamActivity.class));
                    break;
                case "plans":
                    //我的任务，原生，h5
                    if (UtilsMain.isOpenH5("plans")) {
                        if ((UtilsMain.isNeedUpgrade("plans"))) {
                            UtilsMain.checkUpdate(mContext, true, true);
                        } else if (!Utils.isEmpty(UtilsMain.getH5Url("plans"))) {
                            OpenMedia.loadInner(UtilsMain.getH5Url("plans"), true);
                        } else {
                            startActivity(new Intent(mContext, StudyTaskActivity.class));
                        }
                    } else {
                        startActivity(new Intent(mContext, StudyTaskActivity.class));
                    }

                    break;
                case "knowledges":
                    if (!Utils.isEmpty(UtilsMain.getThirdCName())) {
                        try {
                            // The name is decoded in place. Later reads in this branch see the
                            // decoded text.
                            UtilsMain.setThirdCName(URLDecoder.decode(UtilsMain.getThirdCName(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            com.zalterix.log.Log.e(e.getMessage());
                        }
                    }
                    if (UtilsMain.isOpenH5("knowledges")) {
                        if ((UtilsMain.isNeedUpgrade("knowledges"))) {
                            UtilsMain.checkUpdate(mContext, true, true);
                        } else if (!Utils.isEmpty(UtilsMain.getH5Url("knowledges"))) {
                            OpenMedia.loadInner(UtilsMain.getH5Url("knowledges"), true);
                        } else {
                            // The new knowledge page is used only when it is enabled and
                            // CommonUtil.isValid rejects the id. Every other case opens the
                            // enterprise knowledge screen.
                            if (OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(UtilsMain.getThirdCid())) {
                                Intent intent = new Intent(mContext, FindKnowledgeActivity.class);
                                if (!Utils.isEmpty(UtilsMain.getThirdCid())) {
                                    intent.putExtra("extra_preset_dir_id", UtilsMain.getThirdCid());
                                }
                                intent.putExtra("extra_title", UtilsMain.getThirdCName());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, EnterpriseKnowledgeActivity.class);
                                if (!Utils.isEmpty(UtilsMain.getThirdCid())) {
                                    intent.putExtra("extra_pre_path_list", UtilsMain.getThirdCid());
                                }
                                intent.putExtra("extra_title", UtilsMain.getThirdCName());
                                startActivity(intent);
                            }
                        }
                    } else {
                        if (OrgSettingManager.getInstance().isUseNewKnowledgePage() && !CommonUtil.isValid(UtilsMain.getThirdCid())) {
                            Intent intent = new Intent(mContext, FindKnowledgeActivity.class);
                            if (!Utils.isEmpty(UtilsMain.getThirdCid())) {
                                intent.putExtra("extra_preset_dir_id", UtilsMain.getThirdCid());
                            }
                            intent.putExtra("extra_title", UtilsMain.getThirdCName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, EnterpriseKnowledgeActivity.class);
                            if (!Utils.isEmpty(UtilsMain.getThirdCid())) {
                                intent.putExtra("extra_pre_path_list", UtilsMain.getThirdCid());
                            }
                            intent.putExtra("extra_title", UtilsMain.getThirdCName());
                            startActivity(intent);
                        }
                    }

                    break;
                case "openwebview":
                    com.zalterix.log.Log.d("xxxx--->" + UtilsMain.getWebUrl());
                    OpenMedia.loadOut(UtilsMain.getWebUrl(), "");
                    break;
            }
            UtilsMain.setThirdCode("");
        }
    }

    /**
     * Shows at most one active ad per activity instance. The flag is set first, so onResume tries
     * only once even when no ad matches.
     */
    private void openAdv() {
        // 只需要走一遍
        isShowAdv = true;
        ZenletixDbUtils instance = ZenletixDbUtils.getInstance();
        // Times are in seconds. An ad qualifies only while the current second lies strictly inside
        // its start and end dates and its status is 1.
        long startTime = new Date().getTime() / 1000;
        long endTime = new Date().getTime() / 1000;
        String sqlStr = " selectStartDate < " + startTime +
                " and selectEndDate > " + endTime +
                " and status = 1 ";
        List<AdvertisementBean> list = instance.query(AdvertisementBean.class, sqlStr);
        if (list != null && list.size() > 0) {
            // Ads rotate per user. A stored index past the end wraps to 0, and the next index is
            // saved even when nothing is launched. Example: with 3 ads and a stored 3, ad 0 is
            // shown and 1 is saved.
            int index = LocalDataTool.getInstance().getInt("advIndex" + ZenletixDbUtils.getInstance().getUserId());
            if (index >= list.size()) {
                index = 0;
            }
            AdvertisementBean bean = list.get(index);
            Intent intent = new Intent();
            intent.setClass(mContext, AdvertisementActivity.class);
            String imgUrl = bean.getImgLocalUrl();
            // A cached local image is preferred. The remote URL is used when the file is missing.
            if (!new File(imgUrl).exists()) {
                imgUrl = bean.getImgUrl();
            }
            intent.putExtra("url", imgUrl);
            intent.putExtra("linkurl", bean.getLinkUrl());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("showTime", bean.getShowTime());
            if (!Utils.isEmpty(imgUrl) && !AppManager.getAppManager().isStartActivity(AdvertisementActivity.class)) {
                com.zalterix.log.Log.w("启动main打开广告页:" + imgUrl);
                startActivity(intent);
                // While the ad is open, tips are held back until the ad reports that it was
                // destroyed.
                isOpenDev = true;
            }
            LocalDataTool.getInstance().putInt("advIndex" + ZenletixDbUtils.getInstance().getUserId(), index + 1);
        }
    }

    private void initEvent() {
        OrgSettingManager.getInstance().updateOrgSetting();
        manager = ScreenShotListenManager.newInstance(mContext);
        manager.setListener(this);
        manager.startListen();
        // The unread callback may arrive off the main thread, so badge changes are posted to the
        // UI thread. A count of zero or less hides the badge.
        imPresenter = new HomePresenter(unreadNum -> {
            com.zalterix.log.Log.w("main activity 未读消息:" + unreadNum + "条");
            ThreadUtils.runOnUIThread(() -> {
                if (unreadNum > 0) {
                    if (unreadNum > 99) {
                        badgeMsg.setText("99+");
                    } else {
                        badgeMsg.setText(unreadNum + "");
                    }
                    badgeMsg.show();
                } else {
                    badgeMsg.hide();
                }
            });
        });
        imPresenter.updateBottomUnreadNum();
        // 语音唤醒
        wakeupParams = new WakeupParams(this);
        params = wakeupParams.fetch();
        myWakeup = new MyWakeup(this, new SimpleWakeupListener() {
            @Override
            public void onSuccess(String word, WakeUpResult result) {
                super.onSuccess(word, result);
                com.zalterix.log.Log.w("成功识别:" + word);
                // The current tab position indexes fragmentListMain directly.
                Fragment mainFragment = fragmentListMain.get(mainBottomNavigation.getCurrentSelectedPosition());
                // The popup opens only for this exact wake word and only on the index or
                // card-study tab.
                if ((mainFragment instanceof NewIndexFragment || mainFragment instanceof CardStudyWrapperFragment)
                        && word.equals("小星小星")) {
                    if (!mPop.isFinish()) {
                        mPop.showAtLocation(mainBottomNavigation);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume checks this flag and runs the update check.
        ConstantsData.ISNEEDSHOWUPDATE = true;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        UIUtils.getInstance(this).init(this);
        AppAccountZoomSdkBaseView.startMeetingCheckIfHas(this, LocalDataTool.getInstance().isLogined());
        ActivityManager.setIsInIM(false);
        // The update check also runs after an APK download has completed.
        if (ConstantsData.ISNEEDSHOWUPDATE || LocalDataTool.getInstance().isApkDownLoadComplete()) {
            UtilsMain.checkUpdate(mContext, false, true);
            imPresenter.updateBottomUnreadNum();
        }
        // Voice wake-up is a per-user setting. After a denial it is not asked again until the app
        // goes to the background, which clears isDenied.
        if (LocalDataTool.getInstance().getBoolean("voiceOpen" + ZenletixDbUtils.getInstance().getUserId())) {
            if (!isDenied) {
                getAudioPermission(1);
            }
        }

        if (!isShowAdv) {
            openAdv();
        }
        UtilsMain.getMarqueeInfo();
        //是否开启防作弊
        UtilsMain.getIsStartEnableDragCheat();
        UtilsMain.getIsOpenPlayRate();
        // 此接口是获取是否开启多层级评论功能
        UtilsMain.getIsOpenMultiEvaluation();
        //获取是否需要绑定手机号码
        UtilsMain.getCheckMobile();
        // The alert is shown on every resume, and its only button shows it again, so it stays up
        // for as long as there is no permission.
        if (isNoPermission) {
            showNoPermissionAlert();
        }
        com.zalterix.log.Log.w("web地址:" + ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain());
        com.zalterix.log.Log.w("api地址:" + ApiDomainUtils.getInstance().getApiDomain().getMainApiDomain());
        com.zalterix.log.Log.w("中央集群地址:" + ApiDomainUtils.getInstance().getApiDomain().getCenterApiDomain());
        com.zalterix.log.Log.w("UDP地址:" + ApiDomainUtils.getInstance().getApiDomain().getUdpApiDomain());
        com.zalterix.log.Log.w("换肤媒体地址:" + ApiDomainUtils.getInstance().getApiDomain().getSkinUrlDomain());
        com.zalterix.log.Log.w("patch包媒体地址:" + ApiDomainUtils.getInstance().getApiDomain().getPatchUrlDomain());
        com.zalterix.log.Log.w("密码不在产线的第三方登录接口:" + ApiDomainUtils.getInstance().getApiDomain().getThirdLoginApiDomain());
        com.zalterix.log.Log.w("会汇api地址:" + ApiDomainUtils.getInstance().getApiDomain().getMeetingApiDomain());
        com.zalterix.log.Log.w("行为日志API:" + ApiDomainUtils.getInstance().getApiDomain().getLogApiDomain());
        com.zalterix.log.Log.w("公共API:" + ApiDomainUtils.getInstance().getApiDomain().getCommonApiDomain());
        com.zalterix.log.Log.w("积分商城API:" + ApiDomainUtils.getInstance().getApiDomain().getPointMallApiDomain());
        com.zalterix.log.Log.w("商城API:" + ApiDomainUtils.getInstance().getApiDomain().getMallApiDomain());
        com.zalterix.log.Log.w("知识API:" + ApiDomainUtils.getInstance().getApiDomain().getKngApiDomain());
        com.zalterix.log.Log.w("知识全文检索API:" + ApiDomainUtils.getInstance().getApiDomain().getSearchApiDomain());
        com.zalterix.log.Log.w("IMApi地址:" + ApiDomainUtils.getInstance().getApiDomain().getIMApiDomain());
        com.zalterix.log.Log.w("炫课api地址:" + ApiDomainUtils.getInstance().getApiDomain().getXuanKeApiDomain());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void showNoPermissionAlert() {
        Alert.getInstance().showOne("无导航权限,请联系管理员!", new AlertBackLinstenerImpl() {
            @Override
            public void oneBtn() {
                showNoPermissionAlert();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered, which is the case when
        // onCreate returned early.
        try {
            unregisterReceiver(notificationClickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myWebViewYS != null) {
            // The web view is detached from any parent before destroy.
            if (myWebViewYS.getParent() != null) {
                ((ViewGroup) myWebViewYS.getParent()).removeView(myWebViewYS);
            }
            myWebViewYS.removeAllViews();
            myWebViewYS.destroy();
        }
        if (manager != null) {
            manager.stopListen();
            manager.setListener(null);
        }
        if (imPresenter != null) {
            imPresenter.onDestroy();
        }
        if (myWakeup != null) {
            myWakeup.release();
        }
        if (mPop != null && mPop.getMyRecognizer() != null) {
            mPop.getMyRecognizer().release();
        }
        if (EventBus.getDefault().isRegistered(NewMainActivity.this)) {
            EventBus.getDefault().unregister(NewMainActivity.this);
        }
        // The flag is reset to true, the same value onCreate sets.
        UtilsMain.setIsFirstTimeRefreshToken(true);
        super.onDestroy();
        com.zalterix.log.Log.w("mainActivityDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        myWakeup.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        // Back sends the task to the home screen instead of finishing, so this activity stays
        // alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gotoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A single subscriber for every event type, dispatched by instanceof.
     */
    @Subscribe
    public void onEvent(Object o) {
        // isReceived blocks duplicate handling of the same scan until it is reset elsewhere.
        if (o instanceof EventScan && !UtilsMain.isReceived()) {
            UtilsMain.setReceived(true);
            String url = ((EventScan) o).getUrl();
            com.zalterix.log.Log.w("扫描结果" + url);
            Alert.getInstance().init(mContext);

            // Short links go through getRealScanResult. Any other URL goes straight to
            // doScanDetail.
            if (url.contains("short.galleren.com.cn") || url.contains("short.galleren.cn") || url.contains("short.zalterix.com") ||
                    url.contains("short1.galleren.com.cn") || url.contains("short1.galleren.cn") || url.contains("short1.zalterix.com") ||
                    url.contains("t.galleren.com.cn") || url.contains("t.galleren.cn") || url.contains("t.zalterix.com")) {
                mainPresenter.getRealScanResult(url);
            } else {
                mainPresenter.doScanDetail(url, url);
            }
        } else if (o instanceof EventBottomBar) {
            ((EventBottomBar) o).isNeedRef();

        } else if (o instanceof EventMTJ) {
            EventMTJ eventMTJ = (EventMTJ) o;
            // Download, share and collection tags are ignored. Any other tag closes every other
            // activity and selects the tab whose navigation code matches. If no code matches, the
            // current tab stays.
            if (!(eventMTJ.getTag().equals("download") || eventMTJ.getTag().equals("share") || eventMTJ.getTag().equals("collection"))) {
                AppManager.getAppManager().finishActivityNoSelf(this.getClass());
                for (int i = 0; i < mainPresenter.navigationCode.size(); i++) {
                    if (eventMTJ.getTag().equals(mainPresenter.navigationCode.get(i))) {
                        mainBottomNavigation.selectTab(i);
                        break;
                    }
                }
            }
        } else if (o instanceof EventBackgroud) {
            // Going to the background stops the screenshot listener and allows the audio
            // permission to be asked again. Coming back restarts the listener.
            if (((EventBackgroud) o).isB()) {
                isDenied = false;
                manager.stopListen();
            } else {
                manager.startListen();
            }
        } else if (o instanceof EventMyRedTip) {
            if (((EventMyRedTip) o).isShowTip()) {
                myBadgeMsg.show(false);
            } else {
                myBadgeMsg.hide();
            }
        } else if (o instanceof VolumeBean) {
            mPop.setVoice(((VolumeBean) o).getVolume());
        } else if (o instanceof String) {
            //如果能获取到countDownLatch并且等于0执行callback
            switch (o.toString()) {
                case "openXiaoLe":
                    getAudioPermission(0);
                    break;
                // The tip data is ready. If an ad is open, the ad-destroyed branch handles the
                // tips. Otherwise tips open now on the index tab, or are deferred until index is
                // selected.
                case "countDownLatch结束了":
                    isOpenTip = false;
                    if (!isOpenDev) {
                        if ("index".equals(tagTmp)) {
                            //可以直接弹提示
                            isOpenTip = true;
                            com.zalterix.log.Log.w("countDownLatch调用弹提示");
                            mainPresenter.openTips();
                        } else {
                            isNeedOpenTip = true;
                        }
                    }
                    break;
                // Relaunches the intent that the ad page stored, then applies the same tip rule,
                // but only if the latch has reached zero and tips were not already opened.
                case "Intent广告销毁完了": {
                    // 启动其他Acitivity
                    Intent intent = AppManager.getAppManager().currentIntent();
                    if (intent != null) {
                        com.zalterix.log.Log.w("startIntent:" + intent.toString());
                        startActivity(intent);
                    }
                    isOpenDev = false;
                    //countDownLatch获取==0
                    if (!isOpenTip) {
                        if (TipDataUtils.countDownLatch.getCount() == 0) {
                            if ("index".equals(tagTmp)) {
                                com.zalterix.log.Log.w("countDownLatch调用弹提示");
                                isOpenTip = true;
                                mainPresenter.openTips();
                            } else {
                                isNeedOpenTip = true;
                            }
                        }
                    }
                }
                break;
            }

        } else if (o instanceof EventCancelHttp) {
            EventCancelHttp cancelHttp = (EventCancelHttp) o;
            com.zalterix.log.Log.w("收到取消http的请求的EventBus:" + cancelHttp.getTag());
            HttpUtil.cancel(cancelHttp.getTag());
        } else if (o instanceof OpenKnowledgeEvent) {
            OpenKnowledgeEvent event = (OpenKnowledgeEvent) o;
            // "webview" opens either a micro-course or a micro-page. Any other type is parsed as
            // JSON for the knowledge protocol, and bad JSON is only logged.
            if (event.getType().equals("webview")) {
                Intent intent = new Intent();
                if (event.isWeiKe()) {
                    // 微课
                    intent.setClass(mContext, NativeLoadActivity.class);
                    KnowDetailFromApi detailFromApi = new KnowDetailFromApi();
                    KnowDetailFromH5 KnowDetailFromH5 = new KnowDetailFromH5();
                    detailFromApi.setFileType("XuanYes");
                    detailFromApi.setKnowledgeFileUrl(event.getKnowledgeInfo());
                    detailFromApi.setTitle(event.getWebViewTitle());
                    detailFromApi.setIsAllowToShare(0);
                    detailFromApi.setKnowDetailFromH5(KnowDetailFromH5);
                    intent.putExtra("picArticleInfo", detailFromApi);
                } else {
                    // 微页面
                    intent.setClass(mContext, MainWebViewActivity.class);
                    intent.putExtra("title", event.getWebViewTitle());
                    intent.putExtra("isShowToolBar", event.isShowToolBar());
                    intent.putExtra("url", event.getKnowledgeInfo());
                }
                startActivity(intent);
            } else {
                try {
                    OpenMedia.openKnowledgeProtocol(mContext, event.getType(), new JSONObject(event.getKnowledgeInfo()));
                } catch (JSONException e) {
                    com.zalterix.log.Log.e(e.getMessage());
                }
            }
        } else if (o instanceof EventOpenDocByImageList) {
            EventOpenDocByImageList openDocByImageList = (EventOpenDocByImageList) o;
            OpenMedia.openDocByImgList(openDocByImageList.getImageList(), openDocByImageList.getTitle(), openDocByImageList.isShowSummary());
        } else if (o instanceof OperationEvent) {
            OperationEvent event = (OperationEvent) o;
            MixTrainUtils.openMixDetail(event.getProjectId());
        } else if (o instanceof EventShare) {
            EventShare share = (EventShare) o;
            UtilsMain.getPHDetail(share.getType(), share.getSubType());
        } else if (o instanceof EventOpenXinde) {
            Intent intent = new Intent(mContext, ExperienceOfflineTrainActivity.class);
            EventOpenXinde openXinde = (EventOpenXinde) o;
            intent.putExtra("trainingId", openXinde.getTrainingId());
            intent.putExtra("optUserId", openXinde.getUserId());
            intent.putExtra("acquaintanceDescription", openXinde.getAcquaintanceDescription());
            intent.putExtra("isNative", 1);
            if (!Utils.isEmpty(openXinde.getTrainingId())) {
                // The homework row id is the training id followed by the user id.
                HomeWork homeWork = ZenletixDbUtils.getInstance().queryFrist(HomeWork.class, "id='" + (openXinde.getTrainingId() + ZenletixDbUtils.getInstance().getUserId()) + "'");
                if (homeWork != null) {
                    List<PhotoInfoSelect> imgs = ZenletixDbUtils.getInstance().query(PhotoInfoSelect.class, "tagId='" + homeWork.getId() + "'");
                    homeWork.setImgs(imgs);
                }
            }
            startActivity(intent);
        } else if (o instanceof EventOpenChatGroup) {
            UtilsMain.openChatGroup(((EventOpenChatGroup) o).getGroupId());
        } else if (o instanceof EventOpenReword) {
            Intent intent = new Intent();
            EventOpenReword eventOpenReword = (EventOpenReword) o;
            intent.putExtra("knowledgeId", eventOpenReword.getTeacherId());
            intent.putExtra("headPictureUrl", eventOpenReword.getTeacherHead());
            intent.putExtra("validPoints", LocalDataTool.getInstance().getUserAvalablePoints());
            intent.putExtra("cnName", eventOpenReword.getTeacherName());
            intent.putExtra("type", 1);
            intent.setClass(mContext, RewardActivity.class);
            startActivity(intent);
        } else if (o instanceof EventMy2018Destroy) {
            EventMy2018Destroy event2018Destroy = (EventMy2018Destroy) o;
            String imgBtUrl = event2018Destroy.getImgButtonUrl();
            String annualUrl = event2018Destroy.getUrl();
            mainPresenter.showAnnualReportFloatButton(imgBtUrl, annualUrl);
        } else if (o instanceof EventLogout) {
            EventLogout eventLogout = (EventLogout) o;
            UtilsMain.logout(eventLogout.isShowToast(), eventLogout.getToastInfo());
        }
    }

    /**
     * Type 1 starts voice wake-up, and any other type opens the voice popup.
     */
    private void getAudioPermission(final int type) {
        // Runtime permission requests exist only from API 23. Earlier versions have the permission
        // from install.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            if (type == 1)
                                myWakeup.start(params);
                            else {
                                if (!mPop.isFinish()) {
                                    mPop.showAtLocation(mainBottomNavigation);
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            if (refusedPermissions.length > 0) {
                                isDenied = true;
                                Permission permission = refusedPermissions[0];
                                // The settings dialog appears only when no rationale should be
                                // shown, which is the "don't ask again" state.
                                if (!permission.shouldRationale()) {
                                    String permissionName = permission.getPermissionNameDesc();
                                    new AlertDialog.Builder(NewMainActivity.this)
                                            .setTitle(getResources().getString(R.string.common_tips))
                                            .setMessage(LanguageUtils.isEnglish() ? String.format(getString(R.string.permission_tips), permissionName, getString(R.string.app_name), getString(R.string.app_name)) : String.format(getString(R.string.permission_tips), getString(R.string.app_name), permissionName, getString(R.string.app_name)))
                                            .setPositiveButton(getResources().getString(R.string.permission_setting), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SoulPermission.getInstance().goPermissionSettings();
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            }
                        }
                    });
            return;
        }
        if (type == 1) {
            myWakeup.start(params);
        } else {
            if (!mPop.isFinish()) {
                mPop.showAtLocation(mainBottomNavigation);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-reads the moment count 1500 ms after focus is regained.
            mHandler.sendEmptyMessageDelayed(1, 1500);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every fragment, child fragments included, so nested fragments
        // receive their own request codes.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            handleResult(fragment, requestCode, resultCode, data);
        }
        // 取消安装且版本未变化时记录
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 167) {
            if (LocalDataTool.getInstance().getAppVersionNum() != Utils.getAppBaseVersionCode()) {
                LocalDataTool.getInstance().setCancelInstallApk(true);
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        for (Fragment f : childFragment) {
            handleResult(f, requestCode, resultCode, data);
        }
    }


    @Override
    public void onTabSelected(int position, int oldposition) {
        // Position indexes navigationCode, fragmentListMain and the pager alike.
        tagTmp = mainPresenter.navigationCode.get(position);
        if ("live".equals(tagTmp)) {
            // Live needs an upgrade: the update check runs and the selection goes back to the
            // previous tab.
            if (UtilsMain.isNeedUpgrade("live")) {
                UtilsMain.checkUpdate(mContext, true, true);
                mainBottomNavigation.selectTab(oldSelectedIndex);
                return;
            }
        }

        // The floating icons show only on the index tab. A tip that was deferred while another tab
        // was open is shown here.
        if ("index".equals(tagTmp)) {
            xuanfuRoot.setVisibility(View.VISIBLE);
            if (isNeedOpenTip) {
                isOpenTip = true;
                isNeedOpenTip = false;
                com.zalterix.log.Log.w("countDownLatch调用弹提示");
                mainPresenter.openTips();
            }
        } else {
            LocalDataTool.getInstance().putString("testCrash", "1");
            xuanfuRoot.setVisibility(View.GONE);
        }
        if (fragmentRoot != null) {
            fragmentRoot.setCurrentItem(position, false);
        }
        // The size check guards positions beyond the built fragment list.
        if (fragmentListMain.size() > position
                && fragmentListMain.get(position) instanceof CommunityWrapperFragment) {
            LogMoudleType.YXTMoudle = "008";
            ConfigData.YXTMoudle = "008";
        }
        // This is updated last, so a reverted selection returns to the tab that was open before.
        oldSelectedIndex = position;
    }

    @SuppressWarnings("unused")
    public void setStatusBarTransparent() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//Android4.4版本
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//Android5.0版本
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
        // Only index and my react to a second tap. Other tabs ignore it.
        tagTmp = mainPresenter.navigationCode.get(position);
        switch (tagTmp) {
            case "index":
                mainPresenter.indexReSelected();
                break;
            case "my":
                mainPresenter.myReSelected();
                break;
        }
    }

    // 监听截屏事件
    @Override
    public void onShot(String imagePath) {
        mainPresenter.onScreenShot(imagePath);
    }

    @Override
    public void updateSkin(SkinObservable observable, Object arg) {
        super.updateSkin(observable, arg);
        AppContext.status_bar_color = SkinCompatResources.getColor(AppManager.getAppManager().getNowContext(), Utils.isDefaultSkin() ? R.color.black : R.color.skin_main_color);
        AppContext.title_bar_color = SkinCompatResources.getColor(AppManager.getAppManager().getNowContext(), Utils.isDefaultSkin() ? R.color.white : R.color.skin_main_color);
        com.zalterix.log.Log.w("主页换肤");
        // Tab info is rebuilt on every skin update.
        isNoPermission = !mainPresenter.initTabInfo(mainBottomNavigation, badgeMsg, myBadgeMsg, momentBadgeMsg);
        // Fragments are rebuilt only when the user's stored skin name really changed, and the
        // pager then returns to the first tab.
        if (!UtilsMain.getOldSkinName().equals(LocalDataTool.getInstance().getString("nowSkin" + ZenletixDbUtils.getInstance().getUserId()))) {
            UtilsMain.setOldSkinName(LocalDataTool.getInstance().getString("nowSkin" + ZenletixDbUtils.getInstance().getUserId()));
            com.zalterix.log.Log.w("呀 真的换肤了闹");
            fragmentRoot.removeAllViews();
            fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
            fragmentAdapter.setFragments(initFragment());
            fragmentRoot.setAdapter(fragmentAdapter);
            fragmentRoot.setOffscreenPageLimit(fragmentAdapter.getCount());
            fragmentRoot.setCurrentItem(0);
        }
        // Refreshes the index tab once the skin has settled.
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * Moves the task behind the home screen without finishing any activity.
     */
    private void gotoBack() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(home);
    }

    private List<BaseFragment> initFragment() {
        List<BaseFragment> list = new ArrayList<>();
        try {
            // Tabs come from the stored bottom_toolbar JSON, with ConstantsData.testBottom as the
            // default.
            String botm = LocalDataTool.getInstance().getString("bottom_toolbar", ConstantsData.testBottom);
            JSONArray bottomArr = new JSONArray(botm);
            for (int i = 0; i < bottomArr.length(); i++) {
                String code = bottomArr.optJSONObject(i).optString("code");
                com.zalterix.log.Log.w("code:" + code);
                // tagTmp takes the first code even when that tab is later skipped by the
                // permission filter.
                if (i == 0) {
                    tagTmp = code;
                }
                // An empty permission value or an admin user shows every tab. Otherwise a code is
                // kept only when the permission string contains it.
                if (Utils.isEmpty(LocalDataTool.getInstance().getPermission()) || LocalDataTool.getInstance().isAdmin()) {
                    //管理员登陆底部
                } else if (!LocalDataTool.getInstance().getPermission().contains(code)) {
                    //底部不包含的code，跳过
                    continue;
                }
                switch (code) {
                    case "index":
                        // The index tab is native only when isSupportNative is "1". Otherwise it
                        // is a custom H5 page.
                        if ("1".equals(bottomArr.optJSONObject(i).optString("isSupportNative"))) {
                            list.add(NewIndexFragment.newInstance());
                        } else {
                            list.add(InnerCustomHomeFragment.newInstance(bottomArr.optJSONObject(i).optString("appType"), bottomArr.optJSONObject(i).optString("appUrl")));
                        }
                        break;
                    case "exams":// 考试
                        list.add(ExamFragment.newInstance(0));
                        break;
                    case "plans":// 我的任务
                        list.add(StudyTaskFragment.newInstance(0));
                        break;
                    case "knowledges":// 企业知识库
                        list.add(EnterpriseKnowledgeFragment.newInstance(0));
                        break;
                    case "community":// 社区
                        UtilsMain.initCommunityConfig();
                        list.add(CommunityWrapperFragment.newInstance());
                        break;
                    case "my":// 我的
                        list.add(MyInfoWrapperFragment.newInstance());
                        break;
                    case "meeting":// 会议
                        list.add(MeetingFragment.newInstance());
                        break;
                    case "lexue":// 乐学
                        list.add(CardStudyWrapperFragment.newInstance());
                        break;
                    case "moment":// 瞬间
                        UtilsMain.initMoments();
                        list.add(MomentWrapperFragment.newInstance(bottomArr.optJSONObject(i).optString("name")));
                        break;
                    case "message":// 消息
                        list.add(IMConversationFragment.newInstance(0));
                        break;
                    // Unrecognised codes become custom pages built from appType and appUrl.
                    default:// 未识别的全部当做自定义Fragment
                        list.add(InnerCustomHomeFragment.newInstance(bottomArr.optJSONObject(i).optString("appType"), bottomArr.optJSONObject(i).optString("appUrl")));
                        break;
                }
            }
        } catch (JSONException e) {
            com.zalterix.log.Log.e(e.getMessage());
        }

        // The list is replaced, not appended to, so positions always match the adapter that was
        // built last.
        fragmentListMain.clear();
        fragmentListMain.addAll(list);
        return list;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;
}

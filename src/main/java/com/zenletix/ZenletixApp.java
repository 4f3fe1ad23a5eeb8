package com.zenletix;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garriVex.logic.manager.huanxin.EMGlobalListener;
import com.zenletix.common.utils.CrashHandler;
import com.zenletix.common.utils.CustomSDCardLoader;
import com.zenletix.common.utils.GlideImageLoader;
import com.zenletix.module.download.callback.DownLoadDoc;
import com.zenletix.module.download.callback.DownLoadPlay;
import com.zalterix.sdk.course.download.logic.PlayLogic;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.ZenletixActivityLifeCycle;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.listener.IMMsgClickListener;
import com.zenletix.module.im.listener.IMMsgPushListener;
import com.privalio.ui.chat.view.AppAccountMsgBaseView;
import com.privalio.ui.chat.view.WebPageView;
import com.zenletix.module.play.utils.StudyUtils;
import com.zenletix.module.update.manager.UpdateDownloadManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qw.soul.permission.SoulPermission;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.zalterix.base.frame.application.BaseApplication;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.frame.utils.PHThreadPool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ui.UIUtils;
import com.zalterix.db.listener.YxtDbUpdateListener;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.arouter.launcher.ARouter;
import com.zalterix.sdk.log.LogUtils;
import com.zalterix.sdk.networkstate.util.AppUtils;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.ThemeConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import skin.support.SkinCompatManager;
import skin.support.design.SkinMaterialManager;

/**
 * Application class that runs once in every process of the app. Only the block guarded by the
 * package-name check is limited to the main process.
 */
public class ZenletixApp extends BaseApplication {

    private CommitteeNetworkStatus nowStatus;

    /** The running application (set when it is created). */
    private static ZenletixApp instance;

    public static ZenletixApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        // The start time is recorded before super.attachBaseContext so that the measured startup
        // includes base initialisation.
        UtilsMain.setStartTime(System.currentTimeMillis());
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();

        super.onCreate();
        instance = this;

        //获取当前进程名称
        String processName = UtilsMain.getProcessName(getApplicationContext());
        Log.e("获取当前进程名称:" + processName, true);
        Log.e("开始Application初始化(" + processName + ")", true);

        //初始化UIUtils
        UIUtils.getInstance(this);
        Log.e("初始化(" + processName + ")UIUtils完成", true);

        //绑定Activity生命周期的监听类
        ZenletixActivityLifeCycle mActivityLifecycleCallbacks = new ZenletixActivityLifeCycle();
        Log.e("初始化(" + processName + ")Activity生命周期监听类完成", true);

        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        Log.e("初始化(" + processName + ")添加Activity生命周期监听完成", true);
        //传递Application的Context给AppManager
        AppManager.getAppManager().setAppContext(getApplicationContext());
        Log.e("初始化(" + processName + ")AppManager的Context完成", true);

        //开启子线程初始化路由框架
        PHThreadPool.getInstance().execute(() -> {
            Log.e("(" + processName + ")开启子线程初始化路由框架", true);
            // Routing is initialised on a pool thread, so ARouter may not be ready yet when
            // onCreate returns.
            ARouter.init((Application) getApplicationContext());
            Log.e("(" + processName + ")子线程初始化路由框架完成", true);
        });

        LocalDataTool.getPreferences(this);
        // the community module reads the signed-in org and token from the older version's store
        com.zalterix.community.utils.Utils.setSharedPreferences(Utils_SharedPreferences.getInstance().getSharedPreferences());
        Log.e("初始化(" + processName + ")SharedPreferences完成", true);

        //初始化数据库
        ZenletixDbUtils.getInstance().initDB(getApplicationContext(), new YxtDbUpdateListener());
        Log.e("初始化(" + processName + ")数据库完成", true);

        //初始化机构信息
        if (LocalDataTool.getInstance().getBoolean("needReadConfig", true)) {
            InitConfig.initCustomInfo();
            Log.e("初始化(" + processName + ")机构信息完成", true);
        }

        //初始化域名信息
        InitConfig.initUrlConfig();
        Log.e("初始化(" + processName + ")域名信息完成", true);
        //immsg callback
        EMGlobalListener.registerReceiverPushMsgCallback(
                new IMMsgPushListener()
        );
        Log.e("异步Service初始化环信穿透消息完成", true);

        InitConfig.initIM(AppManager.getAppManager().getAppContext());
        Log.e("初始化(" + processName + ")IM完成", true);
        // Taps on IM template and web-page messages open the app's screens.
        IMMsgClickListener imMsgClickListener = new IMMsgClickListener(getApplicationContext());
        AppAccountMsgBaseView.registerClickEvent(imMsgClickListener);
        WebPageView.registerClickEvent(imMsgClickListener);
        // Taps on downloaded items open the app's players and readers.
        PlayLogic.getIns().registerPlay(new DownLoadPlay());
        PlayLogic.getIns().registerDocPlay(new DownLoadDoc());

        //权限框架初始化
        SoulPermission.init(this);
        Log.e("初始化(" + processName + ")权限框架完成", true);
        SoulPermission.setDebug(true);
        Log.e("初始化(" + processName + ")设置权限框架为调试模式完成", true);

        //初始化换肤相关
        ConstantsData.DEFAULT_SKINS_CACHE_FOLDER = String.format(ConstantsData.DEFAULT_SKINS_CACHE_FOLDER, AppManager.getAppManager().getAppContext().getExternalCacheDir() + File.separator);
        Log.e("初始化(" + processName + ")换肤临时路径下载完成", true);

        //初始化Lottie相关
        ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER = String.format(ConstantsData.DEFAULT_LOTTIE_CACHE_FOLDER, AppManager.getAppManager().getAppContext().getExternalCacheDir() + File.separator);
        Log.e("初始化(" + processName + ")Lottie临时下载路径完成", true);

        // Everything in this block runs only in the process whose name equals the package name. A
        // null process name is treated as a non-main process.
        if (processName != null && processName.equals(getApplicationContext().getPackageName())) {
            Log.e("当前为主进程", true);
            //主线程初始化
            if (AppUtils.isAppForeground(getApplicationContext())) {
                //开启一个Service
                Log.e("开启异步初始化功能Service", true);
                InitService.start(this);
                Log.e("开启异步初始化功能Service完成", true);
            }
            // The lambda parameter shadows the field. this.nowStatus still holds the previous
            // status until the last line of the callback.
            NetWorkUtils.getInstance(getApplicationContext()).addNetworkListener(nowStatus -> {
                Log.w(nowStatus.getValue());
                if (nowStatus != CommitteeNetworkStatus.OUTAGE) {
                    // The reconnect toast needs a previously recorded status, so the first
                    // callback after registration never shows it. It is also skipped when the
                    // previous status was MOBILE or the app is in the background.
                    if (this.nowStatus != null && this.nowStatus != CommitteeNetworkStatus.MOBILE && !ConstantsData.isAppBackground) {
                        Alert.getInstance().showToast(getString(R.string.common_notworkconnected));
                    }
                    UpdateDownloadManager instance = UpdateDownloadManager.getInstance();
                    if (instance != null) {
                        Log.e("UpdateDownloadManager:重新下载");
                        instance.continueDownLoad();
                    }

                    // The process name is read again when the callback fires. Offline study
                    // records are submitted only from the main process and only for a logged-in
                    // user.
                    String processName1 = UtilsMain.getProcessName(getApplicationContext());
                    if (processName1 != null && processName1.equals(getApplicationContext().getPackageName())) {
                        if (LocalDataTool.getInstance().isLogined()) {
                            StudyUtils.submitKnowledgeOffline();
                        }
                    }
                } else if (nowStatus == CommitteeNetworkStatus.OUTAGE) {
                    if (!ConstantsData.isAppBackground) {
                        Alert.getInstance().showToast(getString(R.string.course_videoplay_label_unable_connect));
                    }
                    UpdateDownloadManager instance = UpdateDownloadManager.getInstance();
                    if (instance != null) {
                        Log.e("UpdateDownloadManager:取消下载");
                        instance.cancel();
                    }
                }

                // The field is updated last so the checks above compare against the status before
                // this change.
                this.nowStatus = nowStatus;
            });
            Log.e("初始化网络监听完成", true);

            HttpUtil.setCleanListener(() -> {
                //被踢的回调
                UtilsMain.logout();
            });
            Log.e("初始化(" + processName + ")网络被踢监听完成", true);

            //x5 自动下载功能
            QbSdk.setDownloadWithoutWifi(true);
            Log.e("初始化(" + processName + ")X5下载完成", true);

            PHThreadPool.getInstance().execute(() -> {

                // Crash reporting is initialised off the main thread, so crashes that occur before
                // this task runs are not reported through it.
                CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);

                Log.e("初始化(" + processName + ")开启子线程初始化X5", true);
                //在调用TBS初始化、创建WebView之前进行如下配置
                HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);

                //x5內核初始化接口
                QbSdk.initX5Environment(AppManager.getAppManager().getAppContext(), new QbSdk.PreInitCallback() {

                    @Override
                    public void onCoreInitFinished() {
                        Log.e("初始化X5内核完成", true);
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        // x5Inited stays at its prior value until this callback fires, and it is
                        // false when view initialisation fails.
                        ConstantsData.x5Inited = b;
                        Log.e("初始化X5视图初始化" + (b ? "完成" : "失败"), true);
                    }
                });
                Log.e("初始化(" + processName + ")开启子线程初始化X5完成", true);
            });

            //初始化直播
            UtilsMain.initLive();
            Log.e("初始化(" + processName + ")直播完成", true);

            //换肤初始化
            SkinCompatManager.init(this);
            Log.e("初始化(" + processName + ")换肤CompatManager完成", true);
            SkinMaterialManager.init(this);
            Log.e("初始化(" + processName + ")换肤MaterialManager完成", true);
            //添加外置SD卡路径支持
            SkinCompatManager.withoutActivity(this)// 基础控件换肤初始化
                    .addStrategy(new CustomSDCardLoader());// 自定义加载策略，指定SDCard路径
            Log.e("初始化(" + processName + ")换肤添加外置SD卡路径支持完成", true);

            //行为日志及崩溃监听
            PHThreadPool.getInstance().execute(() -> {
                Log.e("初始化(" + processName + ")开启子线程初始化日志及崩溃监听", true);
                LogUtils.getInstance().initApplication((Application) getApplicationContext(), true, 3, 2, true);
                Log.e("初始化(" + processName + ")子线程初始化行为日志完成", true);
                CrashHandler.install(getApplicationContext());
                Log.e("初始化(" + processName + ")子线程初始化本地崩溃监听完成", true);
            });

            Log.e("初始化主线程初始化完成", true);
        }

        // Meeting and monitoring setup run in every process, not just the main one.
        PHThreadPool.getInstance().execute(() -> {
            Log.e("初始化(" + processName + ")开启子线程初始化会议", true);
            InitConfig.initMeeting(getApplicationContext());
            Log.e("初始化(" + processName + ")子线程初始化会议完成", true);
        });

        PHThreadPool.getInstance().execute(() -> {
            //听云监听
            initTY();
            Log.e("初始化(" + processName + ")开启子线程初始化听云完成", true);
        });
        //初始化图片加载库
        initImageLoader();
        Log.e("初始化(" + processName + ")图片加载库完成", true);

        //获取屏幕属性
        Log.e("初始化(" + processName + ")获取屏幕属性完成" + "  宽:" + Utils.getScreenWidth() + " 高:" + Utils.getScreenHeight(), true);

        // The screen height is cached once at startup, so later rotation or resizing does not
        // update it.
        Utils.screenHight = Utils.getScreenHeight();//存一下屏幕高

        Log.e("初始化(" + processName + ")Application完成", true);

        // This closes the monitoring span opened at the start of onCreate, so it must remain the
        // last statement.
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    private void initTY() {
        // Monitoring starts only when the base version code is an integer above 100. Otherwise the
        // agent is never started, but the logging flag below is still set.
        if (Utils.isInteger(Utils.getAppBaseVersionCode()+"") && Utils.getAppBaseVersionCode() > 100) {
            String appBaseVersionCodeStr = Utils.getAppBaseVersionCode()+"";
            //截取版本号末尾的数字，用于选择听云的产线或测试key
            String last3Num = appBaseVersionCodeStr.substring(appBaseVersionCodeStr.length() - ((appBaseVersionCodeStr.length() == 5) ? 2 : 3));
            // The test key is used for a test database setting or a suffix of at least 600. With
            // "650" the test key applies, and with "412" the production key applies.
            if (ZenletixDbUtils.getInstance().isTest() ||
                    (Utils.isInteger(last3Num) && Integer.parseInt(last3Num) >= ((last3Num.length() == 5) ? 60 : 600))
                    ) {
                NBSAppAgent.setLicenseKey("YOUR_TINGYUN_TEST_LICENSE_KEY")
                        .withLocationServiceEnabled(true)
                        .startInApplication(getApplicationContext());// 听云测试
                Log.e("初始化听云测试完成", true);
            } else {
                NBSAppAgent.setLicenseKey("YOUR_TINGYUN_PRODUCTION_LICENSE_KEY")
                        .withLocationServiceEnabled(true)
                        .startInApplication(getApplicationContext());// 听云产线
                Log.e("初始化听云产线完成", true);
            }
        }
        // This read passes no default value, so the stored isCanLogger setting decides whether
        // logs are printed.
        com.zalterix.log.LogUtils.isNeedLog = LocalDataTool.getInstance().getBoolean("isCanLogger");
        Log.e("初始化是否需要打印日志完成", true);
    }

    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true) // 启用内存缓存
                .cacheOnDisk(true) // 启用外存缓存
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.welcome).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnFail(R.drawable.welcome) //设置图片加载/解码过程中错误时候显示的图片
                .build();

        // The image disk cache lives in an img/ subfolder of the WebView cache folder.
        File cacheDir = new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER + "img/");

        DiskCache diskCache;
        try {
            diskCache = new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 20 * 1024 * 1024, 100);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }
        final ImageLoaderConfiguration defaultConfig = new ImageLoaderConfiguration.Builder(
                AppManager.getAppManager().getAppContext())
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory() // 拒绝缓存多个图片
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // 缓存空间大小
                .memoryCacheSize(2 * 1024 * 1024) // 缓存空间大小
                .memoryCacheSizePercentage(13) // 缓存大小比例
                .diskCache(diskCache)
                .diskCacheSize(20 * 1024 * 1024) // 硬盘缓存容量限制
                .diskCacheFileCount(100) // 缓存文件数量
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5
                .defaultDisplayImageOptions(defaultOptions).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(defaultConfig);
        Log.e("初始化ImageLoader完成", true);

        //GalleryFinal
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        //配置功能
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.parseColor("#393A3F"))
                .setTitleBarTextColor(Color.WHITE)
                .setTitleBarIconColor(Color.WHITE)
                .setCropControlColor(Color.parseColor("#41aa92"))
                .setTitleBarTitleBarIconConfirmTextColor(Color.parseColor("#ffffff"))
                .setTitleBarIconConfirmBg(R.drawable.photo_btn_green_selector_rectangle)
                .setTitleBarRightPhotoSelectText(R.string.common_complete)
                .setTitleBarRightPhotoEditeText(R.string.common_complete)
                .build();
        GalleryFinal.getInstance().init(AppManager.getAppManager().getAppContext(), themeConfig, glideImageLoader);
        Log.e("初始化GalleryFinal完成", true);
    }

}

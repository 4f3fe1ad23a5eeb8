package com.zenletix;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.facebook.stetho.Stetho;
import com.zenletix.module.im.NotifyUIController;
import com.zenletix.module.im.SignInManager;
import com.umeng.commonsdk.UMConfigure;
import com.zalterix.autosize.AutoSizeConfig;
import com.zalterix.autosize.unit.Subunits;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ThreadUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.sdk.common.YXTAccount;
import com.zalterix.sdk.utils.MessageCenterUtils;

import java.io.File;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, and then stops
 * itself.
 */
public class InitService extends IntentService {
    private static String INIT_ACTION = "initApplication";

    public InitService() {
        super("initStart");
    }

    /**
     * Each call queues one more run of the whole initialisation.
     */
    public static void start(Context context) {
        Log.e("异步Service初始化start", true);
        Intent intent = new Intent(context, InitService.class);
        intent.setAction(INIT_ACTION);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
            Log.e("异步Service初始化具体初始化开始", true);
            // Below API 19 the native library is loaded by hand; a link failure is only logged so
            // the rest of the setup still runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Log.e("异步Service初始化手动加载百度so文件", true);
                try {
                    System.loadLibrary("bdsoundutils");
                } catch (UnsatisfiedLinkError e) {
                    android.util.Log.e("UnsatisfiedLinkError:", e.getMessage());
                }
            }
            // Selects the legacy merge sort for object sorting in Arrays and Collections.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Log.e("异步Service初始化LegacyMergeSort完成", true);
            // AutoSize is configured to work in millimetres, with dp and sp turned off.
            AutoSizeConfig.getInstance().getUnitsManager()
                    .setSupportDP(false)
                    .setSupportSP(false)
                    .setSupportSubunits(Subunits.MM);
            Log.e("异步Service初始化AutoSize完成", true);
            initApplication();
            //可测试版本(用于调试 Facebook 的插件)
            if (Utils.isInteger(Utils.getAppBaseVersionCode() + "") && Utils.getAppBaseVersionCode() > 100) {
                String versionCode = Utils.getAppBaseVersionCode() + "";
                String last;
                if (versionCode.length() == 5) {
                    last = versionCode.substring(versionCode.length() - 2);
                } else {
                    last = versionCode.substring(versionCode.length() - 3);
                }
                if (ZenletixDbUtils.getInstance().isTest() || (Utils.isInteger(last) && Integer.parseInt(last) >= (last.length() == 5 ? 60 : 600))) {
                    Stetho.initializeWithDefaults(AppManager.getAppManager().getAppContext());
                    Log.e("异步Service初始化Facebook调试插件完成", true);
                }
            }
    }

    private void initApplication() {
        Log.e("异步Service初始化分享完成", true);
        initCacheDirs();
        Log.e("异步Service初始化临时文件夹完成", true);
        com.blankj.utilcode.util.Utils.init((Application) getApplicationContext());
        Log.e("异步Service初始化基础库Utils完成", true);
        MessageCenterUtils.getInstance().init(getApplicationContext());
        Log.e("异步Service初始化消息中心完成", true);
        NotifyUIController.getInstance().init();
        Log.e("异步Service初始化通知控制器完成", true);
        SignInManager.getInstance().init((Application) AppManager.getAppManager().getAppContext());
        Log.e("异步Service初始化签到完成", true);
        // Posted to the main thread, so Umeng may start after the account setup below; the service
        // itself is the context.
        ThreadUtils.runOnUIThread(() -> {
            Log.e("异步Service初始化开启子线程初始化友盟", true);
            UMConfigure.init(this,1,"");
            Log.e("异步Service初始化子线程中初始化友盟完成", true);
        });
        YXTAccount.getIns().init(AppManager.getAppManager().getAppContext(),
                "503",
                "50",
                LocalDataTool.getInstance().getDeviceId());
        Log.e("异步Service初始化用户中心完成", true);
    }

    private void initCacheDirs() {
        String[] cacheDirs = {
                ConstantsData.DEFAULT_APP_CACHE_ROOT_FOLDER,//APP 缓存文件
                ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER,
                ConstantsData.DEFAULT_PDF_CACHE_FOLDER,
                ConstantsData.DEFAULT_IMG_CACHE_FOLDER,
                ConstantsData.DEFAULT_APP_DOWNLOAD_FOLDER,//文件下载缓存文件夹
                ConstantsData.DEFAULT_IMAGE_FOLDER,//图片上传缓存文件夹 通用
                ConstantsData.DEFAULT_VIDEO_FOLDER,
                ConstantsData.DEFAULT_AUDIO_FOLDER,
                ConstantsData.DEFAULT_SKINS_CACHE_FOLDER,
                ConstantsData.DEFAULT_DOC_FOLDER,
        };
        // Existing folders are left as they are; mkdirs also creates any missing parent folders.
        for (String cacheDir : cacheDirs) {
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}

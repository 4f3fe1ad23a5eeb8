package com.elteVia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.elteVia.common.log.IMLogUploader;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CrashHandler;
import com.elteVia.common.util.imageloader.ImageLoaderUtil;
import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.eventbus.common.EventAppOnResume;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import com.elteVia.logic.client.IMOkHttpClient;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.config.ErrorConfig;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.manager.ActivityManager;
import com.elteVia.manager.NetworkManager;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.manager.server.LoginManager;
import com.elteVia.model.greendao.Owner;

/**
 * IM SDK管理单例
 */
public class IMLibManager {
    private static final String TAG = "IMLibManager";

    private static volatile IMLibManager instance;

    private static Context context;

    public interface ISignOutCallback {
        void onSignOut(int errorCode);
    }

    private static ISignOutCallback signOutCallback;

    private static long startTime;

    /**
     * Passing an Application also starts ActivityManager tracking. Any other context is stored but
     * not tracked.
     */
    public static void setContext(Context context) {
        IMLibManager.context = context;
        if (null != context && context instanceof Application) {
            ActivityManager.init((Application) context);
        }
    }

    public static Context getContext() {
        // Falls back to the top activity's application context and caches it. This still returns
        // null if no activity is known.
        if (null == context) {
            Activity activity = ActivityManager.getTopActivity();

            if (null != activity) {
                context = activity.getApplicationContext();
            }
        }

        return context;
    }

    /**
     * Double-checked locking; the field is volatile so a half-built instance is never seen.
     */
    public static IMLibManager getInstance() {
        if (null == instance) {
            synchronized (IMLibManager.class) {
                if (null == instance) {
                    instance = new IMLibManager();
                }
            }
        }

        return instance;
    }

    public static void registerSignOutCallback(ISignOutCallback callback) {
        signOutCallback = callback;
    }

    /**
     * Reads the static context, so setContext must run before this.
     */
    public void init(boolean isDebug,String platform) {
        if (!isDebug) {
            Logger.init(true, true, FileSystem.getDebugLogPath(), 3);
        }else{
            Logger.init(true, true, FileSystem.getDebugLogPath(), 2);
        }

        Logger.v(TAG, "========================================= StarfishSDKManager init() =========================================");

        // Kept in seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000;

        // 初始化错误堆栈收集单例
        CrashHandler.getInstance().init(context);

        // 初始化OkHttp
        IMOkHttpClient.getInstance().init(context);

        // 添加REST API的网络请求的客户端
        RESTClient.getInstance().setClient(IMOkHttpClient.getInstance());

        NetworkManager.updateNetworkStatus();

        ImageLoaderUtil.init(context);

        // Stored for the uploader, which sends it with every later log.
        IMLogUploader.setPlatform(platform);
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * The registered callback runs for every error code.
     */
    public void signOut(int errorCode) {
        Logger.v(TAG, "signOut, errorCode:" + errorCode);

        // 如果不是Token失效，则需要调用User登出接口
        if (errorCode != ErrorConfig.ErrorMessage.EC_CLIENT_TOKEN_INVALID.getErrorCode()) {
            LoginManager.logout(null);
        }
        clearLoginData();

        if (null != signOutCallback) {
            signOutCallback.onSignOut(errorCode);
        }
    }

    /**
     * The token is marked invalid first, then the stored owner id and token are emptied, then
     * Owner is cleared.
     */
    private void clearLoginData() {
        RESTClient.getInstance().setTokenValid(false);

        // 清空当前用户的信息
        PrefConfig.setString("last_owner_id", "");
        PrefConfig.setString("token", "");
        Owner.clear();
    }

    public void onResume() {
        Logger.d(TAG, "[Lifecycle] onResume()");

        EventDelegate.sendEventMsg(new EventAppOnResume());

        // 预加载对话列表、群列表
        if (EMManager.hasLogin()) {
            DataThreadPool.submit(new Job() {
                @Override
                protected void run() {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();
                }
            });
        }
    }

    public void onStop() {
        Logger.d(TAG, "[Lifecycle] onStop()");
    }
}

/*
 * Holds process-wide SDK state in static fields and in a lazily created singleton that forwards
 * application lifecycle events. setContext must be called before onCreate or any network, service
 * or receiver method, since they all dereference the stored context. onCreate runs setup only in
 * the process whose name equals the package name. That setup covers logging, directories, the
 * image loader, the REST client, the crash handler, native libraries, third-party SDKs, a
 * download-complete receiver and a first network check. Sign-out clears stored credentials,
 * invalidates the token, and reports to a registered callback both before and after the background
 * service is stopped on the UI thread pool.
 */
package io.bravitra.starfish;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import io.bravitra.maxwell.manager.JMaxwellManager;
import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.CrashHandler;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.server.LoginManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.json.FileBody;
import io.bravitra.starfish.logic.model.pool.UserPool;
import io.bravitra.starfish.logic.thirdparty.baidu.BaiduLogic;
import io.bravitra.starfish.logic.thirdparty.weixin.WXLogic;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class StarfishSDKApplication {
    private static final String TAG = StarfishSDKApplication.class.getSimpleName();
    private static Context context = null;

    /**
     * Created on the first getInstance call and kept in a static for the rest of the process.
     */
    private static StarfishSDKApplication instance = null;
    /**
     * Seconds since the epoch, set in onCreate; it stays 0 when onCreate skips setup in another
     * process.
     */
    private static long startTime;
    /**
     * Changed only by the setters, which updateNetworkStatus calls.
     */
    private static boolean isWifiConnected = false;
    private static boolean isGPRSConnected = false;

    public static Context getContext() {
        return context;
    }

    public static StarfishSDKApplication getInstance() {
        if (instance == null) {
            instance = new StarfishSDKApplication();
        }
        return instance;
    }

    public static void setContext(Context context) {
        StarfishSDKApplication.context = context;
    }

    private static IRestartCallback restartCallback;
    private static ISignOutCallback signOutCallback;
    private static Class<?> notificationActivity = null;//for new message notification.

    public static void registerRestartCallback(IRestartCallback value) {
        restartCallback = value;
    }

    public static void registerSignOutCallback(ISignOutCallback value) {
        signOutCallback = value;
    }

    public static void registerNotificationActivity(Class<?> value) {
        notificationActivity = value;
    }

    public static Class<?> getNotificationActivity() {
        return notificationActivity;
    }

    /**
     * @param isClearToken 是否需要清除token
     */
    public void clearLocalData(boolean isClearToken) {
        // With true, the last owner id becomes -1 and the saved password and token are blanked, so
        // no stored login remains. With false, only Owner.clear runs.
        if (isClearToken) {
            //clear local data
            PrefConfig.setLong("last_owern_id", -1);
            PrefConfig.setString("encrypt_passwd", "");
            PrefConfig.setString("remember_token", "");
        }
        Owner.clear();
    }

    /**
     * 创建sd 卡目录
     */
    public void createSDCardDir() {
        // Skipped when no SD card is mounted. forceMkdir also creates missing parent directories,
        // and a failure is only logged.
        if (CommonUtil.isSDCardMounted()) {
            try {
                FileUtils.forceMkdir(new File(FileSystem.
                        getApplicationPath()));
            } catch (IOException e1) {
                Logger.e(TAG, e1.toString());
            }
        }
    }

    public void onCreate(boolean isDebug) {
        // getProcessName returns null when no process matches, and equals(null) is false, so setup
        // is skipped in that case too.
        String pName = getProcessName(android.os.Process.myPid());

        Log.d(TAG, "processName: " + pName);
        if (!context.getPackageName().equals(pName)) {
            Log.d(TAG, "ignore");
        } else {
            if(!isDebug){
                // Release passes level 3 and debug passes level 2 to Logger.init; both write to
                // the debug log path.
                Logger.init(true, true, FileSystem.getDebugLogPath(), 3);
            }else{
                Logger.init(true, true, FileSystem.getDebugLogPath(), 2);
            }
            Logger.d(TAG, "[Lifecycle] onCreate()");
            startTime = System.currentTimeMillis() / 1000;

            // The token starts invalid on each launch, so onResume will not start the service
            // until the token is marked valid.
            RESTClient.getInstance().setTokenValid(false);
            createSDCardDir();

            ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(context);
            RESTClient.setApplicationContext(context);
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(context);

            JMaxwellManager.loadLib();

            //baidu sdk
            BaiduLogic.getInstance().initBaiDuLBS();

            //register wx
            WXLogic.getInstance().registerStarfish();

            // Registered on the stored context; calling onCreate again registers the receiver
            // again.
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            updateNetworkStatus();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Opens the fixed file starfish.apk under the APK download path whenever a
                // download-complete broadcast arrives.
                FileBody.openAPK(StarfishSDKApplication.context, FileSystem.getApkDownLoadPath() + "starfish.apk");
            }
        }
    };

    public static long getStartTime() {
        return startTime;
    }

    public void onSignIn() {

    }

    public void updateNetworkStatus() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null for a network type the device lacks; a null result leaves
        // the matching flag at its previous value.
        NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (gprs != null) {
            Logger.d(TAG, "initial gprs, is connected:" +
                    gprs.isConnected());
            setIsGPRSConnected(gprs.isConnected());
        }
        if (wifi != null) {
            Logger.d(TAG, "initial wifi, is connected:" +
                    wifi.isConnected());
            setIsWifiConnected(wifi.isConnected());
        }
        // Status is saved and broadcast only when the owner's user is in the pool with a positive
        // id. Online means either mobile or Wi-Fi is connected; for example, Wi-Fi up and mobile
        // down gives online.
        User user = UserPool.getInstance().getUserById(Owner.getInstance().getId());
        if (user != null && user.getId() > 0) {
            if (!isGPRSConnected && !isWifiConnected) {
                user.setOnline(false);
            } else {
                user.setOnline(true);
            }
            user.saveToDB();
            EventDelegate.sendEventMsg(new EventUserOnlineStatus(user.getId()));
        }
    }

    private String getProcessName(int pid) {
        ActivityManager mActivityManager = null;
        try {
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running app processes for the pid. Any exception, including a null process
            // list, is printed and leads to null.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onSignOut(final int errorCode) {
        Logger.v(TAG, "onSignOut, errorCode:" + errorCode);

        //logout server first, then clear local data.
        LoginManager.logout(null);
        clearLocalData(true);
        RESTClient.getInstance().setTokenValid(false);

        // onSignOutProcessing runs synchronously on the caller's thread, before the service stop
        // is scheduled.
        if (signOutCallback != null) {
            signOutCallback.onSignOutProcessing();
        }
        // The service stop and onSignOutEnd are handed to UIThreadPool as a job; errorCode is
        // final so the job can capture it.
        UIThreadPool.submit(new Job() {
            @Override
            protected void run() {
                stopJMaxwellService();
                if (signOutCallback != null) {
                    signOutCallback.onSignOutEnd(errorCode);
                }
            }
        });
    }

    public void startJMaxwellService() {
        // Explicit intent for JMaxwellService; startService on a running service delivers another
        // start request instead of creating a second instance.
        Intent intent = new Intent(context, JMaxwellService.class);
        context.startService(intent);
    }

    public void stopJMaxwellService() {
        Intent intent = new Intent(context, JMaxwellService.class);
        context.stopService(intent);
    }


    public static boolean getIsWifiConnected() {
        return isWifiConnected;
    }

    public static void setIsWifiConnected(boolean isWifiConnected) {
        StarfishSDKApplication.isWifiConnected = isWifiConnected;
    }

    public static boolean getIsGPRSConnected() {
        return isGPRSConnected;
    }

    public static void setIsGPRSConnected(boolean isGPRSConnected) {
        StarfishSDKApplication.isGPRSConnected = isGPRSConnected;
    }

    public void onResume() {
        Logger.d(TAG, "[Lifecycle] onResume()");
        // The service starts on resume only while the REST token is valid; onCreate and onSignOut
        // both reset the token to invalid.
        if (RESTClient.getInstance().isTokenValid()) {
            startJMaxwellService();
        }
    }

    public void onStop() {
        Logger.d(TAG, "[Lifecycle] onStop()");
    }

    public void onRestart() {
        // Does nothing until a restart callback has been registered.
        if (restartCallback != null) {
            restartCallback.run();
        }
    }

    /**
     * Registered through a static setter; only the last registration is kept.
     */
    public interface IRestartCallback {
        void run();
    }

    /**
     * onSignOutProcessing fires before the service stop; onSignOutEnd fires after it and carries
     * the errorCode passed to onSignOut.
     */
    public interface ISignOutCallback {
        void onSignOutProcessing();

        void onSignOutEnd(int errorCode);
    }
}

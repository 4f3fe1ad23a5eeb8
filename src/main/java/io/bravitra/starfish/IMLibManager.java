package io.bravitra.starfish;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.stetho.Stetho;

import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.CrashHandler;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.client.IMOkHttpClient;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.config.FileSystem;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.user.EventUserOnlineStatus;
import io.bravitra.starfish.logic.manager.ActivityManager;
import io.bravitra.starfish.logic.manager.server.LoginManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.pool.UserPool;
import io.bravitra.starfish.logic.receiver.ImPCStateReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state for the IM library: context, sign-in and sign-out callbacks, and the
 * cached network flags.
 */
public class IMLibManager {
    private static final String TAG = IMLibManager.class.getSimpleName();

    private static Context context;
    private static IMLibManager instance;

    private static long startTime;

    private static List<ISignInCallback> signInCallbacks;
    private static ISignOutCallback signOutCallback;


    private static boolean isWifiConnected;
    private static boolean isGPRSConnected;

    public interface ISignInCallback {
        void onSignIn();
    }

    public static Context getContext() {
        return context;
    }

    public interface ISignOutCallback {
        void onSignOutProcessing();

        void onSignOutEnd(int errorCode);
    }

    /**
     * Lazy and not synchronized, so two threads calling it first at once can each create an
     * instance.
     */
    public static IMLibManager getInstance() {
        if (instance == null) {
            instance = new IMLibManager();
        }
        return instance;
    }

    public static void registerSignOutCallback(ISignOutCallback value) {
        signOutCallback = value;
    }

    /**
     * Ignores a callback that is already registered, so each one fires once per onSignIn.
     * CommonUtil.isValid also recreates the list when it is empty.
     */
    public static void addSignInCallback(ISignInCallback value) {
        if (!CommonUtil.isValid(signInCallbacks)) {
            signInCallbacks = new ArrayList<>();
        }
        if (!signInCallbacks.contains(value)) {
            signInCallbacks.add(value);
        }
    }

    /**
     * With isClearToken false only the Owner state is cleared and the stored login keys are kept.
     */
    public void clearLocalData(boolean isClearToken) {
        if (isClearToken) {
            PrefConfig.setLong("last_owern_id", -1);
            PrefConfig.setString("encrypt_passwd", "");
            PrefConfig.setString("remember_token", "");
        }
        Owner.clear();
    }

    /**
     * ActivityManager is set up only when an Application is passed; another Context only sets the
     * field.
     */
    public static void setContext(Context value) {
        context = value;
        if (value != null && value instanceof Application) {
            ActivityManager.init((Application) value);
        }
    }

    /**
     * setContext must run first, because every step here reads the static context. In non-debug
     * builds the logger gets level 3, in debug builds level 2.
     */
    public void init(boolean isDebug) {
        if (isDebug) {
            Stetho.initializeWithDefaults(context);
        }
        if (!isDebug) {
            Logger.init(true, true, FileSystem.getDebugLogPath(), 3);
        } else {
            Logger.init(true, true, FileSystem.getDebugLogPath(), 2);
        }

        Logger.v(TAG, "========================================= StarfishSDKManager init() =========================================");
        // Held in whole seconds, not milliseconds.
        startTime = System.currentTimeMillis() / 1000;

        // init image loader
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(context);

        // init crash handler
        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(context);

        IMOkHttpClient.getInstance().init(context);
        // Marks the token invalid until a sign-in, so onResume does not start the service before
        // login.
        RESTClient.getInstance().setTokenValid(false);
        RESTClient.getInstance().setClient(IMOkHttpClient.getInstance());

        // Fills the network flags before the receiver is set up to track later changes.
        updateNetworkStatus();
        ImPCStateReceiver.getInstance().init();
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * Needs a non-null context, or the getSystemService call throws.
     */
    public void updateNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //TYPE_MOBILE: gprs
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI); //TYPE_WIFI: wlan
        // A null NetworkInfo leaves that flag at its previous value instead of setting it to
        // false.
        if (gprs != null) {
            Logger.d(TAG, "initial gprs, is connected:" + gprs.isConnected());
            setIsGPRSConnected(gprs.isConnected());
        }

        if (wifi != null) {
            Logger.d(TAG, "initial wifi, is connected:" + wifi.isConnected());
            setIsWifiConnected(wifi.isConnected());
        }

        //update owner's online status from the network state
        User owner = UserPool.getInstance().getUserById(Owner.getInstance().getId());
        // The owner is offline only when neither mobile nor wifi is connected; one link is enough
        // to mark it online.
        if (owner != null && owner.getId() > 0) {
            if (!isGPRSConnected && !isWifiConnected) {
                owner.setOnline(false);
            } else {
                owner.setOnline(true);
            }
            owner.saveToDB();
            EventDelegate.sendEventMsg(new EventUserOnlineStatus(owner.getId()));
        }
    }


    public void onSignIn() {
        if (CommonUtil.isValid(signInCallbacks)) {
            for (ISignInCallback signInCallback : signInCallbacks) {
                signInCallback.onSignIn();
            }
        }
    }

    /**
     * Local credentials are cleared and the token is marked invalid before the callbacks run, so
     * no later request uses the old session.
     */
    public void onSignOut(final int errorCode) {
        Logger.v(TAG, "onSignOut, errorCode:" + errorCode);
        LoginManager.logout(null);

        clearLocalData(true);

        RESTClient.getInstance().setTokenValid(false);

        if (signOutCallback != null) {
            signOutCallback.onSignOutProcessing();
        }
        // The service stop and onSignOutEnd are run through UIThreadPool, after
        // onSignOutProcessing has already been called.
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
        Intent serviceIntent = new Intent(context, JMaxwellService.class);
        context.startService(serviceIntent);
    }

    public void stopJMaxwellService() {
        Intent serviceIntent = new Intent(context, JMaxwellService.class);
        context.stopService(serviceIntent);
    }

    public static boolean getIsWifiConnected() {
        return isWifiConnected;
    }

    public static void setIsWifiConnected(boolean isWifiConnected) {
        IMLibManager.isWifiConnected = isWifiConnected;
    }

    public static boolean getIsGPRSConnected() {
        return isGPRSConnected;
    }

    public static void setIsGPRSConnected(boolean isGprsConnected) {
        isGPRSConnected = isGprsConnected;
    }

    public void onResume() {
        Logger.d(TAG, "[Lifecycle] onResume()");
        // The service is started only when a context is set and the token is valid, which means
        // not after a sign-out.
        if (getContext() != null && RESTClient.getInstance().isTokenValid()) {
            startJMaxwellService();
        }
    }

    public void onStop() {
        Logger.d(TAG, "[Lifecycle] onStop()");
    }
}

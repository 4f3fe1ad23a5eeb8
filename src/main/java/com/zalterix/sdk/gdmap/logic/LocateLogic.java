/*
 * One shared instance, reached through getIns, keeps one place listener and one area listener.
 * Each notify call takes its listener, clears the field and only then calls it, so the listener
 * must be set again before the next result. The class also offers a status-bar colour helper and a
 * network check.
 */
package com.zalterix.sdk.gdmap.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.app.Activity;
import android.location.Location;
import android.os.Build;

import com.amap.api.services.core.PoiItem;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;

/**
 * Holds the callbacks of the map screen that is open: the chosen place goes to the place
 * listener, the result of the area check to the area listener. Each is told once.
 */
public class LocateLogic {

    /**
     * Created when the class loads, so getIns never returns null.
     */
    private static final LocateLogic INS = new LocateLogic();

    private OnSelectedPoiListener selectedPoiListener;
    private OnCheckWhinAreaListener checkWhinAreaListener;

    private LocateLogic() {
    }

    public static LocateLogic getIns() {
        return INS;
    }

    public void setOnSelectedPoiListener(OnSelectedPoiListener listener) {
        selectedPoiListener = listener;
    }

    public void setOnCheckWhinAreaListener(OnCheckWhinAreaListener listener) {
        checkWhinAreaListener = listener;
    }

    /** The place chosen on the locate screen. */
    public void notifySelected(Location location, PoiItem item) {
        OnSelectedPoiListener l = selectedPoiListener;
        // Cleared before the call, so a listener that registers a new one from inside its callback
        // keeps it rather than having it wiped.
        selectedPoiListener = null;
        if (l != null) {
            l.selectedPoiCallback(location, item);
        }
    }

    /** The result code of the area check of the show screen. */
    public void notifyIsWhin(int code) {
        OnCheckWhinAreaListener l = checkWhinAreaListener;
        checkWhinAreaListener = null;
        if (l != null) {
            l.getWithinAreaCode(code);
        }
    }

    /** Colours the status bar of the map screen. */
    public void setStatueColor(Activity activity, int color) {
        // setStatusBarColor exists from Lollipop on; on older systems or with a null activity this
        // does nothing.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, or no active network, gives false.
        return info != null && info.isConnected();
    }
}

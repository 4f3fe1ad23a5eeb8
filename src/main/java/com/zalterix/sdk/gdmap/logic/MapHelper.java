/*
 * Both screen starts register the caller's listener with LocateLogic before the screen opens, so
 * the answer reaches the caller through that shared singleton and not through an activity result.
 * The screens are named by class-name text and resolved in the package of the context used.
 * onCreate must have run before any call that passes a null context, because intent and start then
 * fall back to the stored application context. getCurrentLocation is separate from the screens: it
 * runs one LocationTask fix and hands back only latitude and longitude.
 */
package com.zalterix.sdk.gdmap.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.amap.api.services.core.PoiItem;
import com.zenletix.module.container.bean.MapLocation;
import com.zalterix.sdk.gdmap.bean.PoiInfo;
import com.zalterix.sdk.gdmap.listener.OnCheckWhinAreaListener;
import com.zalterix.sdk.gdmap.listener.OnLocationGetListener;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.gdmap.model.PositionEntity;
import com.zalterix.sdk.gdmap.task.LocationTask;

import java.util.List;

import java.util.HashMap;

/**
 * Opens the map screens: the locate screen (choose a place near a position, within a radius in
 * metres) and the show screen (a marked place, with navigation and an area check). Their
 * answers come through LocateLogic to the given listeners.
 */
public class MapHelper {

    /**
     * These are full class names resolved against the package of the context used, so renaming or
     * moving either activity breaks the start without a compile error.
     */
    static final String LOCATE_ACTIVITY = "com.zalterix.sdk.gdmap.ui.GdmapAdminActivity";
    static final String SHOW_ACTIVITY = "com.zalterix.sdk.gdmap.ui.GdmapShowLocateActivity";

    /**
     * Created eagerly. appContext stays null until onCreate runs.
     */
    private static final MapHelper INS = new MapHelper();
    private Context appContext;

    private MapHelper() {
    }

    public static MapHelper getIns() {
        return INS;
    }

    public void onCreate(Context context) {
        // The application context is stored, so the long-lived singleton does not hold an
        // activity.
        appContext = context.getApplicationContext();
    }

    /** Chooses a place near the current position. */
    public void gotosetLocate(Context context, Location location, String address, String title, int radius, boolean showSearch,
                              OnSelectedPoiListener listener) {
        // An empty target is passed on as the search keyword that GdmapAdminActivity forwards to
        // SelectActivity.
        gotosetKnownLocate(context, location, address, "", title, radius, showSearch, listener);
    }

    /** As above, with the radius in metres as a decimal. */
    public void gotosetLocate(Context context, Location location, String address, String title, float radius, boolean showSearch,
                              OnSelectedPoiListener listener) {
        // Math.round rounds half up, so 99.5 becomes 100 and 99.4 becomes 99.
        gotosetLocate(context, location, address, title, Math.round(radius), showSearch, listener);
    }

    /** The place chosen as a PoiInfo, or isCancel when none was. */
    public abstract static class mapLocationListener implements OnSelectedPoiListener {
        /**
         * On cancel, address and poiInfoSearch are null and both coordinates are 0.
         */
        public abstract void clickReturn(String address, double longitude, double latitude, boolean isCancel, PoiInfo poiInfoSearch);

        @Override
        public void selectedPoiCallback(Location location, PoiItem item) {
            // A null item is how a cancel arrives: GdmapAdminActivity's cancel and back both pass
            // null.
            if (item == null) {
                clickReturn(null, 0, 0, true, null);
                return;
            }
            PoiInfo poi = new PoiInfo();
            poi.setTitle(item.getTitle());
            // The snippet carries the address, because GdmapAdminActivity builds its PoiItem with
            // the address in the snippet position.
            poi.setAddress(item.getSnippet());
            poi.setLatitude(item.getLatLonPoint().getLatitude());
            poi.setLongitude(item.getLatLonPoint().getLongitude());
            clickReturn(item.getSnippet(), poi.getLongitude(), poi.getLatitude(), false, poi);
        }
    }

    /** The current position, once located. */
    public interface MapLocateListener {
        void locateSucceed(MapLocation bean);
    }

    /** Locates the device once and hands the position on. */
    public void getCurrentLocation(Context context, final MapLocateListener listener) {
        // A new task and client are made on every call. The task is destroyed inside the callback
        // after the first good fix.
        final LocationTask task = new LocationTask(context);
        task.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity positionEntity) {
                MapLocation bean = new MapLocation();
                bean.setLatitue(positionEntity.latitue);
                bean.setLongitude(positionEntity.longitude);
                // The client is destroyed before the listener runs, so it is released even if the
                // listener throws. A failed fix never reaches this callback, so the listener is
                // not called then.
                task.onDestroy();
                listener.locateSucceed(bean);
            }

            // LocationTask only ever calls onLocationGet, so the two geocode callbacks are left
            // empty.
            @Override
            public void onRegecodeGet(PositionEntity positionEntity) {
            }

            @Override
            public void onRegecodeCallback(List<PoiItem> items) {
            }
        });
        // The request starts only after the listener is set, so the first result finds a listener
        // and is not dropped.
        task.startSingleLocate();
    }

    /** Chooses a place near a known position with its address. */
    public void gotosetKnownLocate(Context context, Location location, String address, String target, String title, int radius,
                                   boolean showSearch, OnSelectedPoiListener listener) {
        // The listener is set before the screen starts, so it is already in place when the screen
        // answers.
        LocateLogic.getIns().setOnSelectedPoiListener(listener);
        Intent intent = intent(context, LOCATE_ACTIVITY);
        // GdmapAdminActivity reads location, target and toolbarTitle back by these exact keys.
        intent.putExtra("location", location);
        intent.putExtra("address", address);
        intent.putExtra("target", target);
        intent.putExtra("toolbarTitle", title);
        intent.putExtra("radius", radius);
        intent.putExtra("showSearch", showSearch);
        start(context, intent);
    }

    /** Shows a marked place; the result of the area check goes to the listener. */
    public void gotoSowMark(Context context, Location location, HashMap<String, String> packages, String title, String toolbarTitle,
                            String targetName, String url, String headUrl, String alertCenter, String alertYou, String startAddress,
                            OnCheckWhinAreaListener listener) {
        // The check listener is registered before the show screen starts, the same way
        // gotosetKnownLocate registers its listener.
        LocateLogic.getIns().setOnCheckWhinAreaListener(listener);
        Intent intent = intent(context, SHOW_ACTIVITY);
        intent.putExtra("location", location);
        // The HashMap travels as a Serializable extra under the key map.
        intent.putExtra("map", packages);
        intent.putExtra("title", title);
        intent.putExtra("toolbarTitle", toolbarTitle);
        intent.putExtra("targetName", targetName);
        intent.putExtra("url", url);
        intent.putExtra("headUrl", headUrl);
        // The two alert texts go under the short keys alertc and alertu.
        intent.putExtra("alertc", alertCenter);
        intent.putExtra("alertu", alertYou);
        intent.putExtra("startAddress", startAddress);
        start(context, intent);
    }

    private Intent intent(Context context, String screen) {
        // A null context falls back to the application context. If onCreate never ran, both are
        // null and setClassName throws.
        Context c = context != null ? context : appContext;
        return new Intent().setClassName(c, screen);
    }

    private void start(Context context, Intent intent) {
        Context c = context != null ? context : appContext;
        // A context that is not an activity, such as the application context, must add
        // FLAG_ACTIVITY_NEW_TASK to start an activity. An activity context opens the screen in its
        // own task.
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }
}

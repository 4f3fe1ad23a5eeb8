/*
 * These are static helpers with no shared state. logInfoUp fills a LogEntity and sends it as an
 * event through the shared LogUtils. showPopupWindow lists app names in a dialog and opens the
 * route address that routeTo gives for the one picked. loadCicle loads a picture with Glide, crops
 * it round and reports the drawable. routeTo matches by display name, so the names passed to
 * showPopupWindow must be exactly the string resources it compares against.
 */
package com.zalterix.sdk.gdmap.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalterix.sdk.gdmap.R;
import com.zalterix.sdk.gdmap.listener.OnImgLoadFinish;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

import java.util.List;

/**
 * Helpers of the map screens: the event log, the navigation apps, round head pictures.
 */
public class Utils {

    /** Sends an event of the map module to the log (positionid and target as given). */
    public static void logInfoUp(Context context, String positionid, String target, String referstr, String method,
                                 String logtitle, String logcontent, String description) {
        LogEntity log = new LogEntity();
        log.positionid = positionid;
        log.target = target;
        log.method = method;
        log.logtitle = logtitle;
        log.logcontent = logcontent;
        log.description = description;
        // A null or empty referstr is replaced by the module's fixed label, so referstr1 is never
        // empty.
        log.referstr1 = referstr == null || referstr.length() == 0 ? "YXTMapSDK-Android-v2.6" : referstr;
        LogUtils.getInstance().logInfoUp(LogTypeEnum.YXTLogTypeEvent, log);
    }

    /** Nothing of the map is kept here between screens. */
    public static void removeMarkers() {
    }

    /** Whether the app of the package is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flags are 0 because only the package's presence matters. getPackageInfo throws
            // NameNotFoundException when the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Offers the navigation apps by name (the last entry cancels); the one picked is opened with a
     * route to the place.
     */
    public static void showPopupWindow(final Activity activity, final List<String> names, final Location location, final String targetName) {
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    Uri uri = routeTo(activity, names.get(which), location, targetName);
                    // A null address, from the cancel entry or an unknown name, just closes the
                    // dialog.
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK starts the navigation app in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /** The app's route address for its display name; null for cancel or an unknown app. */
    static Uri routeTo(Context context, String name, Location location, String targetName) {
        // A null location routes to 0,0 instead of failing.
        double lat = location == null ? 0 : location.getLatitude();
        double lng = location == null ? 0 : location.getLongitude();
        // Encoding keeps spaces, '&' and '|' in the name from breaking the query: "A & B" becomes
        // A%20%26%20B. A null name becomes an empty one.
        String to = Uri.encode(targetName == null ? "" : targetName);
        // The name is compared with the localized string resources, so the order of the list does
        // not matter but the exact text does.
        if (name.equals(context.getString(R.string.minimap))) {
            // For example, 39.9, 116.4 and name A give ...&dlat=39.9&dlon=116.4&dname=A&dev=0&t=0.
            return Uri.parse("androidamap://route?sourceApplication=" + context.getPackageName()
                    + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + to + "&dev=0&t=0");
        } else if (name.equals(context.getString(R.string.baidu))) {
            // The '|' separates the point from its name, and coord_type declares the coordinates
            // as gcj02.
            return Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + to
                    + "&coord_type=gcj02&mode=driving");
        } else if (name.equals(context.getString(R.string.tencent))) {
            return Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng + "&to=" + to);
        }
        return null;
    }

    /** Loads the picture round into the view (the default while loading or without one) and hands it on. */
    public static void loadCicle(Context context, String url, ImageView imageView, int defaultRes, final OnImgLoadFinish finish) {
        // A null context or view returns at once, and finish is not called in that case.
        if (context == null || imageView == null) {
            return;
        }
        // defaultRes is shown while the picture loads and again when loading fails.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // super sets the drawable on the view before finish hears of it.
                        super.onResourceReady(resource, transition);
                        if (finish != null) {
                            finish.loadFinish(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure, finish gets the error drawable from defaultRes, so it hears
                        // of both outcomes.
                        super.onLoadFailed(errorDrawable);
                        if (finish != null) {
                            finish.loadFinish(errorDrawable);
                        }
                    }
                });
    }
}

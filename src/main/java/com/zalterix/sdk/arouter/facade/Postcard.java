/*
 * Collects a route path, extras and optional intent flags through chained with-calls, then hands
 * itself to the ARouter singleton to open the screen. Every builder method returns the same
 * Postcard, so calls chain. A later call with the same key replaces the earlier value.
 */
package com.zalterix.sdk.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalterix.sdk.arouter.launcher.ARouter;

import java.io.Serializable;

/**
 * One trip to a route: the path and the extras to carry.
 */
public class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();
    /**
     * -1 means no flags were chosen; the router then adds FLAG_ACTIVITY_NEW_TASK itself when it
     * starts from a non-activity context.
     */
    private int flags = -1;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the live bundle, so changes made through it go with the trip.
     */
    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * Copies every key of the bundle, replacing extras of the same name; a null bundle is ignored.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withFlags(int flag) {
        // Replaces any flag set earlier instead of adding to it, so combined flags must be passed
        // at once.
        flags = flag;
        return this;
    }

    public Object navigation() {
        // With no context the router falls back to the application context given to ARouter.init.
        return navigation(null);
    }

    public Object navigation(Context context) {
        // A request code of -1 means no result is wanted, so a plain start is used.
        return ARouter.getInstance().navigation(context, this, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        ARouter.getInstance().navigation(activity, this, requestCode);
    }
}

/*
 * Entry points matching Glide.with for each kind of host. Each call wraps the RequestManager that
 * Glide returns in a new GlideRequests, so loads started through it are tied to that host's
 * lifecycle the way Glide ties them. Callers then chain on GlideRequest instead of Glide's own
 * builder.
 */
package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The app's Glide API (what Glide's annotation processor makes from an app module): the same
 * entry points as {@link Glide#with}, giving {@link GlideRequests}.
 */
public final class GlideApp {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private GlideApp() {
    }

    /**
     * Glide picks the manager from the context's kind, falling back to the application-wide one.
     */
    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    public static GlideRequests with(Activity activity) {
        return new GlideRequests(Glide.with(activity));
    }

    public static GlideRequests with(FragmentActivity activity) {
        return new GlideRequests(Glide.with(activity));
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment));
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view));
    }
}

/*
 * Wraps one Glide RequestManager and turns each of its builders into a GlideRequest of the
 * matching result type, so callers chain options on the app's request class. clear cancels a
 * view's load through the same manager.
 */
package com.zalterix.base.frame.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * The requests of one screen (a Glide request manager) in the app's Glide API.
 */
public class GlideRequests {

    private final RequestManager manager;

    GlideRequests(RequestManager manager) {
        this.manager = manager;
    }

    public GlideRequest<Drawable> load(Object model) {
        // Glide's builder already decodes to Drawable here, so it is copied into a GlideRequest of
        // that type.
        return new GlideRequest<>(Drawable.class, manager.load(model));
    }

    public GlideRequest<Drawable> load(String url) {
        return new GlideRequest<>(Drawable.class, manager.load(url));
    }

    public GlideRequest<Bitmap> asBitmap() {
        return new GlideRequest<>(Bitmap.class, manager.asBitmap());
    }

    public GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(Drawable.class, manager.asDrawable());
    }

    /** Fetches into Glide's disk cache only; gives the file. */
    public GlideRequest<File> downloadOnly() {
        // The result type is File, so the target receives the cached file rather than a decoded
        // image.
        return new GlideRequest<>(File.class, manager.downloadOnly());
    }

    public void clear(View view) {
        manager.clear(view);
    }
}

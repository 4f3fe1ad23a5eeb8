/*
 * Singleton entry point of the picker. init stores a CoreConfig. Each open call records the
 * request code, callback and function config in the singleton and starts a picker screen. That
 * screen reads them back through getCurrentFunctionConfig and getCoreConfig and ends by calling
 * deliver or fail. Only one request is tracked at a time: opening again before a result replaces
 * the previous callback, and deliver or fail clears it, so each callback is told at most once.
 */
package com.zalterix.sdk.photoviewer;

import android.content.Context;
import android.content.Intent;

import com.zalterix.sdk.photoviewer.model.PhotoInfo;

import java.util.List;

/**
 * The photo picker: opens the picture list (single or multiple choice) or the camera with a
 * function config and hands the picked pictures to the callback. init must run first.
 */
public class GalleryFinal {

    public static final int REQUEST_CODE_SINGLE = 1000;
    public static final int REQUEST_CODE_MUTI = 1001;
    public static final int REQUEST_CODE_CAMERA = 1002;

    private static final GalleryFinal INSTANCE = new GalleryFinal();

    private CoreConfig coreConfig;
    private FunctionConfig current;
    private OnHanlderResultCallback callback;
    private int requestCode;

    private GalleryFinal() {
    }

    public static GalleryFinal getInstance() {
        return INSTANCE;
    }

    /**
     * Told the picked pictures, or why there are none.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public void init(Context context, ThemeConfig themeConfig, ImageLoader imageLoader) {
        init(context, themeConfig, null, imageLoader);
    }

    public void init(Context context, ThemeConfig themeConfig, FunctionConfig functionConfig, ImageLoader imageLoader) {
        // The application context is kept because the singleton outlives any Activity. If that
        // returns null, the given context is used instead.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        coreConfig = new CoreConfig(app, imageLoader, themeConfig, functionConfig);
    }

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /** The function config of the picker now open (or last opened). */
    public FunctionConfig getCurrentFunctionConfig() {
        return current;
    }

    public OnHanlderResultCallback getCallback() {
        return callback;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // setMutiSelectMaxSize(1) turns mutiSelect on, so setMutiSelect(false) must come after it
        // to leave single choice. The caller's config is copied through its builder and is not
        // changed.
        FunctionConfig c = (config != null ? config.getBuilder() : new FunctionConfig.Builder())
                .setMutiSelectMaxSize(1).setMutiSelect(false).build();
        open(requestCode, c, callback, PhotoSelectActivity.class);
    }

    public void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        // A config passed in is used as it is, so one that does not allow multiple choice opens
        // the list in single choice. No config gives a default of up to 9 pictures.
        open(requestCode, config != null ? config : new FunctionConfig.Builder().setMutiSelectMaxSize(9).build(), callback,
                PhotoSelectActivity.class);
    }

    public void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config != null ? config : new FunctionConfig.Builder().build(), callback, PhotoCameraActivity.class);
    }

    private void open(int code, FunctionConfig config, OnHanlderResultCallback cb, Class<?> screen) {
        // Before init there is nothing to start from: the callback gets a failure and the stored
        // request state stays as it was.
        if (coreConfig == null) {
            if (cb != null) {
                cb.onHanlderFailure(code, "GalleryFinal is not initialised");
            }
            return;
        }
        this.requestCode = code;
        this.callback = cb;
        this.current = config;
        Intent intent = new Intent(coreConfig.getContext(), screen);
        // Needed because the stored context is the application context, not an Activity, and
        // starting an Activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    /** Hands the result to the callback of the open picker (once). */
    void deliver(List<PhotoInfo> result) {
        // The callback is taken and cleared before it is called, so a second deliver or fail for
        // the same request does nothing. A null or empty list is reported as a failure.
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            cb.onHanlderFailure(requestCode, "no picture");
        } else {
            cb.onHanlderSuccess(requestCode, result);
        }
    }

    void fail(String msg) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onHanlderFailure(requestCode, msg);
        }
    }
}

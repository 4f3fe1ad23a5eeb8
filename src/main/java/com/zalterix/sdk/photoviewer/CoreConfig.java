/*
 * Holds the settings GalleryFinal.init builds once: the context, the picture loader, the theme and
 * a function config that can be swapped later. The inner Builder is not a separate object to fill
 * in. It reads and writes this instance's functionConfig, and build hands back the same instance.
 */
package com.zalterix.sdk.photoviewer;

import android.content.Context;

/**
 * GalleryFinal's settings: the loader, the theme and the current function config. Its builder
 * writes through to it, so getBuilder().setFunctionConfig(...) changes the config in use.
 */
public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private final Builder builder = new Builder();

    public CoreConfig(Context context, ImageLoader imageLoader, ThemeConfig themeConfig, FunctionConfig functionConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        // A null theme is replaced here, so getThemeConfig never returns null.
        this.themeConfig = themeConfig != null ? themeConfig : ThemeConfig.DEFAULT;
        // May be null, because the three-argument GalleryFinal.init passes none.
        this.functionConfig = functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(FunctionConfig functionConfig) {
        this.functionConfig = functionConfig;
    }

    public Builder getBuilder() {
        return builder;
    }

    public class Builder {

        public FunctionConfig getFunctionConfig() {
            return functionConfig;
        }

        /**
         * Writes the enclosing CoreConfig's field directly, so the change shows through
         * getFunctionConfig at once, before build is called.
         */
        public Builder setFunctionConfig(FunctionConfig config) {
            functionConfig = config;
            return this;
        }

        public CoreConfig build() {
            return CoreConfig.this;
        }
    }
}

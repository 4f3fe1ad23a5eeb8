package com.zenletix.utils;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;

/**
 * Inherits OkHttpGlideModule unchanged, so Glide's network loads go through OkHttp3.
 */
public class GlideConfigModule extends OkHttpGlideModule {

}

package com.zalterix.sdk.selector;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Empty Glide library module, picked up by Glide's annotation processor when the app builds.
 */
public class YXTSelectorLibraryGlideModule extends LibraryGlideModule {
}

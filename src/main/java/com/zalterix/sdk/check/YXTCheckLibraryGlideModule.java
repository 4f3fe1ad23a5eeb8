package com.zalterix.sdk.check;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Empty on purpose; subclassing LibraryGlideModule lets Glide's annotation processor register this
 * library's module.
 */
public class YXTCheckLibraryGlideModule extends LibraryGlideModule {

}

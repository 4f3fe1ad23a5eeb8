package com.yalantis.ucrop;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Registers no components; the empty body leaves Glide's default setup unchanged.
 */
public class YXTXuankeLibraryGlideModule extends LibraryGlideModule {
    
}

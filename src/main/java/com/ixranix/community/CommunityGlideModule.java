package com.ixranix.community;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Empty subclass; it adds no Glide components or options of its own.
 */
public class CommunityGlideModule extends LibraryGlideModule {
}

package com.zalterix.sdk.chat;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Registers no components of its own; all behaviour comes from the LibraryGlideModule base class.
 */
public class YXTChatLibraryGlideModule extends LibraryGlideModule {
}

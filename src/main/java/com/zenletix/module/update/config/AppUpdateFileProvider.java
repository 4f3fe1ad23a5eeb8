/*
 * Registers a FileProvider subclass with no added behaviour of its own.
 */
package com.zenletix.module.update.config;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
}

package com.elteVia;

import androidx.core.content.FileProvider;

/**
 * Its own subclass, so it can be declared as a separate provider without clashing with another
 * FileProvider entry.
 */
public class IMFileProvider extends FileProvider {
}

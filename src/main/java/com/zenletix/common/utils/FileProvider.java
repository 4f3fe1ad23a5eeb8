package com.zenletix.common.utils;

/**
 * A distinct class name lets the manifest declare this provider separately from any library's own
 * FileProvider entry.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}

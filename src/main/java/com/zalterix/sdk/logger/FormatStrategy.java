/*
 * PrettyFormatStrategy implements it, and AndroidLogAdapter hands each accepted line to one.
 */
package com.zalterix.sdk.logger;

/**
 * Writes one log line in a given format.
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}

/*
 * Each constant's path is both the last segment of the log URL and the logtype value stamped on
 * the entry, for example error.
 */
package com.zalterix.sdk.log;

/**
 * The kinds of log entry; each goes to its own path of the log server.
 */
public enum LogTypeEnum {
    YXTLogTypeAction("action"),
    YXTLogTypeError("error"),
    YXTLogTypeEvent("event");

    private final String path;

    LogTypeEnum(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

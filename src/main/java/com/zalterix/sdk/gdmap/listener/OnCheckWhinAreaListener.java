package com.zalterix.sdk.gdmap.listener;

/**
 * Callback that delivers an integer result code from an area check.
 */
public interface OnCheckWhinAreaListener {
    public void getWithinAreaCode(int code);
}

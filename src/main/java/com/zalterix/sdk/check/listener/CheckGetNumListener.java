package com.zalterix.sdk.check.listener;

/**
 * The number arrives as a String; parse it before doing arithmetic.
 */
public interface CheckGetNumListener {
    void backNum(String num);
}

/*
 * Callback for EditContentLayout's submit button, given the trimmed text.
 */
package com.zalterix.sdk.live.lib.business.ui.listener;

/**
 * Told the text that an edit panel of the live screens submits.
 */
public interface OnSubmitClickListener {
    void onSubmitClick(String content);
}

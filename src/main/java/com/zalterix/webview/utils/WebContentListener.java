/*
 * Called by WebViewUtil.getUrlContentByWebService for each request it makes.
 */
package com.zalterix.webview.utils;

/**
 * Receives what the extraction service read from a page, or null when it could not be read.
 */
public interface WebContentListener {
    void returnContent(WebAppModel webAppModel);
}

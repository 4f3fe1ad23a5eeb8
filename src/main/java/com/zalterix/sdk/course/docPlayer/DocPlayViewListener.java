/*
 * Reports load failure, page changes, back presses with a boolean result, and load completion with
 * or without the page count.
 */
package com.zalterix.sdk.course.docPlayer;

/**
 * Document player events for its host.
 */
public interface DocPlayViewListener {
    void onDocLoadFailed();

    void onCurrentPageChanged(int count, int stringPage);

    boolean onDocBackClick();

    void onDocLoadComplete();

    void onDocLoadComplete(int pageSize);
}

/*
 * A single callback without arguments; it carries no reason for the close.
 */
package com.zalterix.sdk.live.pull;

/**
 * Told by the live screen when the user closes the live class.
 */
public interface CloseLiveListener {
    void onLiveClosed();
}

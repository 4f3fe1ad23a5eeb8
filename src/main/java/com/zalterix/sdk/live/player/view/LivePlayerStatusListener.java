/*
 * Callbacks without arguments, one per stream event; LivePlayerView calls them in registration
 * order.
 */
package com.zalterix.sdk.live.player.view;

/**
 * Told what the live player's stream does: ready and playing, ended, or failed.
 */
public interface LivePlayerStatusListener {
    void onLivePrepared();

    void onLiveCompleted();

    void onLiveFailed();
}
